/*
 * Runs a live-room gift panel that setLoadType inflates into this FrameLayout, and setLoadType
 * must come first because it creates the views, the handler and the gift lists. The panel shows
 * tabs of cached gifts, a package page of owned tools fetched from the server, and a
 * noble-purchase page that getNobleInfo rebuilds. sendGift deducts the balance stored in
 * AppPreferences, queues ChatGiftEntity records and reports them to the GiftViewListener.
 * GiftHandler timers flush a combo one second after the last tap and hand queued entities out 50
 * ms apart, sharing comboCount, pendingCount, sendMode and sendNumber with the tap path.
 */
package com.qz.video.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvedor.module.livestudio.api.LiveStudioRepository;
import com.lorvedor.module.livestudio.dialog.gift.GiftToolTipPopup;
import com.lorvedor.module.livestudio.dialog.gift.PackageRecordDialog;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.session.UserSession;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.brivatix.common.lifecycle.ActivityStack;
import com.brivatix.common.util.ToastUtil;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.GiftsBean;
import com.talteren.network.bean.VipCenterEntity;
import com.talteren.network.bean.VipEntity;
import com.qz.video.activity.CashInActivityEx;
import com.qz.video.activity.PackageRecordActivity;
import com.qz.video.activity.live.LiveSoloActivity;
import com.qz.video.activity_new.dialog.ComposeDialog;
import com.qz.video.activity_new.dialog.FragmentHintDialog;
import com.qz.video.activity_new.dialog.NobleDialog;
import com.qz.video.activity_new.dialog.OpenNobleDialog;
import com.qz.video.activity_new.dialog.RenewDialog;
import com.qz.video.activity_new.dialog.ToolUseDialog;
import com.qz.video.adapter.GiftAdapterCallbacks;
import com.qz.video.adapter.GiftLandscapeStateAdapter;
import com.qz.video.adapter.GiftPagerAdapter;
import com.qz.video.adapter.PackageToolLandscapeRvAdapter;
import com.qz.video.adapter.PackageToolPagerAdapter;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.FansOptionsEntity;
import com.qz.video.bean.gift.BinaryValueEntity;
import com.qz.video.bean.gift.ComposeEntity;
import com.qz.video.bean.gift.PackageToolArrayEntity;
import com.qz.video.bean.gift.PackageToolEntity;
import com.qz.video.bean.guard.GuardOptionsEntity;
import com.qz.video.bean.socket.ChatGiftEntity;
import com.qz.video.dialog.DonateToolDialog;
import com.qz.video.dialog.InputToolNumberDialog;
import com.qz.video.fragment.VipCenterFragment;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils;
import com.rd.PageIndicatorView;
import com.rose.lily.R;

import common.module.base.chat.ImUserLookup;
import app.chat.StartupDataLoader;
import app.chat.invite.AppPreferences;
import app.chat.service.AppgwRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播间礼物控制器
 * <p>
 * 详细说明：直播间礼物控制器
 */

@Deprecated
public class GiftPagerView extends FrameLayout {

    /**
     * Callbacks the host supplies through setOnViewClickListener. The send, combo and flush paths
     * call it directly, so it must be set before any gift is sent.
     */
    public interface GiftViewListener {

        /**
         * Called from the send button with the gift picked in the adapter. The panel hides its
         * send button first and does not send anything by itself at this point.
         */
        public void onSendGift(GiftsBean chatGiftEntity);

        /**
         * Receives a running combo total together with the newest queued entity. flushGiftCombo
         * passes -1 as the count when a combo ends.
         */
        public void updateGiftCombo(int comboCount, ChatGiftEntity entity, String sendMode, int sendNumber);

        /**
         * Hands over one entity to broadcast. This happens on each tap for single type-5 gifts,
         * and once per queued entity while SHOW_GIFT_COMBO_MESSAGE drains the queue.
         */
        public void sendGiftEntity(ChatGiftEntity entity, String sendMode, int sendNumber);

        /**
         * Reports a batch send in the lianSong mode. The entity is already queued and its count is
         * set to the batch size.
         */
        public void sendLianSongGift(ChatGiftEntity entity, String sendMode, int sendNumber);

        /**
         * Receives a type-2 tool's target value after the tool is used and the value is cached for
         * the current account.
         */
        public void onTargetValue(String value);

        /**
         * Fired one second after the last tap of a type-5 run, with the shared entity and the
         * running total held in sendNumber.
         */
        public void onGiftFinished(ChatGiftEntity entity, String sendMode, int sendNumber);

        /**
         * Called when deductGiftCost finds the stored balance too small. Nothing is deducted or
         * queued in that case.
         */
        public void onBalanceNotEnough();

        /**
         * Requested before a new combo tap on a gift whose animation type is 4.
         */
        public void clearAnimation();
    }

    /**
     * Tools shown on the package page. refreshPackageTools replaces them, keeping only the type
     * codes it accepts, and selectTab uses the list to choose between the empty layout and the
     * tool list.
     */
    private List<PackageToolEntity> packageTools;
    /**
     * The single selected package tool. selectPackageTool unchecks the previous tool and resets
     * its chosen count to 1.
     */
    private PackageToolEntity selectedTool;
    /**
     * The gift that sendGift and deductGiftCost act on. It is set from the adapter selection, by
     * the send button through pendingGift, or as a copy in setCurrentGift.
     */
    private GiftsBean selectedGift;
    private PackageToolPagerAdapter packageToolAdapter;
    private PackageToolLandscapeRvAdapter landscapeToolAdapter;
    /**
     * Created in initView. Each delayed combo step, flush step and notice-hiding step runs through
     * it on the main thread.
     */
    private GiftHandler handler;
    /**
     * Starts at -1 so the first selectTab(0) is not skipped by the same-tab check in
     * switchGiftTab.
     */
    private int currentTab = -1;
    /**
     * Besides those two values, 3 forces the package tab and keeps only tool types 6 and 7. The
     * value also picks the inflated layout and decides whether the panel gets 92 dp of extra
     * height.
     */
    private int loadType = 0;// 2 用户中心 4 聊天记录
    private List<GiftsBean> allGifts;
    private GiftViewListener listener;
    private Context context;
    View rootView;
    private CheckedTextView giftTab, vipGiftTab, luxuryTab, seniorTab, packageTab;
    private ViewPager packageViewPager;
    private View packageContainer;
    private View packageEmptyLayout;
    private Button sendGiftButton;
    private View cashInView;
    private TextView toolNumberText;
    private View toolSelectLayout, toolNoticeLayout;
    private TextView donateButton;
    private TextView useButton;
    private TextView toolNameText, toolTypeText, toolDescText, toolTimeText;
    private String videoId, anchorNick, toUserId, pkId = "";
    private View myPackageToolsLayout, packageRecordLayout;
    private TextView eCoinAccountText, diamondsAccountText;
    private PageIndicatorView giftIndicator, toolIndicator, exclusiveIndicator;
    /**
     * currentAdapter is whichever of the three pager adapters selectTab attached last. The others
     * are created lazily and reused.
     */
    private GiftPagerAdapter currentAdapter, tabGiftAdapter, vipGiftAdapter, ticketGiftAdapter;
    private ViewPager giftViewPager;
    /**
     * When true, lets switchGiftTab rebuild a tab even if that tab is already current.
     * switchGiftTab resets it to false.
     */
    private boolean needRefresh;
    protected Dialog loadingDialog;
    private GiftToolTipPopup giftDialog;

    /**
     * finalSendGift is chosen between luckyGift and selectedGift by setFinalSendGift. luckyGift is
     * the first cached gift of type 5.
     */
    private GiftsBean finalSendGift;
    private GiftsBean luckyGift;

    private PackageRecordDialog packageRecordDialog;

    private View assetLayout;
    private View vipGiftLayout, seniorLayout, luxuryLayout, openVipLayout;
    private View myPackageText, topLayout;
    private ImageView storeButton;
    private GiftLandscapeStateAdapter landscapeStateAdapter;
    private AppPreferences preferences;
    /**
     * The latest gift picked in an adapter. The send button copies it into selectedGift before
     * notifying the listener.
     */
    private GiftsBean pendingGift;
    /**
     * An entity reused for every tap in a type-5 run. It is created only when pendingCount is 0.
     */
    private ChatGiftEntity pendingChatGift;
    private List<GiftsBean> normalGifts, ticketGifts, animatedGifts, toolGifts, luxuryGifts, seniorGifts;
    /**
     * pendingGiftQueue holds entities waiting to be handed out. The enqueue methods append to it,
     * and SHOW_GIFT_COMBO_MESSAGE removes entries from the front.
     */
    private List<ChatGiftEntity> pendingGiftQueue, chatGifts;
    /**
     * The number of type 2, 4, 5 or 11 gifts paid with cost type 1. Tab switches show the eCoin
     * text only when this is above zero.
     */
    private int ecoinGiftCount = 0;
    /**
     * Taps in the current combo. flushGiftCombo and resetComboCount set it back to 0, and a value
     * of 0 is what lets the queue drain.
     */
    private int comboCount = 0;
    private int sentCount = 0;
    /**
     * Taps in the current type-5 run. onGiftComplete sets it back to 0.
     */
    private int pendingCount = 0;
    /**
     * Changes behavior only in switchGiftTab, where true hides the gift page indicator.
     */
    private boolean packageModeFlag = false;
    /**
     * Holds "normal", "lianSong" or "stop". sendGift overwrites it on each call, and
     * deductGiftCost multiplies the price only when it is "lianSong".
     */
    private String sendMode = "normal";
    private int sendNumber;
    private long fansId;
    /**
     * Stays 0 until setOrientation is called. 0 is not ORIENTATION_LANDSCAPE, so portrait behavior
     * applies by default.
     */
    private int orientation;
    private List<FansOptionsEntity.FansCostEntity> fansCostList;
    private GuardOptionsEntity mGuardOptions;

