/*
 * Callback that returns an image, given as a string, to its caller.
 */
package com.ralralia.parking.moudle.navigation.imp;

public interface OnBackImage {
    void onBackImage(String image);
}
