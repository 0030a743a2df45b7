/*
 * A plain RecyclerView adapter that shows title strings, one item_choose_title row each, and
 * reports a tapped title to an OnTitleClickListener. onCreateViewHolder inflates the row, and
 * onBindViewHolder sets its text and click handler.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rose.lily.R;

import java.util.List;

public class ChooseTitleRvAdapter extends RecyclerView.Adapter<ChooseTitleRvAdapter.TitleViewHolder>  {

    private Context context;
    private List<String> titles;
    private OnTitleClickListener listener;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public void onBindViewHolder(final TitleViewHolder holder, final int position) {
        TextView tv = (TextView) holder.itemView.findViewById(R.id.tv);
        tv.setText(titles.get(position));

        // The handler is replaced on every bind. When tapped, it looks up the title by the
        // captured position, and it does nothing while listener is null.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClick(titles.get(position));
                }
            }
        });
    }


    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_title
                , parent, false));
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnTitleClickListener {
        void onTitleClick(String title);
    }
}
