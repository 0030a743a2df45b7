/*
 * A two-step dialog for giving a package tool to another user. On the first submit, queryUserInfo
 * looks up the typed number; on success it stores the user's name, sets hasUserInfo, hides the
 * input and shows a notice with the tool and count highlighted. The second submit calls donate,
 * which sends the tool id, the selected count, the id set through setTargetId and the stored name.
 * donate toasts the outcome and closes the dialog from onFinish. Both requests run on the io
 * scheduler and report on the main thread, where the view fields are touched.
 */
package com.qz.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.chat.service.LotusApi;
import com.lorvedor.module.livestudio.api.LiveStudioRepository;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.network.response.UserInfoEntity;
import com.qz.video.bean.gift.PackageToolEntity;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

/**
 * 赠送道具弹窗
 */
public class DonateToolDialog extends Dialog {

    /**
     * The number to look up; hidden once a lookup succeeds.
     */
    @BindView(R.id.ed_input_number)
    EditText mEtNumber;
    /**
     * The same button drives both steps; it is disabled while a request is running.
     */
    @BindView(R.id.btn_submit)
    TextView mTvSubmit;
    /**
     * The confirmation notice, made visible only after a successful lookup.
     */
    @BindView(R.id.send_txt)
    TextView mSendTxt;
    /**
     * Non-null while bindings are live. dismiss nulls it, and this class never binds again, so
     * after dismiss the view fields stay null.
     */
    private Unbinder unbinder;
    private Context context;
    /**
     * The recipient id sent by donate. Only setTargetId sets it; because of the "" +
     * concatenation, a null value goes out as the text "null".
     */
    private String targetId;
    /**
     * Taken from the looked-up user's name and sent along with the donation.
     */
    private String targetName;
    private DonateSuccessListener successListener;
    /**
     * Supplies the tool id, name and selected count for both the notice and the request.
     */
    private PackageToolEntity toolEntity;

    public interface DonateSuccessListener {
        void onSuccess();
    }

    /**
     * Selects the submit step: false means look up the typed number, true means donate. Only a
     * lookup that returns data sets it, and nothing resets it.
     */
    private boolean hasUserInfo = false;

    /**
     * Sizes the window to its content and blocks back-press and outside-touch cancelling, so the
     * dialog closes only through its buttons or a finished donation.
     */
    public DonateToolDialog(@NonNull Context context, @NonNull PackageToolEntity toolEntity, DonateSuccessListener successListener) {
        super(context, R.style.NoTitle_Dialog);
        this.context = context;
        this.toolEntity = toolEntity;
        this.successListener = successListener;
        setContentView(R.layout.dialog_donate_input_friend_number_layout);
        unbinder = ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void hideKeyboard() {
        // 收起键盘
        try {
            // getCurrentFocus is null when nothing has focus, and instanceof is false for null, so
            // that case does nothing.
            View view = getCurrentFocus();
            if (view instanceof TextView) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        // Nulling the unbinder makes later dismiss calls skip unbind; from here on no callback may
        // touch the view fields without a null check.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            // The keyboard is hidden before dismiss, while the focused view still belongs to the
            // showing dialog.
            hideKeyboard();
            dismiss();
        }
        if (view.getId() == R.id.btn_submit) {
            hideKeyboard();
            if (!hasUserInfo) {
                String number = mEtNumber.getText().toString();
                // An empty field shows the input's hint as the toast and returns before submit is
                // disabled, so the user can retry at once.
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showMessage(context, mEtNumber.getHint().toString());
                    return;
                }
                // Submit stays disabled while the lookup runs, so repeat taps start no parallel
                // lookups. onSuccess, onFail and onOtherError re-enable it.
                mTvSubmit.setEnabled(false);
                queryUserInfo(number);
            } else {
                // Nothing in donate re-enables submit; its onFinish closes the dialog instead.
                mTvSubmit.setEnabled(false);
                donate();
            }
        }
    }

    private void donate() {
        // Each string argument is built with "" +, so a tool id of 15 and a count of 3 go out as
        // "15" and "3".
        LiveStudioRepository.INSTANCE
                .useToolForUser("" + toolEntity.getTool_id(), "2", "" + targetId, "" + toolEntity.getSelectedNumber(), targetName, null, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetworkObserver<Object>() {
                    @Override
                    public void onFail(@Nullable BaseResponse<Object> baseResponse) {
                        // onFail and onOtherError show the same failure toast, so the user sees no
                        // difference between a server refusal and another error.
                        ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_failed, R.string.txt_donate_failed);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog is closed here rather than in the result callbacks, so those
                        // callbacks only report the outcome.
                        DonateToolDialog.this.dismiss();
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_failed, R.string.txt_donate_failed);
                    }

                    @Override
                    public void onSuccess(@Nullable Object data) {
                        // If the dialog is already gone when the reply arrives, the toast and the
                        // listener call are skipped.
                        if (DonateToolDialog.this.isShowing()) {
                            ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_success, R.string.txt_donate_success);
                            if (successListener != null) {
                                successListener.onSuccess();
                            }
                        }
                    }
                });
    }

    private void queryUserInfo(String userId) {
        LotusApi.INSTANCE.getUserByName(userId, null).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoEntity, Object>() {
                    @Override
                    public void onSuccess(UserInfoEntity data) {
                        if (data != null) {
                            try {
                                // targetName and hasUserInfo are set first; the catch below only
                                // logs, so a throw in a later step skips the remaining view
                                // updates while these two stay set.
                                targetName = data.getName();
                                hasUserInfo = true;
                                mTvSubmit.setText(context.getString(R.string.donate));
                                mTvSubmit.setEnabled(true);
                                String start = context.getString(R.string.txt_donate_notice1);
                                // A tool named "Rose" with count 3 gives "Rose * 3".
                                String tool = toolEntity.getTool_name() + " * " + toolEntity.getSelectedNumber();
                                // The second notice string is a format that takes the nickname and
                                // then the name.
                                String end = String.format(context.getString(R.string.txt_donate_notice2), data.getNickname(), data.getName());
                                String content = start + tool + end;
                                SpannableString spannableString = new SpannableString(content);
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_tab_color));
                                // Colours the first occurrence of tool in content. If start is 10
                                // characters long and tool is "Rose * 3", characters 10 to 17 are
                                // coloured. The inclusive-inclusive flag also colours text
                                // inserted at either edge of the span.
                                spannableString.setSpan(colorSpan, content.indexOf(tool), content.indexOf(tool) + tool.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                mSendTxt.setText(spannableString);
                                mSendTxt.setVisibility(View.VISIBLE);
                                mEtNumber.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        // The server's reason, e.g. that no user has the entered number.
                        if (failResponse != null && !TextUtils.isEmpty(failResponse.getMessage()))
                            ToastUtils.showToast(context, failResponse.getMessage());
                        else
                            ToastUtils.showToast(context, R.string.Network_error);
                        // mTvSubmit is null if the dialog was dismissed before the reply, since
                        // dismiss unbinds; the check avoids a NullPointerException in that case.
                        if (mTvSubmit != null)
                            mTvSubmit.setEnabled(true);
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        // Errors outside a server response get the generic network message, with
                        // no server reason.
                        ToastUtils.showToast(context, R.string.Network_error);
                        if (mTvSubmit != null)
                            mTvSubmit.setEnabled(true);
                    }
                });
    }
}
