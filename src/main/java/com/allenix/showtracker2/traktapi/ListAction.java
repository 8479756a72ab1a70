/*
 * Tells TraktIOException whether a 420 came from creating a list or adding items.
 */
package com.allenix.showtracker2.traktapi;

public enum ListAction {
    CREATE, ADD
}
