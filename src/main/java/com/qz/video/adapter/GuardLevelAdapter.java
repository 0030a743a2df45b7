/*
 * Binds each Content of the list given to the constructor, which is held by reference, as a title
 * over a description whose lines are joined with newlines. Each view is hidden when it has nothing
 * to show, so a section may show only its title or only its lines.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qz.video.bean.guard.Content;
import com.rose.lily.R;

import java.util.List;

/**
 * The sections of a guard or fan level description: each row a title over its lines. The list
 * is the caller's; it refills it and calls notifyDataSetChanged.
 */
public class GuardLevelAdapter extends BaseAdapter {

    private final Context context;
    private final List<Content> contents;

    public GuardLevelAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public Content getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pk_rule_layout, parent, false);
        }
        Content content = getItem(position);
        TextView title = convertView.findViewById(R.id.intro_title);
        TextView desc = convertView.findViewById(R.id.intro_desc);
        title.setText(content.getTitle());
        // Visibility is set on every bind, so a recycled row does not keep an earlier row's state.
        title.setVisibility(TextUtils.isEmpty(content.getTitle()) ? View.GONE : View.VISIBLE);
        // A null desc shows nothing; lines "a" and "b" are shown as two lines.
        String lines = content.getDesc() == null ? "" : TextUtils.join("\n", content.getDesc());
        desc.setText(lines);
        desc.setVisibility(TextUtils.isEmpty(lines) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
