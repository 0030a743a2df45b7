package com.qz.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rose.lily.R;

/**
 * Tells a user that they were kicked out of a room; the sad image is bound by KickUserResultDialog_ViewBinding.
 */
public class KickUserResultDialog extends Dialog {

    @BindView(R.id.iv_sadness)
    ImageView mIvSadness;

    public KickUserResultDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.live_dialog_kick_user_out_layout);
        ButterKnife.bind(this);
    }
}
