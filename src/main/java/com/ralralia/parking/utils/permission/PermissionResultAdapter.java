/*
 * Every callback has an empty body, so a caller overrides only the outcomes it handles.
 */
package com.ralralia.parking.utils.permission;

/**
 * 权限申请结果：全部同意、部分同意、被拒绝（不再询问）、被拒绝（需要向用户说明）
 */
public abstract class PermissionResultAdapter {
    public void onPermissionGranted() {
    }

    public void onPermissionGranted(String... permissions) {
    }

    public void onPermissionDenied(String... permissions) {
    }

    public void onRationalShow(String... permissions) {
    }
}
