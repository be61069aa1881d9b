/*
 * Callback through which loaded map data, typed T, is handed back.
 */
package com.ralralia.parking.utils.map;

public interface OnBackMap<T> {
    void onBackMapData(T t);
}
