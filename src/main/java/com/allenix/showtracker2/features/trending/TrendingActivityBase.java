/*
 * Runs dependency injection once per activity. The constructor registers a context-available
 * listener, and the first callback passes the activity to the Hilt component's
 * TrendingReadyListener.onReady. The injected flag makes any later callback do nothing.
 */
package com.allenix.showtracker2.features.trending;

import android.content.Context;

import app.trending.TrendingReadyListener;

import app.ui.BaseDrawerActivity;

abstract class TrendingActivityBase extends BaseDrawerActivity {
	private boolean injected = false;

	TrendingActivityBase() {
		registerContextListener();
	}

	private void registerContextListener() {
		addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				TrendingActivityBase.this.onContextAvailable();
			}
		});
	}

	@Override
	protected void onContextAvailable() {
		if (!injected) {
			// The flag is set before onReady is called, so a repeated callback cannot inject
			// twice.
			injected = true;
			((TrendingReadyListener) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())
					.onReady((TrendingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}
}
