package com.draronia.common.http.cache;

/**
 * How a request's answer may be cached. HttpWorker takes one but caches nothing, so no strategy
 * is defined.
 */
public class CacheStrategy {
}
