/*
 * Lists the privileges of one VIP level, each row showing an icon, a title and an optional
 * description. Rows whose node is marked as shown use highlighted colors and the checked icon
 * variant. Holding a finger on such a row's icon opens a privilege popup, and lifting or
 * cancelling the touch closes it. The adapter creates one popup on first use and reuses it for
 * every row.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talteren.network.bean.VipCenterEntity;
import com.qz.video.activity_new.dialog.VipPrivilegeDialog;
import com.rose.lily.R;

import java.util.List;

public class VipCenterAdapter extends RecyclerView.Adapter<VipCenterAdapter.VIPCenterViewHolder> {
    private final Context context;
    /**
     * When true, descriptions are hidden in every row.
     */
    private final boolean hideDetail;
    /**
     * Created on first press and shared by all rows, so at most one privilege popup exists for the
     * adapter.
     */
    private VipPrivilegeDialog dialog;
    private List<VipCenterEntity.NobleList.NodesBean> nodes;
    /**
     * Passed through to the popup so it can describe the privilege for this level.
     */
    private int vipLevel;

    public VipCenterAdapter(Context context, List<VipCenterEntity.NobleList.NodesBean> nodes, int vipLevel,
                            boolean hideDetail) {
        this.context = context;
        this.nodes = nodes;
        this.vipLevel = vipLevel;
        this.hideDetail = hideDetail;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor is read directly, so it must not be null.
        return nodes.size();
    }


    @Override
    public void onBindViewHolder(@NonNull VIPCenterViewHolder holder, int i) {
        VipCenterEntity.NobleList.NodesBean node = nodes.get(i);
        holder.titleView.setText(node.getTitle());
        // Shown nodes get a highlighted color given as an ARGB hex literal; others fall back to
        // white, which resets a recycled row.
        if (node.isShow()) {
            holder.titleView.setTextColor(Color.parseColor("#ffecd299"));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white));

        }
        // Hiding the description skips setting its text and color, since the view is gone.
        if (hideDetail) {
            holder.descView.setVisibility(View.GONE);
        } else {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(node.getDetail());
            // As with the title, shown nodes use an ARGB literal color and the others use opaque
            // white.
            if (node.isShow()) {
                holder.descView.setTextColor(Color.parseColor("#ffc09857"));
            } else {
                holder.descView.setTextColor(0xffffffff);
            }
        }
        //贵族权限列表
        switch (node.getPkey()) {
            case "special_image":
                if (node.isShow()) {
                    holder.iconView.setImageResource(R.drawable.exclusive_car_checked);
                } else {
                    holder.iconView.setImageResource(R.drawable.exclusive_car);
                }
                break;
            case "special_logo":
                if (node.isShow()) {
                    holder.iconView.setImageResource(R.drawable.exclusive_head_checked);
                } else {
                    holder.iconView.setImageResource(R.drawable.exclusive_head);
                }
                break;
            case "logo_tag":
                if (node.isShow()) {
                    holder.iconView.setImageResource(R.drawable.head_logo_checked);
                } else {
                    holder.iconView.setImageResource(R.drawable.head_logo);
                }
                break;
            case "comment_tag":
                if (node.isShow()) {
                    holder.iconView.setImageResource(R.drawable.comment_tag_checked);
                } else {
                    holder.iconView.setImageResource(R.drawable.comment_tag);
                }
                break;
            case "comment_bg":
                if (node.isShow()) {
                    holder.iconView.setImageResource(R.drawable.comment_bg_checked);
                } else {
                    holder.iconView.setImageResource(R.drawable.comment_bg);
                }
                break;
            case "list_stealth":
                if (node.isShow()) {
                    holder.iconView.setImageResource(R.drawable.list_stealth_checked);
                } else {
                    holder.iconView.setImageResource(R.drawable.list_stealth);
                }
                break;
            case "live_stealth":
                if (node.isShow()) {
                    holder.iconView.setImageResource(R.drawable.living_stealth_checked);
                } else {
                    holder.iconView.setImageResource(R.drawable.living_stealth);
                }
                break;
            case "gift_extra_exp":
                if (node.isShow()) {
                    holder.iconView.setImageResource(R.drawable.gift_exp_checked);
                } else {
                    holder.iconView.setImageResource(R.drawable.gift_exp);
                }
                break;
            case "open_effect":
                if (node.isShow()) {
                    holder.iconView.setImageResource(R.drawable.open_special_checked);
                } else {
                    holder.iconView.setImageResource(R.drawable.open_special);
                }
                break;
            case "prevent_kicked":
                if (node.isShow()) {
                    holder.iconView.setImageResource(R.drawable.kick_proof_checked);
                } else {
                    holder.iconView.setImageResource(R.drawable.kick_proof);
                }
                break;
            case "prevent_grab":
                if (node.isShow()) {
                    holder.iconView.setImageResource(R.drawable.seat_prevention_checked);
                } else {
                    holder.iconView.setImageResource(R.drawable.seat_prevention);
                }
                break;
            case "special_gift":
                if (node.isShow()) {
                    holder.iconView.setImageResource(R.drawable.exclusive_gift_checked);
                } else {
                    holder.iconView.setImageResource(R.drawable.exclusive_gift);
                }
                break;
            case "join_room_tips":
                if (node.isShow()) {
                    holder.iconView.setImageResource(R.drawable.vip_tip_checked);
                } else {
                    holder.iconView.setImageResource(R.drawable.vip_tip);
                }
                break;
        }

        // A new touch listener replaces the old one on every bind, so the captured node is always
        // the one currently shown.
        holder.iconView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //按下
                        if (node.isShow()) {
                            // The popup is built once and kept in the adapter field, so later
                            // presses on any row reuse it.
                            if (dialog == null)
                                dialog = new VipPrivilegeDialog(context);
                            // The popup is anchored to the touched icon and gets the node's key,
                            // title and desc text, which is a different field from the detail
                            // shown in the row.
                            dialog.showPrivilege(v, node.getPkey(), node.getTitle(), node.getDesc(), vipLevel);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        //松开
                        if (dialog != null) dialog.dismissPrivilege();
                        break;
                    // A cancelled gesture, such as the list taking over for a scroll, also closes
                    // the popup so it does not stay open.
                    case MotionEvent.ACTION_CANCEL:
                        if (dialog != null) dialog.dismissPrivilege();
                        break;
                }
                // Consuming every event is needed because a view that returns false on ACTION_DOWN
                // does not receive the later UP or CANCEL events, which would leave the popup
                // open.
                return true;
            }
        });
    }

    @NonNull
    @Override
    public VIPCenterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VIPCenterViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_vip_center_layout, viewGroup, false));
    }

    /**
     * Caches the icon, title and description views of one privilege row.
     */
    protected static class VIPCenterViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView descView;

        public VIPCenterViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.vip_tag);
            titleView = itemView.findViewById(R.id.vip_text);
            descView = itemView.findViewById(R.id.vip_des);
        }
    }

}
