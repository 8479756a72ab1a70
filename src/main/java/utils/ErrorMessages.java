package utils;

import android.text.TextUtils;

import net.jodah.failsafe.FailsafeException;

import qf.c0_2;

public abstract class ErrorMessages {

    public static String formatErrorMessage(String initial, Throwable error) {

        if (error instanceof FailsafeException) {
            error = error.getCause();
        }

        return error != null && !TextUtils.isEmpty(error.getMessage()) ? initial + " - " + error.getMessage() : initial;
    }

    public static String formatApiError(String initial, c0_2 response) {
        if (response.f()) {
            return initial;
        }

        String error = initial + " - " + response.b();
        if (!TextUtils.isEmpty(response.g())) {
            error += ": " + response.g();
        }

        return error;
    }
}
