/*
 * Base activity that connects BackupActivity to the Hilt component. The constructor registers a
 * context-available listener, and when it fires the component's onBackupActivity receives this
 * activity, at most once per instance because of the injected flag.
 */
package com.allenix.showtracker2.features.backup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.ui.BaseDrawerActivity;

import backup.BackupActivityCallback;

/**
 * Injects dependencies into BackupActivity once its context is available.
 */
abstract class BackupActivityBase extends BaseDrawerActivity {

	/**
	 * Whether the activity has been injected.
	 */
	private boolean injected = false;

	BackupActivityBase() {
		registerContextListener();
	}

	/**
	 * The anonymous listener forwards to the no-argument onContextAvailable below, keeping the
	 * injection logic in one overridable place.
	 */
	private void registerContextListener() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				BackupActivityBase.this.onContextAvailable();
			}
		});
	}

	/**
	 * Casts this to BackupActivity, so any other subclass would throw ClassCastException at this
	 * point.
	 */
	@Override
	protected void onContextAvailable() {
		if(!injected) {
			injected = true;
			((BackupActivityCallback)((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this))
					.generatedComponent()).onBackupActivity((BackupActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}
}
