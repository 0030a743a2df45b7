/*
 * Shows or hides the first-recharge gift entry and opens the lottery dialog when it is tapped. The
 * static block restores whether a saved award list exists, and loadAwardList refreshes that flag
 * from the network. loadAwardList also saves the list and posts on the "key_award_list" bus.
 * bindReceiveClick listens on that bus and re-runs updateGiftIconVisibility, so a late network
 * result can show or hide an entry that is already bound. Every public entry point except the
 * interface returns early when its channel check fails.
 */
package com.qz.video.view;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.talteren.bridge.livedata.LiveDataBusX;
import com.qz.video.app.YZBApplication;
import com.talteren.network.bean.RechargeAward;
import com.qz.video.mvp.view.dialog.YZBFirstRechargeSendLotteryDialog;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.ChannelUtils;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.RxUtils.RxViews;
import com.rose.lily.R;

import gw.api.GwRequests;
import app.chat.invite.AppPreferences;
import common.core.base.observer.BaseObserver;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FirstRechargeGiftHelper {
    /**
     * Shared across all bound views. It is seeded from preferences at class load and overwritten
     * by each successful loadAwardList response.
     */
    private static boolean hasAwardList;
    public static final boolean featureEnabled;

    static {
        String list = YZBApplication.getPrefs().getString("first_recharge_award_list", "[]");
        // A missing, empty or "[]" stored list all count as no awards. Any other stored text
        // counts as having awards, even if it is not valid JSON.
        hasAwardList = !TextUtils.isEmpty(list) && !TextUtils.equals("[]", list);
        featureEnabled = ChannelUtils.isChannelEnabled();
        String logMessage = "礼物列表数据" + list;
    }

    public static void updateGiftIconVisibility(View receiveView, boolean bySelf) {
        if (!featureEnabled) return;
        if (receiveView == null) {
            return;
        }
        // All three conditions must hold for the entry to show. Passing bySelf as false always
        // hides it.
        if (bySelf && isRechargeShown() && hasAwardList) {
            receiveView.setVisibility(View.VISIBLE);
        } else {
            receiveView.setVisibility(View.GONE);
        }
    }

    public static void bindReceiveClick(final FragmentActivity activity, final View receiveView, final OnDismissListener listener) {
        if (!featureEnabled) return;
        if (receiveView == null) {
            return;
        }
        // Visibility and clicks apply to the child with id sign_gift_receive, not to receiveView
        // itself. If that child is missing, the method does nothing.
        final View receiveBtn = receiveView.findViewById(R.id.sign_gift_receive);
        if (receiveBtn != null) {
            // The bus observer is only registered when the view's context is a LifecycleOwner, so
            // it follows that owner's lifecycle. Other contexts get only the one-time check below.
            if (receiveView.getContext() instanceof LifecycleOwner) {
                LiveDataBusX
                        .getInstance()
                        .with("key_award_list", Boolean.class)
                        .observe((LifecycleOwner) receiveView.getContext(), new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean rec) {
                                String logMessage = "被动接收礼物列表不为空" + rec + "=====";
                                // The posted Boolean is ignored. Visibility is recomputed from
                                // hasAwardList, which loadAwardList sets before it posts.
                                updateGiftIconVisibility(receiveBtn, true);
                            }
                        });
            }
            String logMessage = "主动接收礼物列表不为空" + hasAwardList + "=====";
            updateGiftIconVisibility(receiveBtn, true);
            // Only the first tap in each one-second window gets through, so a double tap opens one
            // dialog.
            RxViews.clicks(receiveBtn).throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            if (listener != null) {
                                // The listener runs before the dialog is created, so the caller
                                // can close its own UI first.
                                listener.onDismiss();
                            }
                            new YZBFirstRechargeSendLotteryDialog(
                                    activity)
                                    .show();
                        }
                    });
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public static void loadAwardList() {
        if (ChannelFlags.isRestrictedChannel()) return;
        GwRequests.INSTANCE
                .getRechargeAwards(Collections.emptyMap())
                .subscribe(new BaseObserver<List<RechargeAward>>() {

                    @Override
                    public void onNext(List<RechargeAward> rechargeAwards) {
                        super.onNext(rechargeAwards);
                        String logMessage = "礼物数量：" + rechargeAwards.size();
                        // An empty response clears the flag. The updateGiftIconVisibility calls
                        // that run after this then hide the entry.
                        hasAwardList = !rechargeAwards.isEmpty();
                        AppPreferences.getInstance().putBoolean("key_is_recharge_show", hasAwardList);
                        // The stored counter is reset to 0 on every successful load, whether or
                        // not awards came back.
                        AppPreferences.getInstance().putInt("first_recharge_count", 0);
                        YZBApplication.getPrefs().putString("first_recharge_award_list", rechargeAwards.isEmpty() ? "[]" : JsonUtils.toJson(rechargeAwards));
                        LiveDataBusX.getInstance().with("key_award_list", Boolean.class).setValue(rechargeAwards.isEmpty());
                    }
                });
    }
    private static boolean isRechargeShown() {
        return AppPreferences.getInstance().getRechargeShown();
    }
}
