/*
 * Popup that shows a gift's name and, if present, its description, using the pop_gift_tip layout.
 * BasePopup calls onCreatePopupView to inflate the layout and store its text views in fields;
 * setUiBeforShow then fills them from the entity set through setGiftEntity. The type and time rows
 * of the shared layout are always hidden, because this popup has no data for them.
 */
package com.lorvedor.module.livestudio.dialog.gift;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvedor.module.livestudio.R;
import com.brivatix.resources.room.entities.DBResourcesGiftEntity;

import com.flyco.dialog.widget.popup.base.BasePopup;

public class GiftToolTipPopup extends BasePopup<GiftToolTipPopup> {
    private View noticeLayout;
    private TextView nameView;//名称
    private TextView typeView;//类型
    private TextView descView;//描述
    private TextView timeView;//时间
    /**
     * Must be set before setUiBeforShow() runs, because setUiBeforShow() dereferences it unchecked.
     */
    DBResourcesGiftEntity giftEntity;

    public GiftToolTipPopup(Context ctx) {
        super(ctx);
    }

    public void setGiftEntity(DBResourcesGiftEntity giftEntity) {
        this.giftEntity = giftEntity;
    }

    @Override
    public void setUiBeforShow() {
        // The views used here are assigned in onCreatePopupView(), so onCreatePopupView() has to run first.
        nameView.setText(giftEntity.getName());
        // A null or empty description removes the row completely. VISIBLE is set again in the
        // other branch, so a popup shown again after an empty description brings the row back.
        if (TextUtils.isEmpty(giftEntity.getDescription())) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(giftEntity.getDescription());
            descView.setVisibility(View.VISIBLE);
        }

        // PackageGiftTipPopup uses the same layout and fills these rows; here they are hidden on
        // every show.
        typeView.setVisibility(View.GONE);
        timeView.setVisibility(View.GONE);
    }

    @Override
    public View onCreatePopupView() {

        // The view references are kept in fields so that setUiBeforShow can fill them again on
        // each show without looking them up.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_gift_tip, null);
        noticeLayout = contentView.findViewById(R.id.fl_tool_notice);
        nameView = contentView.findViewById(R.id.tv_tool_name);
        typeView = contentView.findViewById(R.id.tv_tool_type);
        descView = contentView.findViewById(R.id.tv_tool_desc);
        timeView = contentView.findViewById(R.id.tv_tool_time);
        return contentView;
    }

}
