/*
 * Lets the user schedule a live notice with a title, optional text, a start time picked on year,
 * month, day, hour and minute wheels, and an optional cover image. Finishing a wheel scroll
 * rebuilds the day range when needed and recomputes publishTimeText and publishTimeMillis, which
 * submitNotice checks and sends through LotusApi.addLiveNotice. Cover selection runs through
 * onActivityResult: a picked or captured image is cropped into coverFile, then uploadCover sends
 * it through OssUploader and handleUploadResult keeps the returned name in coverFileName for the
 * next submit. A successful submit posts an EventBus message and closes the screen.
 */
package com.qz.video.activity_new.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.NumberUtils;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.oss.OssUploadResult;
import com.qz.video.oss.OssUploader;
import com.qz.video.utils.DateUtils;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.EventTracker;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.wheelview.OnWheelScrollListener;
import com.qz.video.view.wheelview.WheelView;
import com.qz.video.view.wheelview.adapters.NumericWheelAdapter;
import com.rose.lily.R;

import app.chat.service.LotusApi;

import java.io.File;
import java.util.Calendar;

public class PublishActivity extends BaseInjectActivity {
    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.tv_title_fun)
    AppCompatTextView tvTitleFun;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.year)
    WheelView yearView;
    @BindView(R.id.month)
    WheelView monthView;
    @BindView(R.id.day)
    WheelView dayView;
    @BindView(R.id.hour)
    WheelView hourView;
    @BindView(R.id.min)
    WheelView minView;
    @BindView(R.id.sec)
    WheelView secView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.fl_common_title)
    View commonTitleLayout;
    @BindView(R.id.iv_common_back)
    AppCompatImageView commonBackBtn;
    @BindView(R.id.publish_layout)
    View rootLayout;
    @BindView(R.id.publish_line)
    View line;
    @BindView(R.id.publish_time_hint_label)
    TextView timeLabel;
    @BindView(R.id.publish_time_wheel)
    View timeWheelLayout;
    @BindView(R.id.video_schedule_select_thumb_tv)
    TextView coverLabel;
    @BindView(R.id.publish_yu_gao_label)
    TextView yuGaoLabel;
    /**
     * Year and 1-based month at the time initWheels ran; wheel indexes are offsets from these, so
     * index 0 on both the year and month wheels means the current month.
     */
    private int currentYear;
    private int currentMonth;
    private BottomSheet thumbSheet;
    /**
     * Kept so onDestroy can cancel a cover upload; null until the first upload starts.
     */
    private OssUploader uploadTask;
    /**
     * Cropped cover image, set by the crop step in onActivityResult and read again to show the
     * preview after upload.
     */
    private File coverFile;
    /**
     * Server-side name of the uploaded cover, sent with the notice; stays null while no upload has
     * succeeded.
     */
    private String coverFileName;
    private String publishTimeText;
    private Dialog tipDialog;
    /**
     * Milliseconds from now until the chosen time, not an absolute timestamp; it stays 0 until
     * some wheel finishes scrolling, so submitting before that is rejected as no time chosen.
     */
    private long publishTimeMillis;
    /**
     * Set by onSuccess and read in onFinish, so the screen closes only after a successful
     * response.
     */
    private boolean publishSucceeded;
    /**
     * 滚动监听
     */
    private OnWheelScrollListener dayWheelListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // The day wheel cannot change the month length, so only the time text is recomputed.
            updatePublishTime();
        }
    };
    /**
     * Shared by the year, month, hour and minute wheels: the month may have changed, so the day
     * range is rebuilt before the time is recomputed.
     */
    private OnWheelScrollListener wheelListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int month = monthView.getCurrentItem() + currentMonth;
            // The month after December (13) is January of the next year.
            int year = yearView.getCurrentItem() + currentYear + (month - 1) / 12;
            // Example: with currentMonth 12 and month item 1, month is 13, the year gains 1, and
            // (13 - 1) % 12 + 1 = 1, so January's 31 days are loaded.
            updateDayWheel(year, (month - 1) % 12 + 1);
            updatePublishTime();
        }
    };

    /**
     * Dispatches the three bound clicks; thumbSheet is only created in initViews, so a cover tap
     * relies on initViews having run first.
     */
    @OnClick({R.id.iv_common_back, R.id.tv_title_fun, R.id.iv_cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_title_fun:
                EventTracker.track("live_notice_commit");
                submitNotice();
                break;
            case R.id.iv_cover:
                EventTracker.track("live_notice_thumb");
                thumbSheet.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadTask != null) {
            uploadTask.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        tvCommonTitle.setText(R.string.title_set_video_schedule);
        tvTitleFun.setText(R.string.publish);
        tvTitleFun.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The sheet is shown on a cover tap; its picked or captured image comes back through
        // onActivityResult.
        thumbSheet = ShareUtils.createPhotoSheet(this, "video_thumb", 1, 0);
        initWheels();
    }

    @Override
    protected void loadData() {

    }

    /**
     * The year wheel holds only the current year, the month wheel the current and next month, and
     * the day wheel the days of the current month; each wheel then starts on today's date and the
     * current hour and minute, without calling updatePublishTime.
     */
    private void initWheels() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this, currentYear, currentYear);
        yearAdapter.setLabel(getString(R.string.year));
        yearView.setViewAdapter(yearAdapter);
        yearView.setCyclic(false);
        yearView.addScrollingListener(wheelListener);

        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, currentMonth, currentMonth + 1, "%02d");
        monthAdapter.setLabel(getString(R.string.month));
        monthView.setViewAdapter(monthAdapter);
        monthView.setCyclic(false);
        monthView.addScrollingListener(wheelListener);

        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(this, 1, getDaysInMonth(currentYear, currentMonth), "%02d");
        dayAdapter.setLabel(getString(R.string.day));
        dayView.setViewAdapter(dayAdapter);
        // Day, hour and minute wheels wrap around; year and month do not.
        dayView.setCyclic(true);
        dayView.addScrollingListener(dayWheelListener);


        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 0, 23, "%02d");
        hourAdapter.setLabel(getString(R.string.hour));
        hourView.setViewAdapter(hourAdapter);
        hourView.setCyclic(true);
        hourView.addScrollingListener(wheelListener);


        NumericWheelAdapter minAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
        minAdapter.setLabel(getString(R.string.minute));
        minView.setViewAdapter(minAdapter);
        minView.setCyclic(true);
        minView.addScrollingListener(wheelListener);

        // YEAR minus currentYear is 0, the only item; the day index is DATE - 1 because the day
        // list starts at 1.
        yearView.setCurrentItem(calendar.get(Calendar.YEAR) - currentYear);
        monthView.setCurrentItem(0);
        dayView.setCurrentItem(calendar.get(Calendar.DATE) - 1);
        hourView.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        minView.setCurrentItem(calendar.get(Calendar.MINUTE));

        monthView.setWheelForeground(R.color.background_white);
    }

    /**
     * Replaces the day adapter with 1 to days for the given month and hands the last valid index,
     * days - 1, to limitCurrentItem, e.g. 27 when moving to a 28-day February.
     */
    private void updateDayWheel(int year, int month) {
        int days = getDaysInMonth(year, month);
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(this, 1, days, "%02d");
        dayAdapter.setLabel(getString(R.string.day));
        dayView.setViewAdapter(dayAdapter);
        dayView.limitCurrentItem(days - 1);
    }

    private void updatePublishTime() {
        // Builds "yyyy-MM-dd HH:mm:00" from wheel indexes plus offsets, zero-padding values below
        // 10. With currentMonth 9, month item 1, day item 4, hour 7 and minute 5, the middle reads
        // "10-05 07:05". Seconds are always "00", because the second wheel is never read.
        // In December the next month's item (13) is January of the next year.
        int month = monthView.getCurrentItem() + currentMonth;
        int year = yearView.getCurrentItem() + currentYear + (month - 1) / 12;
        month = (month - 1) % 12 + 1;
        publishTimeText = year + "-" + (month < 10 ? "0" + month : month) + "-" + (dayView.getCurrentItem() + 1 < 10 ? "0" + (dayView.getCurrentItem() + 1) : dayView.getCurrentItem() + 1) + " " + (hourView.getCurrentItem() < 10 ? "0" + hourView.getCurrentItem() : hourView.getCurrentItem()) + ":" + (minView.getCurrentItem() < 10 ? "0" + minView.getCurrentItem() : minView.getCurrentItem()) + ":" + "00";
        // DateUtils.stringToMillis converts the text and the current time is subtracted, giving
        // zero or less for a time that is not in the future.
        publishTimeMillis = DateUtils.stringToMillis(publishTimeText) - System.currentTimeMillis();
    }

    /**
     * Month length for a 1-based month; February gets 29 days whenever year is divisible by 4, and
     * any value outside 1 to 12 gets 30.
     */
    private int getDaysInMonth(int year, int month) {
        int isLeapYear = (year % 4 == 0) ? 1 : 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeapYear != 0 ? 29 : 28;
            default:
                return 30;
        }
    }

    /**
     * An empty title, a time not after now, or a time more than 30 days ahead each shows its own
     * toast and stops before any request is sent.
     */
    private void submitNotice() {
        String title = etTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, R.string.msg_live_notice_title_empty);
            return;
        }
        if (publishTimeMillis <= 0) {
            ToastUtils.showToast(this, R.string.msg_need_select_coming_time);
            return;
        }
        // The long suffix keeps 30 * 24 * 60 * 60 * 1000 = 2,592,000,000 from overflowing int,
        // whose maximum is 2,147,483,647.
        if (publishTimeMillis > 30l * 24 * 60 * 60 * 1000) {
            ToastUtils.showToast(this, R.string.msg_need_notice_in_a_month);
            return;
        }
        // Reset so an earlier success cannot close the screen after a later failed attempt.
        publishSucceeded = false;
        showLoading(R.string.loading_data, false, false);
        LotusApi.addLiveNotice(etContent.getText().toString(), publishTimeText,
                title, coverFileName)
                .subscribe(new ResponseObserver<Object, Object>() {
                    @Override
                    public void onFail(@Nullable FailResponse<Object> response) {
                        // A null response returns without dismissing here; onFinish also calls
                        // dismissLoading.
                        if (response == null) {
                            return;
                        }
                        // Server code 19301 also opens the tip dialog, alongside the server's
                        // message.
                        if (NumberUtils.toInt(response.getCode()) == 19301) {
                            showTipDialog();
                        }
                        ToastUtils.showMessage(activity, response.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                        // Only a success closes the screen, posting EventBusMessage(36) on the
                        // default bus first.
                        if (!isFinishing() && publishSucceeded) {
                            ToastUtils.showToast(activity, R.string.txt_notice_publish_success);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage(36));
                            finish();
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        publishSucceeded = true;
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        ToastUtils.showMessage(activity, getString(R.string.upload_error));
                    }
                });
    }

    /**
     * Creates the dialog once and reuses it for later failures and cancelled returns.
     */
    private void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = DialogUtils.createDialog(this, 3);
        }
        tipDialog.show();
    }


    /**
     * Branches on request code: 0 crops the image URI in data, 1 crops the file video_thumb in
     * external storage, 2 uploads the cropped coverFile, and 3 resubmits when a phone extra is
     * returned; cancelling request 3 shows the tip dialog again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    // The cropped file is kept in coverFile so request code 2 can upload it.
                    coverFile = ShareUtils.cropImage(this, data.getData(), 960, 960, 2);
                    break;
                case 1:
                    String path = Environment.getExternalStorageState();
                    if (path.equals(Environment.MEDIA_MOUNTED)) {
                        Uri cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "video_thumb"));
                        coverFile = ShareUtils.cropImage(this, cameraUri, 960, 960, 2);
                    } else
                        ToastUtils.showMessage(this, getResources().getString(R.string.msg_alert_no_sd_card));
                    break;
                case 2:
                    // Skips the upload when cropping left no file.
                    if (coverFile != null && coverFile.exists()) {
                        uploadCover(coverFile);
                    }
                    break;
                case 3:
                    String phone = data.getStringExtra("extra_user_phone");
                    if (!TextUtils.isEmpty(phone)) {
                        submitNotice();
                    }
                    break;
            }
        } else {
            if (requestCode == 3) {
                showTipDialog();
            }
        }
    }

    /**
     * onStart shows a loading dialog and onFinish dismisses it; a success is handled only while
     * the screen is not finishing, and the returned task is kept for onDestroy.
     */
    private void uploadCover(File file) {
        uploadTask = OssUploader
                .create(activity, "noticethumb")
                .setType(1)
                .setFile(file)
                .setNeedCallback(true)
                .upload(new OssUploader.UploadCallback() {
                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog("", false, true);
                    }

                    @Override
                    public void onSuccess(PutObjectResult result) {
                        if (!isFinishing()) {
                            handleUploadResult(result);
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showMessage(activity, getString(R.string.upload_error));
                    }
                });
    }

    /**
     * Parses the server callback body as JSON into OssUploadResult; without a filename the upload
     * counts as failed, otherwise the local cropped file is shown with rounded corners, tvChange
     * is made visible, and the name is kept for submitNotice.
     */
    private void handleUploadResult(PutObjectResult putObjectResult) {
        final String resultText = putObjectResult.getServerCallbackReturnBody();
        OssUploadResult ossUploadResult = JsonUtils.fromJson(resultText, OssUploadResult.class);
        if (ossUploadResult == null || TextUtils.isEmpty(ossUploadResult.getFilename())) {
            ToastUtils.showMessage(activity, getString(R.string.upload_error));
        } else {
            GlideImageLoader.instance.loadRoundedUrl(ivCover, 10, coverFile.getAbsolutePath());
            tvChange.setVisibility(View.VISIBLE);
            coverFileName = ossUploadResult.getFilename();
        }
    }
}
