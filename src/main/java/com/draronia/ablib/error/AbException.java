package com.draronia.ablib.error;

/**
 * A failed request: a message, and an HTTP status line with the body, or a server error code with
 * its message. The same exception stands in the tree as com.beldatro.nextbus.types.AbException;
 * this name shares it.
 */
public class AbException extends com.beldatro.nextbus.types.AbException {

    public AbException(String message) {
        super(message);
    }

    public AbException(String message, String extra) {
        super(message, extra);
    }

    public AbException(int status, String message) {
        super(status, message);
    }
}
