/*
 * Lets the user send an amount to a chat contact. The constructor builds a full-window dialog, and
 * initViews fills the contact's avatar and nickname from ImUserLookup and keeps the contact's
 * number as the transfer target. Submitting a non-empty amount calls transfer. Its observer
 * disables the button while the request runs, re-enables it when the request finishes, and passes
 * the outcome to onTransferResult, which dismisses the dialog and shows a toast. A successful
 * transfer also stores the returned balance and posts EventBus event 62.
 */
package com.qz.video.chat_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.chat_new.greendao.ChatUserEntity;
import com.qz.video.chat_new.object.entity.TransferAccountResult;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import common.module.base.chat.ImUserLookup;
import app.chat.service.AppgwRepository;
import app.chat.invite.AppPreferences;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class TransferAccountDialog extends Dialog implements View.OnClickListener {

    private ImageView headImage;
    private TextView nicknameView;
    private EditText accountInput;
    private Button submitButton;
    private String userId;
    /**
     * Copied from the contact's number in initViews; it stays null when ImUserLookup finds no user
     * and is sent to the repository as it is.
     */
    private String targetAccountId;
    private Context context;

    public TransferAccountDialog(@NonNull Context context, String userId) {
        super(context, R.style.NoTitle_Dialog);
        this.context = context;
        this.userId = userId;
        setContentView(R.layout.chat_dialog_transfer_account_layout);
        // Touches outside the dialog do not close it; the close icon and a finished transfer call
        // dismiss.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;//居中
            // The dialog fills the window in both dimensions.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        initViews();
    }

    private void initViews() {
        headImage = findViewById(R.id.transfer_user_photo);
        nicknameView = findViewById(R.id.transfer_user_nickname);
        accountInput = findViewById(R.id.edit_transfer_account);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        findViewById(R.id.icon_close).setOnClickListener(this);
        ChatUserEntity userEntity = ImUserLookup.findUser(userId);
        if (userEntity != null) {
            if (context != null) {
                // Only the error image differs by channel.
                if (ChannelFlags.isAlternateChannel()) {
                    ((RequestBuilder<?>) Glide.with(context).load(userEntity.getLogourl()).error(R.mipmap.ys_default_profile)).into(headImage);
                } else {
                    ((RequestBuilder<?>) Glide.with(context).load(userEntity.getLogourl()).error(R.mipmap.zj_head_n_img)).into(headImage);
                }
            }
            nicknameView.setText(userEntity.getNickname());
            targetAccountId = userEntity.getNumber();
        }
    }

    private void transfer(String amount) {
        // The amount goes to the repository as the trimmed text the user typed, with no numeric
        // parsing here.
        AppgwRepository.transferToImUser(targetAccountId, userId, amount).subscribe(new NetworkObserver<TransferAccountResult.RetInfo>() {
            @Override
            public void onSuccess(@Nullable TransferAccountResult.RetInfo entity) {
                // A success with a null body neither dismisses nor shows a toast, so the dialog
                // stays open.
                if (entity != null) {
                    // Saves the returned amount under the asset preference key, then posts event
                    // 62 to other EventBus subscribers before closing.
                    AppPreferences.get(context).putLong("key_param_asset_e_coin_account", entity.getAmount());
                    EventBus.getDefault().post(new EventBusMessage(62));
                    onTransferResult(true, "");
                }
            }

            @Override
            public void onFail(@Nullable BaseResponse<TransferAccountResult.RetInfo> response) {
                // A failure with no response body is dropped silently, and the dialog stays open.
                if (response == null) {
                    return;
                }
                onTransferResult(false, response.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Re-enables the button that onSubscribe disabled, so repeat submissions are
                // blocked only while a request is in flight.
                submitButton.setEnabled(true);
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                onTransferResult(false, context.getString(R.string.transfer_failed));
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                submitButton.setEnabled(false);
            }
        });
    }

    private void onTransferResult(boolean success, String msg) {
        // Both outcomes close the dialog first; a success shows a fixed string, and a failure
        // shows the message it was given.
        this.dismiss();
        if (success) {
            ToastUtils.showToastRes(context, R.string.chat_transfer_account_success);
        } else {
            ToastUtils.showToast(context, msg);
        }
    }

    @Override
    public void dismiss() {
        // Clearing the input here covers every close path, including the close icon, a transfer
        // result and outside calls, so a reopened dialog starts empty.
        accountInput.setText("");
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        if (R.id.icon_close == v.getId()) {
            dismiss();
        } else if (R.id.btn_submit == v.getId()) {
            String amount = accountInput.getText().toString().trim();
            // An empty or whitespace-only amount shows a prompt and sends no request; for example,
            // "  " trims to empty.
            if (TextUtils.isEmpty(amount)) {
                ToastUtils.showToastRes(context, R.string.transfer_account_number_input);
                return;
            }
            transfer(amount);
        }
    }
}
