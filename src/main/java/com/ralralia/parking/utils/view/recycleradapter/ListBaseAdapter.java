/*
 * Base RecyclerView adapter that owns its item list and sends the matching change notification for
 * each edit. Subclasses supply one layout id, which is inflated for every row, and bind rows in
 * onBindItemHolder. A second onBindItemHolder overload receives payloads for partial updates and
 * does nothing unless overridden. Rows are wrapped in SuperViewHolder so binding code can fetch
 * children by id.
 */
package com.ralralia.parking.utils.view.recycleradapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    public Context mContext;
    private LayoutInflater mInflater;
    /**
     * Public and returned by getDataList; edits made on it outside this class's methods send no
     * notification.
     */
    public List<T> mDataList = new ArrayList<>();


    public ListBaseAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<T> getDataList() {
        return mDataList;
    }


    public void setDataList(Collection<T> list) {
        // The copy is taken before clearing, so passing getDataList() itself does not empty the
        // source before it is read.
        List<T> items = new ArrayList<>(list);
        this.mDataList.clear();
        this.mDataList.addAll(items);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        // Start index is read before appending: with 3 items and 2 new ones, rows 3 and 4 are
        // reported inserted. An empty collection sends no notification.
        int lastIndex = this.mDataList.size();
        if (this.mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Later rows shift up and are rebound so their positions refresh; removing the last row
        // skips this. Example: 5 items, remove(1) leaves 4 and rebinds rows 1 to 3.
        if(position != getDataList().size()){
            notifyItemRangeChanged(position, mDataList.size() - position);
        }

    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {

        onBindItemHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind; otherwise only the payload overload runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindItemHolder(holder, position, payloads);
        }
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);


    public void onBindItemHolder(SuperViewHolder holder, int position, List<Object> payloads) {

    }

    public void gotoActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            // The bundle is nested as one extra under this key, so the target must read it with
            // getBundleExtra and the same key.
            intent.putExtra("BUNDER", bundle);
        }
        mContext.startActivity(intent);
    }


}
