/*
 * Holds its own copy of the users. setData replaces the whole list and redraws it, and each cell
 * binds the avatar, nickname, name, a live badge for status 1 and the check mark. The checked
 * state lives on each AttentionEntity, so a tap flips it in place and updates only that cell's
 * mark before calling the listener. getSelectedIds reads those same flags to build its
 * comma-joined string.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;
import com.talteren.network.bean.AttentionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of users offered to follow in one go: each cell shows the avatar, name and id with a
 * check mark; a tap toggles the mark and tells the listener (so the host can update its button).
 */
public class AttentionGridAdapter extends BaseAdapter {
    private final Context context;
    private final View.OnClickListener checkListener;
    private final List<AttentionEntity> entities = new ArrayList<>();

    public AttentionGridAdapter(Context context, View.OnClickListener checkListener) {
        this.context = context;
        this.checkListener = checkListener;
    }

    public void setData(List<AttentionEntity> data) {
        entities.clear();
        // A null list leaves the grid empty.
        if (data != null) entities.addAll(data);
        notifyDataSetChanged();
    }

    /** The names of the checked users joined by commas; "" when none is checked. */
    public String getSelectedIds() {
        List<String> names = new ArrayList<>();
        for (AttentionEntity entity : entities) {
            // Checked users with an empty name are skipped, e.g. checked names "a", "" and "b"
            // give "a,b".
            if (entity.isCheck() && !TextUtils.isEmpty(entity.getName())) names.add(entity.getName());
        }
        return TextUtils.join(",", names);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public AttentionEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are rebound in full, including a new tap listener for the entity at this
        // position.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_attention, parent, false);
        AttentionEntity entity = getItem(position);
        ImageView check = view.findViewById(R.id.attention_iv_check);
        UserDisplayHelper.loadAvatarDefault(context, entity.getLogourl(), view.findViewById(R.id.attention_iv_head));
        ((TextView) view.findViewById(R.id.attention_tv_name)).setText(entity.getNickname());
        ((TextView) view.findViewById(R.id.attention_tv_id)).setText(entity.getName());
        AttentionEntity.LivingEntity living = entity.getLiving();
        // The badge shows only when living is present with status 1; otherwise a recycled cell's
        // badge is hidden.
        view.findViewById(R.id.icon_living_flag).setVisibility(living != null && living.getStatus() == 1 ? View.VISIBLE : View.GONE);
        check.setSelected(entity.isCheck());
        view.setOnClickListener(v -> {
            entity.setCheck(!entity.isCheck());
            // The mark is updated directly, without notifyDataSetChanged, so a tap does not redraw
            // the grid.
            check.setSelected(entity.isCheck());
            // The listener gets the cell view, not the entity; it can read the new state through
            // getSelectedIds.
            if (checkListener != null) checkListener.onClick(v);
        });
        return view;
    }
}
