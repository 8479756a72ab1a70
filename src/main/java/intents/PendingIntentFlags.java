package intents;

import android.app.PendingIntent;
import android.os.Build;

/**
 * PendingIntent flags for the app's widgets and notifications. FLAG_IMMUTABLE and FLAG_MUTABLE
 * are only added on the Android versions that know them.
 */
public final class PendingIntentFlags {

    private PendingIntentFlags() {
    }

    /**
     * Immutable, with the extras of the newest intent replacing those of an earlier equal one.
     */
    public static int flags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | immutable();
    }

    /**
     * For the template of a widget list's rows: it must stay mutable so that each row's fill-in
     * intent can add its extras.
     */
    public static int forActivity() {
        int mutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        return PendingIntent.FLAG_UPDATE_CURRENT | mutable;
    }

    public static int forBroadcast() {
        return flags();
    }

    public static int immutable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