    private View giftShowLayout, vipShowLayout;
    private ViewPager vipViewPager;
    private XTabLayout vipTabLayout;
    private TextView vipMoneyText, vipRebateText, vipRenewText, alreadyRebateText, vipEndTimeText, vipOpenText;
    private CheckBox vipRenewCheckBox;
    private List<Fragment> vipFragments;
    private List<VipCenterEntity.NobleList> nobleList;
    /**
     * defaultNobleIndex is the page of the user's current level, or 0 when none matches.
     * selectedNobleIndex follows the VIP pager's current page.
     */
    private int defaultNobleIndex;
    private int selectedNobleIndex;
    private VipCenterEntity vipCenterInfo;
    /**
     * A value of 1 asks buyNoble for auto-renewal. openNoble recomputes it on every call.
     */
    private int renewState;
    private OpenNobleDialog vipOpenDialog;
    private RenewDialog renewDialog;
    private NobleDialog nobleDialog;
    private FragmentHintDialog fragmentHintDialog;
    private ComposeDialog composeDialog;

    /**
     * Only stores the context. Nothing is inflated until setLoadType runs initView.
     */
    public GiftPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GiftPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Inflates and wires the panel for the given mode. Modes 2 and 4 keep the layout's own size;
     * every other value gets the adjustPanelHeight sizing plus 92 dp.
     */
    public void setLoadType(int type) {
        loadType = type;
        initView(context);
        if (loadType != 2 && loadType != 4) {
            adjustPanelHeight(92);
        }
    }

    public int getLoadType() {
        return loadType;
    }

    /**
     * Restarts the one-second REFRESH_GIFT_COMBO_MESSAGE timer (code 11), then reports the newest
     * queued entity with the running comboCount. Because of the restart, a combo is flushed only
     * after a full second without taps: taps at 0, 400 and 900 ms flush at 1900 ms.
     */
    public void sendQueuedGift() {
        handler.removeMessages(11);
        handler.sendEmptyMessageDelayed(11, 1000);
        if (pendingGiftQueue.size() > 0) { //处理连送礼物列表
            listener.updateGiftCombo(comboCount, pendingGiftQueue.get(pendingGiftQueue.size() - 1), sendMode, sendNumber);
        }
    }

    /**
     * Applies the same debounce to type-5 runs through PENDING_GIFT_COMPLETE (code 16).
     * onGiftComplete fires one second after the last tap, and pendingCount is reported as the
     * combo total.
     */
    public void sendTicketGift(ChatGiftEntity entity) {
        handler.removeMessages(16);
        handler.sendEmptyMessageDelayed(16, 1000);
        listener.updateGiftCombo(pendingCount, entity, sendMode, sendNumber);
    }

    /**
     * Three paths, all running only after deductGiftCost succeeds. A single type-5 gift reuses
     * pendingChatGift and counts taps in pendingCount. "lianSong" queues one entity for the whole
     * batch. Anything else counts taps into comboCount and queues one entity at the start of a
     * combo. sendMode and sendNumber are set first because deductGiftCost reads them.
     */
    public void sendGift(int num, String sendMode) {
        this.sendMode = sendMode;
        this.sendNumber = num;
        if (deductGiftCost()){
            // Trace of three taps on a type-5 gift: pendingCount goes 1, 2, 3 and sendNumber
            // follows it. The entity is built on the first tap only, and sendMode is forced to
            // "normal".
            if (selectedGift != null && sendNumber == 1 && selectedGift.getType() == 5) {
                this.sendMode = "normal";
                if (pendingCount == 0) {
                    pendingChatGift = createGiftEntity();
                    pendingChatGift.setGcnt(sendNumber);
                }
                // The listener receives num, which is 1 here. sendNumber then becomes the running
                // total used by sendTicketGift.
                listener.sendGiftEntity(pendingChatGift, this.sendMode, num);
                pendingCount++;
                sendNumber = pendingCount;
                sendTicketGift(pendingChatGift);
            }
            else if (sendMode.equals("lianSong")) {
                // The whole batch becomes the combo size, so the queued entity's count equals the
                // batch. For example, num 66 queues one entity with count 66.
                comboCount = sendNumber;
                ChatGiftEntity entity = enqueueChatGift();
                sendQueuedGift();
                listener.sendLianSongGift(entity, this.sendMode, sendNumber);
            } else {
                if (selectedGift != null) {
                    if (selectedGift.getAniType() == 4) {
                        listener.clearAnimation();
                    }
                }
                // On normal taps, the first tap of a combo queues the entity and later taps within
                // a second only raise comboCount. Trace: two taps give comboCount 2, and the flush
                // stamps 2 onto that entity.
                if (comboCount == 0) {
                    enqueueGiftEntity();
                }
                comboCount++;
                sendNumber = comboCount;
                sendQueuedGift();
            }
        }
    }

