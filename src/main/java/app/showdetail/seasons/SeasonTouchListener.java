/*
 * Gesture handler for a season's watched icon. A tap toggles the whole season between watched and
 * unwatched, a long press asks for a date and time and marks the season watched at that time, and
 * the icon shows a disabled, inactive or active state. setEpisodes must run first, because it
 * stores the episode list, draws the icon and installs the touch handler. Changes are reported
 * through WatchChangeListener rather than applied here.
 */
package app.showdetail.seasons;

import android.content.Context;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.Toast;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import app.images.ImageUtils;

import app.picker.DateTimePickerDialog;

import java.time.LocalDateTime;

import java.util.List;
import java.util.stream.Collectors;

import options.WatchedFlag;

public class SeasonTouchListener extends GestureDetector.SimpleOnGestureListener {
    private final Context context;
    private final ImageView iconView;
    private final WatchChangeListener listener;
    private List seasonEpisodes;

    public SeasonTouchListener(Context context, WatchChangeListener listener, ImageView indicator) {
        this.context = context;
        this.listener = listener;
        this.iconView = indicator;
    }

    private boolean allWatched() {
        // Unaired episodes are ignored: with 3 aired and 2 of them watched this is false, and with
        // no aired episodes it is vacuously true.
        return seasonEpisodes.stream().filter(new AiredPredicate()).allMatch(new WatchedPredicate());
    }

    private boolean anyAired() {
        return seasonEpisodes.stream().anyMatch(new AiredPredicate());
    }

    private static boolean handleTouch(GestureDetector gestureDetector, View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        // Stops parent views from intercepting the rest of this gesture, so taps and long presses
        // reach the detector.
        parent.requestDisallowInterceptTouchEvent(true);
        return gestureDetector.onTouchEvent(event);
    }

    private void markAllWatched(LocalDateTime watchedAt) {
        // A fully watched season is cleared first, then marked watched again
        if (allWatched()) {
            applyWatchStatus(WatchedFlag.UNWATCHED, watchedAt);
        }
        // Either way, WATCHED ends up reported for the aired episodes with the picked time.
        applyWatchStatus(WatchedFlag.WATCHED, watchedAt);
    }

    private void applyWatchStatus(WatchedFlag flag, LocalDateTime watchedAt) {
        List episodeIds;
        if (flag == WatchedFlag.UNWATCHED) {
            // Unwatching sends every episode id, aired or not, while watching sends only the aired
            // ones.
            episodeIds = (List) seasonEpisodes.stream().map(new EpisodeIdMapper()).collect(Collectors.toList());
        } else {
            episodeIds = (List) seasonEpisodes.stream().filter(new AiredPredicate()).map(new EpisodeIdMapper()).collect(Collectors.toList());
        }
        if (episodeIds.isEmpty()) {
            return;
        }
        // A non-empty id list implies a non-empty episode list, so reading the first episode stays
        // within range.
        int showId = ((PrimaryEpisode) seasonEpisodes.get(0)).getShowId();
        listener.onWatchChanged(showId, episodeIds, flag, watchedAt);
    }

    private void updateIcon() {
        if (anyAired()) {
            iconView.setImageDrawable(allWatched() ? ImageUtils.getEyeActiveIcon(context) : ImageUtils.getEyeInactiveIcon(context, false));
        } else {
            iconView.setImageDrawable(ImageUtils.getEyeDisabledIcon(context, false));
        }
    }

    public void setEpisodes(List episodes) {
        seasonEpisodes = episodes;
        updateIcon();
        // A fresh detector is made on each call, and the new touch listener replaces any earlier
        // one on the icon.
        final GestureDetector gestureDetector = new GestureDetector(this);
        iconView.setOnTouchListener(
                (v, event) -> handleTouch(gestureDetector, v, event)
        );
    }

    @Override
    public void onLongPress(MotionEvent e) {
        iconView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        if (anyAired()) {
            DateTimePickerDialog dialog = new DateTimePickerDialog(context);
            dialog.setListener((watchedAt) -> markAllWatched(watchedAt));
            dialog.show();
        } else {
            Toast.makeText(context, R.string.not_aired_yet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (anyAired()) {
            // Tapping a season whose aired episodes are all watched clears it; otherwise the aired
            // episodes are marked watched now.
            applyWatchStatus(allWatched() ? WatchedFlag.UNWATCHED : WatchedFlag.WATCHED, LocalDateTime.now());
        } else {
            Toast.makeText(context, R.string.not_aired_yet, Toast.LENGTH_SHORT).show();
        }
        return super.onSingleTapConfirmed(e);
    }
}
