package app.timeline;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.chart.render2.LineChartSetup;
import app.settings.AppPreferences;
import app.ui2.SnackbarView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.Chip;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.features.premium.PremiumActivity;

import java.util.stream.Stream;

import java.util.List;
import java.util.Set;

import options.DateRange;
import options.EpisodeState;

import com.google.common.collect.Sets;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Dialog fragment showing a timeline chart of a show's episodes.
 *
 * <p>Chips select the granularity (day, week, month, year) and which datasets (watched, release) are shown.
 */
public class TimelineDialogFragment extends HiltBaseFragment implements LoaderManager.LoaderCallbacks {

    /**
     * Package-private so FragmentInjector can set these fields. onViewCreated replaces the
     * injected chartHelper with a new instance.
     */
    LineChartSetup chartHelper;
    AppPreferences premium;
    TimelineBuilder timelineBuilder;

    private LineChart chart;
    /**
     * Starts at DAY and is changed only by onGranularityChanged.
     */
    private DateRange granularity = DateRange.DAY;
    private ProgressBar progressBar;
    private Loader timelineLoader;

    /**
     * Starts with WATCHED only. Chip toggles add and remove states here, and the loader reads this
     * set each time a load runs.
     */
    private final Set<EpisodeState> selectedDatasets = Sets.newHashSet(new EpisodeState[]{EpisodeState.WATCHED});
    private int showId;

