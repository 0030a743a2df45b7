package com.qz.video.adapter.item;

/**
 * Events of the ranking list header.
 */
public interface RankItemEvents {

    /** The week, month or total tab of the ranking header was picked. */
    interface OnRankItemListener {
        void onWeekSelected();

        void onMonthSelected();

        void onTotalSelected();
    }
}
