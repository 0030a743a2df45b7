/*
 * On confirmation, sends the record's vid in a header map to the presenter together with the list
 * position, which onRecordDeleted later uses to drop the row. Cancelling does nothing.
 */
package com.qz.video.mvp.activity;

import androidx.collection.ArrayMap;

import common.core.base.mvp.presenter.MyViewedPresenter;

import com.qz.video.utils.DialogUtils;

import java.util.Map;

class ConfirmClearCallback implements DialogUtils.DialogCallback {
    final ClearOneSubscriber subscriber;

    ConfirmClearCallback(ClearOneSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onConfirm() {
        Map<String, String> header = new ArrayMap<>();
        header.put("vid", this.subscriber.entity.getVid());
        this.subscriber.activity.getPresenter().deleteRecord(header, this.subscriber.position);
    }

    @Override
    public void onCancel() {
    }
}
