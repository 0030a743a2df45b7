/*
 * Shows a list of one-to-one call entries as rows with an avatar, a nickname and a gender/age
 * badge, inflating one fixed row layout for each item. Views are looked up by id on every bind
 * rather than kept in the holder. A row tap is passed to the listener set through
 * setItemClickListener, if there is one.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talteren.network.bean.OneToOneEntity;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.brivatix.ui.view.ImageLoader;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

import java.util.List;

/**
 * Reads straight from the list given to the constructor without copying it, so changes to that
 * list show only after the caller notifies the adapter.
 */
public class LiveOtherCalledAdapter extends RecyclerView.Adapter<LiveOtherCalledAdapter.LiveOtherCalledHolder> {

    private Context context;
    private List<OneToOneEntity> entities;
    private LayoutInflater inflater;
    private CommonRcvAdapter.ItemClickListener itemClickListener;

    public LiveOtherCalledAdapter(Context context, List<OneToOneEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LiveOtherCalledHolder holder, final int position) {
        View itemView = holder.itemView;
        final OneToOneEntity entity = entities.get(position);
        MyUserPhoto user = itemView.findViewById(R.id.user);
        ImageLoader.loadImage(context, user, entity.getLogourl(), R.drawable.guestavatar);
        TextView tvName = itemView.findViewById(R.id.tv_name);
        tvName.setText(entity.getNickname());
        TextView tvAge = itemView.findViewById(R.id.tv_age);
        // The badge helper always gets a date. An empty birthday falls back to a fixed one, so the
        // badge is still drawn with the right gender; the age text is then cleared.
        if (!TextUtils.isEmpty(entity.getBirthday())) {
            UserDisplayHelper.setGenderAgeDrawable(tvAge, entity.getGender(), entity.getBirthday());
        } else {
            UserDisplayHelper.setGenderAgeDrawable(tvAge, entity.getGender(), "1990-06-15");
            tvAge.setText("");
        }
        // A new listener is set on every bind, so a recycled row never keeps the previous item's
        // click. It reports the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public LiveOtherCalledHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // parent without being added to it here.
        return new LiveOtherCalledHolder(inflater.inflate(R.layout.live_item_call_other, parent, false));
    }

    /**
     * May be set or cleared at any time; the click handler reads the field when the row is tapped,
     * so rows already bound pick up the change.
     */
    public void setItemClickListener(CommonRcvAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class LiveOtherCalledHolder extends RecyclerView.ViewHolder {

        public LiveOtherCalledHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
