/*
 * Adapts a list it owns to a RecyclerView, delegating each row to an ItemViewDelegate.
 * createItemDelegate makes a new delegate for each row created. The delegate gives the layout,
 * sets up the holder, binds each item and handles recycling. The adapter keeps the data in
 * dataList, attaches a bounds-checked row click that reports to a single item click listener, and
 * offers add, prepend and remove calls that send fine-grained insert and remove notices.
 */
package com.qz.video.adapter.base_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows come from {@link ItemViewDelegate}s: {@link #createItemDelegate}
 * gives the delegate of a view type, which inflates, sets up and binds the row. A click on a row
 * goes to the {@link ItemClickListener}.
 */
public abstract class CommonBaseRvAdapter<T> extends RecyclerView.Adapter<CommonBaseRVHolder<T>> {

    public interface ItemClickListener<T> {
        void onItemClick(CommonBaseRVHolder<T> holder, T item, int position);
    }

    protected Context mContext;
    /**
     * context and mContext always refer to the same Context, set together in the constructor.
     */
    public Context context;
    /**
     * The adapter's own list; items given to the constructor or setList are copied into it. Every
     * getter returns this same live list, so changing it directly needs a notify call afterwards.
     */
    public final List<T> dataList = new ArrayList<>();
    private ItemClickListener<T> itemClickListener;

    public CommonBaseRvAdapter(Context context) {
        this.mContext = context;
        this.context = context;
    }

    public CommonBaseRvAdapter(Context context, List<T> list) {
        this(context);
        if (list != null) {
            dataList.addAll(list);
        }
    }

    protected abstract ItemViewDelegate<T> createItemDelegate(int viewType);

    @NonNull
    @Override
    public CommonBaseRVHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new delegate is made for each row created, so a delegate may hold per-row state.
        ItemViewDelegate<T> delegate = createItemDelegate(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(delegate.getLayoutId(), parent, false);
        final CommonBaseRVHolder<T> holder = new CommonBaseRVHolder<>(view, delegate, this);
        // The row click is set before initHolder, so a delegate can override it there through the
        // holder.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // The position can be NO_POSITION, which is -1, while layout is pending, or out of
            // range after a removal. Such taps are dropped instead of indexing the list.
            if (itemClickListener != null && position >= 0 && position < dataList.size()) {
                itemClickListener.onItemClick(holder, dataList.get(position), position);
            }
        });
        delegate.initHolder(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonBaseRVHolder<T> holder, int position) {
        holder.getItemDelegate().bindData(holder, dataList.get(position), position);
    }

    @Override
    public void onViewRecycled(@NonNull CommonBaseRVHolder<T> holder) {
        super.onViewRecycled(holder);
        // The row's own delegate is told when the row is recycled, so it can release what it holds
        // for that item.
        holder.getItemDelegate().recycleView(holder);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public List<T> getList() {
        return dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getData() {
        return dataList;
    }

    /** Replaces the items and redraws the list. */
    public void setList(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // This always does a full refresh, since the old and new items are not compared.
        notifyDataSetChanged();
    }

    public void setData(List<T> list) { setList(list); }

    public void addData(List<T> items) { addItems(items); }

    public void addList(List<T> items) { addItems(items); }

    public void addAll(List<T> items) { addItems(items); }

    public void addItem(T item) {
        dataList.add(item);
        notifyItemInserted(dataList.size() - 1);
    }

    public void addItems(List<T> items) {
        if (items == null || items.isEmpty()) return;
        // The start is taken before adding. For example, 5 items plus 3 new ones notify an insert
        // at positions 5 to 7.
        int start = dataList.size();
        dataList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Puts the items before the current ones, as older messages loaded above. */
    public void prependItems(List<T> items) {
        if (items == null || items.isEmpty()) return;
        // The new items go to the front. For example, prepending 10 to 5 items notifies positions
        // 0 to 9 and moves the old items to 10 to 14.
        dataList.addAll(0, items);
        notifyItemRangeInserted(0, items.size());
    }

    public void remove(int position) {
        // An out-of-range position is ignored without any notification.
        if (position < 0 || position >= dataList.size()) return;
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
