/*
 * Injection base for MainActivity: the constructor registers a context-available listener whose
 * callback asks the generated component to inject the activity through onMainReady. The injected3
 * flag limits injection to one call per instance, so the fields are not assigned twice.
 */
package com.allenix.showtracker2.activity;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.MainActivityCallback;
import app.ui.MenuDrawerActivity;

abstract class MainActivityBase extends MenuDrawerActivity {

  MainActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        MainActivityBase.this.onContextAvailable();
      }
    });
  }

  private boolean injected3 = false;

  // Injects the dependencies once, as soon as a context is available.
  @Override
  protected void onContextAvailable() {
    if (!injected3) {
      injected3 = true;
      ((MainActivityCallback) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .onMainReady((MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
