/*
 * Builds a ranking header with two tab check boxes (sent or received) and four interval check
 * boxes (week, month, total, year). bindViews finds the views, restyles them for the violet or
 * green channel style, and attaches one shared click listener to all six boxes. That listener
 * keeps one tab box and one interval box checked, restyles them, and reports the choice through
 * RankTabListener. In green style, per-box checked-change listeners also restyle each interval box
 * whenever its checked state changes. bindViews must run before selectDefaultTab or any click,
 * since every view field is null until then.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.bean.NewAssetsRankUserEntity;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.ShareUtils;
import com.rose.lily.R;

public class NewAssetsRankHeaderItem implements AdapterItem<NewAssetsRankUserEntity> {
    /**
     * 发出钻石的榜单
     */
    private CheckBox sendBox;
    /**
     * 收到钻石的榜单
     */
    private CheckBox receiveBox;
    /**
     * 周榜
     */
    private CheckBox weekBox;
    /**
     * 月榜
     */
    private CheckBox monthBox;
    /**
     * 总榜
     */
    private CheckBox totalBox;
    /**
     * 年榜
     */
    private CheckBox yearBox;
    /**
     * 收到钻石榜左边的星星
     */
    private View starLeft;
    /**
     * 发出钻石榜右边的星星
     */
    private View starRight;
    /**
     * Containers whose backgrounds bindViews overrides.
     */
    private View rankTabLayout;
    private View tabItemLayout;

    /**
     * May be called before or after bindViews, because the click listener reads the field on each
     * click.
     */
    public void setListener(RankTabListener listener) {
        this.listener = listener;
    }

    private RankTabListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.layout_assets_rank_header;
    }

    @Override
    public void bindViews(View view) {
        rankTabLayout = view.findViewById(R.id.rank_tab_layout);
        tabItemLayout = view.findViewById(R.id.tab_item_layout);
        // Set for every style; the green branch below replaces it with light_green, so only the
        // other styles keep this color.
        rankTabLayout.setBackgroundColor(Color.parseColor("#AC67F7"));
        tabItemLayout.setBackground(null);
        sendBox = view.findViewById(R.id.cb_assets_rank_send);
        receiveBox = view.findViewById(R.id.cb_assets_rank_receive);

        weekBox = view.findViewById(R.id.cb_interval_week);
        monthBox = view.findViewById(R.id.cb_interval_month);
        totalBox = view.findViewById(R.id.cb_interval_total);
        yearBox = view.findViewById(R.id.cb_interval_year);
        // Violet style starts with receiveBox checked and bold, sizes both tab boxes to 69x30 dp,
        // and gives the interval boxes no background and 14sp text.
        if (ChannelFlags.isVioletStyle()) {
            sendBox.setTextColor(view.getContext().getResources().getColor(R.color.white_to_violet));
            sendBox.setBackgroundResource(R.drawable.qz_rank_left_btn_bg);
            // The cast requires both tab boxes to sit directly in a RelativeLayout; any other
            // parent throws ClassCastException.
            RelativeLayout.LayoutParams sendBoxLayoutParams = (RelativeLayout.LayoutParams) sendBox.getLayoutParams();
            sendBoxLayoutParams.width = ShareUtils.dp2px(view.getContext(), 69.0F);
            sendBoxLayoutParams.height = ShareUtils.dp2px(view.getContext(), 30.0F);
            sendBox.setLayoutParams(sendBoxLayoutParams);
            receiveBox.setChecked(true);
            receiveBox.setTextColor(Color.parseColor("#9653DE"));
            receiveBox.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            receiveBox.setBackgroundResource(R.drawable.qz_rank_right_btn_bg);
            RelativeLayout.LayoutParams receiveBoxLayoutParams = (RelativeLayout.LayoutParams) receiveBox.getLayoutParams();
            receiveBoxLayoutParams.width = ShareUtils.dp2px(view.getContext(), 69.0F);
            receiveBoxLayoutParams.height = ShareUtils.dp2px(view.getContext(), 30.0F);
            receiveBox.setLayoutParams(receiveBoxLayoutParams);
            weekBox.setTextColor(view.getContext().getResources().getColor(R.color.gray_to_white));
            monthBox.setTextColor(view.getContext().getResources().getColor(R.color.gray_to_white));
            totalBox.setTextColor(view.getContext().getResources().getColor(R.color.gray_to_white));
            yearBox.setTextColor(view.getContext().getResources().getColor(R.color.gray_to_white));
            weekBox.setBackground(null);
            monthBox.setBackground(null);
            totalBox.setBackground(null);
            yearBox.setBackground(null);
            weekBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            monthBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            totalBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            yearBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (ChannelFlags.isGreenStyle()) {
            // Green style gives sendBox the checked background and receiveBox the unchecked one
            // without changing their checked state, styles every box as unchecked, and hides
            // totalBox so only three intervals show.
            rankTabLayout.setBackgroundColor(view.getContext().getResources().getColor(R.color.light_green));
            sendBox.setBackgroundResource(R.drawable.bg_rank_header_top_cheaked);
            receiveBox.setBackgroundResource(R.drawable.bg_rank_header_top_un_cheaked);
            styleTabBox(view.getContext(), false, sendBox);
            styleTabBox(view.getContext(), false, receiveBox);
            styleIntervalBox(view.getContext(), false, weekBox);
            styleIntervalBox(view.getContext(), false, monthBox);
            styleIntervalBox(view.getContext(), false, yearBox);
            // setTextSize(float) uses sp units, so this matches the 14sp of the violet branch.
            weekBox.setTextSize(14);
            monthBox.setTextSize(14);
            yearBox.setTextSize(14);
            totalBox.setVisibility(View.GONE);
        }

        starLeft = view.findViewById(R.id.iv_assets_rank_star_left);
        starRight = view.findViewById(R.id.iv_assets_rank_star_right);

        // All six boxes share one click listener, which tells them apart by view id.
        sendBox.setOnClickListener(tabClickListener);
        receiveBox.setOnClickListener(tabClickListener);

        weekBox.setOnClickListener(tabClickListener);
        monthBox.setOnClickListener(tabClickListener);
        totalBox.setOnClickListener(tabClickListener);
        yearBox.setOnClickListener(tabClickListener);
        // Only green style restyles interval boxes from their checked state. These listeners fire
        // on every real change, including those made by clearIntervalChecks and by setChecked in
        // the click listener, so background, color and weight follow whichever box is checked.
        if (ChannelFlags.isGreenStyle()) {
            weekBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        weekBox.setTypeface(Typeface.DEFAULT_BOLD);
                    }else {
                        weekBox.setTypeface(Typeface.DEFAULT);
                    }
                    styleIntervalBox(view.getContext(), isChecked, weekBox);
                }
            });
            monthBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        monthBox.setTypeface(Typeface.DEFAULT_BOLD);
                    }else {
                        monthBox.setTypeface(Typeface.DEFAULT);
                    }
                    styleIntervalBox(view.getContext(), isChecked, monthBox);
                }
            });
            totalBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        totalBox.setTypeface(Typeface.DEFAULT_BOLD);
                    }else {
                        totalBox.setTypeface(Typeface.DEFAULT);
                    }
                    styleIntervalBox(view.getContext(), isChecked, totalBox);
                }
            });
            yearBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        yearBox.setTypeface(Typeface.DEFAULT_BOLD);
                    }else {
                        yearBox.setTypeface(Typeface.DEFAULT);
                    }
                    styleIntervalBox(view.getContext(), isChecked, yearBox);
                }
            });
        }

        // In every style the two tab boxes turn bold when checked and normal when unchecked;
        // updateTabSelection also sets their typeface directly.
        receiveBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    receiveBox.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    receiveBox.setTypeface(Typeface.DEFAULT);
                }
            }
        });
        sendBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sendBox.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    sendBox.setTypeface(Typeface.DEFAULT);
                }
            }
        });


    }

    @Override
    public void bindData(NewAssetsRankUserEntity entity, int position) {

    }

    /**
     * Created with the object, so it already exists when bindViews attaches it. A CheckBox toggles
     * itself before this runs, so each branch sets checked states explicitly instead of relying on
     * the toggle.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, the other boxes are not updated and only the clicked box's own
            // toggle takes effect.
            if (listener == null) {
                return;
            }
            int id = v.getId();
            switch (id) {
                // updateTabSelection(false) forces sendBox checked even if the click just
                // unchecked it, and unchecks receiveBox.
                case R.id.cb_assets_rank_send:
                    updateTabSelection(false);
                    listener.onSendSelected();
                    break;
                case R.id.cb_assets_rank_receive:
                    // Here the listener runs before updateTabSelection, so during
                    // onReceiveSelected the tab boxes still show the state the click left.
                    listener.onReceiveSelected();
                    updateTabSelection(true);
                    break;
                case R.id.cb_interval_month:
                    monthBox.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
                    weekBox.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                    totalBox.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                    yearBox.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                    // Clearing all four and then checking the clicked box keeps exactly one
                    // interval checked. For example, clicking an already checked monthBox toggles
                    // it to false, the clear leaves all four false, and setChecked(true) restores
                    // it, so a repeated click cannot leave none checked.
                    clearIntervalChecks();
                    // The listener is notified before monthBox is checked again, so the box reads
                    // unchecked during onMonthSelected.
                    listener.onMonthSelected();
                    monthBox.setChecked(true);
                    //月
                    break;
                case R.id.cb_interval_week:
                    // Same sequence as the month branch, applied to weekBox.
                    weekBox.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
                    monthBox.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                    totalBox.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                    yearBox.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                    clearIntervalChecks();
                    listener.onWeekSelected();
                    weekBox.setChecked(true);
                    //周
                    break;
                case R.id.cb_interval_total:
                    // In green style totalBox is hidden, so a touch reaches this branch only in
                    // the other styles.
                    totalBox.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
                    monthBox.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                    weekBox.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                    yearBox.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                    clearIntervalChecks();
                    listener.onTotalSelected();
                    totalBox.setChecked(true);
                    //总
                    break;
                case R.id.cb_interval_year:
                    // Same sequence as the month branch, applied to yearBox.
                    yearBox.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
                    monthBox.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                    weekBox.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                    totalBox.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                    clearIntervalChecks();
                    listener.onYearSelected();
                    yearBox.setChecked(true);
                    //年

                    break;
            }
        }
    };


    /**
     * setChecked fires a checked-change listener only when a box's state actually changes, so in
     * green style only the previously checked box is restyled here.
     */
    private void clearIntervalChecks() {
        weekBox.setChecked(false);
        monthBox.setChecked(false);
        totalBox.setChecked(false);
        yearBox.setChecked(false);
    }

    /**
     * 选择收到钻石或发出钻石tab
     *
     * @param selectedIsReceive 如果为true则收到钻石的榜单被选中, 否则发出钻石的榜单被选中
     */
    private void updateTabSelection(boolean selectedIsReceive) {
        sendBox.setChecked(!selectedIsReceive);
        // Star views mark the selected tab: choosing receive shows starLeft and choosing send
        // shows starRight. The other star is INVISIBLE, so it keeps its space in the layout.
        starLeft.setVisibility(selectedIsReceive ? View.VISIBLE : View.INVISIBLE);
        receiveBox.setChecked(selectedIsReceive);
        starRight.setVisibility(!selectedIsReceive ? View.VISIBLE : View.INVISIBLE);
        // The chosen tab gets #9653DE bold text; the other gets white normal text.
        if (selectedIsReceive) {
            //收到
            receiveBox.setTextColor(Color.parseColor("#9653DE"));
            receiveBox.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            sendBox.setTextColor(Color.WHITE);
            sendBox.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        } else {
            sendBox.setTextColor(Color.parseColor("#9653DE"));
            sendBox.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            receiveBox.setTextColor(Color.WHITE);
            receiveBox.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
        // Green style sets both text colors back to white and marks the selection by swapping
        // backgrounds instead.
        if (ChannelFlags.isGreenStyle()) {
            sendBox.setTextColor(Color.WHITE);
            receiveBox.setTextColor(Color.WHITE);
            sendBox.setBackgroundResource(selectedIsReceive ? R.drawable.bg_rank_header_top_un_cheaked : R.drawable.bg_rank_header_top_cheaked);
            receiveBox.setBackgroundResource(selectedIsReceive ? R.drawable.bg_rank_header_top_cheaked : R.drawable.bg_rank_header_top_un_cheaked);
        }
    }


    /**
     * Only the text color depends on isCheck; the size is fixed at 60x30 dp. The cast requires a
     * RelativeLayout parent. bindViews calls this only with false.
     */
    public void styleTabBox(Context context, boolean isCheck, CheckBox checkBox) {

        if (isCheck) {
            checkBox.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else {
            checkBox.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) checkBox.getLayoutParams();
        param.width = ShareUtils.dp2px(context, 60.0F);
        param.height = ShareUtils.dp2px(context, 30.0F);
        checkBox.setLayoutParams(param);
    }

    /**
     * Checked boxes get the bg_rank_header_btn background and green text; unchecked boxes get no
     * background (resource 0) and white text. Padding is reset to zero on each call and the size
     * is fixed at 54x30 dp. Unlike styleTabBox, the cast here requires a LinearLayout parent.
     */
    public void styleIntervalBox(Context context, boolean isCheck, CheckBox checkBox) {

        if (isCheck) {
            checkBox.setBackgroundResource(R.drawable.bg_rank_header_btn);
            checkBox.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else {
            checkBox.setBackgroundResource(0);
            checkBox.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        checkBox.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
        param.width = ShareUtils.dp2px(context, 54.0F);
        param.height = ShareUtils.dp2px(context, 30.0F);
        checkBox.setLayoutParams(param);
    }

    /**
     * Tab切换监听接口
     */
    public interface RankTabListener {
        /**
         * 当发出钻石的榜单被选中
         */
        void onSendSelected();

        /**
         * 当收到钻石的榜单被选中
         */
        void onReceiveSelected();

        /**
         * 当该月内的榜单被选中
         */
        void onMonthSelected();

        /**
         * 当该周内的榜单被选中
         */
        void onWeekSelected();

        /**
         * 当总榜单被选中
         */
        void onTotalSelected();

        /**
         * 当年榜被选中
         */
        void onYearSelected();
    }

    /**
     * Selects the received tab and the week interval without notifying the listener. The intervals
     * are cleared first so weekBox ends up as the only checked one. Callable only after bindViews.
     */
    public void selectDefaultTab() {
        clearIntervalChecks();
        updateTabSelection(true);
        weekBox.setChecked(true);
    }
}
