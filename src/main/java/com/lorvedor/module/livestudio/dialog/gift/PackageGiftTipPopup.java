/*
 * Popup that shows a package gift's name, its type text, its description and an end time, in the
 * same pop_gift_tip layout as GiftToolTipPopup. BasePopup inflates the layout through
 * onCreatePopupView; setUiBeforShow then reads the PackageGift and the type text, both set
 * beforehand. The time row is formatted only when the gift's type is 6.
 */
package com.lorvedor.module.livestudio.dialog.gift;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvedor.module.livestudio.R;
import com.talteren.network.bean.PackageGift;

import com.flyco.dialog.widget.popup.base.BasePopup;

public class PackageGiftTipPopup extends BasePopup<PackageGiftTipPopup> {
    private View noticeLayout;
    private TextView nameView;//名称
    private TextView typeView;//类型
    private TextView descView;//描述
    private TextView timeView;//时间
    /**
     * Must be set before setUiBeforShow() runs, because it is dereferenced unchecked.
     */
    PackageGift packageGift;
    /**
     * Set from outside rather than taken from the PackageGift. If it is never set, the type row
     * shows empty text.
     */
    private String typeText;

    public PackageGiftTipPopup(Context ctx) {
        super(ctx);
    }

    public void setPackageGift(PackageGift packageGift) {
        this.packageGift = packageGift;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    @Override
    public void setUiBeforShow() {
        nameView.setText(packageGift.getTool_name());
        typeView.setText(typeText);
        descView.setText(packageGift.getDesc());
        // For type 6 the end time is cut at the first space and put into the pre_failure string.
        // Other types show the raw value.
        if (packageGift.getType() == 6) {
            String time = packageGift.getLimit_end_time();
            //格式化一下，只取空格前面的日期部分
            if (!TextUtils.isEmpty(time)) {
                // A value such as "day time" becomes "day". A value made only of spaces splits
                // into an empty array, so the length check keeps the original string.
                if (time.contains(" ")) {
                    String[] split = time.split(" ");
                    if (split.length > 0) {
                        time = split[0];
                    }
                }
            }
            // Checked again because the cut can leave nothing. " time" splits to an empty first
            // part, so the row ends up blank instead of showing pre_failure with no value.
            if (!TextUtils.isEmpty(time)) {
                timeView.setText(mContext.getResources().getString(R.string.pre_failure, time));
            } else {
                timeView.setText("");
            }
        } else {
            // Shown unformatted, so it may contain the full value including the part after the
            // space.
            timeView.setText(packageGift.getLimit_end_time());
        }

    }

    @Override
    public View onCreatePopupView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_gift_tip, null);
        noticeLayout = contentView.findViewById(R.id.fl_tool_notice);
        nameView = contentView.findViewById(R.id.tv_tool_name);
        typeView = contentView.findViewById(R.id.tv_tool_type);
        descView = contentView.findViewById(R.id.tv_tool_desc);
        timeView = contentView.findViewById(R.id.tv_tool_time);
        return contentView;
    }

}
