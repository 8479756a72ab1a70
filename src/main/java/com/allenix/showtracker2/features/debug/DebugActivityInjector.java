/*
 * Holds static setters that write the three scheduler fields of a DebugActivity instance, one
 * method per field.
 */
package com.allenix.showtracker2.features.debug;

import airinfo.AirInfoScheduler;

import dailyupdate.DailyUpdateScheduler;

import dalbenia.DalbeNiaScheduler;

/**
 * The target fields are package-private, so these setters work only because this class shares
 * DebugActivity's package.
 */
public abstract class DebugActivityInjector {
    public static void injectDailyScheduler(DebugActivity instance, DailyUpdateScheduler injected) {
        instance.dailyUpdateScheduler = injected;
    }

    public static void injectAirInfoScheduler(DebugActivity instance, AirInfoScheduler injected) {
        instance.airInfoScheduler = injected;
    }

    public static void injectDalbeNiaWorker(DebugActivity instance, DalbeNiaScheduler injected) {
        instance.dalbeNiaWorker = injected;
    }
}
