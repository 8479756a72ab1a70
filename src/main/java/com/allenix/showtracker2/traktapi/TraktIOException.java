/*
 * Turns a Trakt HTTP status code into a message for the user and keeps the code for callers. The
 * code constructors pick the message through errorMessageFor and then store the code. A null code,
 * or the plain message constructor, leaves code null, and getUserMessage then gives the "not
 * reachable" string resource. ListAction matters only for 420, where it picks between the
 * list-limit and item-limit wording.
 */
package com.allenix.showtracker2.traktapi;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.exceptions.CustomException;

import java.util.Optional;

public class TraktIOException extends CustomException {
    /**
     * Stays null unless a non-null code is passed, so getCode returns an empty Optional after the
     * plain message constructor.
     */
    private Integer code;

    public TraktIOException(String message) {
        super(message);
    }

    public TraktIOException(Integer code) {
        this(code, null);
    }

    public TraktIOException(Integer code, ListAction listAction) {
        this(errorMessageFor(code, listAction));
        this.code = code;
    }

    private static String errorMessageFor(Integer code, ListAction listAction) {
        // Calling equals on Integer.valueOf keeps a null code from throwing on unboxing; null
        // passes every branch and ends at the string resource.
        if (Integer.valueOf(401).equals(code)) {
            return "Lost authorization (Code: 401). Please reconnect with Trakt.";
        } else if (Integer.valueOf(420).equals(code)) {
            return listLimitMessage(listAction);
        } else if (Integer.valueOf(423).equals(code)) {
            return "User Account locked (Code: 423). Please contact Trakt Support.";
        } else if (Integer.valueOf(502).equals(code)) {
            return "Trakt Server overloaded (Code: 502). Try again in 30 seconds.";
        } else if (code != null) {
            return "Unknown Error (Code: " + code + ")";
        }
        return App.getAppContext().getString(R.string.trakt_not_reachable);
    }

    /**
     * A null action gets the list-creation text; only ADD gets the item-limit text.
     */
    private static String listLimitMessage(ListAction listAction) {
        if (listAction == ListAction.ADD) {
            return "List item limit in Trakt exceeded (Code: 420). Trakt VIP required to increase limits.";
        }
        return "List limit in Trakt exceeded (Code: 420). Five lists required. Trakt VIP required to increase limits.";
    }

    public Optional<Integer> getCode() {
        return Optional.ofNullable(code);
    }

    /**
     * With no code, the stored message is set aside; for example, new
     * TraktIOException("timeout").getUserMessage() returns the unreachable text, not "timeout".
     */
    public String getUserMessage() {
        if (code == null) {
            return App.getAppContext().getString(R.string.trakt_not_reachable);
        }
        return getMessage();
    }
}
