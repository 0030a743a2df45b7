/*
 * Lets the user lock a video behind a price with a free preview length, then returns that choice
 * to the caller as an activity result. The caller passes the video length and any current price
 * and free time as extras, and restoreLockState fills the form from them. The check box shows or
 * hides the price and time rows. Tapping the toolbar's right button validates the form and
 * finishes with RESULT_OK, carrying the price and free time, which are both 0 when the lock is
 * off.
 */
package com.qz.video.mvp.qz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.qz.video.base.mvp.EmptyActivity;
import com.qz.video.base.mvp.ToolbarButton;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

public class YZBVideoLockActivity extends EmptyActivity {
    EditText timeEdit;
    EditText priceEdit;
    CheckBox lockCheckBox;
    RelativeLayout priceLayout;
    RelativeLayout timeLayout;
    /**
     * Length of the video, read from the incoming "time" extra; the free time entered may not
     * exceed it.
     */
    long videoTime;
    int price;
    int freeTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yizhibo_activity_video_lock);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        setToolbarBgColor(getResources().getColor(R.color.white));
        setToolbarTitleColor(getResources().getColor(R.color.base_black));
        setToolbarLeftIcon(R.drawable.video_back_pink);
        setToolbarRightButton(new ToolbarButton(false, getString(R.string.complete), R.color.color_primary_5_3_0));
        if (ChannelFlags.isVoliteTheme()) {
            setToolbarRightButton(new ToolbarButton(false, getString(R.string.complete), R.color.volite));
        }
        // initView must run first, because restoreLockState writes into the views that initView
        // looks up.
        initView();
        restoreLockState();
    }


    private void restoreLockState() {
        videoTime = getIntent().getLongExtra("time", 0);
        price = getIntent().getIntExtra("price", 0);
        freeTime = getIntent().getIntExtra("duration", 0);
        // A non-zero price means the video is already locked, so the form is prefilled with that
        // price and with the free time from the "duration" extra.
        lockCheckBox.setChecked(price != 0);
        if (price != 0) {
            timeEdit.setText(String.valueOf(freeTime));
            priceEdit.setText(String.valueOf(price));
            priceLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        priceLayout = findViewById(R.id.price_layout);
        timeLayout = findViewById(R.id.time_layout);
        priceEdit = findViewById(R.id.price_edit);
        timeEdit = findViewById(R.id.time_edit);
        lockCheckBox = findViewById(R.id.check);
        // Checking the box shows both input rows, and unchecking it removes them from the layout.
        lockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                priceLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                timeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_right:

                // These locals shadow the fields, so an unchecked box always returns a price of 0
                // and a free time of 0.
                int price = 0;
                int freeTime = 0;
                // The checks run in order, and the first one that fails shows a toast and returns
                // without setting a result, so the screen stays open. For example, with a video
                // length of 15 and a free time of 18, the length check fails before the limit of
                // 20 is tested. With a length of 30 and a free time of 3, only the minimum of 5
                // fails.
                if (lockCheckBox.isChecked()) {
                    if (TextUtils.isEmpty(priceEdit.getText())) {
                        ToastUtils.show(this, getString(R.string.set_video_price));
                        return;
                    }
                    price = Integer.parseInt(priceEdit.getText().toString());
                    if (TextUtils.isEmpty(timeEdit.getText())) {
                        ToastUtils.show(this, getString(R.string.set_video_free_time));
                        return;
                    }
                    freeTime = Integer.parseInt(timeEdit.getText().toString());
                    if (videoTime < freeTime) {
                        ToastUtils.show(this, getString(R.string.video_time_too_long));
                        return;
                    }
                    if (freeTime > 20) {
                        ToastUtils.show(this, getString(R.string.video_free_time_too_long));
                        return;
                    }
                    if (freeTime < 5) {
                        ToastUtils.show(this, getString(R.string.video_free_time_too_short));
                        return;
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("price", price);
                // The free time goes back under "time", the same key that carried the video length
                // on the way in.
                intent.putExtra("time", freeTime);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
