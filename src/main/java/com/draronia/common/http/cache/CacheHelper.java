/*
 * Declares an empty public class with no fields or methods.
 */
package com.draronia.common.http.cache;

public class CacheHelper {

}
