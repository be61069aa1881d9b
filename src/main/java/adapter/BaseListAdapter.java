package adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items; subclasses make the row views.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Activity context;
    public List<T> items;

    public BaseListAdapter() {
    }

    public BaseListAdapter(Activity context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /** Appends the items after the current ones. */
    public void addItems(List<T> list) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        if (list != null) {
            items.addAll(list);
        }
    }

    /** Replaces the items. */
    public void setItems(List<T> list) {
        items = list;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
