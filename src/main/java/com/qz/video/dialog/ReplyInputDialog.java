/*
 * Keeps one bottom input bar that is reused for different targets. showInput records the trend id
 * and reply id, and keeps any draft typed for the same target. send trims the text, posts it
 * through LotusApi.replyTrend on an IO thread and handles the result on the main thread. On
 * success the text is cleared, the bar dismissed and the listener called.
 */
package com.qz.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivatix.common.util.ToastUtil;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.rose.lily.R;

import app.chat.service.LotusApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The input bar for replying to a trend (cid 0) or to one of its replies. Sending posts the reply;
 * once the server has it the bar closes and the listener is told.
 */
public class ReplyInputDialog extends Dialog {

    public interface OnReplySentListener {
        void onReplySent();
    }

    private final EditText contentView;
    private OnReplySentListener onReplySentListener;
    /**
     * These hold the target of the next send. Both start at 0 and are set by showInput.
     */
    private int trendId;
    private int replyId;
    /**
     * This flag is true from the start of a request until onFinish, so repeated taps on send don't
     * post the same reply twice.
     */
    private boolean sending;

    public ReplyInputDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog_SoftInput);
        setContentView(R.layout.dialog_reply_input);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        contentView = findViewById(R.id.et_reply_content);
        findViewById(R.id.tv_reply_send).setOnClickListener(v -> send());
    }

    public void setOnReplySentListener(OnReplySentListener listener) {
        this.onReplySentListener = listener;
    }

    /** Opens the bar for trend tid, replying to reply cid (0: the trend itself); hint names whom. */
    public void showInput(int tid, int cid, @Nullable CharSequence hint) {
        // A draft survives only when the bar reopens for the same target. Reopening for tid 5 and
        // cid 0 keeps the text; switching to cid 7 clears it.
        if (tid != trendId || cid != replyId) {
            contentView.setText("");
        }
        trendId = tid;
        replyId = cid;
        contentView.setHint(hint != null ? hint : getContext().getString(R.string.reply));
        show();
        contentView.requestFocus();
    }

    private void send() {
        // Whitespace-only input trims to empty and is refused with a toast before any request is
        // made.
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getContext(), R.string.reply_empty);
            return;
        }
        if (sending) {
            return;
        }
        sending = true;
        LotusApi.replyTrend(trendId, replyId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Object, Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Only a successful post clears the draft; after a failure the text stays
                        // for another try.
                        contentView.setText("");
                        dismiss();
                        if (onReplySentListener != null) {
                            onReplySentListener.onReplySent();
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> response) {
                        if (response != null) {
                            ToastUtil.show(getContext(), response.getMessage());
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        // When the throwable has no message, its toString is shown instead, so the
                        // toast still says something.
                        String message = throwable.getLocalizedMessage();
                        ToastUtil.show(getContext(), TextUtils.isEmpty(message) ? throwable.toString() : message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clears the flag when the request ends, letting send post again.
                        sending = false;
                    }
                });
    }
}
