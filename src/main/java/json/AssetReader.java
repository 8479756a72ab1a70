package json;

import com.allenix.showtracker2.App;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads a file bundled under the app's assets as UTF-8 text.
 */
public final class AssetReader {

    private AssetReader() {
    }

    /**
     * @param path the path inside assets, e.g. "releases/42.json"
     * @throws UncheckedIOException when the asset is missing or unreadable
     */
    public static String read(String path) {
        try (InputStream in = App.getAppContext().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read asset " + path, e);
        }
    }
}
