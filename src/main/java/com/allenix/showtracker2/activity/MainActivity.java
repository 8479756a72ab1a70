/*
 * Home screen that hosts the tabbed show pager and runs app startup work. onCreate either launches
 * the intro on a first start or asks for notification permission, then runs update and migration
 * checks, hands runStartupTasks to AsyncRunner and builds the ViewPager with its tabs. Intro
 * results come back through onActivityResult. The presenter's initial-start flag is read in
 * onCreate and cleared only inside runStartupTasks.
 */
package com.allenix.showtracker2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.intro.AppIntroActivity;

import dalbenia.DalbeNiaCheck;

import utils.UrlOpener;

import dailyupdate.InactiveRecordCheck;
import dailyupdate.ScheduleBrokenChecker;

import app.whatsnew.WhatsNewChecker;

import app.pager.MainPagerAdapter;

import app.review.ReviewPrompter;

import app.support.NotificationPermissionHelper;
import app.ui.MainActivityConsumer;
import app.ui.MainActivityIdPredicate;

import options.CardStyle;

import services.AsyncRunner;

import services.MigrationManager;

import w8.DataSync;

import java.util.List;

public class MainActivity extends MainActivityBase implements ActivityResultCallback<ActivityResult> {

  DataSync dataSync;
  InactiveRecordCheck reminderScheduler;
  NotificationPermissionHelper launchHelper;
  private MainPagerAdapter pagerAdapter;
  ReviewPrompter cloudHelper;
  MigrationManager settingsHelper;
  WhatsNewChecker notificationHelper;
  ScheduleBrokenChecker alarmHelper;
  DalbeNiaCheck startupTasks;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered during onCreate, as the activity result API requires before the activity starts;
    // results go to onActivityResult.
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(
        new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        this);

    if (presenter.isInitialStart()) {
      presenter.setIntroShown(true);

      Intent intent = new Intent(this, AppIntroActivity.class);
      launcher.launch(intent);
    } else {
      launchHelper.requestNotificationPermissionIfNeeded(this);
    }

    setContentView(R.layout.activity_main);

    notificationHelper.showIfUpdated(this);
    settingsHelper.scheduleSyncIfNeeded();
    settingsHelper.showMigrationDialog(this);
    settingsHelper.upgradeIfNeeded();

    AsyncRunner.runAsync(this::runStartupTasks);

    // Drops every fragment the manager currently holds, one transaction each, before a new
    // MainPagerAdapter is attached.
    removeFragments();

    TabLayout tabs = findViewById(R.id.tab_layout);
    ViewPager pager = (ViewPager) findViewById(R.id.pager);
    pagerAdapter = new MainPagerAdapter(
        getSupportFragmentManager());
    pager.setAdapter(pagerAdapter);
    // Keeps up to three pages on each side of the current one alive.
    pager.setOffscreenPageLimit(3);

    tabs.setupWithViewPager(pager);

    Bundle bundle = getIntent().getExtras();

    // A "starting_tab" extra selects the opening page; otherwise the presenter's default home tab
    // is used.
    if (bundle != null && bundle.containsKey("starting_tab")) {
      int tab = bundle.getInt("starting_tab");
      pager.setCurrentItem(tab);
    } else {
      pager.setCurrentItem(
          presenter.getDefaultHomeTab());
    }
  }

  @Override
  public int getMenuResId() {
    return R.menu.menu_main;
  }

  @Override
  public CardStyle getCurrentMode(Context context) {
    return presenter.getLayout();
  }

  @Override
  public void setViewMode(CardStyle viewMode) {
    presenter.setLayout(viewMode);
    updateMenuForMode(viewMode);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // While a view has focus, each touch is first passed to the shows fragment's onOutsideTouch,
    // then dispatched normally.
    if (getCurrentFocus() != null)
      pagerAdapter.getShowsFragment().onOutsideTouch(ev);
    return super.dispatchTouchEvent(ev);
  }

  private void removeFragments() {
    FragmentManager fm = getSupportFragmentManager();
    List<Fragment> fragments = fm.getFragments();
    for (Fragment fragment : fragments) {
      fm.beginTransaction()
          .remove(fragment)
          .commit();
    }
  }

  /**
   * Runs its steps in a fixed order: migration completion or worker, version reset, review prompt,
   * schedule check, periodic sync check, sync, inactivity record; it returns null as its result.
   */
  private Object runStartupTasks() {
    if (presenter.isInitialStart()) {
      settingsHelper.completeMigration();
      presenter.setInitialStart(false);
    } else {
      settingsHelper.triggerMigrationWorker();
    }

    presenter.resetVersionCode();

    cloudHelper.initBaseTime(this);
    if (cloudHelper.isReviewDue()) {
      cloudHelper.requestReview(this);
    }

    alarmHelper.checkSchedule();

    startupTasks.checkPeriodicSync();

    dataSync.sync();

    reminderScheduler.recordInactiveIfNeeded();

    return null;
  }

  public void showLaunchScreen(Integer launchResult) {
    launchHelper.requestNotificationPermissionIfNeeded(this);
  }

  /**
   * True only for code 1.
   */
  public static boolean isResultOk(Integer code) {
    return code == 1;
  }

  @Override
  public void onActivityResult(ActivityResult result) {
    // Reads the int extra "requestCode" from the result data, keeps it only if
    // MainActivityIdPredicate accepts it, and passes it to MainActivityConsumer.
    UrlOpener.getIntExtra(result.getData(), "requestCode")
        .filter(new MainActivityIdPredicate())
        .ifPresent(new MainActivityConsumer(this));
  }
}
