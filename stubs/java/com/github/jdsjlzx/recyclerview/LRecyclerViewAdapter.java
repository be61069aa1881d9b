/*
 * Positions are shifted by one row for the refresh header and the load-more footer takes the last
 * row. Unlike the library adapter, which also has addHeaderView and addFooterView for a screen's
 * own extra header and footer views, this stub holds only those two fixed views.
 */
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;

import java.util.List;

/**
 * Stand-in for jdsjlzx LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served):
 * LRecyclerViewAdapter wraps the screen's own adapter and adds the pull-to-refresh header and the
 * load-more footer of its LRecyclerView around its items; item clicks report the position in the
 * wrapped adapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_REFRESH_HEADER = 10000;
    static final int TYPE_FOOTER_VIEW = 10001;

    private final RecyclerView.Adapter innerAdapter;
    private View refreshHeader;
    private View loadMoreFooter;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                int h = getHeaderViewsCount();
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + h + i, toPosition + h + i);
                }
            }
        });
    }

    void setRefreshHeader(View refreshHeader) {
        this.refreshHeader = refreshHeader;
        notifyDataSetChanged();
    }

    void setLoadMoreFooter(View loadMoreFooter) {
        this.loadMoreFooter = loadMoreFooter;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.onItemLongClickListener = itemLongClickListener;
    }

    // This counts only the refresh header, so it is 0 or 1. Any other header views the library
    // would let a caller add are never counted here.
    public int getHeaderViewsCount() {
        return refreshHeader != null ? 1 : 0;
    }

    public int getFooterViewsCount() {
        return loadMoreFooter != null ? 1 : 0;
    }

    public boolean isRefreshHeader(int position) {
        return refreshHeader != null && position == 0;
    }

    public boolean isFooter(int position) {
        return loadMoreFooter != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + getHeaderViewsCount() + getFooterViewsCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isRefreshHeader(position)) return TYPE_REFRESH_HEADER;
        if (isFooter(position)) return TYPE_FOOTER_VIEW;
        return innerAdapter.getItemViewType(position - getHeaderViewsCount());
    }

    @Override
    public long getItemId(int position) {
        if (isRefreshHeader(position) || isFooter(position)) return RecyclerView.NO_ID;
        return innerAdapter.getItemId(position - getHeaderViewsCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) return new FixedViewHolder(detach(refreshHeader));
        if (viewType == TYPE_FOOTER_VIEW) return new FixedViewHolder(detach(loadMoreFooter));
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, java.util.Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof FixedViewHolder) return;
        final int adjPosition = position - getHeaderViewsCount();
        innerAdapter.onBindViewHolder(holder, adjPosition, payloads);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getBindingAdapterPosition() - getHeaderViewsCount();
                    if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) pos = adjPosition;
                    onItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getBindingAdapterPosition() - getHeaderViewsCount();
                    if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) pos = adjPosition;
                    onItemLongClickListener.onItemLongClick(holder.itemView, pos);
                    return true;
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup current = gridManager.getSpanSizeLookup();
            final GridLayoutManager.SpanSizeLookup inner = current instanceof WrapSpanSizeLookup
                    ? ((WrapSpanSizeLookup) current).inner : current;
            gridManager.setSpanSizeLookup(new WrapSpanSizeLookup(gridManager, inner));
        }
        innerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (holder instanceof FixedViewHolder) {
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        innerAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) innerAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) innerAdapter.onViewRecycled(holder);
    }

    private class WrapSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager gridManager;
        final GridLayoutManager.SpanSizeLookup inner;

        WrapSpanSizeLookup(GridLayoutManager gridManager, GridLayoutManager.SpanSizeLookup inner) {
            this.gridManager = gridManager;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            if (isRefreshHeader(position) || isFooter(position)) return gridManager.getSpanCount();
            if (inner != null && !(inner instanceof GridLayoutManager.DefaultSpanSizeLookup)) {
                return inner.getSpanSize(position - getHeaderViewsCount());
            }
            return 1;
        }
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
