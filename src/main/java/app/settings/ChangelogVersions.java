package app.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list of version codes whose changelogs are bundled, in the given order.
 */
public final class ChangelogVersions {
    private ChangelogVersions() {
    }

    public static List<Integer> of(int... versionCodes) {
        List<Integer> versions = new ArrayList<>(versionCodes.length);
        for (int versionCode : versionCodes) {
            versions.add(versionCode);
        }
        return versions;
    }
}
