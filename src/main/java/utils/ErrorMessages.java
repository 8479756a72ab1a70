/*
 * Builds readable error strings by appending the cause's message or the HTTP status to a caller's
 * prefix.
 */
package utils;

import android.text.TextUtils;

import net.jodah.failsafe.FailsafeException;

import retrofit2.Response;

public abstract class ErrorMessages {

    public static String formatErrorMessage(String initial, Throwable error) {

        // One FailsafeException layer is unwrapped so the underlying cause's message is shown; a
        // null cause, or one with an empty message, gives just initial.
        if (error instanceof FailsafeException) {
            error = error.getCause();
        }

        return error != null && !TextUtils.isEmpty(error.getMessage()) ? initial + " - " + error.getMessage() : initial;
    }

    /**
     * A successful response returns initial unchanged. Otherwise, for example, "Sync failed" with
     * 404 "Not Found" gives "Sync failed - 404: Not Found".
     */
    public static String formatApiError(String initial, Response response) {
        if (response.isSuccessful()) {
            return initial;
        }

        String error = initial + " - " + response.code();
        if (!TextUtils.isEmpty(response.message())) {
            error += ": " + response.message();
        }

        return error;
    }
}
