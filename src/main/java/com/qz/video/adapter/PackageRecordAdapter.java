/*
 * Lists package records, one row each, showing a time, a title and an icon. The pageType given at
 * construction picks the wording and icon for every row: 1 means tools got, and any other value
 * means tools used. The adapter inflates rows from its context and reads each record straight from
 * the list it was given.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talteren.network.bean.PackageRecordEntity;
import com.rose.lily.R;

import java.util.List;

/**
 * Rows of the package records: when, and which tool in what number. pageType 1 lists the tools
 * got, any other value the tools used.
 */
public class PackageRecordAdapter extends RecyclerView.Adapter<PackageRecordAdapter.RecordHolder> {

    private Context context;
    private List<PackageRecordEntity> records;
    private int pageType;

    public PackageRecordAdapter(Context context, List<PackageRecordEntity> records, int pageType) {
        this.context = context;
        this.records = records;
        this.pageType = pageType;
    }

    @Override
    public int getItemCount() {
        // A null record list is treated as empty, so the list shows no rows instead of failing.
        return records == null ? 0 : records.size();
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_package_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        PackageRecordEntity record = records.get(position);
        // pageType is checked for each row, but it never changes after construction. For example,
        // pageType 1 gives every row the got text and buy icon, and pageType 2 or 0 gives every
        // row the used text and use icon.
        boolean got = pageType == 1;
        holder.time.setText(record.getCreate_time());
        // The title is built as the localized got or used text, a space, the tool name, then "x"
        // and the number. A record with tool name "Rose" and number 3 therefore ends in "Rose x3".
        holder.title.setText(context.getString(got ? R.string.package_record_got : R.string.package_record_used)
                + " " + record.getTool_name() + " x" + record.getNumber());
        holder.icon.setImageResource(got ? R.drawable.ic_record_buy : R.drawable.ic_record_use);
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView title;
        final ImageView icon;

        /**
         * The three views are found once when the row is created, so binding a recycled row does
         * no view lookups.
         */
        RecordHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.record_tv_time);
            title = itemView.findViewById(R.id.record_tv_title);
            icon = itemView.findViewById(R.id.record_iv_icon);
        }
    }
}
