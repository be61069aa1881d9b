/*
 * Row holder for list adapters. It inflates a row layout, stores itself as the row view's tag, and
 * caches child views by id so repeated getView calls skip findViewById. getCommonViewHolder either
 * builds a new holder or recovers the one tagged on a recycled row and updates its position.
 */
package com.beltabex.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CommonViewHolder {
    private View convertView;
    private int position;
    private SparseArray<View> sparseArray;

    public CommonViewHolder(Context context,View convertView,int layoutId,ViewGroup parent,int position) {
        this.position = position;
        this.sparseArray = new SparseArray();
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how getCommonViewHolder finds this holder again when the same view comes back
        // for reuse.
        this.convertView.setTag(this);
    }

    public View getConvertView() {
        return this.convertView;
    }

    public <T extends View> T getView(int viewId) {
        // SparseArray.get returns null for an absent key. Views not found in the layout are
        // therefore never served from the cache and are searched for again on each call.
        View view = (View) this.sparseArray.get(viewId);
        if (view != null) {
            return (T) view;
        }
        view = this.convertView.findViewById(viewId);
        this.sparseArray.put(viewId, view);
        return (T) view;
    }

    public static CommonViewHolder getCommonViewHolder(Context context, View convertView,int layoutId,ViewGroup parent,int position) {
        if (convertView == null) {
            return new CommonViewHolder(context, convertView, layoutId, parent, position);
        }
        // A recycled view must have been created by this class. Any other view has a different or
        // missing tag, which makes the cast fail or the holder null.
        CommonViewHolder commonViewHolder = (CommonViewHolder) convertView.getTag();
        commonViewHolder.position = position;
        return commonViewHolder;
    }
}
