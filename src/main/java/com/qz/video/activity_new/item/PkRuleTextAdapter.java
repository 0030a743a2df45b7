/*
 * Plain RecyclerView adapter that shows each string of items in the text view of an inflated
 * pk_rule_item row.
 */
package com.qz.video.activity_new.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rose.lily.R;

import java.util.List;

public class PkRuleTextAdapter extends RecyclerView.Adapter<PkRuleTextAdapter.ItemHolder> {

    List<String> items;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound until items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.textView.setText(items.get(position));
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pk_rule_item,parent,false));
    }


    class ItemHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so onBindViewHolder only sets its text.
            textView = itemView.findViewById(R.id.text);
        }
    }

}
