package com.draronia.ablib.adapter;

import android.app.Activity;

import java.util.List;

/**
 * List adapter over a list of items; subclasses make the row views. The same adapter stands in
 * the tree as adapter.BaseListAdapter; this name shares it.
 */
public abstract class BaseListAdapter<T> extends adapter.BaseListAdapter<T> {

    public BaseListAdapter(Activity context, List<T> list) {
        super(context, list);
    }
}
