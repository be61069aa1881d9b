/*
 * Adapts a list to ListView rows that all use one layout. getView takes a recycled or new
 * CommonViewHolder and passes it, with the item, to the subclass's setConvertView, which fills the
 * row. The list is kept by reference, so changes made to it show after notifyDataSetChanged.
 */
package com.beltabex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list kept by reference: every row is the one layout, recycled through
 * CommonViewHolder, and subclasses fill it in setConvertView.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    protected int layoutId;

    public CommonAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so ListView never asks getItem or getView for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCommonViewHolder(context, convertView, layoutId, parent, position);
        setConvertView(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void setConvertView(CommonViewHolder holder, T t);
}
