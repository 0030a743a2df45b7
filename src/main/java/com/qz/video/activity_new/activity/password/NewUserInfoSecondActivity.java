/*
 * Lets the user pick and crop an avatar, then registers an account when the finish button or the
 * title-bar action is tapped. Registration uses the intent extras plus the nickname, birthday and
 * gender read from other extras. On success the session is saved. The avatar then goes through
 * OssUploader with an OssUploadCallback, whose AvatarSaveObserver later calls loadUserInfo; with
 * no avatar, loadUserInfo runs at once. avatarFile is the shared state: onActivityResult sets or
 * clears it, and the registration success handler reads it.
 */
package com.qz.video.activity_new.activity.password;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.NumberUtils;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.LoginEntity;
import com.talteren.network.response.UserInfoEntity;
import com.qz.flavor.activity.LoginActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.oss.OssUploader;
import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;
import app.chat.invite.AppPreferences;
import app.chat.service.LotusApi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewUserInfoSecondActivity extends BaseInjectActivity {
    @BindView(R.id.btn_finish)
    AppCompatButton finishBtn;
    @BindView(R.id.upload_layout)
    RelativeLayout headLayout;
    @BindView(R.id.tv_upload)
    AppCompatTextView tvUpload;
    @BindView(R.id.tv_title_fun)
    AppCompatTextView tvSkip;
    @BindView(R.id.v_status_space)
    View vStatusSpace;
    @BindView(R.id.tv_modify)
    AppCompatTextView tv_modify;
    @BindView(R.id.user_info_second_layout)
    View rootLayout;
    @BindView(R.id.common_title_layout)
    View commonTitleLayout;
    @BindView(R.id.iv_common_back)
    AppCompatImageView commonBackBtn;
    @BindView(R.id.user_info_second_hint)
    AppCompatTextView hintLabel;

    /**
     * This is the same Bundle that onViewClick passes to registerUser, so extras and dataBundle
     * there are one object.
     */
    private Bundle extras;
    /**
     * Holds the cropped avatar. It is null when none was picked or the picked one was narrower
     * than 720 px, and in that case registration skips the upload.
     */
    private File avatarFile;
    private BottomSheet photoSheet;
    private String nickName;
    private String birthday;
    /**
     * nickName, birthday and sex are filled from intent extras in initViews and go straight into
     * the register request.
     */
    private String sex;

    /**
     * Fetches the user's base info and saves it with avatarUrl put in as the avatar. On success the
     * screen finishes only when the body is non-null. registeredType is not read. On failure the
     * error message is shown and the screen finishes; onFinish still dismisses the loading dialog.
     */
    final void loadUserInfo(String name, String avatarUrl, String registeredType) {
        // The request runs on the io scheduler and its callbacks on the main thread, so they may
        // touch the screen and call finish.
        LotusApi.getUserBase(name)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoEntity, Object>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(UserInfoEntity userInfoEntity) {
                        if (userInfoEntity != null) {
                            // On the paths with no uploaded file, avatarUrl is empty, so the
                            // stored avatar becomes the empty string.
                            userInfoEntity.setAvatar(avatarUrl);
                            UserDisplayHelper.saveUserInfo(userInfoEntity);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> error) {
                        if (error != null) {
                            ToastUtils.showToastText(getApplicationContext(), error.getMessage());
                        }
                        finish();
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        // Errors with no server response show a generic retry message and still
                        // close the screen.
                        ToastUtils.showToast(getApplicationContext(), R.string.msg_network_bad_check_retry);
                        finish();
                    }
                });
    }

    /**
     * Builds the map sent to LotusApi.register. Keys filled from getString may map to null when
     * the bundle lacks them. logourl and inviteCode are the only keys left out when their values
     * are empty.
     */
    private void registerUser(Bundle dataBundle) {
        String openid = dataBundle.getString("openid");
        String refreshtoken = dataBundle.getString("refreshtoken");
        String accesstoken = dataBundle.getString("accesstoken");
        dataBundle.getLong("expiresin");
        String authtype = dataBundle.getString("authtype");

        String headimgurl = dataBundle.getString("headimgurl");
        String city = dataBundle.getString("city");

        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickName);
        map.put("auth.authType", authtype);
        // With authtype PHONE, the phone number is read from the token extra and PASSWORD is sent
        // as the phone auth type; other types send only the tokens.
        if (authtype.equals("PHONE")) {
            map.put("auth.phoneAuthType", "PASSWORD");
            String phone = extras.getString("token");
            String password = extras.getString("password");
            map.put("auth.phone", phone);
            map.put("auth.password", password);
        }
        map.put("auth.token", openid);
        map.put("birthday", birthday);
        map.put("gender", sex);
        map.put("auth.accessToken", accesstoken);
        map.put("auth.refreshToken", refreshtoken);
        if (!TextUtils.isEmpty(headimgurl)) {
            map.put("logourl", headimgurl);
        }
        String inviteCode = dataBundle.getString("invite_code");
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("inviteCode", inviteCode);
        }
        // locaton and gpsLocation both get city.
        map.put("locaton", city);
        map.put("gpsLocation", city);
        // Only the key names are logged, so the token and password values do not reach the log.
        LogUtils.debug("registerUserInfo", map.keySet().toString());

        LotusApi.register(map)
                .subscribe(new ResponseObserver<LoginEntity, Object>() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                        super.onSubscribe(disposable);
                        showLoadingDialog(R.string.submit_data, false, false);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        // A null body or a closing screen stops here, before the session is saved.
                        if (null == loginEntity || isFinishing()) {
                            return;
                        }
                        ToastUtils.showToast(mContext, R.string.msg_registered_success);
                        // The new account's session is bound, so its user info is stored as signed in.
                        AppLocalConfig.saveAccount(loginEntity.getSessionId(), loginEntity.getName());

                        // The file's existence is checked too, since onActivityResult may have set
                        // a path with nothing behind it.
                        if (null != avatarFile && avatarFile.exists()) {
                            uploadAvatar(avatarFile, loginEntity.getName());
                        } else {
                            loadUserInfo(loginEntity.getName(), "", "RegisterByAuth");
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> error) {
                        if (null == error) return;
                        // The code is parsed from the failure response. 19306 shows
                        // msg_registered_error and opens LoginActivity. 19305 shows
                        // msg_phone_registered in place of the server message.
                        int code = NumberUtils.parseInt(error.getCode());
                        if (19306 == code) {
                            ToastUtils.showToast(getApplicationContext(), R.string.msg_registered_error);
                            startActivity(new Intent(NewUserInfoSecondActivity.this, LoginActivity.class));
                            finish();
                        }
                        if (19305 == NumberUtils.parseInt(error.getCode())) {
                            ToastUtils.showToast(getApplicationContext(), R.string.msg_phone_registered);
                        } else {
                            ToastUtils.showToastText(getApplicationContext(), error.getMessage());
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        // With no server response, the generic registration error is shown and the
                        // screen stays open.
                        ToastUtils.showToast(getApplicationContext(), R.string.msg_registered_error);
                    }
                });
    }

    /**
     * Uploads under userPic with a server callback requested. OssUploadCallback carries this
     * activity, the user name and the file, so the later steps can reach loadUserInfo.
     */
    private void uploadAvatar(File file, String userName) {
        LogUtils.trace(OssUploader.class, getClass().getSimpleName());
        OssUploadCallback uploadCallback = new OssUploadCallback(this, userName, file);
        OssUploader.create(mContext, "userPic")
                .setFile(file)
                .setNeedCallback(true)
                .setType(1)
                .upload(uploadCallback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_user_info_second;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        // The title-bar action is shown as a next-step button, and onViewClick treats its tap the
        // same as the finish button.
        tvSkip.setVisibility(View.VISIBLE);
        tvSkip.setText(R.string.splash_next_step);
        tvSkip.setTextColor(Color.parseColor("#fc6b57"));
        // onActivityResult reads the same name, faceImage.jpg, from external storage for request
        // 1.
        photoSheet = ShareUtils.createPhotoSheet(this, "faceImage.jpg", 1, 0);
        // extras must be set here before any tap, because registerUser reads from it straight
        // away.
        extras = getIntent().getExtras();
        nickName = getIntent().getStringExtra("userInfoNickName");
        birthday = getIntent().getStringExtra("userInfoBirthday");
        sex = getIntent().getStringExtra("userInfoSex");
    }

    @Override
    protected void loadData() {

    }

    @Override
    @OnClick({R.id.btn_finish, R.id.tv_title_fun, R.id.tv_modify, R.id.tv_upload, R.id.iv_common_back})
    public void onViewClick(View v) {
        // btn_finish and tv_title_fun both start registration. tv_upload and tv_modify both open
        // the photo sheet, so the avatar can be replaced after a preview is shown.
        switch (v.getId()) {
            case R.id.btn_finish:
            case R.id.tv_title_fun:
                registerUser(extras);
                break;
            case R.id.tv_upload:
            case R.id.tv_modify:
                photoSheet.show();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //0表示返回图片路径，1拍照返回的位图，2从裁剪 imageUri返回
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Without mounted external storage the photo cannot be read, so avatarFile stays
                // unchanged.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File temp = new File(Environment.getExternalStorageDirectory(), "faceImage.jpg");
                    avatarFile = ShareUtils.cropImage(mContext, Uri.fromFile(temp), 720, 720, 2);
                    // The cropped path is saved under user_Image so request 2 can still show a
                    // preview when avatarFile is missing.
                    AppPreferences.getInstance(mContext).putString("user_Image", avatarFile.getAbsolutePath());
                } else {
                    ToastUtils.showToastText(this, getResources().getString(R.string.msg_alert_no_sd_card));
                }
                break;
            case 2: {
                if (avatarFile != null && avatarFile.exists()) {
                    Bitmap bm = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
                    // A null bitmap or one narrower than 720 px is refused. For example, a
                    // 640-wide crop shows live_cover_blur and clears avatarFile, so registration
                    // then loads user info with an empty avatar. A 720-wide crop becomes the
                    // header background.
                    if (bm != null && bm.getWidth() >= 720) {
                        tvUpload.setVisibility(View.GONE);
                        tv_modify.setVisibility(View.VISIBLE);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bm);
                        headLayout.setBackground(drawable);
                    } else {
                        Toast.makeText(mContext, getString(R.string.live_cover_blur), Toast.LENGTH_SHORT).show();
                        avatarFile = null;
                    }
                } else {
                    // With no current file, the preview falls back to the path stored under
                    // user_Image.
                    tvUpload.setVisibility(View.GONE);
                    tv_modify.setVisibility(View.VISIBLE);
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(AppPreferences.getInstance(mContext).getString("user_Image")));
                    headLayout.setBackground(drawable);
                }
                // The finish button is enabled after both branches, including when the image was
                // refused.
                finishBtn.setEnabled(true);
            }
            break;
            case 0:
                // cropImage gets 720 by 720 and the value 2, the same arguments request 1 passes.
                avatarFile = ShareUtils.cropImage(mContext, data.getData(), 720, 720, 2);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage eventBusMessage) {
        if (isFinishing() || eventBusMessage == null) return;
        eventBusMessage.getWhat();
    }
}
