package app.settings;

import com.allenix.showtracker2.features.whatsnew.VersionLog;

import java.util.function.Function;

/**
 * A raw Function for stream map(). Each element must be an Integer version code and is converted
 * to the VersionLog bundled for it.
 */
public final class EpisodeRepository implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return VersionLog.of((Integer) obj);
    }
}
