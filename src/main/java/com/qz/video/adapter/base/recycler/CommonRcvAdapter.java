package com.qz.video.adapter.base.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.adapter.ItemFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list that it shares with its caller: changes the caller makes to
 * that list show after a notify call. Each row is an {@link ItemFactory.AdapterItem} made by
 * {@link #createViewHolder(Object)} for the type {@link #getItemType} gives its item.
 */
public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter.RcvAdapterItem<T>> {

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    private List<T> mDataList;
    /** The item types seen so far; a type's view type is its index here. */
    private final List<Object> itemTypes = new ArrayList<>();
    private ItemClickListener itemClickListener;

    protected CommonRcvAdapter(List<T> data) {
        mDataList = data != null ? data : new ArrayList<>();
    }

    /** The row type of an item; null (the default) puts all items in one type. */
    public Object getItemType(T t) {
        return null;
    }

    @NonNull
    public abstract ItemFactory.AdapterItem<T> createViewHolder(Object type);

    public List<T> getData() {
        return mDataList;
    }

    public void setData(List<T> data) {
        mDataList = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemType(mDataList.get(position));
        int index = itemTypes.indexOf(type);
        if (index < 0) {
            itemTypes.add(type);
            index = itemTypes.size() - 1;
        }
        return index;
    }

    @NonNull
    @Override
    public RcvAdapterItem<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFactory.AdapterItem<T> item = createViewHolder(itemTypes.get(viewType));
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutId(), parent, false);
        RcvAdapterItem<T> holder = new RcvAdapterItem<>(view, item);
        item.bindViews(view);
        item.setViews();
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RcvAdapterItem<T> holder, int position) {
        holder.item.bindData(mDataList.get(position), position);
    }

    @Override
    public void onViewRecycled(@NonNull RcvAdapterItem<T> holder) {
        super.onViewRecycled(holder);
        holder.item.onRecycle();
    }

    /** The holder of one row, carrying the item that draws it. */
    public static class RcvAdapterItem<T> extends RecyclerView.ViewHolder {
        final ItemFactory.AdapterItem<T> item;

        RcvAdapterItem(View itemView, ItemFactory.AdapterItem<T> item) {
            super(itemView);
            this.item = item;
        }

        public ItemFactory.AdapterItem<T> getItem() {
            return item;
        }
    }
}
