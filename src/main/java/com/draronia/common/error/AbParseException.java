package com.draronia.common.error;

import com.draronia.ablib.error.AbException;

/**
 * An answer that could not be read (malformed XML).
 */
public class AbParseException extends AbException {

    public AbParseException(String message) {
        super(message);
    }
}
