/*
 * Displays one show, chosen by the showId intent extra, in a ViewPager under a collapsing toolbar
 * whose header shows the cached fanart image when one exists. A season extra switches the pager to
 * page index 2 and collapses the header once the image loads. The options menu opens
 * ShowViewerOptionsSheet; as its listener, this activity shows the loading bar while images
 * download and reloads the header afterward. The share action builds its text from the next
 * episode. Loading events from the default EventBus toggle the same bar while the activity is
 * started.
 */
package com.allenix.showtracker2.features.showcontent;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.model.show.Show;

import app.images.ImageCache;
import app.images.ImageLoader;
import app.pager.ShowContentPagerAdapter;
import app.settings.AppPreferences;
import app.text.TextFormat;
import app.titles.TitleCleaner;
import app.ui2.LoadingIndicator;
import app.ui2.SnackbarView;

import data.repository.ActorRepository;
import data.repository.ActorRepositoryImpl;
import data.repository.ShowRepository;

import events.ShowContentLoadingEvent;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import services.ImageDownloader;
import services.ShowDataWriter;

public class ShowContentActivity extends ShowContentActivityBase implements ShowViewerOptionsSheet.ShowViewerOptionsSheetListener {
    /**
     * Process-wide singletons; the cache supplies the fanart file, and both are passed into the
     * ImageDownloader built in onCreate.
     */
    private final ImageCache imageStore = ImageCache.getInstance();
    private final ActorRepository posterDownloader = ActorRepositoryImpl.getInstance();
    @Inject
    ShowRepository showService;
    @Inject
    ShowDataWriter episodeService;
    @Inject
    AppPreferences themeManager;
    @Inject
    TitleCleaner titleFormatter;
    /**
     * Both fields are set from the intent extras in onCreate. show stays null when the extras are
     * missing, which is why onOptionsItemSelected checks it.
     */
    private int showId;
    private Show show;
    private CollapsingToolbarLayout collapsingToolbar;
    private LoadingIndicator loadingBarController;
    private ImageDownloader imageServiceHelper;

    private void collapseAppBar() {
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(false, false);
    }

    private void collapseAppBarIf(boolean condition) {
        if (condition) {
            collapseAppBar();
        }
    }

    private void selectEpisodesPage(ViewPager viewPager) {
        // Index 2 is the page opened when a season is requested; onCreate otherwise starts on
        // index 1.
        viewPager.setCurrentItem(2);
    }

    private ShowContentActivity.Extras readExtras(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is missing. The season defaults to -1, which
        // Extras.hasSeason treats as no season requested; for example, {showId=7} yields Extras(7,
        // -1).
        int showId = bundle.getInt("showId");
        int season = bundle.getInt("season", -1);
        return new ShowContentActivity.Extras(showId, season);
    }

    private void showHeaderImage(File file, boolean autoCollapse) {
        ImageView imageView = findViewById(R.id.show_content_header_image);
        RelativeLayout imageLayout = findViewById(R.id.header_view);
        // The collapse runs from the load callback, so the app bar collapses only after the image
        // is in place rather than over an empty header.
        ImageLoader.loadFileWithListener(imageView, file, () -> collapseAppBarIf(autoCollapse));
        imageLayout.setVisibility(View.VISIBLE);
        String title = titleFormatter.cleanTitle(show.getSeriesName());
        // The title goes to the collapsing toolbar so it scrolls with the header.
        collapsingToolbar.setTitle(title);
    }

    @Override
    public void onDownloadStarted() {
        loadingBarController.show();
    }

