/*
 * Header for an asset rank list with two groups of checkboxes that each act like a single choice:
 * type (send or receive) and interval (week, month, year or total). Every box shares one click
 * listener. It stores the new choice in the matching enum field, re-syncs that group's checks, and
 * calls the matching OnRankChangeListener method. Clicking the box that is already chosen just
 * checks it again, so a group never ends up with nothing checked. Call bindViews first, then
 * setViews, which checks receive and week to match the field defaults. Clicks do nothing until
 * setRankListener is called.
 */
package com.qz.video.adapter.item;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talteren.network.bean.RankUserEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;

public class AssetsRankHeaderItem implements AdapterItem<RankUserEntity> {
    private CheckBox sendCheck;
    private CheckBox receiveCheck;
    private CheckBox weekCheck;
    private CheckBox monthCheck;
    private CheckBox totalCheck;
    private CheckBox yearCheck;
    /**
     * Defaults match the boxes setViews checks, so the first click on another box counts as a
     * change.
     */
    private AssetsRankIntervalEnum interval = AssetsRankIntervalEnum.WEEK;
    private AssetsRankTypeEnum type = AssetsRankTypeEnum.RECEIVE;
    /**
     * Null until setRankListener; while it is null, onClick returns before any state or callback
     * changes.
     */
    private OnRankChangeListener rankListener;
    /**
     * Star shown only beside the chosen type; updateTypeViews sets it.
     */
    private View sendStar;
    private View receiveStar;

    @Override
    public void bindViews(View root) {
        sendCheck = root.findViewById(R.id.cb_assets_rank_send);
        receiveCheck = root.findViewById(R.id.cb_assets_rank_receive);
        weekCheck = root.findViewById(R.id.cb_interval_week);
        monthCheck = root.findViewById(R.id.cb_interval_month);
        totalCheck = root.findViewById(R.id.cb_interval_total);
        yearCheck = root.findViewById(R.id.cb_interval_year);
        sendStar = root.findViewById(R.id.iv_assets_rank_star_left);
        receiveStar = root.findViewById(R.id.iv_assets_rank_star_right);
        sendCheck.setOnClickListener(clickListener);
        receiveCheck.setOnClickListener(clickListener);
        weekCheck.setOnClickListener(clickListener);
        monthCheck.setOnClickListener(clickListener);
        totalCheck.setOnClickListener(clickListener);
        yearCheck.setOnClickListener(clickListener);
        // Bolds whichever type box is checked. This fires both on user taps and on the setChecked
        // calls in updateTypeViews and setViews.
        receiveCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    receiveCheck.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    receiveCheck.setTypeface(Typeface.DEFAULT);
                }
            }
        });
        sendCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sendCheck.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    sendCheck.setTypeface(Typeface.DEFAULT);
                }
            }
        });
    }

    /**
     * The CheckBox has already toggled itself when onClick runs. A tap on the chosen box therefore
     * unchecks it, and the else branches check it again.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (rankListener == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.cb_assets_rank_send: {
                    // Example: type is RECEIVE and send is tapped. Type becomes SEND, receive is
                    // unchecked, the send star shows and the receive star hides, then
                    // onSendSelected fires.
                    if (type != AssetsRankTypeEnum.SEND) {
                        type = AssetsRankTypeEnum.SEND;
                        updateTypeViews();
                        rankListener.onSendSelected();
                    } else {
                        sendCheck.setChecked(true);
                    }
                    break;
                }
                case R.id.cb_assets_rank_receive:
                    if (type != AssetsRankTypeEnum.RECEIVE) {
                        type = AssetsRankTypeEnum.RECEIVE;
                        updateTypeViews();
                        rankListener.onReceiveSelected();
                    } else {
                        receiveCheck.setChecked(true);
                    }
                    break;
                // The interval boxes follow the same pattern as the type boxes, with
                // updateIntervalChecks clearing the other three.
                case R.id.cb_interval_week:
                    if (interval != AssetsRankIntervalEnum.WEEK) {
                        interval = AssetsRankIntervalEnum.WEEK;
                        updateIntervalChecks();
                        rankListener.onWeekSelected();
                    } else {
                        weekCheck.setChecked(true);
                    }
                    break;
                case R.id.cb_interval_month:
                    if (interval != AssetsRankIntervalEnum.MONTH) {
                        interval = AssetsRankIntervalEnum.MONTH;
                        updateIntervalChecks();
                        rankListener.onMonthSelected();
                    } else {
                        monthCheck.setChecked(true);
                    }
                    break;
                case R.id.cb_interval_total:
                    if (interval != AssetsRankIntervalEnum.TOTAL) {
                        interval = AssetsRankIntervalEnum.TOTAL;
                        updateIntervalChecks();
                        rankListener.onTotalSelected();
                    } else {
                        totalCheck.setChecked(true);
                    }
                    break;
                case R.id.cb_interval_year:
                    if (interval != AssetsRankIntervalEnum.YEAR) {
                        interval = AssetsRankIntervalEnum.YEAR;
                        updateIntervalChecks();
                        rankListener.onYearSelected();
                    } else {
                        yearCheck.setChecked(true);
                    }
                    break;
            }
        }
    };

    /**
     * Leaves exactly one interval box checked, the one equal to interval.
     */
    private void updateIntervalChecks() {
        weekCheck.setChecked(interval == AssetsRankIntervalEnum.WEEK);
        monthCheck.setChecked(interval == AssetsRankIntervalEnum.MONTH);
        totalCheck.setChecked(interval == AssetsRankIntervalEnum.TOTAL);
        yearCheck.setChecked(interval == AssetsRankIntervalEnum.YEAR);
    }

    /**
     * The star for the unchosen type is INVISIBLE rather than GONE, so it keeps its layout space.
     */
    private void updateTypeViews() {
        sendCheck.setChecked(AssetsRankTypeEnum.SEND == type);
        sendStar.setVisibility(AssetsRankTypeEnum.SEND == type ? View.VISIBLE : View.INVISIBLE);
        receiveCheck.setChecked(AssetsRankTypeEnum.RECEIVE == type);
        receiveStar.setVisibility(AssetsRankTypeEnum.RECEIVE == type ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setViews() {
        // Only the boxes are set here; star visibility stays as the layout defines it until the
        // first type change.
        receiveCheck.setChecked(true);
        weekCheck.setChecked(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_assets_rank_header;
    }

    @Override
    public void bindData(RankUserEntity model, int position) {

    }

    public void setRankListener(OnRankChangeListener rankListener) {
        this.rankListener = rankListener;
    }

    public interface OnRankChangeListener {
        void onTotalSelected();

        void onMonthSelected();

        void onSendSelected();

        void onWeekSelected();

        void onReceiveSelected();

        void onYearSelected();
    }

    /**
     * Each type carries a string returned by getValue: "send" or "receive".
     */
    public enum AssetsRankTypeEnum {
        SEND("send"), RECEIVE("receive");

        private AssetsRankTypeEnum(String value) {
            this.value = value;
        }

        private String value;

        public String getValue() {
            return value;
        }
    }

    public enum AssetsRankIntervalEnum {
        /**
         * TOTAL maps to "all"; the other intervals map to their "...all" strings.
         */
        WEEK("weekall"), MONTH("monthall"), YEAR("yearall"), TOTAL("all");

        private AssetsRankIntervalEnum(String value) {
            this.value = value;
        }

        private String value;

        public String getValue() {
            return value;
        }
    }
}
