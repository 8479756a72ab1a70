/*
 * Kind of a DeleteLog entry; DELETE is its only constant, kept for Gson.
 */
package com.allenix.showtracker2.features.dalbenia.model;

import androidx.annotation.Keep;

@Keep
public enum LogType {
    DELETE
}
