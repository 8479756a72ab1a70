/*
 * Checked exception base that carries either a plain message or a wrapped cause.
 */
package com.allenix.showtracker2.exceptions;

public class CustomException extends Exception {

    public CustomException(String message){
        super(message);
    }

    public CustomException(Throwable cause) {
        super(cause);
    }
}
