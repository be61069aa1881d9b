/*
 * Callback pair for a permission request: one for granted, one for declined.
 */
package com.ralralia.parking.utils.permission;

public interface OnPerMissionResult {
    void onPermissionGranted();

    void onNoPermission();
}
