package com.ralralia.parking.moudle.parkpay.fragment.adapter.intface;

/**
 * 更新回调
 */
public interface OnUpdateAdapter<T> {
    /**
     * 选中  不选中 更新UI
     */
    void onBackUpdateView(T backObject);

    /**
     * 选中回调
     */
    void onBackSelect(T backObject);

    /**
     * 取消选中回调
     */
    void onBackNoSelect(T backObject);
}
