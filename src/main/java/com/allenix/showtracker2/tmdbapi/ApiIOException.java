/*
 * Unchecked exception for failed API calls. It can be built from a plain message, from an
 * unsuccessful Retrofit response, or from an underlying throwable, with ErrorMessages formatting
 * the text.
 */
package com.allenix.showtracker2.tmdbapi;

import utils.ErrorMessages;

import retrofit2.Response;

public class ApiIOException extends RuntimeException {

    public ApiIOException(String message) {
        super(message);
    }

    public ApiIOException(String endpointName, Response response) {
        super(ErrorMessages.formatApiError(endpointName, response));
    }

    /**
     * The cause is passed to super as well, so its stack trace stays attached to this exception.
     */
    public ApiIOException(String endpointName, Throwable cause) {
        super(ErrorMessages.formatErrorMessage(endpointName, cause), cause);
    }

}
