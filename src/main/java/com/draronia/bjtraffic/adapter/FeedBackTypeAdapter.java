/*
 * Shows a list of feedback type items, each as a title and an icon, and marks one chosen row by
 * swapping its icon image. The row to mark is held in selectedPosition. Subclasses supply the tap
 * behaviour through createItemClickListener, which is called on every bind with the item's name
 * and position.
 */
package com.draronia.bjtraffic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.draronia.bjtraffic.entity.FeedBackTypeEntity;

import java.util.List;

public abstract class FeedBackTypeAdapter extends RecyclerView.Adapter<FeedBackTypeAdapter.ViewHolder> {

    public List<FeedBackTypeEntity.TypeItem> items;
    /**
     * -1 matches no adapter position, so no row is marked until setSelectedPosition is called.
     */
    public int selectedPosition = -1; // 保存当前选中的位置


    public FeedBackTypeAdapter(Context context, List<FeedBackTypeEntity.TypeItem> data) {
        items = data;
    }

    /**
     * Only stores the index. Rows already on screen keep their old icon until they are bound
     * again, so a refresh such as notifyDataSetChanged is needed to see the change.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position; // 设置当前选中的位置
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;

        public ViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(2131298748);
            icon = view.findViewById(R.id.icon);
        }
    }

    @NonNull
    @Override
    public FeedBackTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(2131492973,parent,false);
        return new FeedBackTypeAdapter.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedBackTypeAdapter.ViewHolder holder, int position) {
        holder.title.setText(items.get(position).getName());
        // Every row first gets the default icon, so a recycled holder that was the marked row does
        // not keep the marked image. The check below then swaps in the other image for
        // selectedPosition only.
        holder.icon.setImageResource(2131231308);
        if(position == selectedPosition){
            holder.icon.setImageResource(2131231216);
        }
        // The listener goes on the icon only, not the whole row, and a new one is built on each
        // bind.
        holder.icon.setOnClickListener(createItemClickListener(items.get(position).getName(), position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract View.OnClickListener createItemClickListener(String name, int position);

}
