/*
 * Lets the user decide whether a video is locked behind a price with a free preview, and returns
 * that choice to the caller. Intent extras "time" (video length), "price" and "duration" (preview
 * length) pre-fill the form, with a non-zero price meaning locked. The toolbar's complete button
 * checks the entered values and returns price and preview length with RESULT_OK; when unlocked,
 * both come back as 0.
 */
package com.qz.video.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.qz.video.base.mvp.EmptyActivity;
import com.qz.video.base.mvp.ToolbarButton;
import com.qz.video.utils.StatusBarUtils;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

public class VideoLockActivity extends EmptyActivity {
    RelativeLayout priceLayout;
    RelativeLayout timeLayout;
    EditText priceEdit;
    EditText timeEdit;
    CheckBox lockCheckBox;
    int duration;//试看时长
    /**
     * Video length from the intent; the entered preview length is compared against it in the same
     * unit.
     */
    long time;//视频时长
    int price;//视频价格
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_lock);
        setToolbarBgColor(getResources().getColor(R.color.base_black));
        setToolbarTitleColor(getResources().getColor(R.color.white));
        setToolbarLeftIcon(R.drawable.video_back);
        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.base_black));
        setToolbarRightButton(new ToolbarButton(false,getString(R.string.complete),R.color.color665FFF));
        initView();
        restoreLockState();
    }
    /**
     * A non-zero price both checks the box and fills in the saved preview length and price, with
     * both input rows shown.
     */
    private void restoreLockState(){
        time=getIntent().getLongExtra("time",0);
        price=getIntent().getIntExtra("price",0);
        duration=getIntent().getIntExtra("duration",0);
        lockCheckBox.setChecked(price!=0);
        if (price!=0){
            timeEdit.setText(String.valueOf(duration));
            priceEdit.setText(String.valueOf(price));
            priceLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        priceLayout=findViewById(R.id.price_layout);
        timeLayout=findViewById(R.id.time_layout);
        priceEdit=findViewById(R.id.price_edit);
        timeEdit=findViewById(R.id.time_edit);
        lockCheckBox=findViewById(R.id.check);
        // Checking the box shows the price and preview rows and unchecking hides them; their text
        // is kept while hidden.
        lockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                priceLayout.setVisibility(b?View.VISIBLE:View.GONE);
                timeLayout.setVisibility(b?View.VISIBLE:View.GONE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.toolbar_right){
            // These locals shadow the fields; this.time below still refers to the video length
            // from the intent.
            int price;
            int time;
            if (lockCheckBox.isChecked()){
                if (TextUtils.isEmpty(priceEdit.getText())){
                    ToastUtils.show(this,getString(R.string.set_video_price));
                    return;
                }else {
                    price= Integer.parseInt(priceEdit.getText().toString());
                }
                if (TextUtils.isEmpty(timeEdit.getText())){
                    ToastUtils.show(this,getString(R.string.set_video_free_time));
                    return;
                }else {
                    time= Integer.parseInt(timeEdit.getText().toString());
                    // The preview must fit in the video and lie between 5 and 20 inclusive: with a
                    // video length of 30, 12 passes, 25 fails the upper limit and 3 fails the
                    // lower one, while a video length of 10 rejects 12 at this first check.
                    if (this.time<time){
                        ToastUtils.show(this,getString(R.string.video_time_too_long));
                        return;
                    }else if (time>20){
                        ToastUtils.show(this,getString(R.string.video_free_time_too_long));
                        return;
                    }else if (time<5){
                        ToastUtils.show(this,getString(R.string.video_free_time_too_short));
                        return;
                    }
                }
            }else {
                price=0;
                time=0;
            }
            Intent intent=new Intent();
            // The preview length goes back under the key "time", although it came in as
            // "duration".
            intent.putExtra("price",price);
            intent.putExtra("time",time);
            setResult(RESULT_OK,intent);
            finish();

        }
    }
}
