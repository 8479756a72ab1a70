/*
 * Stream filter that accepts a file only when its entire name matches the stored regex, via
 * CacheUsageReport.acceptsFile.
 */
package filecache;

import java.io.File;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public final class CacheFileFilter implements Predicate<File> {
    public final Pattern pattern;

    public CacheFileFilter(Pattern p) {
        pattern = p;
    }

    @Override
    public boolean test(File file) {
        return CacheUsageReport.acceptsFile(pattern, file);
    }
}
