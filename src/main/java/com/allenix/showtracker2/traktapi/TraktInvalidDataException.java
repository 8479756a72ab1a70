/*
 * Exception with the fixed message "Invalid result", declared by TraktManager's fetch and sync
 * methods.
 */
package com.allenix.showtracker2.traktapi;

import com.allenix.showtracker2.exceptions.CustomException;

public class TraktInvalidDataException extends CustomException {

    public TraktInvalidDataException() {
        super("Invalid result");
    }
}
