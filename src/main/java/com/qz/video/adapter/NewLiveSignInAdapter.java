/*
 * Lays out sign-in days as cells. Each cell is either an experience reward showing its amount or a
 * special gift showing an icon. It is drawn coloured or grey depending on whether the day has been
 * signed. Views are found by id on each bind, and the day label comes from the cell's position,
 * not from the entity.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.bean.live_new.LiveSignEntity;
import com.rose.lily.R;

import java.util.List;

public class NewLiveSignInAdapter extends RecyclerView.Adapter<NewLiveSignInAdapter.NewLiveSignInHolder> {

    private Context context;
    private List<LiveSignEntity> entities;
    private LayoutInflater inflater;

    public NewLiveSignInAdapter(Context context, List<LiveSignEntity> entities) {
        this.context = context;
        this.entities = entities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Expects the non-null list passed at construction.
        return entities.size();
    }

    @Override
    public void onBindViewHolder(NewLiveSignInHolder holder, int position) {
        View view = holder.itemView;
        LiveSignEntity entity = entities.get(position);

        LinearLayout llExperience = view.findViewById(R.id.ll_experience);
        TextView tvSignExperienceNum = view.findViewById(R.id.tv_signExperienceNum);
        TextView tvSignExperience = view.findViewById(R.id.tv_signExperience);
        ImageView ivSpacialGift = view.findViewById(R.id.iv_spacialGift);
        TextView tvSignDay = view.findViewById(R.id.tv_signDay);
        // Type 1 is the experience cell; every other type shows the gift image. Both branches set
        // the visibility of all three views, since a recycled cell may come from the other kind.
        if (entity.getType() == 1) {
            tvSignExperienceNum.setVisibility(View.VISIBLE);
            tvSignExperience.setVisibility(View.VISIBLE);
            ivSpacialGift.setVisibility(View.GONE);

            // The amount is formatted into the add_some string resource.
            tvSignExperienceNum.setText(context.getString(R.string.add_some, entity.getNumber()));
            if (entity.isSigned()) {
                llExperience.setBackgroundResource(R.drawable.shape_sign_bg);
            } else {
                llExperience.setBackgroundResource(R.drawable.shape_sign_gray_bg);
            }

        } else {
            tvSignExperienceNum.setVisibility(View.GONE);
            tvSignExperience.setVisibility(View.GONE);
            ivSpacialGift.setVisibility(View.VISIBLE);

            if (entity.isSigned()) {
                ivSpacialGift.setImageResource(R.drawable.ic_sign_gift);
            } else {
                ivSpacialGift.setImageResource(R.drawable.ic_sign_gift_gray);
            }
        }

        if (entity.isSigned()) {
            // Signed days use the day colour and the others the grey color_9; this applies to both
            // cell kinds.
            tvSignDay.setTextColor(context.getResources().getColor(R.color.day));
        } else {
            tvSignDay.setTextColor(context.getResources().getColor(R.color.color_9));
        }
        // Position is zero-based, so the first cell reads day 1 and the fifth reads day 5.
        tvSignDay.setText(context.getString(R.string.what_day1, position + 1));
    }

    @Override
    public NewLiveSignInHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewLiveSignInHolder(inflater.inflate(R.layout.item_new_live_sign, parent, false));
    }

    class NewLiveSignInHolder extends RecyclerView.ViewHolder {

        public NewLiveSignInHolder(View itemView) {
            super(itemView);
        }
    }
}
