/*
 * Full-screen dialog that the user cannot cancel. It shows a blurred profile image, a countdown,
 * the coin amount still needed (disparity) and the user's coin balance, and passes each user
 * choice to a ChangeLivePriceListener. The balance is read from AppLocalConfig's asset when the
 * dialog is built and can be replaced later with setEcoin. The pay button compares disparity with
 * the balance at the moment of the click and calls either onRecharge or onPay. The caller starts,
 * stops and hides the countdown. If no listener is set, every callback is skipped.
 */
package com.lorvedor.module.livestudio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.BlurryImageView;
import com.brivatix.ui.view.CircleCountDownView;
import com.talteren.bridge.utils.AppLocalConfig;

import java.util.Locale;
import java.util.Objects;

public class ChangeLivePriceDialog extends Dialog {
    private final String imageUrl;
    private CircleCountDownView countDownView;
    private AppCompatTextView balanceView;
    private long ecoin;
    private ChangeLivePriceListener listener;

    public ChangeLivePriceDialog(@NonNull Context context, String imageUrl, int disparity) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        setContentView(R.layout.dialog_change_live_price_countdown_layout);
        // The back press and an outside touch do not close the dialog, so closing is left to
        // whoever handles the listener callbacks.
        setCancelable(false);
        this.imageUrl = imageUrl;
        // The balance is read only once here; it changes after this point only through setEcoin.
        this.ecoin = AppLocalConfig.getAsset().getEcoin();
        Window window = getWindow();
        // Throws NullPointerException if the dialog has no window, before any attributes are
        // touched.
        Objects.requireNonNull(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The attributes are changed in place so the dialog fills the screen in both directions.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.initViews(disparity);
    }

    private void initViews(int disparity) {
        BlurryImageView profileView = this.findViewById(R.id.live_price_profile);
        profileView.setBlurryImage(imageUrl);
        countDownView = this.findViewById(R.id.live_price_count_down_view);
        countDownView.setOnCountDownListener(this::onCountDownFinished);
        AppCompatTextView disparityView = this.findViewById(R.id.live_price_disparity);
        // For a disparity of 50 the text is "50金币". The span runs from index 0 up to the first 金,
        // so only "50" is drawn at 30dp and the unit keeps the layout's size. A negative value
        // keeps its minus sign inside the span.
        String disparityText = String.format(Locale.getDefault(), "%d金币", disparity);
        SpannableString ss = new SpannableString(disparityText);
        ss.setSpan(new AbsoluteSizeSpan(30, true), 0,
                disparityText.indexOf("金"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        disparityView.setText(ss);
        balanceView = this.findViewById(R.id.live_price_balance);
        balanceView.setText(String.format(Locale.getDefault(), "我的金币余额：%d", this.ecoin));
        AppCompatTextView payBtn = this.findViewById(R.id.live_price_pay_btn);
        // The lambda captures the disparity from construction, while the balance is read fresh on
        // every click.
        payBtn.setOnClickListener(v -> onPayClick(disparity, v));
        AppCompatTextView returnView = this.findViewById(R.id.live_price_return_to_list);
        returnView.setOnClickListener(this::onReturnClick);
    }

    private void onCountDownFinished() {
        if (listener != null) {
            listener.onCountDownFinish();
        }
    }

    private void onPayClick(int disparity, View v) {
        // Having exactly the needed coins counts as enough. With disparity 100 and a balance of 80
        // this calls onRecharge; after setEcoin(120) the same button calls onPay.
        if (disparity > ecoin) {
            if (listener != null) {
                listener.onRecharge();
            }
        } else {
            if (listener != null) {
                listener.onPay();
            }
        }
    }

    private void onReturnClick(View v) {
        if (listener != null) {
            listener.onReturnToList();
        }
    }

    /**
     * INVISIBLE keeps the countdown's space in the layout, so the views around it do not shift.
     */
    public void hideCountDown() {
        if (countDownView != null) {
            countDownView.setVisibility(View.INVISIBLE);
        }
    }

    public void setListener(ChangeLivePriceListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        if (countDownView != null) {
            countDownView.startCountDown();
        }
    }

    public void stopCountDown() {
        if (countDownView != null) {
            countDownView.stopCountDown();
        }
    }

    /**
     * Updates the field that onPayClick reads as well as the visible text, so a top-up changes
     * what the pay button does.
     */
    public void setEcoin(long ecoin) {
        this.ecoin = ecoin;
        if (balanceView != null) {
            // Uses the same format string as initViews, so both paths show the balance the same
            // way.
            balanceView.setText(String.format(Locale.getDefault(), "我的金币余额：%d", this.ecoin));
        }
    }

    /**
     * The dialog calls all four methods from UI events: countdown end, return tap, and the pay
     * button split by balance.
     */
    public interface ChangeLivePriceListener {
        void onCountDownFinish();

        void onReturnToList();

        void onPay();

        void onRecharge();
    }
}
