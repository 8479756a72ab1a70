package com.allenix.showtracker2.features.trending;

import android.content.Context;

import app.trending.TrendingReadyListener;

import app.ui.BaseDrawerActivity;

/**
 * Runs the injection callback once, as soon as a context is available.
 */
abstract class TrendingActivityBase extends BaseDrawerActivity {
	private boolean injected = false;

	TrendingActivityBase() {
		registerContextListener();
	}

	private void registerContextListener() {
		addOnContextAvailableListener(new b.b_2() {
			@Override
			public void a(Context context) {
				TrendingActivityBase.this.onContextAvailable();
			}
		});
	}

	@Override
	protected void onContextAvailable() {
		// This flag keeps onReady from running twice if the listener fires again.
		if (!injected) {
			injected = true;
			((TrendingReadyListener) ((ec.c_2) ec.e_2.a(this)).g())
					.onReady((TrendingActivity) ec.e_2.a(this));
		}
	}
}