    public TimelineDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The show id travels in the arguments so a recreated fragment keeps it.
     */
    public static TimelineDialogFragment newInstance(int showId) {
        Bundle bundle = new Bundle();
        bundle.putInt("show_id", showId);

        TimelineDialogFragment fragment = new TimelineDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Clears the chart and notifies the loader.
     *
     * <p>Called whenever a filter (granularity or dataset selection) changes.
     */
    private void clearChart() {
        chart.highlightValues(null);
        timelineLoader.onContentChanged();
    }

    /**
     * Shows a call-to-action when a locked feature is clicked by a free-tier user.
     */
    private void showPremiumPrompt(View ctx) {
        SnackbarView
          .builder()
          .setActivity(getActivity())
          .setAnchorView(ctx)
          .setMessageResId(R.string.need_premium_to_unlock)
          .setActionMsgResId(R.string.unlock)
          .setOnAction((v) -> openPremium(v))
          .build()
          .displayWarning();
    }

    /**
     * Binds the given chip to a specific dataset type. These chips toggle which dataset is active.
     */
    private void bindDatasetChip(Chip chip, EpisodeState data) {
        chip.setOnCheckedChangeListener((button, isChecked) -> onDatasetToggled(data, button, isChecked));
    }

    /**
     * Binds the given chip to a specific chart granularity. When a new granularity is selected, the chart is cleared.
     */
    private void bindGranularityChip(Chip chip, DateRange granularity) {
        chip.setOnCheckedChangeListener((button, isChecked) -> onGranularityChanged(granularity, button, isChecked));
    }

    public static void configureChip(TimelineDialogFragment fragment, View root, Chip chip) {
        fragment.applyChipState(root, chip);
    }

    static Set<EpisodeState> getSelectedDatasets(TimelineDialogFragment fragment) {
        return fragment.selectedDatasets;
    }

    static LineDataSet loadDataset(TimelineDialogFragment fragment, EpisodeState state) {
        return fragment.buildDataset(state);
    }

    /**
     * Builds the line dataset of cumulative hours for the given dataset type.
     */
    private LineDataSet buildDataset(EpisodeState state) {
        List records = timelineBuilder.selectSource(state, showId);
        List entries = timelineBuilder.cumulativeTotals(records, granularity);
        LineDataSet dataSet = new LineDataSet(entries, state.getLabel());
        chartHelper.styleLineDataSet(dataSet, state.getColorRes());
        return dataSet;
    }

    private void openPremium(View view) {
        startActivity(new Intent(getActivity(), PremiumActivity.class));
    }

    /**
     * Anchors the prompt to the root view rather than to the tapped chip.
     */
    private void onLockedChipClick(View root, View clicked) {
        showPremiumPrompt(root);
    }

    /**
     * Configures chip visuals and behavior based on the current feature lock status.
     *
     * <p>Non-premium users see locked chips (icon + click handler), while premium users get active chips (checkable state).
     */
    private void applyChipState(View root, Chip chip) {
        // Free users get chips that cannot be checked, so the checked-change listeners never fire
        // for them; a click shows the premium prompt instead.
        boolean isPremiumFeature = premium.isPremiumUser();
        chip.setCheckable(isPremiumFeature);
        chip.setChipIconVisible(!isPremiumFeature);

        if (!isPremiumFeature) {
            chip.setOnClickListener((v) -> onLockedChipClick(root, v));
        }
    }

    /**
     * Updates the selected dataset set and triggers a chart refresh via {@link #clearChart()}.
     */
    private void onDatasetToggled(EpisodeState data, CompoundButton buttonView, boolean isChecked) {
        // Set semantics: adding a present state or removing an absent one changes nothing, but the
        // chart is still cleared.
        if (isChecked) {
            selectedDatasets.add(data);
        } else {
            selectedDatasets.remove(data);
        }

        clearChart();
    }

    /**
     * Updates the selected granularity and resets the chart if it changed.
     */
    private void onGranularityChanged(DateRange range, CompoundButton buttonView, boolean isChecked) {
        // Unchecking a chip, or checking the current granularity again, triggers no reload.
        if (isChecked && granularity != range) {
            granularity = range;
            clearChart();
        }
    }

    /**
     * Binds the loaded line data to the chart.
     */
    public void showData(Loader loader, LineData data) {
        // The formatter is rebuilt on every load so the labels follow the granularity in effect at
        // that moment.
        chartHelper.setValueFormatter(chart, new DateAxisFormatter(granularity));
        chartHelper.showLineData(chart, data, granularity);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public String getTitle() {
        return App.getAppContext().getString(R.string.dialog_timeline_title);
    }

    @Override
    public int getDialogWidth() {
        return R.dimen.full_screen_dialog_width;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return inflater.inflate(R.layout.dialog_timeline, container, false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        chart = root.findViewById(R.id.dialog_timeline_chart);
        progressBar = root.findViewById(R.id.dialog_timeline_progress);

        // Day and watched are left out of the premium stream below, so they stay usable for free
        // users.
        Chip dayChip = root.findViewById(R.id.dialog_timeline_granularity_day);
        Chip weekChip = root.findViewById(R.id.dialog_timeline_granularity_week);
        Chip monthChip = root.findViewById(R.id.dialog_timeline_granularity_month);
        Chip yearChip = root.findViewById(R.id.dialog_timeline_granularity_year);
        Chip watched = root.findViewById(R.id.dialog_timeline_dataset_watched);
        Chip release = root.findViewById(R.id.dialog_timeline_dataset_release);

        //Binds behavior to each filter chip (granularity / datasets).
        bindGranularityChip(dayChip, DateRange.DAY);
        bindGranularityChip(weekChip, DateRange.WEEK);
        bindGranularityChip(monthChip, DateRange.MONTH);
        bindGranularityChip(yearChip, DateRange.YEAR);
        bindDatasetChip(watched, EpisodeState.WATCHED);
        bindDatasetChip(release, EpisodeState.RELEASE);

        //Applies premium restrictions to premium-only filter chips.
        Stream
          .of(new Chip[]{weekChip, monthChip, yearChip, release})
          .forEach(new ChipConfigurer(this, root));

        //Initializes the chart helper used to build line datasets.
        chartHelper = new LineChartSetup(getActivity());
        chartHelper.setupChart(chart);

        //Loads the "show_id" argument and kicks off data loading via the loader.
        Bundle arguments = getArguments();

        // Without arguments no loader starts and showId stays 0.
        if (arguments != null) {
            showId = arguments.getInt("show_id");
            timelineLoader = LoaderManager.getInstance(this)
              .initLoader(R.id.loader_timeline, null, this);
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        showData(loader, (LineData) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        chart.setData(null);
        chart.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Shown when the loader is created and hidden again on finish or reset.
        progressBar.setVisibility(View.VISIBLE);
        // The fragment is passed so the loader reads the current selections and granularity when
        // it runs.
        return new TimelineLoader(this, getActivity(), ShowsContract.EpisodesEntry.CONTENT_URI);
    }

}
