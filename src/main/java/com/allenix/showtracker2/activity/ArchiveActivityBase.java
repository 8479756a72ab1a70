/*
 * Injection base for ArchiveActivity: the constructor registers a context-available listener, and
 * when it fires, onContextAvailable asks the generated component to inject the activity through
 * onArchiveReady. The injected2 flag limits injection to one call per instance, so a repeated
 * callback does not overwrite the fields.
 */
package com.allenix.showtracker2.activity;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.ArchiveActivityCallback;
import app.ui.MenuDrawerActivity;

abstract class ArchiveActivityBase extends MenuDrawerActivity {

  ArchiveActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        ArchiveActivityBase.this.onContextAvailable();
      }
    });
  }

  private boolean injected2 = false;

  // Injects the dependencies once, as soon as a context is available.
  @Override
  protected void onContextAvailable() {
    if (!injected2) {
      injected2 = true;
      ((ArchiveActivityCallback) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .onArchiveReady((ArchiveActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
