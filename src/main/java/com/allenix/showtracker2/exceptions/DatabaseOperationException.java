/*
 * Checked exception that wraps a failed database operation and offers a fixed user-facing message
 * apart from the wrapped cause.
 */
package com.allenix.showtracker2.exceptions;

public class DatabaseOperationException extends CustomException {
    public DatabaseOperationException(Exception e){
        super(e);
    }

    /**
     * Returns the same text for every instance; the wrapped exception's own message stays on
     * getCause().
     */
    public String getErrorMessage() {
        return "Failed to store updated shows in database.";
    }
}
