package com.draronia.ablib.types;

/**
 * Marks the types a request can return (what HttpWorker's parsers build).
 */
public interface AbType {
}
