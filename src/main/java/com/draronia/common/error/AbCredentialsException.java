package com.draronia.common.error;

import com.draronia.ablib.error.AbException;

/**
 * The server refused the request's credentials (HTTP 401).
 */
public class AbCredentialsException extends AbException {

    public AbCredentialsException(String message) {
        super(message);
    }
}
