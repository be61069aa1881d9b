/*
 * Click handlers for back, map and list-hiding actions, each given the clicked View.
 */
package com.ralralia.parking.moudle.navigation.imp;

import android.view.View;

public interface OnclickView {
    void onBackClickListener(View view);
    void onMapClickListener(View view);
    void onHideList(View view);
}
