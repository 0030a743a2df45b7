/*
 * Builds an AlertDialog in code with a single text field. A non-blank nickname from that field is
 * sent, with the stored tool id, through the repository's useTool call. That call runs on the io
 * scheduler and reports back on the main thread. Each outcome ends in a toast: success, the
 * server's own failure message, a generic failure, or a network error.
 */
package com.qz.video.activity_new.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.lorvedor.module.livestudio.api.LiveStudioRepository;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Uses a rename card (tool type 13): asks for the new nickname and spends the card on it. */
public class ToolUseDialog {
    /**
     * Held so the toasts can be shown after the request comes back.
     */
    private final Context context;
    private final int toolId;

    public ToolUseDialog(Context context, int toolId) {
        this.context = context;
        this.toolId = toolId;
    }

    public void show() {
        // Made fresh on each show(); the positive-button listener reads this same field when it is
        // tapped.
        final EditText input = new EditText(context);
        input.setHint(R.string.nickname_target);
        new AlertDialog.Builder(context)
                .setTitle(R.string.rename_card)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Trimming turns a name of only spaces into an empty string, which is refused
                    // with a toast. The AlertDialog still closes on its positive button, so the
                    // user has to open it again.
                    String nickname = input.getText().toString().trim();
                    if (TextUtils.isEmpty(nickname)) {
                        ToastUtils.showToast(context, R.string.msg_nickname_empty);
                        return;
                    }
                    useCard(nickname);
                })
                .show();
    }

    private void useCard(String nickname) {
        // The tool id travels as a string; the second argument is always "1" here.
        LiveStudioRepository.INSTANCE.useTool(String.valueOf(toolId), "1", nickname)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.showToast(context, R.string.txt_use_success);
                    }

                    @Override
                    public void onFail(BaseResponse<Object> response) {
                        // The server's message is preferred. A null response or an empty message
                        // falls back to the generic failure text.
                        ToastUtils.showToast(context, response != null && !TextUtils.isEmpty(response.getMessage())
                                ? response.getMessage() : context.getString(R.string.txt_use_failed));
                    }

                    @Override
                    public void onOtherError(Throwable e) {
                        // Any error other than a server failure, such as a broken connection,
                        // shows only the network error text.
                        ToastUtils.showToast(context, R.string.Network_error);
                    }
                });
    }
}
