package com.qz.video.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.base.BaseActivity;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;

import app.chat.service.LotusApi;

/**
 * A live notice (an announced live show) by its id ("extra_live_notice_id"): cover, title,
 * anchor and start time. The button subscribes to the notice (or cancels the subscription); while
 * the show is on it enters the room instead. A tap on the anchor opens the anchor's page.
 */
public class LiveNoticeDetailActivity extends BaseActivity {
    private ImageView cover;
    private TextView title;
    private TextView anchor;
    private TextView time;
    private Button action;
    private LiveNoticeEntity notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setBackgroundColor(0xFFDDDDDD);
        root.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().widthPixels * 9 / 16));
        title = new TextView(this);
        anchor = new TextView(this);
        time = new TextView(this);
        action = new Button(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setTextSize(18);
        title.setTextColor(0xFF333333);
        anchor.setTextColor(0xFF666666);
        time.setTextColor(0xFFFF528C);
        for (TextView v : new TextView[]{title, anchor, time}) {
            v.setPadding(pad, pad, pad, 0);
            root.addView(v);
        }
        root.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        anchor.setOnClickListener(v -> {
            if (notice != null) UserDisplayHelper.openUserCenter(this, notice.getName());
        });
        action.setOnClickListener(v -> onAction());
        load(getIntent().getStringExtra("extra_live_notice_id"));
    }

    private void load(String noticeId) {
        if (TextUtils.isEmpty(noticeId)) {
            finish();
            return;
        }
        LotusApi.getLiveNotice(noticeId).subscribe(new ResponseObserver<LiveNoticeEntity, Object>() {
            @Override
            public void onSuccess(LiveNoticeEntity entity) {
                if (isFinishing()) return;
                notice = entity;
                bind();
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
                if (response != null) ToastUtils.showToast(LiveNoticeDetailActivity.this, response.getMessage());
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                ToastUtils.show(LiveNoticeDetailActivity.this, R.string.msg_network_bad_check_retry);
            }
        });
    }

    private void bind() {
        Glide.with(this).load(notice.getThumb()).into(cover);
        title.setText(notice.getTitle());
        anchor.setText(notice.getNickname());
        time.setText(notice.getLive_start_time());
        if (notice.getLiving() == 1) {
            action.setText(R.string.live);
        } else {
            action.setText(notice.getSubscribe() == 1 ? R.string.subscribed : R.string.subscribe);
        }
    }

    private void onAction() {
        if (notice == null) return;
        if (notice.getLiving() == 1 && !TextUtils.isEmpty(notice.getVid())) {
            LiveStudioManager.enterWatcherRoomFromContext(this, notice.getVid());
            return;
        }
        boolean subscribe = notice.getSubscribe() != 1;
        LotusApi.setNoticeSubscription(notice.getNid(), subscribe).subscribe(new ResponseObserver<Object, Object>() {
            @Override
            public void onSuccess(Object o) {
                if (isFinishing()) return;
                notice.setSubscribe(subscribe ? 1 : 0);
                bind();
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
                if (response != null) ToastUtils.showToast(LiveNoticeDetailActivity.this, response.getMessage());
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                ToastUtils.show(LiveNoticeDetailActivity.this, R.string.msg_network_bad_check_retry);
            }
        });
    }
}
