/*
 * Assigns dependencies straight to TimelineDialogFragment's package-private chartHelper,
 * timelineBuilder and premium fields. The chartHelper set here is replaced by a new LineChartSetup
 * in onViewCreated.
 */
package app.timeline;

import app.chart.render2.LineChartSetup;
import app.settings.AppPreferences;

public abstract class FragmentInjector {
   public static void setChartHelper(TimelineDialogFragment fragment, LineChartSetup chartHelper) {
      fragment.chartHelper = chartHelper;
   }

   public static void setTimelineBuilder(TimelineDialogFragment fragment, TimelineBuilder build) {
      fragment.timelineBuilder = build;

   }

   public static void setPremiumStatus(TimelineDialogFragment fragment, AppPreferences premium) {
      fragment.premium =premium;
   }
}