    @Override
    public void onDownloadFinished() {
        loadingBarController.hide();
        // autoCollapse is false here, so after a manual image download the header stays expanded
        // to show the new image.
        showHeaderImage(ImageCache.getInstance().getFanartFile(showId), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme comes from the injected preferences, so it can only be read after
        // super.onCreate has run injection. It must be applied before setContentView inflates the
        // views.
        int theme = themeManager.getDarkThemeSelection().getStyleRes();
        setTheme(theme);
        setContentView(R.layout.activity_show_content);

        // Built once here and handed to each options sheet opened from the menu.
        imageServiceHelper = new ImageDownloader(imageStore, showService, posterDownloader);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ShowContentPagerAdapter(getSupportFragmentManager()));
        // Keeping up to 3 pages on each side alive stops the fragments from being rebuilt while
        // swiping. The pager starts on page index 1.
        pager.setOffscreenPageLimit(3);
        pager.setCurrentItem(1);

        Toolbar toolbar = findViewById(R.id.anim_toolbar);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        ProgressBar progressBar = findViewById(R.id.activity_show_content_loading_bar);
        loadingBarController = new LoadingIndicator(this, progressBar);

        Bundle args = getIntent().getExtras();
        // Without extras there is no show id, so the screen shows an error and stops setting up.
        // show remains null.
        if (args == null) {
            SnackbarView.showErrorRes(this, R.string.show_content_cant_find_show);
            return;
        }

        ShowContentActivity.Extras extras = readExtras(args);
        showId = extras.getShowId();
        show = this.showService.getShow(showId);
        if (extras.hasSeason()) {
            selectEpisodesPage(pager);
        }

        File file = imageStore.getFanartFile(showId);
        // When no fanart file is cached, the collapsing title is disabled and the cleaned series
        // name goes to the plain action bar title instead.
        if (file != null && file.exists()) {
            showHeaderImage(file, extras.hasSeason());
        } else {
            collapsingToolbar.setTitleEnabled(false);
            setTitle(titleFormatter.cleanTitle(show.getSeriesName()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_show_content, menu);
        return true;
    }

    @Subscribe
    public void onLoadingEvent(ShowContentLoadingEvent event) {
        this.loadingBarController.setLoading(event.isLoadingActive());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before a show is loaded, the menu actions are ignored and only the default handling
        // runs.
        if (show == null) {
            return super.onOptionsItemSelected(item);
        }
        int id = item.getItemId();
        if (id == R.id.action_more) {
            // The sheet receives the episode writer as its showService, together with this
            // activity as the listener for download start and finish.
            ShowViewerOptionsSheet.newBuilder().context(this).imageServiceHelper(imageServiceHelper).showService(episodeService).show(show).listener(this).build().show();
        } else if (id == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            putShareExtras(shareIntent);
            this.startActivity(Intent.createChooser(shareIntent, "Share via"));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * When a next episode exists, the body is filled in order with the episode title, the
     * season/episode text and the series name, and that order must match the placeholders in the
     * string resource. When getNextEpisode returns null, the "show watched" strings are used and
     * only the series name is filled in.
     */
    private void putShareExtras(Intent intent) {
        Resources resources = getResources();
        String subject;
        String body;
        PrimaryEpisode primaryEpisode = episodeService.getNextEpisode(showId);
        if (primaryEpisode != null) {
            String episodeTitleFormatted = primaryEpisode.getTitleFormatted();
            body = resources.getString(R.string.show_content_activity_share_body_episode);
            body = String.format(body, episodeTitleFormatted,
                    TextFormat.formatSeasonEpisode(primaryEpisode.getSeasonNumber(), primaryEpisode.getEpisodeNumber()),
                    show.getSeriesName());
            subject = resources.getString(R.string.show_content_activity_share_title_episode);
            subject = String.format(subject, show.getSeriesName());
        } else {
            body = resources.getString(R.string.show_content_activity_share_body_show_watched);
            body = String.format(body, show.getSeriesName());

            subject = resources.getString(R.string.show_content_activity_share_title_show_watched);
            subject = String.format(subject, show.getSeriesName());
        }

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means loading events reach the
        // @Subscribe method only while the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Immutable pair of the show id and season read from the intent. A season of -1 marks it as
     * absent.
     */
    private static final class Extras {
        private final int showId;
        private final int season;

        public Extras(int showId, int season) {
            this.showId = showId;
            this.season = season;
        }

        public int getSeason() {
            return this.season;
        }

        public int getShowId() {
            return this.showId;
        }

        boolean hasSeason() {
            return season != -1;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            else if (!(o instanceof Extras)) return false;
            else {
                ShowContentActivity.Extras other = (ShowContentActivity.Extras) o;
                if (this.getShowId() != other.getShowId()) {
                    return false;
                } else {
                    return this.getSeason() == other.getSeason();
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the two ints with multiplier 59; for example, showId 10 and season -1 give
            // (59+10)*59 + (-1) = 4070.
            int result = 59 + this.getShowId();
            result = result * 59 + this.getSeason();
            return result;
        }

        @Override
        public String toString() {
            return "ShowContentActivity.Extras(showId=" + this.getShowId() + ", season=" + this.getSeason() + ")";
        }
    }
}
