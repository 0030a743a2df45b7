/*
 * Shows a centred pop-up of actions for one chat message. The constructor does all the work: it
 * binds the three option views with ButterKnife, wires each one to its OptionListener callback,
 * decides which options apply to the message, and shows the dialog only if at least one option is
 * visible. Callers therefore only construct it, and the views are unbound when the window
 * detaches.
 */
package com.qz.video.chat_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.rose.lily.R;

public class ChatMessageOptionDialog extends Dialog {
    @BindView(R.id.chat_copy)
    TextView mTvCopy;
    @BindView(R.id.chat_resend)
    TextView mTvResend;
    @BindView(R.id.chat_delete)
    TextView mTvDelete;
    private Unbinder unbinder;

    public interface OptionListener {
        void onCopy();

        void onResend();

        void onDelete();
    }

    public ChatMessageOptionDialog(@NonNull final Context context, @NonNull ChatMessageEntity2 chatBean, final OptionListener optionListener) {
        super(context, R.style.NoTitle_Dialog_NO_DIM);
        setContentView(R.layout.chat_dialog_message_option);
        // Must follow setContentView, because the option fields stay null until the
        // ChatMessageOptionDialog_ViewBinding fills them, and the listeners below use them.
        unbinder = ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Every option calls its listener when one was given and then dismisses, so the dialog
        // closes even when the listener is null.
        mTvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionListener != null) {
                    optionListener.onResend();
                }
                dismiss();
            }
        });
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionListener != null) {
                    optionListener.onCopy();
                }
                dismiss();
            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionListener != null) {
                    optionListener.onDelete();
                }
                dismiss();
            }
        });

        // resend is offered only for own messages whose send state is 17
        if (chatBean.isBySelf() && chatBean.getSendState() == 17) {
            mTvResend.setVisibility(View.VISIBLE);
        } else {
            mTvResend.setVisibility(View.GONE);
        }
        // Copy stays available only for content type "0"; every other type hides it.
        if (!"0".equals(chatBean.getMessageContentType())) {
            mTvCopy.setVisibility(View.GONE);
        }
        // Delete is hidden for every message, so the check below depends only on copy and resend;
        // for example, a received image message has neither, and the dialog never appears.
        mTvDelete.setVisibility(View.GONE);
        if (mTvDelete.getVisibility() != View.GONE || mTvCopy.getVisibility() != View.GONE || mTvResend.getVisibility() != View.GONE) {
            show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
