package dalbenia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import app.notification.CustomNotification;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.dalbenia.SyncTraktActivity;
import intents.PendingIntentFlags;

/**
 * Builders for sync notifications, all on channel trakt_sync_channel. Failure notices open
 * SyncTraktActivity on tap.
 */
public class DalbeNiaNotifications {


  //account locked.
  public CustomNotification buildAccountLockedNotification() {
    // build your Intent for the notification
    Intent contentIntent = new Intent(App.getAppContext(), SyncTraktActivity.class);

    // build a PendingIntent from the notification creating an Intent
    PendingIntent contentPending = PendingIntent.getActivity(App.getAppContext(), 0, contentIntent, PendingIntentFlags.immutable());

    // Every failure notice uses request code 0 and an equal intent, so the platform returns one
    // shared PendingIntent. High importance allows heads-up display, and auto-cancel removes the
    // notice on tap.
    return CustomNotification.builder().setContext(App.getAppContext()).setChannelId("trakt_sync_channel")
        .setChannelName("Trakt Sync").setImportance(NotificationManager.IMPORTANCE_HIGH) // Set importance for Heads-up
        .setTitle("Trakt Sync failed").setMessages(java.util.Collections.singletonList("User Account locked. Please contact Trakt Support."))
        .setAutoCancel(true).setPendingIntent(contentPending).build();
  }

  //error notification
  public CustomNotification buildErrorNotification(String message) {

    // build your Intent for the notification
    Intent contentIntent = new Intent(App.getAppContext(), SyncTraktActivity.class);

    // build a PendingIntent from the notification creating an Intent
    PendingIntent contentPending = PendingIntent.getActivity(App.getAppContext(), 0, contentIntent, PendingIntentFlags.immutable());

    // Same as the locked-account notice, but the text comes from the caller.
    return CustomNotification.builder().setContext(App.getAppContext()).setChannelId("trakt_sync_channel")
        .setChannelName("Trakt Sync").setImportance(NotificationManager.IMPORTANCE_HIGH) // Set importance for Heads-up
        .setTitle("Trakt Sync failed").setMessages(java.util.Collections.singletonList(message))
        .setAutoCancel(true).setPendingIntent(contentPending).build();
  }

  /**
   * creates the ongoing syncing notification
   */
  public Notification buildSyncingNotification() {
    // Ongoing, indeterminate and low importance: it stays while the sync runs and is not removed
    // on tap. It returns a built Notification, not a builder.
    return CustomNotification.builder().setContext(App.getAppContext()).setChannelId("trakt_sync_channel")
        .setChannelName("Trakt Sync").setTitle("Syncing TV shows\u2026").setIndeterminate(true).setOngoing(true).setImportance(NotificationManager.IMPORTANCE_LOW).setAutoCancel(false).build().toNotification();
  }

  public CustomNotification buildAuthLostNotification() {
    // build your Intent for the notification
    Intent contentIntent = new Intent(App.getAppContext(), SyncTraktActivity.class);

    // build a PendingIntent from the notification creating an Intent
    PendingIntent contentPending = PendingIntent.getActivity(App.getAppContext(), 0, contentIntent, PendingIntentFlags.immutable());

    // The RESOLVE action reuses the tap PendingIntent, so both open SyncTraktActivity.
    return CustomNotification.builder().setContext(App.getAppContext()).setChannelId("trakt_sync_channel")
        .setChannelName("Trakt Sync").setImportance(NotificationManager.IMPORTANCE_HIGH) // Set importance for Heads-up
        .setTitle("Trakt Sync failed").setMessages(java.util.Collections.singletonList("Lost authorization with Trakt. Please reconnect with Trakt to resolve this issue."))
        .setAutoCancel(true).setPendingIntent(contentPending).setAction(new NotificationCompat.Action(R.drawable.ic_settings_white, "RESOLVE", contentPending)).build();
  }

}
