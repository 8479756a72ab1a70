/*
 * Static setters that assign the startup collaborators of MainActivity into its package-private
 * fields, one setter per field. Each setter only stores the reference, checks nothing and replaces
 * any earlier value.
 */
package com.allenix.showtracker2.activity;

import dalbenia.DalbeNiaCheck;

import dailyupdate.InactiveRecordCheck;
import dailyupdate.ScheduleBrokenChecker;

import app.whatsnew.WhatsNewChecker;

import app.review.ReviewPrompter;

import app.support.NotificationPermissionHelper;

import services.MigrationManager;

import w8.DataSync;

public abstract class MainActivityInjector {

  /**
   * dataSync is the object whose sync() runs near the end of MainActivity.runStartupTasks.
   */
  public static void setDataSync(MainActivity target, DataSync dataSync) {
    target.dataSync = dataSync;
  }

  public static void setReminderScheduler(MainActivity target, InactiveRecordCheck reminderScheduler) {
    target.reminderScheduler = reminderScheduler;
  }

  /**
   * alarmHelper is the checker that runStartupTasks calls checkSchedule on.
   */
  public static void setAlarmHelper(MainActivity target, ScheduleBrokenChecker alarmHelper) {
    target.alarmHelper = alarmHelper;
  }

  public static void setLaunchHelper(MainActivity target, NotificationPermissionHelper launchHelper) {
    target.launchHelper = launchHelper;
  }

  public static void setCloudHelper(MainActivity target, ReviewPrompter cloudHelper) {
    target.cloudHelper = cloudHelper;
  }

  public static void setSettingsHelper(MainActivity target, MigrationManager settingsHelper) {
    target.settingsHelper = settingsHelper;
  }

  public static void setStartupTasks(MainActivity target, DalbeNiaCheck startupTasks) {
    target.startupTasks = startupTasks;
  }

  public static void setNotificationHelper(MainActivity target, WhatsNewChecker notificationHelper) {
    target.notificationHelper = notificationHelper;
  }
}
