/*
 * Lets the viewer send a gift repeatedly from a small dialog pinned to the bottom-right corner,
 * either by tapping the send button or by picking a preset or custom quantity from a list. Every
 * send adds to pendingCount, shows a bubble and restarts the button animation. Single-unit sends
 * are batched behind a three-second countdown that each new tap restarts, while larger quantities
 * cancel the countdown and report at once. Reports go to the pop-window listener as onSelect("0",
 * count), and the count is then reset. The button's animation callback dismisses the dialog, and
 * dismiss also notifies the listener.
 */
package com.qz.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.DistanceFormatter2;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.RxUtils;
import com.qz.video.view.ContinuousSendButton;
import com.qz.video.view.bubble.BubbleFigureView;
import com.qz.video.view.popwindow.GiftPopWindowUtils;
import com.rose.lily.R;

import common.core.base.observer.BaseObserver;
import app.chat.invite.AppPreferences;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContinuousSendGiftDialog extends Dialog {
    /**
     * Last quantity picked from the list; it stays 0 until a pick, and later button taps reuse it.
     */
    private int selectedQuantity; //选择的数量
    /**
     * Gifts sent but not yet reported; reportSentCount resets it to 0.
     */
    private int pendingCount = 0; //待发的礼物数量
    private final Context context;
    private BubbleFigureView bubbleView;//立体气泡
    private ContinuousSendButton sendButton;//连击控件
    private RecyclerView recyclerView;//选择数量列表
    /**
     * Handle of the running countdown, kept so that a new send can cancel it before starting
     * another.
     */
    Disposable countdownDisposable;
    private GiftPopWindowUtils.PopWindowListener popListener;
    private Insets sendOptions;

    public ContinuousSendGiftDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        this.context = context;
    }

    /**
     * 连击三秒后将发送的数量处理掉(上报数量)
     */
    private void startCountdown() {
        // The report fires only on the emission equal to 1, so a tap that disposes this timer
        // earlier folds its count into the next batch instead of reporting it.
        RxUtils.CountdownTimer.countdown(3L, 1L, TimeUnit.SECONDS, new BaseObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                if (aLong == 1) {
                    reportSentCount();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                countdownDisposable = d;
            }
        });
    }

    private void sendGift(int count) {//发送礼物
        // Counts build up across calls until reported: three taps inside the countdown give
        // pendingCount 3 and a single onSelect with 3, and picking 10 while two taps are pending
        // reports 12.
        pendingCount += count;
        bubbleView.showBubble(count, 2000);
        sendButton.restartAnimation();
        if (recyclerView.getVisibility() != View.GONE) {//将选择数量的列表隐藏掉
            recyclerView.setVisibility(View.GONE);
        }
        // A count of 1 comes from a plain tap or a picked quantity of 1 and is batched; any larger
        // count skips batching.
        if (count == 1) {//是否是选择的数量
            //手工连击
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();//取消
            }
            startCountdown();
        } else {
            //用户选择的数量
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();//取消
            }
            reportSentCount();
        }
    }

    public static ContinuousSendGiftDialog create(Context context) {
        return new ContinuousSendGiftDialog(context);
    }

    private void onSendClicked(View view) {
        // selectedQuantity is 0 until something is picked, so the first taps send 1 each; after
        // picking 10, every tap sends 10 and reports immediately.
        int count = Math.max(selectedQuantity, 1);
        sendGift(count);
    }

    private void reportSentCount() {
        if (popListener != null) {
            popListener.onSelect("0", pendingCount);
        }
        // The reset happens even with no listener, so unreported counts are dropped rather than
        // carried over.
        pendingCount = 0;
    }


    @Override
    public void dismiss() {
        // The listener is told only after the window has been dismissed.
        super.dismiss();
        if (popListener != null) {
            popListener.onDismiss();
        }
    }

    public ContinuousSendGiftDialog setSendOptions(Insets insets) {
        this.sendOptions = insets;
        return this;
    }

    public ContinuousSendGiftDialog setPopListener(GiftPopWindowUtils.PopWindowListener listener) {
        this.popListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {//礼物选择数量
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        android.view.Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.windowAnimations = R.style.Dialog_Anim_Slide;
            window.setAttributes(params);

            // Feature requests must come before setContentView below, since Android refuses them
            // once content has been added.
            window.requestFeature(Window.FEATURE_NO_TITLE);

            ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(drawable);
        }

        setContentView(R.layout.layout_yzb_continuous_send_gift);
        bubbleView = findViewById(R.id.bfv);//气泡
        sendButton = findViewById(R.id.btn_continuous_send_gift);//礼物框按钮
        sendButton.setAnimationCallback(this::dismiss);
        sendButton.setOnClickListener(ContinuousSendGiftDialog.this::onSendClicked);
        recyclerView = findViewById(R.id.recycler_view);//选择框列表
        // reverseLayout is true, so the first stored quantity is drawn at the bottom and the
        // self-input entry, appended last, ends up at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        // Preset quantities are stored in preferences as a JSON string array; the "[]" default
        // leaves only the self-input entry.
        String data = AppPreferences.get().getString("key_param_goods_send_quantity", "[]");
        List<String> quantityList = new ArrayList<String>((Collection<String>) JsonUtils.fromJson(data, new TypeToken<List<String>>() {
        }.getType()));
        quantityList.add(context.getString(R.string.self_input));//将自定义数量输入加入列表中
        recyclerView.setAdapter(new QuantityAdapter(quantityList, new QuantityAdapter.OnQuantitySelectListener() {
            @Override
            public void onQuantitySelected(int quantity) {
                // Stores the pick before sending, so later button taps send the same quantity;
                // custom input also arrives here.
                sendGift(selectedQuantity = quantity);
            }

            @Override
            public void onCustomInputSelected() {
                // The button animation is paused while the input dialog is open and restarted when
                // that dialog goes away.
                sendButton.pauseAnimation();
            }

            @Override
            public void onInputDismissed() {
                sendButton.restartAnimation();
            }
        }));
    }

    /**
     * Binds quantity strings to text rows and turns a click into either a parsed quantity or the
     * custom input dialog.
     */
    private static class QuantityAdapter extends RecyclerView.Adapter<QuantityAdapter.QuantityViewHolder> {

        private final List<String> quantities;
        private final OnQuantitySelectListener listener;

        private static class QuantityViewHolder extends RecyclerView.ViewHolder {

            public QuantityViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemCount() {
            return quantities == null ? 0 : quantities.size();
        }

        @Override
        public void onBindViewHolder(@NonNull QuantityViewHolder holder, int position) {
            View view = holder.itemView;
            // Only TextView rows are bound; any other item view stays blank and unclickable.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setText(quantities.get(position));
                textView.setOnClickListener(v -> onItemClick(textView, v));
                GiftPopWindowUtils.applyStyle(textView);
            }
        }

        private void onItemClick(TextView textView, View v) {
            if (listener == null || TextUtils.isEmpty(textView.getText())) {
                return;
            }//判断是否是字符串是否还有数据
            String text = textView.getText().toString();//获取当前点击字符串文本
            // The self-input row is recognised by comparing its text with the same string resource
            // that was appended to the list.
            if (TextUtils.equals(textView.getResources().getString(R.string.self_input), text)) {//判断是否是自定义输入字符串
                QuantityAdapter.this.showCustomInput(textView.getContext());//显示自定义字符串输入框
                listener.onCustomInputSelected();
            } else {
                // Any other text goes through parseQuantity with 1 passed as the fallback
                // argument.
                int quantity = DistanceFormatter2.parseQuantity(text, 1);
                listener.onQuantitySelected(quantity);//向监听器发送点击事件
            }
        }

        private void showCustomInput(Context context) {
            DialogUtils.showInputDialog(context, new DialogUtils.InputCallback() {
                @Override
                public void onInput(String userInput) {
                    // Typed input uses the same parse and fallback as the preset rows and then
                    // takes the same selection path.
                    int quantity = DistanceFormatter2.parseQuantity(userInput, 1);
                    listener.onQuantitySelected(quantity);
                }

                @Override
                public void dismiss() {
                    listener.onInputDismissed();
                }
            });
        }

        @NonNull
        @Override
        public QuantityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new QuantityViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_yzb_continuous_send_gift_item, parent, false));
        }

        private QuantityAdapter(List<String> quantities, OnQuantitySelectListener listener) {
            this.quantities = quantities;
            this.listener = listener;
        }

        interface OnQuantitySelectListener {
            void onQuantitySelected(int quantity);

            void onCustomInputSelected();

            void onInputDismissed();
        }
    }

    /**
     * Four padding values, stored by setSendOptions.
     */
    public static class Insets {

        final int paddingLeft;
        final int paddingTop;
        final int paddingRight;
        final int paddingBottom;

        public Insets(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
            this.paddingLeft = paddingLeft;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
            this.paddingBottom = paddingBottom;
        }
    }
}
