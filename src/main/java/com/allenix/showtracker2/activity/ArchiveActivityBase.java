package com.allenix.showtracker2.activity;

import android.content.Context;

import ec.c_2;
import ec.e_2;

import app.ui.ArchiveActivityCallback;
import app.ui.MenuDrawerActivity;

abstract class ArchiveActivityBase extends MenuDrawerActivity {

  /**
   * Registered in the constructor so it is in place before the context arrives. ComponentActivity
   * notifies these listeners before onCreate, so injected fields are set by then.
   */
  ArchiveActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new b.b_2() {
      @Override
      public void a(Context context) {
        onContextAvailable();
      }
    });
  }

  /**
   * Guards against injecting twice if the listener fires again.
   */
  private boolean injected2 = false;

  // Injects the dependencies once, as soon as a context is available.
  @Override
  protected void onContextAvailable() {
    if (!injected2) {
      injected2 = true;
      ((ArchiveActivityCallback) ((c_2) e_2.a(this)).g())
          .onArchiveReady((ArchiveActivity) e_2.a(this));
    }
  }
}
