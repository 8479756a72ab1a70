package filecache;

import java.io.File;
import java.util.function.Function;

/**
 * Maps a file to its size in bytes.
 */
public final class FileSizeMapper implements Function<File, Long> {
    @Override
    public Long apply(File file) {
        return file.length();
    }
}
