/*
 * Measures the bytes the app's files directory holds for three cached image kinds and turns them
 * into chart segments. usageEntries sums poster, actor and fanart files through sumCachedBytes and
 * adds them into one total. It then builds one CacheSegment per kind, holding a color resource,
 * its share of the total and a label with a readable size from formatSize.
 */
package filecache;

import android.content.Context;

import com.allenix.showtracker2.R;

import utils.StreamUtils;

import java.io.File;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class CacheUsageReport {

    private final Context context;

    public CacheUsageReport(Context context) {
        this.context = context;
    }

    /**
     * Public bridge so CacheFileFilter can reach the private name matcher.
     */
    public static boolean acceptsFile(Pattern pattern, File file) {
        return matchesPattern(pattern, file);
    }

    /**
     * Returns partBytes as a percentage of totalBytes, so 250 of 1000 gives 25.0. A zero total
     * returns 0 instead of dividing, so an empty cache shows 0 for every kind.
     */
    private float percentOf(long partBytes, long totalBytes) {
        if (totalBytes == 0L) {
            return 0.0f;
        }
        return (float) partBytes / totalBytes * 100.0f;
    }

    private CacheSegment actorEntry(long cacheSize, long totalCacheSize) {
        float share = percentOf(cacheSize, totalCacheSize);
        String label = "Actor - " + formatSize(cacheSize);

        return new CacheSegment(R.color.primary, share, label);
    }

    /**
     * The fanart total is labeled "Header" in the chart.
     */
    private CacheSegment fanartEntry(long cacheSize, long totalCacheSize) {
        float share = percentOf(cacheSize, totalCacheSize);
        String label = "Header - " + formatSize(cacheSize);

        return new CacheSegment(R.color.primary_darker, share, label);
    }

    private CacheSegment posterEntry(long cacheSize, long totalCacheSize) {
        float share = percentOf(cacheSize, totalCacheSize);
        String label = "Poster - " + formatSize(cacheSize);

        return new CacheSegment(R.color.primary_light, share, label);
    }

    /**
     * Uses decimal units of 1000: anything strictly between -1000 and 1000 prints as "n B", and
     * each loop division moves one unit letter past k. For 1,234,567 the loop divides once to 1234
     * and moves to M, then prints 1.234 with no decimals as "1 MB". For 5000 the loop never runs
     * and the result is "5 kB".
     */
    private String formatSize(long bytes) {
        if (-1000L < bytes && bytes < 1000L) {
            return bytes + " B";
        }
        CharacterIterator ci = new StringCharacterIterator("kMGTPE");
        while (bytes <= -999_500L || bytes >= 999_500L) {
            bytes /= 1000L;
            ci.next();
        }
        return String.format(Locale.US, "%.0f %cB", bytes / 1000.0, ci.current());
    }

    private long actorCacheSize() {
        // The whole name must match, as in actor_42.jpg; the digits are optional.
        return sumCachedBytes(Pattern.compile("actor_(\\d*).jpg"));
    }

    private long fanartCacheSize() {
        return sumCachedBytes(Pattern.compile("fanart_(\\d*).jpg"));
    }

    private long posterCacheSize() {
        return sumCachedBytes(Pattern.compile("poster_(\\d*).jpg"));
    }

    /**
     * Totals the sizes of the direct children of the app's internal files directory whose names
     * match; subdirectories are not listed.
     */
    private long sumCachedBytes(Pattern pattern) {
        return StreamUtils.arrayStreamOrEmpty(context.getFilesDir().listFiles())
                .filter(new CacheFileFilter(pattern))
                .map(new FileSizeMapper())
                .mapToLong(Long::valueOf)
                .sum();
    }

    private static boolean matchesPattern(Pattern pattern, File file) {
        return pattern.matcher(file.getName()).matches();
    }

    /**
     * Entries always come back in the order poster, actor, fanart. With 600, 300 and 100 bytes the
     * shares are 60, 30 and 10 percent.
     */
    public List usageEntries() {
        long posterCacheSize = posterCacheSize();
        long actorCacheSize = actorCacheSize();
        long fanartCacheSize = fanartCacheSize();
        long totalCacheSize = posterCacheSize + actorCacheSize + fanartCacheSize;

        List entryList = new ArrayList();
        entryList.add(posterEntry(posterCacheSize, totalCacheSize));
        entryList.add(actorEntry(actorCacheSize, totalCacheSize));
        entryList.add(fanartEntry(fanartCacheSize, totalCacheSize));
        return entryList;
    }
}
