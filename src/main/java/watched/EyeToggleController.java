package watched;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.time.LocalDateTime;

import app.images.ImageUtils;
import app.watched.ReminderListener;
import options.WatchedFlag;

/**
 * The 'watched' eye icon of one episode row: shows the episode's watched state, and a tap toggles
 * it and tells the listener the new flag with the current time.
 */
public class EyeToggleController {
    /** Tag that makes utils.RecyclerClickDetector leave taps on the icon to the icon. */
    private static final String CLICKABLE_CHILD = "CLICKABLE_CHILD";

    private final Context context;
    private final ReminderListener listener;
    private final ImageView imageView;
    /** True when the icon lies over a thumbnail; it then uses the icons made for dark backdrops. */
    private final boolean hasThumbnail;
    private PrimaryEpisode episode;

    public EyeToggleController(Context context, ReminderListener listener, ImageView imageView) {
        this(context, listener, imageView, false);
    }

    public EyeToggleController(Context context, ReminderListener listener, ImageView imageView, boolean hasThumbnail) {
        this.context = context;
        this.listener = listener;
        this.imageView = imageView;
        this.hasThumbnail = hasThumbnail;
    }

    public static EyeToggleController bind(Context context, ReminderListener listener, ImageView imageView,
                                           PrimaryEpisode episode) {
        return new EyeToggleController(context, listener, imageView).bind(episode);
    }

    /**
     * Shows the episode's state and replaces the icon's previous click listener.
     */
    public EyeToggleController bind(PrimaryEpisode episode) {
        this.episode = episode;
        updateIcon();
        imageView.setTag(CLICKABLE_CHILD);
        imageView.setOnClickListener(v -> toggle());
        return this;
    }

    private void updateIcon() {
        if (episode.watched()) {
            imageView.setImageDrawable(ImageUtils.getEyeActiveIcon(context));
        } else if (episode.isAired()) {
            imageView.setImageDrawable(ImageUtils.getEyeInactiveIcon(context, hasThumbnail));
        } else {
            imageView.setImageDrawable(ImageUtils.getEyeDisabledIcon(context, hasThumbnail));
        }
    }

    /**
     * Like a season's eye (app/showdetail/seasons/SeasonTouchListener), an unaired episode can't be
     * marked watched.
     */
    private void toggle() {
        boolean watched = episode.watched();
        if (!watched && !episode.isAired()) {
            Toast.makeText(context, R.string.not_aired_yet, Toast.LENGTH_SHORT).show();
            return;
        }
        WatchedFlag flag = watched ? WatchedFlag.UNWATCHED : WatchedFlag.WATCHED;
        LocalDateTime at = LocalDateTime.now();
        episode.setWatchedStatus(flag);
        episode.setDateWatched(watched ? null : at);
        updateIcon();
        if (listener != null) {
            listener.onWatchedChanged(episode.getShowId(), episode.getId(), flag, at);
        }
    }
}
