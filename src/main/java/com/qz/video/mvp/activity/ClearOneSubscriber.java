/*
 * Waits for a timer tick, then asks the user to confirm removing one viewed-video record. It
 * carries the activity, the record and its list position so that ConfirmClearCallback can send the
 * delete.
 */
package com.qz.video.mvp.activity;

import com.qz.video.bean.video2.MyViewedVideoEntity;
import com.qz.video.utils.DialogUtils;
import com.rose.lily.R;

import common.core.base.observer.BaseObserver;

class ClearOneSubscriber extends BaseObserver<Long> {
    final MyViewedActivity activity;
    final MyViewedVideoEntity entity;
    final int position;

    ClearOneSubscriber(MyViewedActivity activity, MyViewedVideoEntity entity, int position) {
        this.activity = activity;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onNext(Long t) {
        super.onNext(t);
        DialogUtils.showConfirmDialog(this.activity, R.string.hint_clear_one_viewed_record, new ConfirmClearCallback(this));
    }
}
