/*
 * Wires SingleChatActivity's chat-screen views into its fields and routes nine clickable views to
 * its single onViewClick method. Plain fields are found with findRequiredViewAsType. Views that
 * are both a field and a click target are found once and then cast. Click-only views are kept only
 * in this class. unbind may run once; it nulls the twenty-two activity fields and detaches every
 * listener, so the activity must not touch these views afterwards.
 */
package com.qz.video.chat_new.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.video.view.GiftPagerView;
import com.qz.video.view.bubble.BubbleFigureView;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SingleChatActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private SingleChatActivity target;

    /**
     * These nine fields each keep one clickable view so that unbind can remove its listener. They
     * are held here even when the activity also has its own field for the same view.
     */
    private View viewIvTitleFun;
    private View viewBtChatMsgSend;
    private View viewBtChatExtraSend;
    private View viewOpenIm;
    private View viewLlGiftTool;
    private View viewBurstLuckyGift;
    private View viewChatFollowBtn;
    private View viewTvReport;
    private View viewIvCommonBack;

    /**
     * Must run on the UI thread and before the activity reads any bound field. Every id must exist
     * in source; otherwise the lookup throws, and the quoted field or method name appears in the
     * message.
     */
    @UiThread
    public SingleChatActivity_ViewBinding(final SingleChatActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
        // A view that is both a field and a click target is found once with findRequiredView.
        // castView then checks its type, so one lookup serves both roles.
        view = Utils.findRequiredView(source, R.id.iv_title_fun, "field 'mIvTitleFun' and method 'onViewClick'");
        target.mIvTitleFun = Utils.castView(view, R.id.iv_title_fun, "field 'mIvTitleFun'", ImageView.class);
        viewIvTitleFun = view;
        // All nine listeners call the same onViewClick, which therefore has to tell the views
        // apart by id. Each listener is debouncing, so rapid repeat taps are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mFlContentLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContentLayout'", FrameLayout.class);
        target.mEtChatMsg = Utils.findRequiredViewAsType(source, R.id.et_chat_message_content, "field 'mEtChatMsg'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_chat_msg_send, "field 'mButtonSend' and method 'onViewClick'");
        target.mButtonSend = Utils.castView(view, R.id.bt_chat_msg_send, "field 'mButtonSend'", ImageView.class);
        viewBtChatMsgSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mRvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'mRvMsgList'", RecyclerView.class);
        target.mFlExtra = Utils.findRequiredViewAsType(source, R.id.fl_send_extra_layout, "field 'mFlExtra'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_chat_extra_send, "field 'mIvExtraSend' and method 'onViewClick'");
        target.mIvExtraSend = Utils.castView(view, R.id.bt_chat_extra_send, "field 'mIvExtraSend'", ImageView.class);
        viewBtChatExtraSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mLlFollowContainer = Utils.findRequiredViewAsType(source, R.id.ll_follow_container, "field 'mLlFollowContainer'", LinearLayout.class);
        target.mRvSendExtraList = Utils.findRequiredViewAsType(source, R.id.rv_msg_extra_list, "field 'mRvSendExtraList'", RecyclerView.class);
        // This refresh layout is the SmartRefreshLayout widget, not the AndroidX swipe layout used
        // on the video picker.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.open_im, "field 'mBtnIm' and method 'onViewClick'");
        target.mBtnIm = Utils.castView(view, R.id.open_im, "field 'mBtnIm'", TextView.class);
        viewOpenIm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Bound as a plain View with no cast, so a view of any type with this id is accepted.
        target.mSendGiftContainer = Utils.findRequiredView(source, R.id.rl_send_gift_container, "field 'mSendGiftContainer'");
        // Likewise, the gift tool field receives the raw View, and the same reference is also
        // stored in viewLlGiftTool.
        view = Utils.findRequiredView(source, R.id.ll_gift_tool, "field 'mllGiftTool' and method 'onViewClick'");
        target.mllGiftTool = view;
        viewLlGiftTool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.burst_lucky_gift_ll, "field 'mBurstSendGiftLayout' and method 'onViewClick'");
        target.mBurstSendGiftLayout = Utils.castView(view, R.id.burst_lucky_gift_ll, "field 'mBurstSendGiftLayout'", LinearLayout.class);
        viewBurstLuckyGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.bubbleFigureView = Utils.findRequiredViewAsType(source, R.id.bfv, "field 'bubbleFigureView'", BubbleFigureView.class);
        target.mBurstSendGiftText = Utils.findRequiredViewAsType(source, R.id.tv_burst_send_text, "field 'mBurstSendGiftText'", TextView.class);
        target.mRcvGiftQuantity = Utils.findRequiredViewAsType(source, R.id.gift_quantity_list, "field 'mRcvGiftQuantity'", RecyclerView.class);
        target.mSendGiftCountText = Utils.findRequiredViewAsType(source, R.id.send_lucky_gift_count, "field 'mSendGiftCountText'", TextView.class);
        // The notification container is checked only as a ViewGroup, so any layout subclass
        // satisfies it.
        target.mAnimatorFlNotification = Utils.findRequiredViewAsType(source, R.id.animator_fl_notification, "field 'mAnimatorFlNotification'", ViewGroup.class);
        target.mGiftPagerView = Utils.findRequiredViewAsType(source, R.id.gv_user_gift, "field 'mGiftPagerView'", GiftPagerView.class);
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onViewClick'");
        target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
        viewTvReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The back and follow views are click-only: the activity gets no field for them, so the
        // references kept here are the only ones unbind can use.
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
        viewIvCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_follow_btn, "method 'onViewClick'");
        viewChatFollowBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * After this call the activity's view fields are null, and the views no longer call back into
     * it.
     */
    @CallSuper
    @Override
    public void unbind() {
        SingleChatActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvTitleFun = null;
        target.mFlContentLayout = null;
        target.mEtChatMsg = null;
        target.mButtonSend = null;
        target.mRvMsgList = null;
        target.mFlExtra = null;
        target.mIvExtraSend = null;
        target.mLlFollowContainer = null;
        target.mRvSendExtraList = null;
        target.smartRefreshLayout = null;
        target.mBtnIm = null;
        target.mSendGiftContainer = null;
        target.mllGiftTool = null;
        target.mBurstSendGiftLayout = null;
        target.bubbleFigureView = null;
        target.mBurstSendGiftText = null;
        target.mRcvGiftQuantity = null;
        target.mSendGiftCountText = null;
        target.mAnimatorFlNotification = null;
        target.mGiftPagerView = null;
        target.tv_report = null;

        // Removing the listeners stops these views from calling onViewClick on an activity that
        // has been unbound.
        viewIvTitleFun.setOnClickListener(null);
        viewIvTitleFun = null;
        viewBtChatMsgSend.setOnClickListener(null);
        viewBtChatMsgSend = null;
        viewBtChatExtraSend.setOnClickListener(null);
        viewBtChatExtraSend = null;
        viewOpenIm.setOnClickListener(null);
        viewOpenIm = null;
        viewLlGiftTool.setOnClickListener(null);
        viewLlGiftTool = null;
        viewBurstLuckyGift.setOnClickListener(null);
        viewBurstLuckyGift = null;
        viewTvReport.setOnClickListener(null);
        viewTvReport = null;
        viewIvCommonBack.setOnClickListener(null);
        viewIvCommonBack = null;
        viewChatFollowBtn.setOnClickListener(null);
        viewChatFollowBtn = null;
    }
}
