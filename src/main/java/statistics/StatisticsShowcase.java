/*
 * Runs a one-time TapTargetView tour on the statistics screen. It highlights the year selector in
 * the toolbar first, then three statistic cards from the activity's binding, in the order they are
 * added. Completion is stored in AppPreferences under "intro_statistics", and showIntro checks
 * that key before building anything.
 */
package statistics;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.binding.StatisticsBaseBinding;
import app.settings.AppPreferences;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.statistics.StatisticsActivity;

public class StatisticsShowcase {
    private final AppPreferences preferences;

    public StatisticsShowcase(AppPreferences preferences) {
        this.preferences = preferences;
    }

    private TapTargetSequence createIntroSequence(Activity activity) {
        TapTargetSequence tapTargetSequence = new TapTargetSequence(activity);
        // The step and cancel callbacks do nothing. Every target is built non-cancelable, so
        // finishing the sequence is the expected way out.
        tapTargetSequence.listener(new TapTargetSequence.Listener() {
            @Override // com.getkeepsafe.taptargetview.TapTargetSequence.Listener
            public void onSequenceFinish() {
                preferences.putBoolean("intro_statistics", true);
            }

            @Override // com.getkeepsafe.taptargetview.TapTargetSequence.Listener
            public void onSequenceStep(TapTarget tapTarget, boolean clicked) {
            }

            @Override // com.getkeepsafe.taptargetview.TapTargetSequence.Listener
            public void onSequenceCanceled(TapTarget tapTarget) {
            }
        });
        return tapTargetSequence;
    }

    private TapTarget createTarget(Activity activity, View view, int titleRes, int descriptionRes, boolean menuTarget) {
        // menuTarget turns on transparentTarget so the toolbar icon stays visible inside the
        // highlight, while cards get an opaque target. cancelable(false) stops a tap outside from
        // dismissing a target.
        return TapTarget.forView(view, activity.getString(titleRes), activity.getString(descriptionRes)).transparentTarget(menuTarget).descriptionTextAlpha(0.85f).textColor(R.color.white).targetCircleColor(R.color.white).cancelable(false);
    }

    private View findYearSelectorView(Activity activity) {
        // The toolbar menu must already be inflated with action_select_year, otherwise
        // findViewById returns null for the first target.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).findViewById(R.id.action_select_year);
    }

    public void showIntro(StatisticsActivity activity) {
        // The intro runs until "intro_statistics" is true. Only the listener's onSequenceFinish() callback sets
        // that flag.
        if (this.preferences.getBoolean("intro_statistics", false)) {
            return;
        }
        // The activity's binding must be a StatisticsBaseBinding, or this cast throws
        // ClassCastException.
        StatisticsBaseBinding binding = (StatisticsBaseBinding) activity.getBinding();
        TapTargetSequence createIntroSequence = createIntroSequence(activity);
        createIntroSequence.target(createTarget(activity, findYearSelectorView(activity), R.string.activity_statistics_time_frame, R.string.activity_statistics_showcase_menu_date_desc, true));
        createIntroSequence.target(createTarget(activity, binding.episodesCard.card, R.string.activity_statistics_hours, R.string.activity_statistics_showcase_hours_desc, false));
        createIntroSequence.target(createTarget(activity, binding.watchedCard.card, R.string.activity_statistics_plays, R.string.activity_statistics_showcase_plays_desc, false));
        createIntroSequence.target(createTarget(activity, binding.overallCard.card, R.string.activity_statistics_shows, R.string.activity_statistics_showcase_shows_desc, false));
        // Targets are shown one after another, in the order they were added above.
        createIntroSequence.start();
    }
}
