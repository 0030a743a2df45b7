package com.qz.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rose.lily.R;

/**
 * Asks before a paid video is bought: whose video, its price and the balance. Cancel closes it;
 * the buy button (id commit) goes to the click listener, which buys or sends the user to recharge
 * and closes the dialog when the purchase went through.
 */
public class BuyDialog extends Dialog {

    public BuyDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_buy_video);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnBuyClickListener(View.OnClickListener listener) {
        findViewById(R.id.commit).setOnClickListener(listener);
    }

    public void setData(String nickname, int price, long balance) {
        ((TextView) findViewById(R.id.tv_buy_tip)).setText(getContext().getString(R.string.buy_video_tip, nickname, price));
        ((TextView) findViewById(R.id.tv_buy_balance)).setText(getContext().getString(R.string.buy_video_balance, balance));
    }
}
