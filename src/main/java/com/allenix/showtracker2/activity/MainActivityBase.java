package com.allenix.showtracker2.activity;

import android.content.Context;

import ec.c_2;
import ec.e_2;

import app.ui.MainActivityCallback;
import app.ui.MenuDrawerActivity;

abstract class MainActivityBase extends MenuDrawerActivity {

  /**
   * Registered in the constructor, as ComponentActivity notifies context listeners before
   * onCreate, so injected fields exist when onCreate runs.
   */
  MainActivityBase() {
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
   * Keeps injection to a single pass.
   */
  private boolean injected3 = false;

  // Injects the dependencies once, as soon as a context is available.
  @Override
  protected void onContextAvailable() {
    if (!injected3) {
      injected3 = true;
      ((MainActivityCallback) ((c_2) e_2.a(this)).g())
          .onMainReady((MainActivity) e_2.a(this));
    }
  }
}
