package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Optional;

/**
 * Opens web addresses in the browser (or the app registered for them) with ACTION_VIEW.
 */
public final class UrlOpener {

    private UrlOpener() {
    }

    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Started from a non-activity context the browser needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the address held by a string resource.
     */
    public static void open(Context context, int urlRes) {
        open(context, context.getString(urlRes));
    }

    public static void openUrl(Context context, String url) {
        open(context, url);
    }

    public static void openUrl(Context context, int urlRes) {
        open(context, urlRes);
    }

    public static void launchUrl(Context context, String url) {
        open(context, url);
    }

    /**
     * An int extra of a (result) intent; empty when there is no intent or no such extra.
     */
    public static Optional<Integer> getIntExtra(Intent intent, String key) {
        if (intent == null || !intent.hasExtra(key)) {
            return Optional.empty();
        }
        return Optional.of(intent.getIntExtra(key, 0));
    }
}
