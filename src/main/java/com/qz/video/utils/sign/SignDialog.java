/*
 * Builds and shows the daily sign-in dialog for one SignEntity: a horizontal list of sign-in days,
 * a description with the sign cost, a close icon and a sign button. Taps on a day or on the sign
 * button go to a SignListener along with the views, so the listener can update the title and
 * button after the request; without a listener those taps do nothing. Both paths share one
 * throttle that drops taps less than two seconds apart. Calling show again dismisses the previous
 * dialog and builds a new one from a fresh layout.
 */
package com.qz.video.utils.sign;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talteren.network.AppConfig;
import com.talteren.network.bean.SignEntity;
import com.qz.video.adapter.LiveSignInAdapter;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.JumpUtils;
import com.qz.video.view.FirstRechargeGiftHelper;
import com.rose.lily.R;

import java.util.Locale;

public class SignDialog {

    private FragmentActivity activity;
    Dialog dialog;
    private SignEntity signEntity;
    /**
     * Shared by day taps and the sign button, so a tap on either blocks the other for
     * clickInterval milliseconds; starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    private long clickInterval = 2000;
    private SignListener listener;
    /**
     * -1 means use the default dialog_sign layout.
     */
    private int layoutId = -1;
    private AppCompatTextView titleView;
    private AppCompatTextView signButton;
    private AppCompatImageView giftImageView;

    /**
     * Used when no VIP recharge URL is configured: the gift view gets the first-recharge receive
     * action, and when that flow reports dismissal the sign dialog closes too.
     */
    private void showRechargeDialog(View rootView) {
        FirstRechargeGiftHelper.bindReceiveClick(activity, rootView, new FirstRechargeGiftHelper.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void openVipRecharge(View view){
        JumpUtils.jump(activity, JumpUtils.JumpBuilder.create().setUrl(AppConfig.getBvUrl()).setType(14));
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Turns the gift image into a VIP recharge shortcut that opens the configured BvUrl page.
     */
    public void setupRechargeIcon(AppCompatImageView rechargeIcon){
        rechargeIcon.setVisibility(View.VISIBLE);
        rechargeIcon.setImageResource(R.mipmap.ic_vip_recharge);
        rechargeIcon.setOnClickListener(this::openVipRecharge);
    }

    public interface SignListener{
        void onSignDay(int position, View signView,  AppCompatTextView signTitle, AppCompatTextView signButton);

        void onSignToday(LiveSignInAdapter liveSignInAdapter, AppCompatTextView signTitle, AppCompatTextView signButton);
    }

    public void setListener(SignListener listener){
        this.listener = listener;
    }

    public SignDialog(FragmentActivity activity, SignEntity entity){
        this(activity, entity, -1);
    }

    public SignDialog(FragmentActivity activity, SignEntity entity, int layoutId){
        this.activity = activity;
        this.signEntity = entity;
        this.layoutId = layoutId;
    }

    public void show(){
        int layoutId = this.layoutId;
        // Only the local copy is replaced, so the stored layoutId stays -1 and later shows pick
        // the default again.
        if(-1 == this.layoutId) {
            layoutId = R.layout.dialog_sign;
        }
        View rootView = LayoutInflater.from(activity).inflate(layoutId, null, true);
        giftImageView = rootView.findViewById(R.id.sign_gift_receive);
        // A non-empty BvUrl selects the VIP recharge shortcut; otherwise the first-recharge gift
        // flow is bound to the same layout.
        if(!TextUtils.isEmpty(AppConfig.getBvUrl())){
            this.setupRechargeIcon(giftImageView);
        }else {
            showRechargeDialog(rootView);
        }
        // Dismisses any dialog left from an earlier show before the field is overwritten.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogUtils.createDialog(activity, rootView, false, false, -1);
        RecyclerView recyclerView = rootView.findViewById(R.id.sign_recycler_view);
        titleView = rootView.findViewById(R.id.sign_title);
        signButton = rootView.findViewById(R.id.sign_button);
        AppCompatTextView descView = rootView.findViewById(R.id.sign_desc);
        // signCost is formatted into the localized description using the default locale.
        descView.setText(String.format(Locale.getDefault(), activity.getString(R.string.home_bu_sign_content), signEntity.signCost));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        LiveSignInAdapter liveSignInAdapter = new LiveSignInAdapter(signEntity.today, signEntity.taskOfSign);
        recyclerView.setAdapter(liveSignInAdapter);
        liveSignInAdapter.setSignClickListener(new LiveSignInAdapter.SignClickListener() {
            @Override
            public void onSignClick(int position, View signView, AppCompatTextView signTitle, AppCompatTextView signButton) {
                if(null != listener){
                    long current = System.currentTimeMillis();
                    // The comparison is strictly greater: with the last accepted tap at 10000 ms,
                    // a tap at 12000 is dropped and one at 12001 goes through.
                    if(current - lastClickTime > clickInterval) {
                        lastClickTime = current;
                        listener.onSignDay(position, signView, signTitle, signButton);
                    }
                }
            }
        });
        AppCompatImageView closeView = rootView.findViewById(R.id.sign_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Already signed: the button only closes the dialog, and the listener is never asked to
        // sign.
        if(signEntity.signed) {
            titleView.setText(activity.getString(R.string.home_sign_success));
            signButton.setText(activity.getString(R.string.home_have_signed));
            signButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }else{
            signButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the button text already equals the have-signed string, such as after
                    // the listener updated it, a tap closes the dialog instead of signing again.
                    if(TextUtils.equals(signButton.getText().toString(), activity.getString(R.string.home_have_signed))){
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        return;
                    }
                    if(null != listener) {
                        long current = System.currentTimeMillis();
                        if(current - lastClickTime > clickInterval) {
                            lastClickTime = current;
                            listener.onSignToday(liveSignInAdapter, titleView, signButton);
                        }
                    }
                }
            });
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width; the gravity below centers it.
        layoutParams.width = display.getWidth();//设置宽度
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        dialog.show();
    }
}
