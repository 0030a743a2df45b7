package com.qz.video.activity_new.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.qz.video.bean.gift.ComposeEntity;
import com.rose.lily.R;

/** The result of composing fragments into a tool: what was made, or why it failed. */
public class ComposeDialog extends FragmentHintDialog {

    public ComposeDialog(Context context) {
        super(context);
    }

    public void showResult(ComposeEntity compose) {
        if (compose.isSucess()) {
            showMessage(getContext().getString(R.string.compose_success, compose.getComposeName()));
        } else if (!TextUtils.isEmpty(compose.getFailReason())) {
            showMessage(compose.getFailReason());
        } else {
            showMessage(getContext().getString(R.string.txt_use_failed));
        }
    }
}
