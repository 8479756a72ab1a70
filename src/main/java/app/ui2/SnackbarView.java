/*
 * Builds and shows styled snackbars in two looks: a default one for warnings and an error one with
 * its own colours and background. Static helpers either return a configured Snackbar or build a
 * SnackbarView through the Lombok builder and display it. A message may be given as text or as a
 * string resource, and the resource wins when both are set; an action is added only when both its
 * label and its click listener are present. Both display paths need an activity and do nothing
 * without one.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import app.dialog.TmdbErrorDialog;
import app.images.ImageUtils;

import lombok.Builder;

import dalbenia.TraktErrorDialog;

@Builder(setterPrefix = "set")
public class SnackbarView {

    private final Activity activity;

    /**
     * Optional; when null, the activity's content view is used as the snackbar's view.
     */
    private final View anchorView;

    /**
     * Only ERROR changes behaviour, because displayWarning then hands over to displayError. Left
     * unset, it is null and counts as a warning.
     */
    private final SnackbarType type;

    private final String message;

    private final Integer messageResId;

    private final String actionMsg;

    private final Integer actionMsgResId;

    private final View.OnClickListener onAction;

    /**
     * Optional duration passed to Snackbar.setDuration; when null, the LENGTH_LONG set at creation
     * stays.
     */
    private final Integer length;

    /**
     * The cast assumes the snackbar view's layout params support margins; the 12 is in pixels,
     * which is what setMargins takes.
     */
    private static void addMargins(final Snackbar snackbar) {
        View snackbarView = snackbar.getView();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                snackbarView.getLayoutParams();
        int margin = 12;
        params.setMargins(margin, margin, margin, margin);
        snackbarView.setLayoutParams(params);
    }

    /**
     * Same sequence as makeDefault, differing only in the colour and drawable resources used.
     */
    public static Snackbar makeError(Context context, View view, String message) {
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        attachToFab(snackbar, view);
        snackbar.setBackgroundTint(ImageUtils.getColor2(context, R.color.snackbar_error_bg));
        snackbar.setTextColor(ImageUtils.getColor2(context, R.color.snackbar_error_text));
        snackbar.setActionTextColor(ImageUtils.getColor2(context, R.color.snackbar_error_text_action));
        addMargins(snackbar);
        applyBackground(context, snackbar, R.drawable.bg_snackbar_error);
        setElevation(snackbar);
        return snackbar;
    }

    public static Snackbar makeDefault(Context context, View view, String message) {
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        attachToFab(snackbar, view);
        snackbar.setBackgroundTint(ImageUtils.getColor2(context, R.color.snackbar_background));
        snackbar.setTextColor(ImageUtils.getColor2(context, R.color.snackbar_text));
        snackbar.setActionTextColor(ImageUtils.getColor2(context, R.color.snackbar_text_action));
        addMargins(snackbar);
        applyBackground(context, snackbar, R.drawable.bg_snackbar);
        setElevation(snackbar);
        return snackbar;
    }

    /**
     * Resolves the action label, preferring actionMsgResId over actionMsg.
     */
    private String getMessage() {
        return actionMsgResId == null ? actionMsg : App.getAppContext().getString(actionMsgResId);
    }

    private View getAnchor() {
        return anchorView == null ? activity.findViewById(android.R.id.content) : anchorView;
    }

    private String getMessageText() {
        return messageResId == null ? message : App.getAppContext().getString(messageResId);
    }

    private void openTmdbInfo(final View origin) {
        new TmdbErrorDialog(activity).show();
    }

    private void openTraktInfo(final View origin) {
        new TraktErrorDialog(activity).show();
    }

    private static void applyBackground(final Context context,
                                        final Snackbar snackbar,
                                        final int resDrawable) {
        Drawable background = ImageUtils.getDrawable2(context, resDrawable);
        snackbar.getView().setBackground(background);
    }

    private static void setElevation(Snackbar snackbar) {
        ViewCompat.setElevation(snackbar.getView(), 100);
    }

    /**
     * When the given view or one of its descendants is the search button, anchoring to it places
     * the snackbar above the button instead of over it.
     */
    private static void attachToFab(final Snackbar snackbar, final View view) {
        final FloatingActionButton anchor = view.findViewById(R.id.fab_search);
        if (anchor != null) {
            snackbar.setAnchorView(anchor);
        }
    }

    public static void showWarningRes(final Activity activity, final int messageRes) {
        SnackbarView
                .builder()
                .setActivity(activity)
                .setMessageResId(messageRes)
                .build()
                .displayWarning();
    }

    public static void showWarning(final Activity activity, final String message) {
        SnackbarView
                .builder()
                .setActivity(activity)
                .setMessage(message)
                .build()
                .displayWarning();
    }

    public static void showErrorRes(final Activity activity, final int messageRes) {
        SnackbarView
                .builder()
                .setActivity(activity)
                .setMessageResId(messageRes)
                .build()
                .displayError();
    }

    public static void showError(final Activity activity, final String message) {
        SnackbarView
                .builder()
                .setActivity(activity)
                .setMessage(message)
                .build()
                .displayError();
    }

    /**
     * Shows a plain (warning-style) message. The context must be an activity or wrap one, else
     * nothing is shown.
     */
    public static void show(final Context context, final String message) {
        showWarning(activityOf(context), message);
    }

    public static void show(final Context context, final int messageRes) {
        SnackbarView
                .builder()
                .setActivity(activityOf(context))
                .setMessageResId(messageRes)
                .build()
                .displayWarning();
    }

    /**
     * Both showMessage and showInfo go through show, so they appear in the warning style.
     */
    public static void showMessage(final Context context, final String message) {
        show(context, message);
    }

    public static void showInfo(final Context context, final String message) {
        show(context, message);
    }

    /**
     * Unwraps nested ContextWrappers until an Activity turns up; for example, an Activity inside a
     * themed wrapper resolves to that Activity, while the application context yields null.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void displayWarning() {
        if (type == SnackbarType.ERROR) {
            displayError();
            return;
        }

        // A null activity comes from activityOf finding none or from a builder that never set one,
        // and the warning is then dropped silently.
        if (activity == null) {
            return;
        }

        final Snackbar snackbar = makeDefault(activity, getAnchor(), getMessageText());
        if ((actionMsg != null || actionMsgResId != null) && onAction != null) {
            snackbar.setAction(getMessage(), onAction);
        }
        if (length != null) {
            snackbar.setDuration(length);
        }
        snackbar.show();
    }

    public void displayError() {
        if (activity == null) {
            return;
        }

        final String message = getMessageText();
        final Snackbar snackbar = makeError(activity, getAnchor(), message);

        // Known unreachable-service messages get an Info action that opens the matching dialog;
        // the message is matched by its full text against the string resource.
        if (App
                .getAppContext()
                .getResources()
                .getString(R.string.tmdb_not_reachable).equals(message)) {
            snackbar.setAction(R.string.info, this::openTmdbInfo);
        }
        if (App
                .getAppContext()
                .getResources()
                .getString(R.string.trakt_not_reachable).equals(message)) {
            snackbar.setAction(R.string.info, this::openTraktInfo);
        }
        // A snackbar carries one action, so a caller's own action set here replaces the Info
        // action chosen above.
        if ((actionMsg != null || actionMsgResId != null) && onAction != null) {
            snackbar.setAction(getMessage(), onAction);
        }
        if (length != null) {
            snackbar.setDuration(length);
        }

        snackbar.show();
    }

    public enum SnackbarType {
        WARNING(0),
        ERROR(1);

        private final int value;

        /**
         * Indexes by declaration order, so 0 gives WARNING and 1 gives ERROR; any other value
         * throws ArrayIndexOutOfBoundsException.
         */
        public static SnackbarType fromValue(final int value) {
            return SnackbarType.values()[value];
        }

        SnackbarType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