    /**
     * Order matters here. Adapters and the handler must exist before loadGiftLists calls
     * selectTab(0), and preferences must be set before refreshAssetText reads the balances.
     */
    private void initView(Context context) {
        this.context = context;

        int layoutId;
        // loadType picks one of three layouts, and each of them must contain every id looked up
        // below.
        if (loadType == 2) {
            layoutId = R.layout.view_user_center_gift_expression_page;
        } else if (loadType == 4) {
            layoutId = R.layout.view_user_chat_gift_expression_page;
        } else {
            layoutId = R.layout.view_gift_expression_page;
        }

        // Inflating with this view as root attaches the layout as a child and returns this view,
        // so rootView is the panel itself.
        rootView = LayoutInflater.from(context).inflate(layoutId, this);

        rootView.findViewById(R.id.fl_gift_layout).setOnClickListener(clickListener);
        vipGiftLayout = rootView.findViewById(R.id.fl_vip_gift_layout);
        vipGiftLayout.setOnClickListener(clickListener);
        rootView.findViewById(R.id.fl_package_layout).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_tool_add).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_tool_reduce).setOnClickListener(clickListener);
        rootView.findViewById(R.id.package_iv_get_record).setOnClickListener(clickListener);
        rootView.findViewById(R.id.package_iv_get_record1).setOnClickListener(clickListener);

        seniorLayout = rootView.findViewById(R.id.fl_senior_layout);
        luxuryLayout = rootView.findViewById(R.id.fl_luxury_layout);
        seniorLayout.setOnClickListener(clickListener);
        luxuryLayout.setOnClickListener(clickListener);

        openVipLayout = rootView.findViewById(R.id.ll_open_vip);
        openVipLayout.setOnClickListener(clickListener);

        giftTab = (CheckedTextView) rootView.findViewById(R.id.ctv_tab_gift);
        luxuryTab = (CheckedTextView) rootView.findViewById(R.id.ctv_tab_luxury);
        seniorTab = (CheckedTextView) rootView.findViewById(R.id.ctv_tab_senior);
        vipGiftTab = (CheckedTextView) rootView.findViewById(R.id.ctv_tab_vip_gift);
        packageTab = (CheckedTextView) rootView.findViewById(R.id.ctv_tab_package);
        donateButton = (TextView) rootView.findViewById(R.id.btn_package_tool_donate);
        useButton = (TextView) rootView.findViewById(R.id.btn_package_tool_use);
        myPackageToolsLayout = rootView.findViewById(R.id.my_package_tools_fl);
        packageRecordLayout = rootView.findViewById(R.id.package_ll_get_record);
        assetLayout = rootView.findViewById(R.id.my_asset_ll);

        packageContainer = rootView.findViewById(R.id.fl_package_container);
        packageEmptyLayout = rootView.findViewById(R.id.ll_package_empty);
        packageViewPager = (ViewPager) rootView.findViewById(R.id.package_content_view_pager);
        toolNumberText = (TextView) rootView.findViewById(R.id.tv_tool_number);
        toolSelectLayout = rootView.findViewById(R.id.ll_tool_select);
        toolNoticeLayout = rootView.findViewById(R.id.fl_tool_notice);
        toolNameText = rootView.findViewById(R.id.tv_tool_name);
        toolTypeText = rootView.findViewById(R.id.tv_tool_type);
        toolDescText = rootView.findViewById(R.id.tv_tool_desc);
        toolTimeText = rootView.findViewById(R.id.tv_tool_time);
        storeButton = rootView.findViewById(R.id.iv_store_btn);
        // Mode 3 hides the tab row and the noble entry and shows the package label. This matches
        // selectTab forcing the package tab in that mode.
        if (loadType == 3) {
            myPackageText = rootView.findViewById(R.id.tv_my_package);
            topLayout = rootView.findViewById(R.id.ll_top);
            topLayout.setVisibility(GONE);
            myPackageText.setVisibility(VISIBLE);
            openVipLayout.setVisibility(GONE);
        }

        donateButton.setOnClickListener(clickListener);
        useButton.setOnClickListener(clickListener);
        storeButton.setOnClickListener(clickListener);

        packageToolAdapter = new PackageToolPagerAdapter(context);
        packageViewPager.setAdapter(packageToolAdapter);
        packageToolAdapter.setToolSelectListener(toolSelectListener);
        // Keeps the adapter's selected page and the tool indicator in step with swipes.
        packageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                packageToolAdapter.selectPage(position);
                toolIndicator.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Must exist before loadGiftLists runs, because its selectTab(0) posts HIDE_TOOL_NOTICE
        // through this handler.
        handler = new GiftHandler(this);

        giftViewPager = (ViewPager) rootView.findViewById(R.id.gift_content_view_pager);
        giftViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentAdapter remembers the page so selectTab can restore it when the user
                // returns to this tab.
                currentAdapter.setCurrentPosition(position);
                giftIndicator.setSelected(currentAdapter.getCurrentPosition());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        sendGiftButton = (Button) rootView.findViewById(R.id.send_gift_btn);
        sendGiftButton.setOnClickListener(clickListener);
        int navigationBarHeight = ShareUtils.getNavBarHeight(context);
        // Lifts the balance row above a visible navigation bar, except in mode 4. The cast assumes
        // margin layout params; any exception is printed and the margin stays unchanged.
        if (navigationBarHeight > 0 && loadType != 4) {
            try {
                MarginLayoutParams mlp = (MarginLayoutParams) assetLayout.getLayoutParams();
                mlp.bottomMargin = navigationBarHeight;
                assetLayout.setLayoutParams(mlp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        cashInView = rootView.findViewById(R.id.cash_in_tv);
        cashInView.setOnClickListener(clickListener);

        eCoinAccountText = (TextView) rootView.findViewById(R.id.e_coin_account_tv);
        diamondsAccountText = (TextView) rootView.findViewById(R.id.e_diamonds_account_tv);

        giftIndicator = (PageIndicatorView) rootView.findViewById(R.id.page_indicate_view);
        toolIndicator = (PageIndicatorView) rootView.findViewById(R.id.page_indicate_view_tool);
        exclusiveIndicator = (PageIndicatorView) rootView.findViewById(R.id.page_indicate_view_exclusive);
        // Each indicator follows its own pager. Auto visibility is off because selectTab shows and
        // hides the indicators per tab.
        giftIndicator.setViewPager(giftViewPager);
        toolIndicator.setViewPager(packageViewPager);
        giftIndicator.setAutoVisibility(false);
        toolIndicator.setAutoVisibility(false);

        toolNumberText.setOnClickListener(clickListener);

        initVipViews(rootView);

        // The landscape tool list shares toolSelectListener with the pager adapter, and a row
        // click selects the tool in the same way.
        landscapeToolAdapter = new PackageToolLandscapeRvAdapter(context, toolSelectListener);
        landscapeToolAdapter.setOnItemClickListener(new CommonBaseRvAdapter.ItemClickListener<PackageToolEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, PackageToolEntity data, int position) {
                selectPackageTool(data);
            }
        });

        landscapeStateAdapter = new GiftLandscapeStateAdapter(context, this, loadType);
        landscapeStateAdapter.setGiftSelectListener(giftSelectListener);

        // Balances are read from AppPreferences here and after each deduction, not from the
        // server.
        preferences = AppPreferences.getInstance(context);
        StartupDataLoader.loadUserModel(context);
        refreshAssetText();

        loadGiftLists();
        // When normal gifts exist but none is paid in eCoin, the eCoin balance is hidden. An empty
        // normal list leaves it as laid out.
        if (normalGifts.size() != 0 && ecoinGiftCount == 0) {
            eCoinAccountText.setVisibility(GONE);
        }
        storeButton.setVisibility(GONE);
        // Runs asynchronously, and the VIP pager stays empty until the response arrives.
        getNobleInfo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the noble dialog when the panel leaves the window.
        if (nobleDialog != null) {
            nobleDialog.release();
        }

    }

    /**
     * Debounced end of a type-5 run. It resets pendingCount so the next tap builds a fresh entity,
     * then reports the shared entity with the final total held in sendNumber.
     */
    public void onGiftComplete() {
        pendingCount = 0;
        listener.onGiftFinished(pendingChatGift, sendMode, sendNumber);
    }

    /**
     * Keeps one tool checked: the previous tool is unchecked and its chosen count reset to 1,
     * while the new tool keeps its own count. Types 6 and 13 cannot be donated and type 5 cannot
     * be used. Both adapters are redrawn so either list shows the new check.
     */
    private void selectPackageTool(final PackageToolEntity tool) {
        tool.setChecked(true);
        if (selectedTool != null && selectedTool != tool) {
            selectedTool.setChecked(false);
            selectedTool.setSelectedNumber(1);
        }
        selectedTool = tool;
        if (tool.getType() == 6 || tool.getType() == 13) {
            donateButton.setEnabled(false);
            donateButton.setSelected(false);
        } else {
            donateButton.setEnabled(true);
            donateButton.setSelected(true);
        }

        useButton.setSelected(tool.getType() != 5);
        useButton.setEnabled(tool.getType() != 5);
        toolNumberText.setText(String.valueOf(selectedTool.getSelectedNumber()));

        landscapeToolAdapter.notifyDataSetChanged();
        packageToolAdapter.notifyDataSetChanged();
    }

    /**
     * Tab numbers: 0 to 2 are the gift categories, 3 the toolGifts page, 4 the package page and 5
     * the ticketGifts page. Mode 3 always lands on 4. Tabs 3 to 5 return early when already
     * current.
     */
    private void selectTab(int toType) {
        if (loadType == 3) {
            toType = 4;
        }
        switch (toType) {
            case 0:
                switchGiftTab(0);
                break;
            case 1:
                switchGiftTab(1);
                break;
            case 2:
                switchGiftTab(2);
                break;
            case 3:
                if (currentTab == 3) {
                    return;
                }
                currentTab = 3;
                packageContainer.setVisibility(GONE);
                myPackageToolsLayout.setVisibility(GONE);
                packageRecordLayout.setVisibility(GONE);
                giftViewPager.setVisibility(VISIBLE);
                assetLayout.setVisibility(VISIBLE);
                packageRecordLayout.setVisibility(GONE);
                if (!packageModeFlag) {
                    giftViewPager.setVisibility(VISIBLE);
                } else {
                    giftViewPager.setVisibility(VISIBLE);
                }
                // The landscape list and the pager adapter get the same toolGifts list.
                landscapeStateAdapter.setGifts(toolGifts);
                landscapeStateAdapter.notifyDataSetChanged();
                giftIndicator.setVisibility(VISIBLE);
                toolIndicator.setVisibility(GONE);
                exclusiveIndicator.setVisibility(GONE);
                if (vipGiftAdapter == null) {
                    vipGiftAdapter = new GiftPagerAdapter(context, this, loadType);
                    vipGiftAdapter.setGiftSelectListener(giftSelectListener);
                }
                vipGiftAdapter.setGifts(toolGifts);
                currentAdapter = vipGiftAdapter;
                if (ecoinGiftCount > 0) {
                    eCoinAccountText.setVisibility(VISIBLE);
                    cashInView.setVisibility(VISIBLE);
                }

                // Posting with zero delay hides the tool notice on the next handler turn rather
                // than inline.
                handler.removeMessages(HIDE_TOOL_NOTICE);
                handler.sendEmptyMessageDelayed(HIDE_TOOL_NOTICE, 0);
                highlightTab(currentTab);
                break;
            case 4:
                if (currentTab == 4) {
                    return;
                }
                currentTab = 4;
                giftIndicator.setVisibility(GONE);
                // An empty tool list shows the empty layout with the record entry instead of the
                // tool list.
                if (packageTools.size() > 0) {
                    toolIndicator.setVisibility(VISIBLE);
                } else {
                    toolIndicator.setVisibility(GONE);
                }

                packageContainer.setVisibility(VISIBLE);

                if (packageTools.size() > 0) {
                    packageEmptyLayout.setVisibility(GONE);
                    myPackageToolsLayout.setVisibility(VISIBLE);
                    packageRecordLayout.setVisibility(GONE);
                    packageContainer.setVisibility(VISIBLE);
                    if (!packageModeFlag) {
                        packageViewPager.setVisibility(VISIBLE);
                    } else {
                        packageViewPager.setVisibility(VISIBLE);
                    }
                } else {
                    myPackageToolsLayout.setVisibility(GONE);
                    packageEmptyLayout.setVisibility(VISIBLE);
                    packageRecordLayout.setVisibility(VISIBLE);
                }

                giftViewPager.setVisibility(GONE);
                assetLayout.setVisibility(GONE);
                exclusiveIndicator.setVisibility(GONE);
                highlightTab(currentTab);
                break;
            case 5:
                if (currentTab == 5) {
                    return;
                }
                currentTab = 5;
                if (ticketGiftAdapter == null) {
                    ticketGiftAdapter = new GiftPagerAdapter(context, this, loadType);
                    ticketGiftAdapter.setGiftSelectListener(giftSelectListener);
                }
                ticketGiftAdapter.setGifts(ticketGifts);
                currentAdapter = ticketGiftAdapter;
                // INVISIBLE keeps the space of the cash-in entry, while the eCoin text is removed
                // from the layout. This tab does not call highlightTab.
                eCoinAccountText.setVisibility(GONE);
                cashInView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // For every non-package tab, the current adapter is attached and its remembered page
        // restored. The send button is enabled only when the selected gift's type number equals
        // the tab number: a type-2 gift enables it on tab 2 and disables it on tab 0.
        if (toType != 4) { //包裹不处理
            giftViewPager.setAdapter(currentAdapter);
            if (currentAdapter != null) { //切换tab这里应该选择到传递过来选择的position
                giftViewPager.setCurrentItem(currentAdapter.getCurrentPosition());
            }
            if (selectedGift != null) { //判断最新选择的礼物在不在当前tab中
                if (toType != selectedGift.getType()) {
                    sendGiftButton.setSelected(false);
                    sendGiftButton.setEnabled(false);
                } else {
                    sendGiftButton.setSelected(true);
                    sendGiftButton.setEnabled(true);
                }
            }
        }

    }

    // 切换到普通、尊享、豪华礼物页
    private void switchGiftTab(int tab) {
        // Tabs 0 to 2 share tabGiftAdapter and only swap its list. Re-entering the current tab is
        // therefore skipped unless needRefresh asks for a rebuild.
        if (currentTab == tab && !needRefresh) {
            return;
        }
        needRefresh = false;
        currentTab = tab;
        packageContainer.setVisibility(GONE);
        myPackageToolsLayout.setVisibility(GONE);
        packageRecordLayout.setVisibility(GONE);
        giftViewPager.setVisibility(VISIBLE);
        assetLayout.setVisibility(VISIBLE);
        if (!packageModeFlag) {
            giftViewPager.setVisibility(VISIBLE);
        } else {
            giftViewPager.setVisibility(VISIBLE);
        }
        if (packageModeFlag) {
            giftIndicator.setVisibility(GONE);
        } else {
            giftIndicator.setVisibility(VISIBLE);
        }
        toolIndicator.setVisibility(GONE);
        packageEmptyLayout.setVisibility(GONE);
        // Created once and reused for all three category tabs.
        if (tabGiftAdapter == null) {
            tabGiftAdapter = new GiftPagerAdapter(context, this, loadType);
            tabGiftAdapter.setGiftSelectListener(giftSelectListener);
        }
        if (ecoinGiftCount > 0) {
            eCoinAccountText.setVisibility(VISIBLE);
            cashInView.setVisibility(VISIBLE);
        }
        handler.removeMessages(HIDE_TOOL_NOTICE);
        handler.sendEmptyMessageDelayed(HIDE_TOOL_NOTICE, 0);
        exclusiveIndicator.setVisibility(GONE);
        switch (tab) {
            case 0:
                tabGiftAdapter.setGifts(normalGifts);
                landscapeStateAdapter.setGifts(normalGifts);
                break;
            case 1:
                tabGiftAdapter.setGifts(seniorGifts);
                landscapeStateAdapter.setGifts(seniorGifts);
                break;
            case 2:
                tabGiftAdapter.setGifts(luxuryGifts);
                landscapeStateAdapter.setGifts(luxuryGifts);
                break;
            default:
                break;
        }
        currentAdapter = tabGiftAdapter;
        landscapeStateAdapter.notifyDataSetChanged();
        highlightTab(currentTab);
    }

    /**
     * The array order maps keys 0 to 4 onto the normal, senior, luxury, vip-gift and package tabs,
     * matching selectTab's numbering. The selected tab becomes bold and checked, and grows to 14
     * sp only in modes 2 and 4. Every other tab returns to normal weight at 12 sp, and a key
     * outside 0 to 4 unchecks them all.
     */
    private void highlightTab(int key) {
        CheckedTextView[] tabs = new CheckedTextView[]{giftTab, seniorTab, luxuryTab, vipGiftTab, packageTab};
        for (int i = 0; i < 5; i++) {
            if (key == i) {
                if (loadType == 2 || loadType == 4) {
                    tabs[i].setTextColor(ContextCompat.getColor(context, R.color.white));
                    tabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    tabs[i].setTextColor(ContextCompat.getColor(context, R.color.white));
                }
                tabs[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabs[i].setChecked(true);
            } else {
                tabs[i].setTextColor(ContextCompat.getColor(context, R.color.white));
                tabs[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabs[i].setChecked(false);
                tabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
    }

    /**
     * One listener for every clickable view in the panel, dispatching on the view id.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Copies pendingGift into selectedGift, hides the send button and notifies the
            // listener. A type-5 gift on the package tab only shows a toast.
            if (R.id.send_gift_btn == v.getId()) {
                if (currentTab == 4 && selectedGift.getType() == 5) {
                    ToastUtils.showToast(context, R.string.film_ticket_cannot_send);
                    return;
                }
                setSendButtonVisible(false);
                selectedGift = pendingGift;
                if (listener != null) {
                    listener.onSendGift(selectedGift);
                }

            }
            // Opens the top-up screen and records a tracking event.
            if (R.id.cash_in_tv == v.getId()) {
                Intent intent = new Intent(context, CashInActivityEx.class);
                context.startActivity(intent);
                EventTracker.trackEvent("cach_in_from_player");

            }
            // Tab row clicks map to selectTab numbers: gift 0, senior 1, luxury 2, vip-gift 3,
            // package 4.
            if (R.id.fl_gift_layout == v.getId()) {
                selectTab(0);
            }
            if (R.id.fl_package_layout == v.getId()) {
                selectTab(4);
            }
            if (R.id.fl_vip_gift_layout == v.getId()) {
                selectTab(3);
            }
            if (R.id.fl_senior_layout == v.getId()) {
                selectTab(1);
            }
            if (R.id.fl_luxury_layout == v.getId()) {
                selectTab(2);
            }
            /** 赠送工具 */
            if (R.id.btn_package_tool_donate == v.getId()) {
                // Donating needs a selected tool. The dialog targets videoId, and a successful
                // donation reloads the tool list so the counts reflect the change.
                if (selectedTool == null) {
                    ToastUtils.showToast(context, R.string.txt_please_select);
                    return;
                }

                DonateToolDialog dialog = new DonateToolDialog(context, selectedTool, new DonateToolDialog.DonateSuccessListener() {
                    @Override
                    public void onSuccess() {
                        refreshPackageTools();
                    }
                });
                dialog.setTargetId(videoId);
                dialog.show();
            }
            /** 使用工具 */
            if (R.id.btn_package_tool_use == v.getId()) {
                // Using needs a selected tool. Type 3 can only be used one at a time; type 13
                // opens its own dialog and then the onUpdateComplete hook; every other type goes
                // through useTool.
                if (selectedTool == null) {
                    ToastUtils.showToast(context, R.string.txt_please_select);
                    return;
                }

                /** 特殊处理座驾 */
                if (selectedTool.getType() == 3 && selectedTool.getSelectedNumber() != 1) {
                    ToastUtils.showToast(context, R.string.txt_zuoqi_cant_use);
                    return;
                }

                if (selectedTool.getType() == 13) {
                    new ToolUseDialog(getContext(), selectedTool.getTool_id()).show();
                    onUpdateComplete();
                } else {
                    useTool();
                }
            }
            // Add and reduce keep the chosen count between 1 and the owned number; with 3 owned
            // and 3 chosen, add stays at 3. Both do nothing while the use button is disabled,
            // which covers type 5 and the state right after refreshPackageTools.
            if (R.id.btn_tool_add == v.getId()) {
                if (selectedTool != null) {
                    if (useButton.isEnabled()) {
                        int number = selectedTool.getSelectedNumber();
                        if (number < selectedTool.getNumber()) {
                            number++;
                        }
                        toolNumberText.setText(String.valueOf(number));
                        selectedTool.setSelectedNumber(number);
                    }
                }

            }
            if (R.id.btn_tool_reduce == v.getId()) {
                if (selectedTool != null) {
                    if (useButton.isEnabled()) {
                        int number = selectedTool.getSelectedNumber();
                        if (number > 1) {
                            number--;
                        }
                        toolNumberText.setText(String.valueOf(number));
                        selectedTool.setSelectedNumber(number);
                    }
                }

            }
            // Opens the numeric input, which needs a selected tool first.
            if (R.id.tv_tool_number == v.getId()) {
                if (selectedTool == null) {
                    ToastUtils.showToast(context, R.string.txt_please_select);
                    return;
                }

                showToolNumberDialog();
            }
            // In landscape the record shows as a dialog, built once on the top activity's fragment
            // manager, and any failure is printed. In portrait the record activity opens instead.
            if (R.id.package_iv_get_record == v.getId() || R.id.package_iv_get_record1 == v.getId()) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    try {
                        if (packageRecordDialog == null) {
                            FragmentActivity activity = (FragmentActivity) ActivityStack.getInstance().getTopActivity();
                            FragmentManager manager = activity.getSupportFragmentManager();
                            packageRecordDialog = new PackageRecordDialog.Builder(manager)
                                    .build();
                        }
                        packageRecordDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(context, PackageRecordActivity.class);
                    context.startActivity(intent);
                }

            }

            // Switches from the gift layer to the VIP layer. It then jumps to the user's current
            // level page when the pager has more child views than that index.
            if (R.id.ll_open_vip == v.getId()) {
                giftShowLayout.setVisibility(GONE);
                vipShowLayout.setVisibility(VISIBLE);
                if (vipViewPager != null && vipViewPager.getChildCount() > defaultNobleIndex) {
                    vipViewPager.setCurrentItem(defaultNobleIndex);
                }
            }
        }
    };

    /**
     * Checks a typed count against the tool. Zero or less, or more than the owned number, each
     * show an error toast and leave the count as it is; typing 7 with 5 owned is rejected. The
     * tool is read again at input time, so input is ignored when no tool is selected.
     */
    private void showToolNumberDialog() {
        InputToolNumberDialog dialog = new InputToolNumberDialog(context, new InputToolNumberDialog.InputToolNumberListener() {
            @Override
            public void onInput(int number) {
                if (selectedTool == null) {
                    return;
                }
                if (number <= 0) {
                    ToastUtils.showToast(context, R.string.tool_input_count_error);
                } else if (number > selectedTool.getNumber()) {
                    ToastUtils.showToast(context, R.string.tool_input_count_error2);
                } else {
                    toolNumberText.setText(String.valueOf(number));
                    selectedTool.setSelectedNumber(number);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Checks the price against the stored balance and deducts it locally before any entity is
     * built. Cost type 0 uses the barley balance and cost type 1 the eCoin balance; other cost
     * types pass without deduction. Only "lianSong" multiplies by sendNumber: a price of 10 with
     * 66 needs 660, so a balance of 500 fails and a balance of 1000 is stored as 340. A null
     * selection returns false.
     */
    private boolean deductGiftCost() {
        if (selectedGift == null) {
            return false;
        }

        if (selectedGift.getCostType() == 0) {
            long barleyBalance = preferences.getLong("key_param_asset_barley_account", 0);
            long deductedBarleyBalance;
            //这边需要判断如果是联送礼物的话，余额不足要同时判断礼物个数*单价
            if (!TextUtils.isEmpty(sendMode) && sendMode.equals("lianSong")) {
                if (selectedGift.getCost() * sendNumber > barleyBalance) {
                    ToastUtils.showToast(getContext(), R.string.msg_gift_buy_failed_barley_not_enough);
                    // Failure returns before anything is written, so the stored balance is
                    // unchanged.
                    listener.onBalanceNotEnough();
                    return false;
                }
                deductedBarleyBalance = barleyBalance - selectedGift.getCost() * sendNumber;
            } else {
                if (selectedGift.getCost() > barleyBalance) {
                    ToastUtils.showToast(getContext(), R.string.msg_gift_buy_failed_barley_not_enough);
                    listener.onBalanceNotEnough();
                    return false;
                }
                deductedBarleyBalance = barleyBalance - selectedGift.getCost();
            }
            preferences.putLong("key_param_asset_barley_account", deductedBarleyBalance);

        } else if (selectedGift.getCostType() == 1) {
            long eCoinBalance = preferences.getLong("key_param_asset_e_coin_account", 0);
            long deductedECoinBalance;
            //这边需要判断如果是联送礼物的话，余额不足要同时判断礼物个数*单价
            if (!TextUtils.isEmpty(sendMode) && sendMode.equals("lianSong")) {
                if (selectedGift.getCost() * sendNumber > eCoinBalance) {
                    listener.onBalanceNotEnough();
                    // The not-enough dialog needs an Activity context; otherwise only the listener
                    // is told.
                    if (context instanceof Activity) {
                        DialogUtils.showNotEnoughECoinDialog(new WeakReference<Activity>((Activity) context));
                    }
                    return false;
                }
                deductedECoinBalance = eCoinBalance - selectedGift.getCost() * sendNumber;
            } else {
                if (selectedGift.getCost() > eCoinBalance) {
                    listener.onBalanceNotEnough();
                    if (context instanceof Activity) {
                        DialogUtils.showNotEnoughECoinDialog(new WeakReference<Activity>((Activity) context));
                    }
                    return false;
                }
                deductedECoinBalance = eCoinBalance - selectedGift.getCost();
            }
            preferences.putLong("key_param_asset_e_coin_account", deductedECoinBalance);
        }
        // Redraws both balance texts from the stored values so the deducted amount shows at once.
        refreshAssetText();
        return true;
    }

    /**
     * An adapter selection updates both selectedGift and pendingGift. The send button is enabled
     * only for a checked gift, and a type-5 gift on tab 4 keeps it disabled.
     */
    private GiftAdapterCallbacks.GiftSelectListener giftSelectListener = new GiftAdapterCallbacks.GiftSelectListener() {
        @Override
        public void onGiftSelected(GiftsBean gift) {
            selectedGift = gift;
            pendingGift = gift;
            if (gift.isCheck()) {
                if (4 == currentTab && gift.getType() == 5) {
                    sendGiftButton.setSelected(false);
                    sendGiftButton.setEnabled(false);
                } else {
                    sendGiftButton.setSelected(true);
                    sendGiftButton.setEnabled(true);
                }
            } else {
                sendGiftButton.setSelected(false);
                sendGiftButton.setEnabled(false);
            }
        }
    };

    /**
     * Selecting a tool in either list shows its details in portrait and schedules HIDE_TOOL_NOTICE
     * for three seconds later. Removing the pending message first makes each new selection restart
     * the three seconds.
     */
    private PackageToolPagerAdapter.ToolSelectListener toolSelectListener = new PackageToolPagerAdapter.ToolSelectListener() {
        @Override
        public void onToolSelected(PackageToolEntity tool) {
            selectPackageTool(tool);
            landscapeToolAdapter.notifyDataSetChanged();

            int width = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            int height = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                showToolInfo(tool);
                toolNoticeLayout.setVisibility(VISIBLE);
            }

            handler.removeMessages(HIDE_TOOL_NOTICE);
            handler.sendEmptyMessageDelayed(HIDE_TOOL_NOTICE, 3000);
        }
    };

    /**
     * Type 6 shows only the text before the first space of its end time, wrapped in the
     * pre_failure string, or nothing when that text is empty. Other types show the raw end time.
     */
    private void showToolInfo(PackageToolEntity tool) {
        toolNameText.setText(tool.getTool_name());
        toolTypeText.setText(tool.getTypeTextRes());
        toolDescText.setText(tool.getDesc());
        if (tool.getType() == 6) {
            String time = tool.getLimit_end_time();
            if (!TextUtils.isEmpty(time) && time.contains(" ")) {
                String[] times = time.split(" ");
                if (times.length > 0) {
                    time = times[0];
                }
            }
            if (!TextUtils.isEmpty(time)) {
                toolTimeText.setText(context.getResources().getString(R.string.pre_failure, time));
            } else {
                toolTimeText.setText("");
            }
        } else {
            toolTimeText.setText(tool.getLimit_end_time());
        }
    }

    /**
     * Shows the level at selectedNobleIndex with the local nickname. The dialog is created once,
     * and an out-of-range index shows nothing.
     */
    private void showNobleDialog() {
        if (selectedNobleIndex < nobleList.size()) {
            if (nobleDialog == null) {
                nobleDialog = new NobleDialog(context, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                    }
                });
            }
            nobleDialog.display(nobleList.get(selectedNobleIndex).getNobleLevel(), AppLocalConfig.getNickname());
        }
    }

    /**
     * Message codes for GiftHandler. sendQueuedGift and sendTicketGift use the literals 11 and 16,
     * which equal REFRESH_GIFT_COMBO_MESSAGE and PENDING_GIFT_COMPLETE, so these values must stay
     * in step.
     */
    private static final int SHOW_GIFT_COMBO_MESSAGE = 10;
    private static final int REFRESH_GIFT_COMBO_MESSAGE = 11;
    private static final int UPDATE_REFRESH_MESSAGE = 12;
    private static final int APPEND_GIFT_COMBO_MESSAGE = 13;
    private static final int HIDE_TOOL_NOTICE = 15;
    private static final int PENDING_GIFT_COMPLETE = 16;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch so taps on empty parts of the panel do not reach the views behind
        // it.
        return true;
    }

    /**
     * A static handler that holds the panel through a SoftReference, so queued messages do not
     * keep a discarded panel strongly reachable. Once the reference is cleared, each message is
     * dropped.
     */
    private static class GiftHandler extends Handler {
        private SoftReference<GiftPagerView> viewRef;

        public GiftHandler(GiftPagerView view) {
            viewRef = new SoftReference<GiftPagerView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            GiftPagerView view = viewRef.get();
            if (view == null) {
                return;
            }

            switch (msg.what) {
                // Steps sentCount toward comboCount, one step per millisecond, and reports the
                // combo at each step. sendMode becomes "stop" after the first step.
                case UPDATE_REFRESH_MESSAGE:
                    if (view.sentCount != view.comboCount) {
                        view.sentCount++;
                        view.sendQueuedGift();
                        view.sendMode = "stop";
                        view.handler.sendEmptyMessageDelayed(UPDATE_REFRESH_MESSAGE, 1);
                    }
                    break;
                case SHOW_GIFT_COMBO_MESSAGE:
                    // Drains the queue front to back, one entity every 50 ms, but only while no
                    // new combo is running. A tap that raises comboCount stops the chain, and the
                    // next flush posts it again.
                    if (view.pendingGiftQueue != null && view.pendingGiftQueue.size() > 0 && view.comboCount == 0) {

                        ChatGiftEntity entity = view.pendingGiftQueue.get(0);
                        if (entity != null)
                        {
                            view.listener.sendGiftEntity(entity, view.sendMode, view.sendNumber);
                        }
                        view.pendingGiftQueue.remove(0);
                        sendEmptyMessageDelayed(SHOW_GIFT_COMBO_MESSAGE, 50);

                    }
                    break;
                case PENDING_GIFT_COMPLETE:
                    view.onGiftComplete();
                    break;
                case REFRESH_GIFT_COMBO_MESSAGE:
                    view.flushGiftCombo();
                    break;
                // Adds a batch of sendNumber to the combo, queues one entity, and reports the
                // combo sendNumber times, with sendMode switched to "stop" after the first report.
                case APPEND_GIFT_COMBO_MESSAGE: {
                    view.comboCount = view.comboCount + view.sendNumber;
                    view.enqueueChatGift();
                    for (int i = 0; i < view.sendNumber; i++) {
                        view.sendQueuedGift();
                        view.sendMode = "stop";
                    }
                    break;
                }
                case HIDE_TOOL_NOTICE: {
                    // In landscape this dismisses the tool popup and removes the notice from the
                    // layout; in portrait INVISIBLE keeps the notice's space.
                    if (view.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (view.giftDialog != null) {
                            view.giftDialog.dismiss();
                        }
                        view.toolNoticeLayout.setVisibility(GONE);
                    } else {
                        view.toolNoticeLayout.setVisibility(INVISIBLE);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Reloads owned tools for the current fansId and mode. Donate and use stay disabled until a
     * tool is selected again. Mode 3 sends 1 as the isVideoDynamic value, and every other mode
     * sends 0.
     */
    public void refreshPackageTools() {
        toolSelectLayout.setVisibility(VISIBLE);
        donateButton.setEnabled(false);
        useButton.setEnabled(false);

        final int isVideoDynamic = loadType == 3 ? 1 : 0;
        AppgwRepository.INSTANCE.getPackageGifts(0, 100000, "" + isVideoDynamic, "" + fansId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkObserver<PackageToolArrayEntity>() {

                    @Override
                    public void onStart() {
                        // Before the response arrives, the package page reflects the existing list
                        // if it is the current tab; on other tabs all package sections are hidden.
                        super.onStart();
                        if (currentTab == 4) {
                            if (packageTools != null && packageTools.size() <= 0) {
                                packageEmptyLayout.setVisibility(VISIBLE);
                                myPackageToolsLayout.setVisibility(GONE);
                                packageRecordLayout.setVisibility(VISIBLE);
                            } else {
                                packageEmptyLayout.setVisibility(GONE);
                                myPackageToolsLayout.setVisibility(VISIBLE);
                                packageRecordLayout.setVisibility(GONE);
                            }
                        } else {
                            packageRecordLayout.setVisibility(GONE);
                            packageEmptyLayout.setVisibility(GONE);
                            myPackageToolsLayout.setVisibility(GONE);
                        }
                    }

                    // Errors leave the current tool list and adapters as they are.
                    @Override
                    public void onOtherError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<PackageToolArrayEntity> response) {
                    }

                    @Override
                    public void onSuccess(@Nullable PackageToolArrayEntity packageToolArrayEntity) {
                        // The list is cleared and refilled by type: mode 3 keeps types 6 and 7,
                        // other modes keep the listed types, and every other type is dropped. Both
                        // adapters get the same list, and the indicator is bound again so its page
                        // count follows.
                        packageTools.clear();
                        if (packageToolArrayEntity.getList() != null && packageToolArrayEntity.getList().size() > 0) {
                            for (PackageToolEntity tool : packageToolArrayEntity.getList()) {
                                if (loadType == 3) {
                                    if (tool.getType() == 7 || tool.getType() == 6) {
                                        packageTools.add(tool);
                                    }
                                } else {
                                    if (tool.getType() == 3 || tool.getType() == 1 || tool.getType() == 2
                                            || tool.getType() == 4 || tool.getType() == 5 || tool.getType() == 7
                                            || tool.getType() == 8 || tool.getType() == 9 || tool.getType() == 6
                                            || tool.getType() == 10 || tool.getType() == 13) { // 目前属于直播间礼物显示的只有这些
                                        packageTools.add(tool);
                                    }
                                }
                            }
                        }
                        packageToolAdapter.setTools(packageTools);
                        landscapeToolAdapter.setList(packageTools);
                        toolIndicator.setViewPager(packageViewPager);
                    }
                });
    }

    private void useTool() {
        // Type 7 needs the chosen count to equal use_number exactly. With use_number 10, choosing
        // 8 shows the not-enough hint and choosing 12 the too-much hint, and nothing is sent.
        if (selectedTool.getType() == 7 && selectedTool.getSelectedNumber() != selectedTool.getUse_number()) {
            if (fragmentHintDialog == null) {
                fragmentHintDialog = new FragmentHintDialog(context);
            }
            String msg = getContext().getString(R.string.fragment_not_enouth, selectedTool.getUse_number());
            if (selectedTool.getSelectedNumber() > selectedTool.getUse_number()) {
                msg = getContext().getString(R.string.fragment_too_much, selectedTool.getUse_number());
            }
            fragmentHintDialog.showMessage(msg);
            return;
        }
        // For type 7 the result dialog is prefilled with the image and name from binary_value plus
        // the tool icon.
        final ComposeEntity compose = new ComposeEntity();
        if (selectedTool.getType() == 7) {
            BinaryValueEntity workshop = selectedTool.getBinary_value();
            if (workshop != null) {
                compose.setComposeImg(workshop.getImg());
                compose.setComposeName(workshop.getName());
                compose.setToolImg(selectedTool.getIcon_url());
            }
        }

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("toolid", "" + selectedTool.getTool_id());
        params.put("usetype", "1");
        params.put("touser", toUserId);
        params.put("number", "" + selectedTool.getSelectedNumber());
        // vid falls back to toUserId when there is no video id, and pkId is sent only for type-1
        // tools.
        if (!TextUtils.isEmpty(videoId)) {
            params.put("vid", videoId);
        } else {
            params.put("vid", toUserId);
        }
        if (!TextUtils.isEmpty(pkId) && selectedTool.getType() == 1) {
            params.put("pkId", pkId);
        }

        params.put("fid", "" + fansId);
        params.put("sessionid", UserSession.getSessionId());

        LiveStudioRepository.INSTANCE.useToolWithParams(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetworkObserver<Object>() {
            @Override
            public void onFail(@Nullable BaseResponse<Object> response) {
                // A failure without a response shows nothing. Type 7 shows the failure reason in
                // the compose dialog; other types show a toast with the server message or a
                // generic failure.
                if (response == null) {
                    return;
                }
                if (selectedTool.getType() == 7) {
                    if (composeDialog == null) {
                        composeDialog = new ComposeDialog(context);
                    }
                    compose.setSucess(false);
                    compose.setFailReason(response.getMessage());
                    composeDialog.showResult(compose);
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtils.showToast(context, response.getMessage());
                    } else {
                        ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_failed, R.string.txt_use_failed);
                    }
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_failed, R.string.Network_error);
            }

            @Override
            public void onSuccess(@Nullable Object object) {

                // Type 2 with a target value caches it under the current account and forwards it
                // to the listener before the list reloads.
                if (selectedTool.getType() == 2 && !TextUtils.isEmpty(selectedTool.getTarget_value())) {
                    /** 更新targetValue本地缓存 */
                    String id = AppLocalConfig.getAccount();
                    String value = selectedTool.getTarget_value();
                    ImUserLookup.cacheTargetValue(id, value);
                    if (listener != null) {
                        listener.onTargetValue(value);
                    }
                }
                // Reloading after use picks up the reduced count.
                refreshPackageTools();

                if (selectedTool.getType() == 7) {
                    if (composeDialog == null) {
                        composeDialog = new ComposeDialog(context);
                    }
                    compose.setSucess(true);
                    composeDialog.showResult(compose);
                } else {
                    ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_success, R.string.txt_use_success);
                }
            }
        });
    }

    protected void showLoading(String msg, boolean cancelable, boolean outSideTouchable) {
        // Requires an Activity context. The dialog is built once with the first message and reused
        // on later calls.
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showLoadingDialog((Activity) context, msg, cancelable, outSideTouchable);
            loadingDialog.setCancelable(outSideTouchable);
            loadingDialog.setCanceledOnTouchOutside(cancelable);
        }
        loadingDialog.show();
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * An empty hook called after a type-13 tool dialog and after a successful noble purchase; a
     * subclass can override it.
     */
    public void onUpdateComplete() {
    }

    public void setSendButtonVisible(boolean visible) {
        sendGiftButton.setVisibility(visible ? VISIBLE : View.INVISIBLE);
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public void setAnchorNumber(String number) {
        this.toUserId = number;
    }

    public void setCurrentGift(GiftsBean currentGift) {
        // Copies animation, cost, id, picture and name into a new bean, so later changes to the
        // caller's object do not reach selectedGift.
        this.selectedGift = new GiftsBean();
        selectedGift.setAni(currentGift.getAni());
        selectedGift.setAniType(currentGift.getAniType());
        selectedGift.setCost(currentGift.getCost());
        selectedGift.setCostType(currentGift.getCostType());
        selectedGift.setId(currentGift.getId());
        selectedGift.setPic(currentGift.getPic());
        selectedGift.setName(currentGift.getName());
    }

    /**
     * 福袋礼物相应
     */
    public void setFinalSendGift(String from) {
        // "lucky_gift" picks the first cached type-5 gift, which is null if none was cached. Any
        // other value, including null, picks selectedGift.
        if ("lucky_gift".equals(from)) {
            this.finalSendGift = luckyGift;
        } else {
            this.finalSendGift = selectedGift;
        }
    }

    public List<FansOptionsEntity.FansCostEntity> getFansOptions() {
        return fansCostList;
    }

    /**
     * 调整礼物面板的高度，使其变为矩形
     *
     * @param dpHeight 在默认情况下额外加上的高度
     */
    public void adjustPanelHeight(int dpHeight) {
        // rootView is this view, so its params come from the parent and must be
        // FrameLayout.LayoutParams. Width is the smaller screen side. Height is that width
        // minus the status bar plus dpToPx(dpHeight). For example, a width of 1080, a bar of 200 and a dp
        // term of 276 give a height of 1156.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();

        lp.width = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        lp.height = lp.width - ShareUtils.getStatusBarHeight(context) + ShareUtils.dpToPx(context, dpHeight);
        // End and bottom gravity pin the panel to the bottom corner of its FrameLayout parent.
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        rootView.setLayoutParams(lp);
    }

    /**
     * 初始化贵族相关视图
     */
    private void initVipViews(View rootView) {
        // The noble views live in the same layout. Their lists start empty and getNobleInfo fills
        // them.
        giftShowLayout = rootView.findViewById(R.id.ll_show_gift);
        vipShowLayout = rootView.findViewById(R.id.ll_show_vip);
        vipViewPager = (ViewPager) rootView.findViewById(R.id.pager);
        vipTabLayout = (XTabLayout) rootView.findViewById(R.id.xTablayout);
        vipMoneyText = (TextView) rootView.findViewById(R.id.vip_money);
        vipRebateText = (TextView) rootView.findViewById(R.id.vip_rebate);
        vipRenewCheckBox = (CheckBox) rootView.findViewById(R.id.vip_renew);
        vipRenewText = (TextView) rootView.findViewById(R.id.text_vip_renew);
        alreadyRebateText = (TextView) rootView.findViewById(R.id.vip_already_rebate);
        vipEndTimeText = (TextView) rootView.findViewById(R.id.vip_end_time);
        vipOpenText = (TextView) rootView.findViewById(R.id.vip_open);

        vipFragments = new ArrayList<Fragment>();
        nobleList = new ArrayList<VipCenterEntity.NobleList>();
        // Checking renew opens the renew dialog; unchecking it does nothing more.
        vipRenewCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (renewDialog == null) {
                        renewDialog = new RenewDialog(context);
                    }
                    renewDialog.show();
                }
            }
        });

        // Each page change unchecks renew before the texts for that level are shown.
        vipViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                vipRenewCheckBox.setChecked(false);
                setCurrentText(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vipOpenText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNobleActionDialog();
            }
        });
    }

    /**
     * Resets the optional rows, then shows what fits the level at position. For the user's current
     * level, an end time is shown with the button reading re_money; without one, the renew option
     * shows instead. A continued value of 1 also shows the rebate note and re_money. Other levels
     * show the renew option. vipCenterInfo must already be set, which getNobleInfo does before
     * wiring the pager.
     */
    private void setCurrentText(int position) {

        selectedNobleIndex = position;

        vipEndTimeText.setVisibility(GONE);
        alreadyRebateText.setVisibility(GONE);
        vipRenewCheckBox.setVisibility(GONE);
        vipRenewText.setVisibility(GONE);
        vipOpenText.setText(R.string.open);

        if (position < nobleList.size()) {
            vipMoneyText.setText(nobleList.get(position).getEcoin() + getResources().getString(R.string.yibi_month));
            vipRebateText.setText(getResources().getString(R.string.open_rebate, nobleList.get(position).getRebateECoin()));
        }
        if (position == defaultNobleIndex) {//位置是之前开通的贵族级别
            if (!TextUtils.isEmpty(vipCenterInfo.getNobleEndTime())) {
                vipEndTimeText.setVisibility(VISIBLE);
                vipEndTimeText.setText(getResources().getString(R.string.vip_end_time, vipCenterInfo.getNobleEndTime()));
                vipOpenText.setText(R.string.re_money);
            } else {
                vipRenewCheckBox.setVisibility(VISIBLE);
                vipRenewText.setVisibility(VISIBLE);
            }
            if (vipCenterInfo.getContinued() == 1) {
                alreadyRebateText.setVisibility(VISIBLE);
                vipOpenText.setText(R.string.re_money);
            }
        } else {
            vipRenewCheckBox.setVisibility(VISIBLE);
            vipRenewText.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds the confirmation text from the price and the level name, using the renew wording when
     * the button reads xufei. Confirming calls openNoble.
     */
    private void showNobleActionDialog() {
        if (nobleList == null || selectedNobleIndex >= nobleList.size()) {
            return;
        }
        if (vipOpenDialog == null) {
            vipOpenDialog = new OpenNobleDialog(context, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNoble();
                    vipOpenDialog.dismiss();
                }
            });
        }

        int price = nobleList.get(selectedNobleIndex).getEcoin();
        String message = getResources().getString(R.string.open_noble, price, nobleList.get(selectedNobleIndex).getName());
        if (vipOpenText.getText().toString().equals(getResources().getString(R.string.xufei))) {//续费的显示文字
            message = getResources().getString(R.string.renew_noble, price, nobleList.get(selectedNobleIndex).getName());
        }
        vipOpenDialog.setMessage(message);
        vipOpenDialog.show();

    }

    /**
     * Checks the stored eCoin balance before any request. A balance of 300 against a price of 500
     * opens the cash-in dialog and stops there.
     */
    private void openNoble() {
        renewState = 0;
        long eCoinBalance = preferences.getLong("key_param_asset_e_coin_account", 0);
        long price = nobleList.get(selectedNobleIndex).getEcoin();
        if (eCoinBalance < price) {
            DialogUtils.showCashInDialog((Activity) context, false);
            return;
        }

        // A visible renew box decides auto-renewal directly. Otherwise the xufei wording carries
        // over the server's continued value.
        if (vipRenewCheckBox.getVisibility() == VISIBLE) {
            if (vipRenewCheckBox.isChecked()) {
                renewState = 1;
            } else {
                renewState = 0;
            }
        } else {
            if (vipOpenText.getText().toString().equals(getResources().getString(R.string.xufei))) {//续费的显示文字
                renewState = vipCenterInfo.getContinued();
            }
        }
        int nobleLevel = nobleList.get(selectedNobleIndex).getNobleLevel();
        int ecoin = nobleList.get(selectedNobleIndex).getEcoin();
        int rebateECoin = nobleList.get(selectedNobleIndex).getRebateECoin();
        // The loading dialog stays up until onNext or onError dismisses it.
        showLoading(getResources().getString(R.string.loading_data), true, true);
        com.talteren.network.repository.appgw.AppgwRepository.INSTANCE.buyNoble(nobleLevel, ecoin, rebateECoin, renewState == 1, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<VipEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResponse<VipEntity> stringBaseResponse) {
                if (stringBaseResponse.isSuccess()) {
                    dismissLoading();
                    // On success the price is deducted from the stored balance locally. A true
                    // status then stores the new level, shows the noble dialog and reloads noble
                    // info.
                    long eCoinBalance = preferences.getLong("key_param_asset_e_coin_account", 0);
                    long netBalance = eCoinBalance - nobleList.get(selectedNobleIndex).getEcoin();
                    AppPreferences.getInstance(context).putLong("key_param_asset_e_coin_account", netBalance);
                    if (stringBaseResponse.getData() != null && stringBaseResponse.getData().getStatus()) {
                        preferences.putInt("NOBLE_LEVEL", stringBaseResponse.getData().getNobleLevel());
                        showNobleDialog();
                        getNobleInfo();
                        onUpdateComplete();
                    }

                } else {
                    // Failure shows two messages: an icon toast from showOperateFailed and an
                    // error toast.
                    dismissLoading();
                    showOperateFailed(stringBaseResponse.getMessage());
                    ToastUtil.showError(EVBaseNetworkClient.getContext(), stringBaseResponse.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dismissLoading();
                ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_failed, R.string.Network_error);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showOperateFailed(String msg) {
        // When the server message is empty, it falls back to a renew or open failure string,
        // chosen by the button wording.
        if (TextUtils.isEmpty(msg)) {
            if (vipOpenText.getText().toString().equals(getResources().getString(R.string.xufei))) {
                ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_failed, R.string.xufei_failt);
            } else {
                ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_failed, R.string.open_failt);
            }
        } else {
            ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_failed, msg, Toast.LENGTH_LONG);
        }
    }

    private void getNobleInfo() {
        // The response rebuilds the VIP pager from scratch: one fragment per level carrying its
        // level and node list, with tab titles from the level names. defaultNobleIndex is set to
        // the page matching the user's level, or 0 when none matches.
        com.talteren.network.repository.appgw.AppgwRepository.getNobleInfo().subscribe(new NetworkObserver<VipCenterEntity>() {

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }

            @Override
            public void onFail(@Nullable BaseResponse<VipCenterEntity> response) {

            }

            @Override
            public void onSuccess(@Nullable VipCenterEntity vipCenterEntity) {
                if (vipCenterEntity != null && vipCenterEntity.getNobleList() != null) {
                    List<VipCenterEntity.NobleList> vipLevelList = vipCenterEntity.getNobleList();
                    vipTabLayout.setxTabDisplayNum(vipCenterEntity.getNobleList().size());
                    vipFragments.clear();
                    nobleList.clear();
                    vipCenterInfo = vipCenterEntity;
                    //续费选项默认不选中
                    vipRenewCheckBox.setChecked(false);
                    preferences.putInt("NOBLE_LEVEL", vipCenterEntity.getNobleLevel());
                    List<String> titleList = new ArrayList<String>();
                    defaultNobleIndex = 0;

                    for (int i = 0; i < vipLevelList.size(); i++) {
                        VipCenterFragment fragment = new VipCenterFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt(VipCenterFragment.nobleLevelKey, vipLevelList.get(i).getNobleLevel());
                        bundle.putSerializable(VipCenterFragment.vipDataKey, (Serializable) vipLevelList.get(i).getNodes());
                        fragment.setArguments(bundle);
                        titleList.add(vipLevelList.get(i).getName());
                        if (vipCenterEntity.getNobleLevel() == vipLevelList.get(i).getNobleLevel()) {
                            defaultNobleIndex = i;
                        }
                        vipFragments.add(fragment);
                        nobleList.add(vipLevelList.get(i));
                    }
                    // The fragment manager comes from the hosting activity, so the context must be
                    // a LiveSoloActivity or an AppCompatActivity.
                    FragmentManager fm;
                    if (context instanceof LiveSoloActivity) {
                        fm = ((LiveSoloActivity) context).getSupportFragmentManager();
                    } else {
                        fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    }
                    CommonFragmentPagerAdapter fragmentPagerAdapter = new CommonFragmentPagerAdapter(fm);
                    fragmentPagerAdapter.setData(titleList, vipFragments);
                    vipViewPager.setAdapter(fragmentPagerAdapter);
                    vipTabLayout.setupWithViewPager(vipViewPager);

                    // The texts are also set directly rather than left to a page-change callback,
                    // so the default page always shows its price and buttons.
                    vipViewPager.setCurrentItem(defaultNobleIndex);
                    setCurrentText(defaultNobleIndex);
                }
            }
        });
    }

    //flush 本轮连送礼物，送出
    private void flushGiftCombo() {
        // Stamps the final comboCount on the newest queued entity, reports the end with -1, and
        // posts the drain. The post runs after comboCount is reset below, which lets
        // SHOW_GIFT_COMBO_MESSAGE pass its comboCount == 0 check.
        if (pendingGiftQueue.size() > 0) {
            pendingGiftQueue.get(pendingGiftQueue.size() - 1).setGcnt(comboCount);
            listener.updateGiftCombo(-1, pendingGiftQueue.get(pendingGiftQueue.size() - 1), sendMode, sendNumber);
            handler.sendEmptyMessage(SHOW_GIFT_COMBO_MESSAGE);
        }

        comboCount = 0;
    }

    /**
     * Builds an entity from selectedGift, the current tab and the combo count, then appends it to
     * the queue. Any pending flush is removed, and a flush is posted at once for animation type 4.
     */
    private ChatGiftEntity enqueueGiftEntity() {

        ChatGiftEntity entity = new ChatGiftEntity();
        entity.setGtp(currentTab);
        entity.setGcnt(comboCount);
        entity.gdid = selectedGift.getId();
        entity.setGoodsPicUrl(selectedGift.getPic());
        entity.setGoodsAniUrl(selectedGift.getAni());
        entity.setGnm(selectedGift.getName());
        entity.setNk(YZBApplication.getUserInfo().getNickname());
        entity.setUlg(YZBApplication.getUserInfo().getAvatar());
        entity.setAnitype(selectedGift.getAniType());
        entity.setCosttype(selectedGift.getCostType());
        entity.setCost(selectedGift.getCost());
        pendingGiftQueue.add(entity);
        handler.removeMessages(REFRESH_GIFT_COMBO_MESSAGE);

        if (selectedGift.getAniType() == 4) {
            handler.sendEmptyMessage(REFRESH_GIFT_COMBO_MESSAGE);
        }
        return entity;
    }

    /**
     * Sets the same fields plus the gift type but does not queue the entity. sendGift uses it for
     * the shared type-5 entity.
     */
    public ChatGiftEntity createGiftEntity() {

        ChatGiftEntity entity = new ChatGiftEntity();
        entity.setGtp(currentTab);
        entity.setGcnt(comboCount);
        entity.gdid = selectedGift.getId();
        entity.setGoodsPicUrl(selectedGift.getPic());
        entity.setGoodsAniUrl(selectedGift.getAni());
        entity.setGnm(selectedGift.getName());
        entity.setNk(YZBApplication.getUserInfo().getNickname());
        entity.setUlg(YZBApplication.getUserInfo().getAvatar());
        entity.setAnitype(selectedGift.getAniType());
        entity.setCosttype(selectedGift.getCostType());
        entity.setCost(selectedGift.getCost());
        entity.setType(selectedGift.getType());
        return entity;
    }

    public void refreshAssetText() {
        // Reads both stored balances and formats them. The local variables shadow the fields,
        // hence the this prefix below.
        long eCoinAccountBalance = preferences.getLong("key_param_asset_e_coin_account", 0);
        long barleyAccountBalance = preferences.getLong("key_param_asset_barley_account", 0);

        @SuppressLint("StringFormatMatches")
        String eCoinAccountText = context.getString(R.string.e_coin_count, eCoinAccountBalance);
        @SuppressLint("StringFormatMatches")
        String diamondsAccountText = context.getString(R.string.diamonds_count, barleyAccountBalance);

        this.eCoinAccountText.setText(eCoinAccountText);
        this.diamondsAccountText.setText(diamondsAccountText);
    }

    /**
     * Rebuilds every list, fills allGifts from the cached gift list and records the first type-5
     * gift as luckyGift. It then sorts the gifts, opens tab 0 and loads package tools. It must run
     * before any send, because pendingGiftQueue is created here.
     */
    private void loadGiftLists() {
        //添加礼物
        ticketGifts = new ArrayList<GiftsBean>();
        normalGifts = new ArrayList<GiftsBean>();
        pendingGiftQueue = new ArrayList<ChatGiftEntity>();
        animatedGifts = new ArrayList<GiftsBean>();

        toolGifts = new ArrayList<GiftsBean>();
        allGifts = new ArrayList<GiftsBean>();
        luxuryGifts = new ArrayList<GiftsBean>();
        seniorGifts = new ArrayList<GiftsBean>();
        chatGifts = new ArrayList<ChatGiftEntity>();
        packageTools = new ArrayList<PackageToolEntity>();

        List<GiftsBean> list = ShareUtils.getGiftList(context);
        allGifts.addAll(list);

        if (null != allGifts) {
            for (GiftsBean gift : allGifts) {
                if (5 == gift.getType()) {
                    luckyGift = gift;
                    break;
                }
            }
        }
        refreshGiftLists();
        selectTab(0);
        refreshPackageTools();
    }

    /**
     * Sorting rules: type 0 goes to ticketGifts, type 1 to normalGifts, and types 7, 8 and 12 to
     * toolGifts. Types 2, 4, 5 and 11 count toward ecoinGiftCount when paid in eCoin and also join
     * animatedGifts when their animation type is 4. Type 2 goes by tab id 1, 2 or 3 to normal,
     * senior or luxury, and other type-2 tab ids are dropped. Example: type 2, tab 3, animation 4,
     * cost type 1 lands in luxury and animated and raises the count.
     */
    private void refreshGiftLists() {
        ticketGifts.clear();
        animatedGifts.clear();
        normalGifts.clear();
        toolGifts.clear();
        seniorGifts.clear();
        luxuryGifts.clear();
        ecoinGiftCount = 0;
        for (GiftsBean giftInfo : allGifts) {
            if (giftInfo.getType() == 0) {
                ticketGifts.add(giftInfo);
            } else if (giftInfo.getType() == 1) {
                normalGifts.add(giftInfo);
            } else if (giftInfo.getType() == 2 || giftInfo.getType() == 4 || giftInfo.getType() == 5 || giftInfo.getType() == 11) {
                if (giftInfo.getAniType() == 4) {
                    animatedGifts.add(giftInfo);
                }
                if (giftInfo.getType() == 2) {
                    switch (giftInfo.getTabId()) {
                        case 1:
                            normalGifts.add(giftInfo);
                            break;
                        case 2:
                            seniorGifts.add(giftInfo);
                            break;
                        case 3:
                            luxuryGifts.add(giftInfo);
                            break;
                    }
                } else {
                    normalGifts.add(giftInfo);
                }
                // Modes 2 and 4 strip animated gifts from the normal list as it grows.
                if (loadType == 2 || loadType == 4) {
                    normalGifts.removeAll(animatedGifts);
                }
                if (giftInfo.getCostType() == 1) {
                    ecoinGiftCount++;
                }
            } else if (giftInfo.getType() == 7 || giftInfo.getType() == 8 || giftInfo.getType() == 12) {
                toolGifts.add(giftInfo);
            }
        }
        // The senior and luxury tabs appear only when they have gifts and the string stored under
        // their key is not empty.
        if (luxuryGifts.size() > 0 && !TextUtils.isEmpty(preferences.getString("goods_luxury", ""))) {
            luxuryLayout.setVisibility(VISIBLE);
        } else {
            luxuryLayout.setVisibility(GONE);
        }
        if (seniorGifts.size() > 0 && !TextUtils.isEmpty(preferences.getString("goods_fancy", ""))) {
            seniorLayout.setVisibility(VISIBLE);
        } else {
            seniorLayout.setVisibility(GONE);
        }
    }

    /**
     * Works like enqueueGiftEntity but leaves the flush timer alone. It serves lianSong batches
     * and APPEND_GIFT_COMBO_MESSAGE.
     */
    public ChatGiftEntity enqueueChatGift() {

        ChatGiftEntity entity = new ChatGiftEntity();
        entity.setGtp(currentTab);
        entity.setGcnt(comboCount);
        entity.gdid = selectedGift.getId();
        entity.setGoodsPicUrl(selectedGift.getPic());
        entity.setGoodsAniUrl(selectedGift.getAni());
        entity.setGnm(selectedGift.getName());
        entity.setNk(YZBApplication.getUserInfo().getNickname());
        entity.setUlg(YZBApplication.getUserInfo().getAvatar());
        entity.setAnitype(selectedGift.getAniType());
        entity.setCosttype(selectedGift.getCostType());
        entity.setCost(selectedGift.getCost());
        pendingGiftQueue.add(entity);
        return entity;
    }

    public int getmSendGiftTime() {
        // sentCount is the value that UPDATE_REFRESH_MESSAGE steps toward comboCount.
        return sentCount;
    }

    public void setmSendGiftTime(int sendGiftTime) {
        this.sentCount = sendGiftTime;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public String getAnchorNumber() {
        return toUserId;
    }

    public String getVideoId() {
        return videoId;
    }


    public GuardOptionsEntity getmGuardOptions() {
        return mGuardOptions;
    }

    public void setmGuardOptions(GuardOptionsEntity mGuardOptions) {
        this.mGuardOptions = mGuardOptions;
    }

    public void setShortVideo(boolean isShortVideo) {
        // Short videos hide the vip-gift tab.
        if (isShortVideo) {
            vipGiftLayout.setVisibility(GONE);
        } else {
            vipGiftLayout.setVisibility(VISIBLE);
        }
    }

    public void resetComboCount() {
        // Lets the host clear the combo count without flushing the queue.
        comboCount = 0;
    }

    public GiftsBean getLuckyGift() {
        return luckyGift;
    }

    public void setOnViewClickListener(GiftViewListener listener) {
        this.listener = listener;
    }


    public void setFansInfo(List<FansOptionsEntity.FansCostEntity> costList, long fansId) {
        // New fan data changes the fid sent with tool use and the package request, so the tool
        // list is reloaded.
        this.fansCostList = costList;
        this.fansId = fansId;
        refreshPackageTools();
    }

    public void showGiftPage() {
        this.giftShowLayout.setVisibility(VISIBLE);
        this.vipShowLayout.setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding the panel returns it to the gift layer, so it reopens there instead of on the VIP
        // page.
        if (visibility == GONE || visibility == INVISIBLE) {  //隐藏调整到礼物层
            showGiftPage();
        }
        super.setVisibility(visibility);
    }

    public void selectNobleLevel(int level) {
        // Opens the VIP layer on the first page whose level matches. With no match, the pager
        // stays where it is.
        giftShowLayout.setVisibility(GONE);
        vipShowLayout.setVisibility(VISIBLE);
        for(int i = 0; i<nobleList.size(); i++){
            if(level == nobleList.get(i).getNobleLevel()){
                vipViewPager.setCurrentItem(i);
                break;
            }
        }
    }
    public void setOrientation(int orientation) {
        // Landscape drops the 92 dp extra and removes the tool notice from the layout; portrait
        // restores both. It must follow setLoadType, which creates the views.
        this.orientation = orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // landscape mode

            adjustPanelHeight(0);

            toolNoticeLayout.setVisibility(GONE);

        } else {

            adjustPanelHeight(92);

            toolNoticeLayout.setVisibility(INVISIBLE);
        }
    }
}
