/*
 * Episode states that pair a display label with an Android color resource id: WATCHED uses the
 * primary color and RELEASE the dark primary color.
 */
package options;

import com.allenix.showtracker2.R;

public enum EpisodeState {
    WATCHED("Watched", R.color.primary),
    RELEASE("Release", R.color.primary_dark);

    private final String label;
    private final int colorRes;

    EpisodeState(String label, int colorRes) {
        this.label = label;
        this.colorRes = colorRes;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getColorRes() {
        return this.colorRes;
    }
}
