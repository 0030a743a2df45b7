/*
 * Wraps a RecyclerView adapter and passes its view types, holders, bindings and item count through
 * unchanged. An observer registered at construction forwards each data change of the inner adapter
 * as the same notification from this wrapper, so a RecyclerView attached to the wrapper stays in
 * step with the inner data.
 */
package com.qz.video.adapter.base_adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter so rows can be put around it; it passes the inner adapter's rows through
 * unchanged and follows its data changes.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter innerAdapter;

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
        // The observer is registered once here and never removed, so the inner adapter keeps
        // notifying this wrapper for as long as it exists.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                // The payload is forwarded so the inner adapter's partial-bind payloads still
                // reach onBindViewHolder.
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types come from the inner adapter unchanged, so it creates every holder itself.
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This is a raw-typed call, so the holder must be one the inner adapter created; its own
        // view types guarantee that.
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The count is exactly the inner adapter's count; positions map one to one with no offset.
        return innerAdapter.getItemCount();
    }
}
