/*
 * Provides a debug screen whose buttons start, cancel or reschedule the injected daily-update,
 * air-info and DalbeNia schedulers. It also edits the presenter's update timestamp and premium
 * flag. The three scheduler fields are filled by DebugActivityInjector during the injection that
 * BaseDebugActivity triggers when the context becomes available. That happens during
 * super.onCreate, before any button listener here is attached. Each result is reported only
 * through Log under App.appName.
 */
package com.allenix.showtracker2.features.debug;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import airinfo.AirInfoScheduler;

import dailyupdate.DailyUpdateScheduler;
import debugtools.DebugTimeConsumer;

import java.time.LocalDateTime;

import javax.inject.Inject;

import dalbenia.DalbeNiaScheduler;

public class DebugActivity extends BaseDebugActivity {
    /**
     * Package-private so DebugActivityInjector can assign these fields; they stay null until
     * injection has run.
     */
    @Inject AirInfoScheduler airInfoScheduler;
    @Inject DailyUpdateScheduler dailyUpdateScheduler;
    @Inject DalbeNiaScheduler dalbeNiaWorker;

    TextInputEditText timestampInput;

    private void onCancelDailyWorkerClick(View v) {
        dailyUpdateScheduler.cancel();
    }

    private void onStartAirInfoWorkerClick(View v) {
        airInfoScheduler.start();
    }

    private void onCancelAirInfoWorkerClick(View v) {
        airInfoScheduler.cancel();
    }

    private void onSyncTraktWorkerClick(View v) {
        dalbeNiaWorker.enqueueManual();
    }

    private void onTogglePremiumClick(View v) {
        togglePremium();
    }

    /**
     * Static so scheduling code can log an enqueue time without holding an activity instance.
     */
    public static void logDailyWorkerEnqueued(LocalDateTime updateTime) {
        Log.d(App.appName, "Enqueued daily update worker: " + updateTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        timestampInput = findViewById(R.id.activity_debug_daily_update_timestamp);
        // Pre-fills the input with the presenter's current timestamp, so pressing the set button
        // without editing writes the same value back.
        timestampInput.setText(String.valueOf(presenter.getTimestamp()));
        findViewById(R.id.activity_debug_daily_update_timestamp_button).setOnClickListener(this::onSetTimestampClick);
        findViewById(R.id.activity_debug_daily_worker).setOnClickListener(this::onEnqueueDailyWorkerClick);
        findViewById(R.id.activity_debug_cancel_daily_worker).setOnClickListener(this::onCancelDailyWorkerClick);
        findViewById(R.id.activity_debug_air_info_worker).setOnClickListener(this::onStartAirInfoWorkerClick);
        findViewById(R.id.activity_debug_cancel_air_info_worker).setOnClickListener(this::onCancelAirInfoWorkerClick);
        findViewById(R.id.activity_debug_sync_trakt_worker).setOnClickListener(this::onSyncTraktWorkerClick);
        findViewById(R.id.activity_debug_toggle_premium).setOnClickListener(this::onTogglePremiumClick);
    }

    /**
     * reschedule returns an Optional, and DebugTimeConsumer runs only when a value is present, so
     * an empty result does nothing.
     */
    private void enqueueDailyWorker() {
        dailyUpdateScheduler.reschedule()
                .ifPresent(new DebugTimeConsumer());
    }

    /**
     * The text must parse as a long. For example, "1700000000" is stored and logged, while "12ab"
     * or an empty field logs a warning and returns early, leaving the presenter's timestamp
     * unchanged.
     */
    private void setUpdateTimestamp() {
        String updateTimestamp = timestampInput.getText().toString();
        try {
            presenter.setTimestamp(Long.parseLong(updateTimestamp));
        } catch (NumberFormatException e) {
            Log.w(App.appName, "Invalid Update Timestamp: " + updateTimestamp);
            return;
        }
        Log.d(App.appName, "Set Update Timestamp: " + updateTimestamp);
    }

    private void togglePremium() {
        // Reads the flag, writes its negation, then logs the value read back from the presenter
        // rather than the locally computed one.
        presenter.setPremiumUser(!presenter.isPremiumUser());
        Log.d(App.appName, "Premium set: " + presenter.isPremiumUser());
    }

    private void onSetTimestampClick(View v) {
        setUpdateTimestamp();

    }

    private void onEnqueueDailyWorkerClick(View v) {
        enqueueDailyWorker();
    }
}
