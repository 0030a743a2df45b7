package common.ui.base.listener;

/** A row (or the value it reports, such as a count) was picked. */
public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
