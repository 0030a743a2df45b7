/*
 * Renders a strip of daily sign-in rewards, each cell showing its score and title. Each cell is
 * styled by comparing its day with the current day and by its status. Past days that are not
 * signed are the only clickable cells. A tap hands the day and the cell's views to a
 * SignClickListener, so the caller can act on that day and restyle the cell. Views come from
 * ButterKnife binding in the holder.
 */
package com.qz.video.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.talteren.network.bean.TaskSign;
import com.rose.lily.R;

import java.util.List;

public class LiveSignInAdapter extends RecyclerView.Adapter<LiveSignInAdapter.LiveSignInHolder> {

    public List<TaskSign> signList;
    /**
     * Day number every cell is compared against. It is fixed at construction with no setter, so a
     * different day needs a new adapter.
     */
    private int currentDay;
    private SignClickListener signClickListener;

    public LiveSignInAdapter(int currentDay, List<TaskSign> signList) {
        this.currentDay = currentDay;
        this.signList = signList;
    }

    @Override
    public int getItemCount() {
        return signList == null ? 0 : signList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final LiveSignInHolder holder, int position) {
        final TaskSign sign = signList.get(position);

        // Reset first because holders are recycled and an earlier bind may have shown the label.
        holder.reSignLabel.setVisibility(View.GONE);
        holder.score.setText("+" + sign.getScore());
        holder.day.setText(sign.getTitle());
        // Example with currentDay 5: day 3 not signed gets the grey cell, the label and a click
        // handler. Day 5 not signed gets the pale cell with no click. Day 7 falls to the future
        // branch. Any day up to 5 with status 3 gets the signed style.
        if (sign.getDay() <= currentDay) { // 比当前时间小  表示可以签到
            if (sign.getStatus() == 3) {
                //表示已经签到
                holder.score.setTextColor(Color.WHITE);
                holder.day.setTextColor(holder.fe9210);
                holder.score.setBackgroundResource(R.drawable.shape_ffa946_solid_5);
                // Every branch either sets or clears the click listener, so a recycled cell never
                // keeps a handler from another day.
                holder.itemView.setOnClickListener(null);
            } else {
                holder.score.setTextColor(Color.BLACK);
                if (sign.getDay() == currentDay) {
                    holder.reSignLabel.setVisibility(View.GONE);
                    holder.day.setTextColor(Color.BLACK);
                    holder.score.setBackgroundResource(R.drawable.shape_fff9e4_solid_5);
                    holder.itemView.setOnClickListener(null);
                } else {
                    holder.reSignLabel.setVisibility(View.VISIBLE);
                    holder.day.setTextColor(holder.fe9210);
                    holder.score.setBackgroundResource(R.drawable.shape_e8e8e8_solid_5);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (signClickListener != null) {
                                // Passes the cell's own views so the listener can restyle this
                                // cell directly, without a rebind.
                                signClickListener.onSignClick(sign.getDay(), holder.itemView,holder.score,holder.reSignLabel);
                            }
                        }
                    });
                }
            }
        } else {
            holder.reSignLabel.setVisibility(View.GONE);
            holder.score.setTextColor(Color.BLACK);
            holder.day.setTextColor(Color.BLACK);
            holder.score.setBackgroundResource(R.drawable.shape_fff9e4_solid_5);
            holder.itemView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public LiveSignInHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new LiveSignInHolder(inflater.inflate(R.layout.item_sign, parent, false));
    }

    public void setSignClickListener(SignClickListener signClickListener) {
        this.signClickListener = signClickListener;
    }

    /**
     * Callback for tapping a past day that is not yet signed.
     */
    public interface SignClickListener {
        void onSignClick(int day,View itemView,AppCompatTextView scoreView,AppCompatTextView reSignLabelView);
    }

    /**
     * Holder fields are package-visible so the binder can assign them in the constructor.
     */
    public static class LiveSignInHolder extends RecyclerView.ViewHolder {
        @BindColor(R.color.fe9210)
        int fe9210;
        @BindView(R.id.item_sign_score)
        AppCompatTextView score;
        @BindView(R.id.item_sign_day)
        AppCompatTextView day;
        @BindView(R.id.item_sign_bu_qian)
        AppCompatTextView reSignLabel;

        public LiveSignInHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
