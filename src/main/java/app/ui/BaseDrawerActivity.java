/*
 * Base for screens shown inside a navigation drawer: setContentView wraps the subclass layout in a
 * shared drawer shell, wires the toolbar, drawer toggle and navigation view, and checks the drawer
 * item matching the concrete activity type. Choosing a drawer item closes the drawer and then
 * starts the matching activity after a short delay. The presenter must be set before
 * setContentView, which reads the theme and premium state from it. The three view-mode menu items
 * are never assigned here, so subclasses must fill them before the visibility helpers run.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.settings.AppPreferences;
import app.text.TextFormat;
import com.google.android.material.navigation.NavigationView;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.activity.ArchiveActivity;
import com.allenix.showtracker2.activity.MainActivity;
import com.allenix.showtracker2.features.backup.BackupActivity;
import com.allenix.showtracker2.features.calendar.CalendarActivity;
import com.allenix.showtracker2.features.debug.DebugActivity;
import com.allenix.showtracker2.features.history.HistoryActivity;
import com.allenix.showtracker2.features.premium.PremiumActivity;
import com.allenix.showtracker2.features.settings.SettingsActivity;
import com.allenix.showtracker2.features.statistics.StatisticsActivity;
import com.allenix.showtracker2.features.dalbenia.SyncTraktActivity;
import com.allenix.showtracker2.features.trending.TrendingActivity;
import options.CardStyle;

public abstract class BaseDrawerActivity extends HiltInjectableActivity
        implements
        NavigationView.OnNavigationItemSelectedListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Binding of the subclass layout inflated inside contentFrame; null until setContentView runs.
     */
    protected ViewDataBinding binding;
    /**
     * Assigned from outside, for example by PresenterBinder; setContentView dereferences it, so it
     * must be non-null by then.
     */
    public AppPreferences presenter;
    /**
     * Created without a Looper argument, so delayed posts run on the Looper of the thread that
     * constructs the activity.
     */
    private final Handler handler;
    protected FrameLayout contentFrame;
    /**
     * These three items are only toggled here; each helper throws NullPointerException if a
     * subclass has not assigned them.
     */
    protected MenuItem streamItem;
    protected MenuItem moduleItem;
    protected MenuItem posterItem;
    protected DrawerLayout rootLayout;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Found by id once the shell is the content view; back handling, item selection and the toggle
     * all assume setContentView has already run.
     */
    private DrawerLayout drawerLayout;

    private NavigationView navigationView;
    /**
     * Drawer item shown as checked: home by default, replaced in setContentView according to the
     * activity type, and stored under "navItemId" when the state is saved.
     */
    private int selectedItemId;

    public BaseDrawerActivity() {
        selectedItemId = R.id.drawer_item_home;
        handler = new Handler();
    }

    private void handleDrawerItem(final MenuItem menuItem) {
        this.navigateToDrawerItem(menuItem.getItemId());
    }

    /**
     * The clicked view is ignored; a null runnable throws NullPointerException only when the click
     * happens.
     */
    private static void runOnNavigationClick(final Runnable runnable, final View view) {
        runnable.run();
    }

    /**
     * Maps a drawer item id to its activity and starts it with a plain Intent carrying no flags;
     * an id not listed does nothing.
     */
    private void navigateToDrawerItem(final int itemId) {
        if (itemId == R.id.drawer_item_home) {
            this.startActivity(new Intent(this, MainActivity.class));
        } else if (itemId == R.id.drawer_item_trending) {
            this.startActivity(new Intent(this, TrendingActivity.class));
        } else if (itemId == R.id.drawer_item_archive) {
            this.startActivity(new Intent(this, ArchiveActivity.class));
        } else if (itemId == R.id.drawer_item_calendar) {
            this.startActivity(new Intent(this, CalendarActivity.class));
        } else if (itemId == R.id.drawer_item_statistics) {
            this.startActivity(new Intent(this, StatisticsActivity.class));
        } else if (itemId == R.id.drawer_item_history) {
            this.startActivity(new Intent(this, HistoryActivity.class));
        } else if (itemId == R.id.drawer_item_settings) {
            this.startActivity(new Intent(this, SettingsActivity.class));
        } else if (itemId == R.id.drawer_item_trakt_sync) {
            this.startActivity(new Intent(this, SyncTraktActivity.class));
        } else if (itemId == R.id.drawer_item_backup) {
            this.startActivity(new Intent(this, BackupActivity.class));
        } else if (itemId == R.id.drawer_item_premium) {
            this.startActivity(new Intent(this, PremiumActivity.class));
        } else if (itemId == R.id.drawer_item_debug) {
            this.startActivity(new Intent(this, DebugActivity.class));
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        // There is no check against the current screen, so choosing the item already checked
        // starts that activity again.
        this.drawerLayout.closeDrawer(GravityCompat.START);
        // Let the drawer close before the next screen is started
        this.handler.postDelayed(() -> this.handleDrawerItem(menuItem), 250L);
        // Returning true lets the navigation view show the chosen item as checked until onResume
        // restores this screen's item.
        return true;
    }

    public ViewDataBinding getBinding() {
        return this.binding;
    }

    /**
     * Acts only when a support action bar exists, that is after setContentView installed the
     * toolbar; the toolbar's navigation click then runs the Runnable, replacing the listener the
     * drawer toggle set.
     */
    public void setHomeButton(final boolean displayHomeAsUpEnabled, final Runnable runnable) {
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
            ((Toolbar)this.findViewById(R.id.toolbar))
                    .setNavigationOnClickListener(view -> runOnNavigationClick(runnable, view));
        }
    }

    /**
     * Only stream and module items change here; posterItem keeps whatever state it had.
     */
    protected void showModuleItems() {
        this.streamItem.setVisible(false);
        this.streamItem.setEnabled(false);
        this.moduleItem.setVisible(true);
        this.moduleItem.setEnabled(true);
    }

    protected void showStreamItems() {
        this.streamItem.setVisible(true);
        this.streamItem.setEnabled(true);
        this.moduleItem.setVisible(false);
        this.moduleItem.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press; only a closed drawer lets the activity handle
        // it.
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // drawerToggle is created in setContentView, so a configuration change before that would
        // dereference null.
        this.drawerToggle.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens on the application's default preferences, so every key change reaches
        // onSharedPreferenceChanged while registered.
        PreferenceManager.getDefaultSharedPreferences(App.getAppContext())
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar home button goes to the drawer toggle, which opens or closes the drawer and
        // reports whether it handled the event.
        if (item.getItemId() == android.R.id.home) {
            return this.drawerToggle.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores this screen's checked item, since picking another item checked that one before
        // its activity started.
        this.navigationView.setCheckedItem(this.selectedItemId);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("navItemId", this.selectedItemId);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String s) {
    }

    // Each menu item switches to the next card style after the current one
    protected void updateMenuForMode(final CardStyle cardStyle) {
        // For example, in MODULE mode only posterItem is visible and enabled, and in POSTER mode
        // only streamItem; any other value, including null, hides all three.
        this.streamItem.setVisible(cardStyle == CardStyle.POSTER);
        this.streamItem.setEnabled(cardStyle == CardStyle.POSTER);
        this.moduleItem.setVisible(cardStyle == CardStyle.STREAM);
        this.moduleItem.setEnabled(cardStyle == CardStyle.STREAM);
        this.posterItem.setVisible(cardStyle == CardStyle.MODULE);
        this.posterItem.setEnabled(cardStyle == CardStyle.MODULE);
    }

    @Override
    public void setContentView(final int layoutResId) {
        // The theme is applied before any inflation so the shell and the subclass layout both
        // resolve its attributes.
        this.setTheme(this.presenter.getDarkThemeSelection().getStyleRes());
        // Inflated with no parent, so this layout becomes the whole activity content with the
        // subclass layout nested inside.
        this.rootLayout = (DrawerLayout) this.getLayoutInflater().inflate(R.layout.activity_base, null);
        this.contentFrame = this.rootLayout.findViewById(R.id.content);
        // Inflated straight into the content frame and attached, so binding covers only the
        // subclass layout, not the drawer shell.
        this.binding = DataBindingUtil.inflate(this.getLayoutInflater(), layoutResId, this.contentFrame, true);
        super.setContentView(this.rootLayout);
        // Lookups through the activity work only after super.setContentView has attached the
        // shell, which is why they follow it.
        this.drawerLayout = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        (this.navigationView = this.findViewById(R.id.navigation)).setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colours.
        this.navigationView.setItemIconTintList(null);
        final View header = this.navigationView.getHeaderView(0);
        // Premium text and icon in the drawer header are shown together or hidden together.
        final boolean premiumUser = this.presenter.isPremiumUser();
        final TextView textView = header.findViewById(R.id.drawer_header_premium_text);
        final ImageView imageView = header.findViewById(R.id.drawer_header_premium_icon);
        textView.setVisibility(premiumUser ? View.VISIBLE : View.GONE);
        imageView.setVisibility(premiumUser ? View.VISIBLE : View.GONE);
        // Chooses the checked item by concrete class, first match winning; a subclass of a listed
        // activity gets that activity's item, and an unlisted one keeps home.
        if (this instanceof MainActivity) {
            this.selectedItemId = R.id.drawer_item_home;
        } else if (this instanceof TrendingActivity) {
            this.selectedItemId = R.id.drawer_item_trending;
        } else if (this instanceof ArchiveActivity) {
            this.selectedItemId = R.id.drawer_item_archive;
        } else if (this instanceof StatisticsActivity) {
            this.selectedItemId = R.id.drawer_item_statistics;
        } else if (this instanceof PremiumActivity) {
            this.selectedItemId = R.id.drawer_item_premium;
        } else if (this instanceof BackupActivity) {
            this.selectedItemId = R.id.drawer_item_backup;
        } else if (this instanceof HistoryActivity) {
            this.selectedItemId = R.id.drawer_item_history;
        } else if (this instanceof SyncTraktActivity) {
            this.selectedItemId = R.id.drawer_item_trakt_sync;
        } else if (this instanceof CalendarActivity) {
            this.selectedItemId = R.id.drawer_item_calendar;
        } else if (this instanceof DebugActivity) {
            this.selectedItemId = R.id.drawer_item_debug;
        }
        this.navigationView.setCheckedItem(this.selectedItemId);
        // The debug entry is hidden on every screen, even when selectedItemId points to it.
        this.navigationView.getMenu().findItem(R.id.drawer_item_debug).setVisible(false);
        // The toggle links the toolbar's navigation icon to the drawer; the two strings describe
        // the open and close actions for accessibility.
        this.drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.open, R.string.close);
        this.drawerLayout.addDrawerListener(this.drawerToggle);
        // Sets the indicator to match whether the drawer is open right now.
        this.drawerToggle.syncState();
        // Gives the recent-apps entry the app name, no icon and the primary_recent_apps colour.
        this.setTaskDescription(new ActivityManager.TaskDescription(TextFormat.getString2(R.string.app_name), null, this.getResources().getColor(R.color.primary_recent_apps)));
    }
}
