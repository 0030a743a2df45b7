/*
 * Lists the options of a recorder's more-actions dialog, each with an icon, a label, an optional
 * red dot and a check mark. Binding resets every row to unchecked and then marks certain options
 * by their clickPosition code. Taps are forwarded with the row's text and check views so the
 * listener can change them in place.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.bean.ShowMoreBean;
import com.rose.lily.R;

import java.util.List;

public class RecorderMoreDialogAdapter extends RecyclerView.Adapter<RecorderMoreDialogAdapter.MoreDialogViewHolder> {
    private Context context;
    private boolean selectionEnabled;
    private List<ShowMoreBean> items;
    private OnMoreItemClickListener listener;

    public RecorderMoreDialogAdapter(List<ShowMoreBean> items) {
        this.items = items;
    }

    public void setOnMoreItemClickListener(OnMoreItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null item list shows an empty dialog.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MoreDialogViewHolder holder, int position) {
        ShowMoreBean item = items.get(position);
        // A null entry returns before the reset below, so the row keeps whatever it showed when it
        // was last bound.
        if (null == item) {
            return;
        }
        holder.redHot.setVisibility(item.isShow ? View.VISIBLE : View.GONE);
        holder.textView.setText(item.name);
        // The row is reset first because holders are reused; without this a row would keep the
        // checked state of an earlier option.
        holder.textView.setChecked(false);
        holder.selectView.setVisibility(View.GONE);
        // Codes 8, 9 and 13 are always shown checked, while code 20 is checked only when
        // selectionEnabled is true.
        if (item.clickPosition == 8 || item.clickPosition == 9 || item.clickPosition == 13) {
            holder.textView.setChecked(true);
            holder.selectView.setVisibility(View.VISIBLE);
        }
        if (item.clickPosition == 20 && selectionEnabled) {
            holder.textView.setChecked(true);
            holder.selectView.setVisibility(View.VISIBLE);
        }
        // imageUrl holds a drawable resource id rather than a URL, since it goes to
        // setImageResource.
        holder.imageView.setImageResource(item.imageUrl);
        // The tap listener is attached only if one is registered at bind time, so a listener set
        // later takes effect only after the rows are bound again.
        if (null != listener) {
            holder.itemView.setOnClickListener(v -> handleItemClick(position, item, holder, v));
        }
    }

    /**
     * Passes the row's own views so the listener can toggle the check mark without looking them
     * up.
     */
    private void handleItemClick(int position, ShowMoreBean item, MoreDialogViewHolder holder, View v) {
        listener.onItemClick(position, item, holder.textView, holder.selectView);
    }

    @NonNull
    @Override
    public MoreDialogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recorder_more, viewGroup, false);
        return new MoreDialogViewHolder(itemView);
    }

    public interface OnMoreItemClickListener {
        void onItemClick(int position, ShowMoreBean item, AppCompatCheckedTextView textView, AppCompatImageView selectView);
    }

    public static class MoreDialogViewHolder extends RecyclerView.ViewHolder {
        AppCompatCheckedTextView textView;
        AppCompatImageView imageView;
        View redHot;
        AppCompatImageView selectView;

        public MoreDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_recorder_text_view);
            redHot = itemView.findViewById(R.id.item_recorder_red_hot);
            imageView = itemView.findViewById(R.id.item_recorder_image);
            selectView = itemView.findViewById(R.id.item_recorder_select);
        }
    }
}
