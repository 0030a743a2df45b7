/*
 * Runs a coin recharge screen that either hands off to an external page named in preferences or
 * shows in-app payment choices. After setup it asks the server whether WeChat is allowed. When
 * that request ends it loads the amount options and sorts them into WeChat, PayPal and Alipay
 * lists. Tapping a payment way copies that way's list into currentOptions and the grid adapter.
 * Submit sends the selected option by platform: 1 goes to a WeChat token and WxPayHelper, 7 to
 * Alipay through PayHelperModel, and 17 to a PayPal order whose Braintree nonce goes back to the
 * server. The balance is reloaded on every resume, and WeChat or handler successes also add coins
 * locally, post a TimeEvent and send a broadcast.
 */
package com.qz.video.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.brivatix.common.util.ToastUtil;
import com.lorvedor.module.livestudio.api.LiveStudioRepository;
import com.lorvedor.module.livestudio.pay.PayRepository;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.talteren.bridge.model.UserModel;
import com.talteren.bridge.pay.PayHelperModel;
import com.talteren.bridge.pay.PayResult;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.CashInOptionEntityArray;
import com.talteren.network.bean.WxTokenResponse;
import com.talteren.network.bean.pay.CashInOptionEntity;
import com.talteren.network.bean.pay.WeixinPayControlEntity;
import com.renrovia.window.FloatWindowController;
import com.qz.video.activity_new.activity.PayRecordActivity;
import com.qz.video.adapter.CashInOptionsRvAdapter;
import com.qz.video.adapter.OtherPayRvAdapter;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.base.BaseActivity;
import com.qz.video.bean.pay.OtherPayEntity;
import com.qz.video.bean.pay.PaypalOrderResult;
import com.qz.video.bean.serverparam.WxAssetEntity;
import com.qz.video.mvp.event.TimeEvent;
import com.qz.video.utils.ChannelFlags;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.JumpUtils;
import com.brivatix.commen.util.NumberUtil;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.FeelScrollView;
import com.rose.lily.R;

import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import lib.common.app.alipay.AlipayResult;
import app.chat.service.AppgwRepository;
import app.chat.invite.AppPreferences;
import lib.common.sdk.listener.AuthListener;
import lib.common.sdk.wxpay.WxPayHelper;
import lib.common.sdk.wxpay.WxPayCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * The three per-way option lists are filled once per option load, while currentOptions is rebuilt
 * on each payment-way tap. The free-amount text watcher edits the last element of currentOptions,
 * so it changes the same option object the adapter shows.
 */
@Deprecated
public class CashInActivityEx extends BaseActivity
{

    @BindView(R.id.rv_cash_in_options_list)
    RecyclerView mRvCashOptionList;
    @BindView(R.id.ctv_ali_pay)
    CheckedTextView mCtvAlipay;
    /**
     * Agreement checkbox: submit stops with a toast unless it is checked, and its own click
     * toggles it.
     */
    @BindView(R.id.ctv_recharge_pro)
    CheckedTextView mCtvRecharge;
    @BindView(R.id.ctv_weixin_pay)
    CheckedTextView mCtvWeiXinPay;
    /**
     * Free-amount input. Its layout is shown only when the selected option has pinned == 4, and
     * its text is written back into that option.
     */
    @BindView(R.id.edit_cash_in_number)
    EditText mEtCashInput;
    @BindView(R.id.cash_in_left_ecoin)
    TextView mTvEcoinCount;
    @BindView(R.id.cash_in_explain_tv)
    TextView mTvCashExplain;
    @BindView(R.id.cash_in_explain_tv_weixin)
    TextView mTvCashExplainWeixin;
    /**
     * Shows the coin count worked out from the typed amount and ecoinScale.
     */
    @BindView(R.id.tv_cash_in_hint)
    TextView mTvCashHint;
    @BindView(R.id.cash_in_input_layout)
    View mLLCashInputLayout;
    @BindView(R.id.other_pay_list)
    RecyclerView mRvOtherList;
    /**
     * Becomes opaque or transparent as the scroll position passes half the title height.
     */
    @BindView(R.id.view_cash_title_shader)
    View mViewShader;
    @BindView(R.id.cash_title)
    TextView cash_title;
    @BindView(R.id.scroll_view)
    FeelScrollView mScrollView;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.ctv_paypal_pay)
    CheckedTextView mCtvPaypalWay;
    /**
     * Shown only when the app has a PayPal key and the channel is not restricted.
     */
    @BindView(R.id.ll_paypal_way)
    LinearLayout mLlPaypalWay;
    @BindView(R.id.cash_in_tip_tv)
    AppCompatTextView cashInTip;
    @BindView(R.id.tv_recharge_pro)
    TextView mTvRecharge;
    @BindView(R.id.ll_ali_way)
    View llAliWay;
    @BindView(R.id.ll_weixin_way)
    View llWeixinWay;
    /**
     * Hidden in onCreate regardless of data.
     */
    @BindView(R.id.ll_oppo_way)
    View llOppoWay;
    @BindView(R.id.ll_pro)
    LinearLayout mLlPro;

    /**
     * Read from the launching intent and echoed in the coin-change broadcast, so receivers can
     * tell where the recharge came from.
     */
    private boolean isSourceFromOther = false;
    private PayHelperModel payHelperModel;
    private UserModel userModel;

    ///// 用于显示支付方式
    private List<CashInOptionEntity> weixinOptions;
    /**
     * Filled by loadCashInOptions, then copied into currentOptions when the Alipay way is tapped,
     * which the load itself does through performClick.
     */
    private List<CashInOptionEntity> alipayOptions;
    /**
     * The list handed to cashInOptionsAdapter.setList after each payment-way switch. A switch
     * clears it and refills it from one per-way list.
     */
    private List<CashInOptionEntity> currentOptions;
    /**
     * The raw server option list. It is cleared and refilled on each successful load before the
     * options are sorted by platform.
     */
    private List<CashInOptionEntity> allOptions;
    private List<CashInOptionEntity> paypalOptions;
    private OtherPayRvAdapter otherPayAdapter;
    private CashInOptionsRvAdapter cashInOptionsAdapter;

    /**
     * Created in onCreate. It handles messages whose what is 100 and whose obj is an Alipay result
     * string.
     */
    private PayResultHandler payHandler;
    private AppPreferences preferenceHelper;
    /**
     * Stays null until loadWeixinControl gets a non-null entity. A null value is treated as
     * allowing the in-app WeChat way.
     */
    private WeixinPayControlEntity weixinControl;
    /**
     * Balance on display. Each resume sets it from the stored asset, and the WeChat callback and
     * the Alipay handler add to it locally after a success.
     */
    private long ecoinCount = 0;
    /**
     * Coins per currency unit for the free-amount input. With the default 10.0, typing 25 gives
     * 250 coins.
     */
    private float ecoinScale = 10.0f;


    /**
     * Replaced by a new instance on every PayPal checkout, built from that order's server token.
     */
    private BraintreeFragment braintreeFragment;

    @Override
    protected boolean isInjectEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both ViewModels are obtained before the early exits below, so they exist even when the
        // activity finishes at once.
        payHelperModel = new ViewModelProvider(this).get(PayHelperModel.class);
        userModel = new ViewModelProvider(this).get(UserModel.class);
        // With the home feature flag on, the screen shows a toast and closes before any layout is
        // set.
        if (YZBApplication.getInstance().isHomeFeatureOn())
        {
            Toast.makeText(this, R.string.push_not_living_massage_advise, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A configured recharge path sends the user to an external viewer with the session token
        // appended. The separator depends on whether a query already exists: "path?a=1" becomes
        // "path?a=1&sessionid=…", while "path" becomes "path?sessionid=…".
        String url = AppPreferences.getDefault().getString("key_live_room_recharge_path");
        if (!TextUtils.isEmpty(url))
        {
            // If building or starting the view intent throws, for example when no app can open it,
            // the exception is dropped and the in-app page is built instead.
            try {
                if (url.contains("?"))
                {
                    url += "&sessionid=" + AppLocalConfig.getToken();
                } else
                {
                    url += "?sessionid=" + AppLocalConfig.getToken();
                }

                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);

                finish();

                return;
            } catch (Exception e) {

            }

        }

        // The lists must be created before initViews and loadWeixinControl. The text watcher and
        // the chained option load both write into them.
        setContentView(R.layout.activity_cash_in_new);
        setStatusBarStyle(false, true, R.color.coin_recharge_status_bar_color);
        isSourceFromOther = getIntent().getBooleanExtra("key_is_source_from_other", false);
        currentOptions = new ArrayList<>();
        weixinOptions = new ArrayList<>();
        alipayOptions = new ArrayList<>();
        paypalOptions = new ArrayList<>();
        allOptions = new ArrayList<>();

        payHandler = new PayResultHandler(CashInActivityEx.this);
        preferenceHelper = AppPreferences.with(CashInActivityEx.this);
        initViews();
        llOppoWay.setVisibility(View.GONE);
        // loadWeixinControl starts loadCashInOptions from its onFinish, so the amount grid stays
        // empty until the WeChat control request has ended.
        loadWeixinControl();
        loadOtherPayList();

    }




    @Override
    protected void onResume() {
        // Reloading the balance on each resume picks up recharges that ended outside this screen.
        // The dismiss clears any spinner left from a hand-off to a payment app.
        super.onResume();
        dismissLoading();
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // loadMyAsset calls onEcoinUpdated, which reads the updated asset from AppLocalConfig.
        userModel.loadMyAsset(this::onEcoinUpdated);
    }

    private void requestEcoinPay(int price) {
        // Passes the option's rmb value straight to PayHelperModel's Alipay request. The result
        // arrives in onAliPayResult.
        payHelperModel.requestAlipayPayment(CashInActivityEx.this,false,price,this::onAliPayResult);
    }

    private void requestWeixinPay(int price)
    {
        //尝试向服务器发出微信支付请求
        LiveStudioRepository.requestWxToken(price + "").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NetworkObserver<WxTokenResponse>() {
            @Override
            public void onFail(@Nullable BaseResponse<WxTokenResponse> response) {
                // A server rejection with a body shows the server's own message. A null body shows
                // nothing.
                if (response != null)
                {
                    ToastUtils.showText(getApplicationContext(),response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Skipped while the activity is finishing, so no dialog work runs on a closing
                // window.
                if (!isFinishing())
                {
                    dismissLoading();
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                if (!isFinishing())
                {
                    dismissLoading();
                    ToastUtils.showToast(getApplicationContext(), R.string.msg_network_bad_check_retry);
                }
            }

            @Override
            public void onSuccess(@Nullable WxTokenResponse response) {
                if (response != null)
                {
                    // The WxPayCallback passed to the constructor has no overrides. The
                    // user-facing result is handled by payCallback, which is passed to pay().
                    new WxPayHelper(YZBApplication.getInstance(), new WxPayCallback() {
                    }).pay(response.getAppid(), response.getPartnerid(), response.getPrepayid(),
                            response.getPackageX(), response.getNoncestr(), response.getTimestamp(), response.getSign(), payCallback);
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // The loading dialog appears as soon as the request is subscribed and is removed
                // in onFinish or onOtherError.
                showLoading(R.string.loading_data,false,true);
            }
        });
    }





    /**
     * Builds the WeChat asset explanation from a JSON string in preferences and makes the asset
     * name a link. It returns an empty SpannableString when the preference is empty, the JSON
     * gives no entity, the content is empty, the content has no "#name#" placeholder, or any step
     * throws.
     */
    private SpannableString buildWxAssetText()
    {
        SpannableString result = new SpannableString("");

        try {
            final String confige = preferenceHelper.getString("key_param_wx_asset_json", "");
            if (!TextUtils.isEmpty(confige))
            {
                final WxAssetEntity asset = JsonUtils.fromJson(confige, WxAssetEntity.class);
                if (asset != null)
                {
                    final String config = asset.content;
                    final String name = asset.name;

                    if (!TextUtils.isEmpty(config))
                    {
                        // Content without the placeholder falls through and leaves result empty,
                        // so no text is shown at all.
                        if (config.contains("#name#")) {

                            final String placeHolder = "#name#";
                            // A null name makes String.replace throw NullPointerException, which
                            // the catch below turns into an empty result.
                            final String text = config.replace(placeHolder, name);
                            result = new SpannableString(text);
                            final ClickableSpan cs = new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    // Without a URL the span is not a link: clicking does nothing,
                                    // and updateDrawState draws it in the tip color with no
                                    // underline.
                                    if (!TextUtils.isEmpty(asset.url))
                                    {
                                        JumpUtils.jump(mActivity,JumpUtils.JumpBuilder.newBuilder().setTitle(name).setUrl(asset.url));
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    if (ds != null) {
                                        if (!TextUtils.isEmpty(asset.url)) {
                                            ds.setColor(getResources().getColor(R.color.volite));
                                        } else {
                                            ds.setColor(getResources().getColor(R.color.pay_tip_color));
                                            ds.setUnderlineText(false);
                                        }
                                    }
                                }
                            };

                            // The span covers the first occurrence of the name, which may sit in
                            // template text before the placeholder. For content "Add #name# now"
                            // and name "Coins", the text is "Add Coins now" and the span runs from
                            // 4 to 9. A name as long as the whole text gets no span.
                            if (name.length() < text.length()) {
                                int startIndex = text.indexOf(name);
                                int endIndex = startIndex + name.length();
                                result.setSpan(cs, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                        }
                    }
                }

            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    private void loadOtherPayList()
    {
        // A non-null list replaces the adapter contents. Failures are ignored, which leaves the
        // list empty.
        AppgwRepository.getThirdPartyPayList().subscribe(new NetworkObserver<List<OtherPayEntity>>() {
            @Override
            public void onSuccess(@Nullable List<OtherPayEntity> list) {
                // A response arriving after the activity starts finishing is dropped.
                if (!isFinishing())
                {
                    if (list != null)
                    {
                        otherPayAdapter.setList(list);
                    }
                }
            }

            @Override
            public void onFail(@Nullable BaseResponse<List<OtherPayEntity>> response) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }
        });
    }

    private void loadWeixinControl()
    {
        PayRepository.INSTANCE.fetchWeixinPayUrl().subscribe(new NetworkObserver<WeixinPayControlEntity>() {
            @Override
            public void onSuccess(@Nullable WeixinPayControlEntity entity) {
                if (!isFinishing())
                {
                    if (entity != null)
                    {
                        // Only a non-null entity replaces the field. A null entity or a failure
                        // keeps the default null, which the WeChat click treats as allowing in-app
                        // payment.
                        weixinControl = entity;
                    }
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                showLoading(R.string.loading_data,false,false);
            }

            @Override
            public void onFinish() {
                // Chaining the option load from onFinish, not onSuccess, makes it run after this
                // request ends even when the entity was null.
                super.onFinish();
                dismissLoading();
                if (!isFinishing())
                {
                    loadCashInOptions();
                }
            }

            @Override
            public void onFail(@Nullable BaseResponse<WeixinPayControlEntity> response) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }
        });

    }

    //调起paypal
    private void requestPaypalOrder(CashInOptionEntity entity)
    {
        // The dialog appears before the request is made, and onFinish removes it.
        showLoading(R.string.loading_data,false,true);
        // The server creates an order for the option's product id. The result supplies the
        // Braintree token and the order id used in startPaypalCheckout.
        AppgwRepository.getLotusPayOrder(entity.getProductid()).subscribe(new NetworkObserver<PaypalOrderResult>() {
            @Override
            public void onSuccess(@Nullable PaypalOrderResult orderResult) {
                // Runs on every success, before the isFinishing check.
                FloatWindowController.INSTANCE.closeFloatWindow();
                if (!isFinishing())
                {
                    if (orderResult != null)
                    {
                        startPaypalCheckout(orderResult,entity);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onFail(@Nullable BaseResponse<PaypalOrderResult> response) {
                if (response != null)
                {
                    ToastUtils.showText(getApplicationContext(), response.getMessage());
                } else
                {
                    ToastUtils.showToast(getApplicationContext(), R.string.msg_pay_failed);
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                ToastUtils.showToast(getApplicationContext(), R.string.msg_network_bad_check_retry);
            }
        });
    }

    /**
     * Builds a Braintree fragment from the order token and registers three listeners: nonce
     * created, cancel and error. It then starts a one-time PayPal payment for the option's price.
     * Any exception on the way is only printed, and the user gets no message.
     */
    private void startPaypalCheckout(PaypalOrderResult orderResult, CashInOptionEntity entity)
    {
        try {
            braintreeFragment = BraintreeFragment.newInstance(this, orderResult.getToken());

            braintreeFragment.addListener(new PaymentMethodNonceCreatedListener() {
                @Override
                public void onPaymentMethodNonceCreated(PaymentMethodNonce nonce) {
                    // Send nonce to your server
                    String nonc = nonce.getNonce();
                    // The nonce and the order id go back to the server, which settles the payment.
                    // The balance is reloaded from the server on success, failure and error alike.
                    showLoading(R.string.loading_data, false, false);
                    LiveStudioRepository.INSTANCE.fetchOrderResult(orderResult.getOrderId(), nonc).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NetworkObserver<String>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(@Nullable String s) {
                            ToastUtils.showToast(mActivity, R.string.common_pay_success);
                            //清空优惠信息
                            AppPreferences.getDefault().putString("first_recharge_award_list", "[]");
                            refreshUserInfo();
                        }

                        @Override
                        public void onFail(@Nullable BaseResponse<String> response) {
                            if (response != null)
                            {
                                ToastUtils.showText(getApplicationContext(), response.getMessage());
                            } else
                            {
                                ToastUtils.showToast(getApplicationContext(), R.string.msg_pay_failed);
                            }
                            refreshUserInfo();
                        }

                        @Override
                        public void onOtherError(@NonNull Throwable e) {
                            ToastUtils.showToast(getApplicationContext(), R.string.msg_network_bad_check_retry);
                            refreshUserInfo();
                        }
                    });
                }
            });
            braintreeFragment.addListener(new BraintreeCancelListener() {
                @Override
                public void onCancel(int requestCode) {
                    ToastUtils.showToast(mActivity,R.string.common_pay_cancel);
                    dismissLoading();

                }
            });

            braintreeFragment.addListener(new BraintreeErrorListener() {
                @Override
                public void onError(Exception error) {
                    ToastUtils.showToast(mActivity,R.string.common_pay_error);
                    dismissLoading();
                }
            });

            // rmb is divided by 100 to form the amount string. For example, rmb 499 gives 4.99f,
            // which becomes "4.99".
            String price = String.valueOf((float) entity.getRmb() / 100);
            // The request is always sent in USD with intent "sale".
            PayPalRequest request = new PayPalRequest(price)
                    .currencyCode("USD")
                    .intent("sale");
            PayPal.requestOneTimePayment(braintreeFragment, request);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The server's scale replaces the default of 10.0 used by the custom amount input. A null
     * option list leaves allOptions empty. Each option goes to its payment way's list (platform 1
     * WeChat, 17 PayPal, else Alipay) and the Alipay way is shown.
     */
    private void loadCashInOptions() {
        PayRepository.INSTANCE.fetchAmountList(7).subscribe(new NetworkObserver<CashInOptionEntityArray>() {
            @Override
            public void onSuccess(@Nullable CashInOptionEntityArray entity) {
                if (!isFinishing()) {
                    if (entity != null) {
                        // The scale is applied before the lists are rebuilt, so the text watcher
                        // uses the new rate right away.
                        ecoinScale = entity.getScale();
                        currentOptions.clear();
                        allOptions.clear();

                        if (entity.getOptionlist() != null) {
                            allOptions.addAll(entity.getOptionlist());
                        }
                        for (CashInOptionEntity option : allOptions) {
                            (option.getPlatform() == 1 ? weixinOptions : option.getPlatform() == 17 ? paypalOptions : alipayOptions).add(option);
                        }
                        // Simulates a tap on the Alipay way. onViewClick then fills currentOptions
                        // and the adapter, and this is what shows the grid.
                        mCtvAlipay.performClick();


                    }
                }
            }

            @Override
            public void onFail(@Nullable BaseResponse<CashInOptionEntityArray> response) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }
        });
    }

    private void initViews()
    {
        // An "extra_title" extra replaces the default page title. A missing or empty extra keeps
        // the layout's title.
        if (getIntent() != null)
        {
            final String title = getIntent().getStringExtra("extra_title");
            if (!TextUtils.isEmpty(title)) {
                cash_title.setText(title);
            }
        }



        cashInOptionsAdapter = new CashInOptionsRvAdapter(mActivity);
        // Three options per row.
        mRvCashOptionList.setLayoutManager(new GridLayoutManager(mActivity,3));
        mRvCashOptionList.setAdapter(cashInOptionsAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // Nested scrolling is turned off so the grid scrolls with the outer FeelScrollView and
            // does not scroll on its own.
            mRvCashOptionList.setNestedScrollingEnabled(false);
        }

        cashInOptionsAdapter.setOnItemClickListener(new CommonBaseRvAdapter.ItemClickListener<CashInOptionEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, CashInOptionEntity itemData, int position) {
                cashInOptionsAdapter.setSelectedPosition(position);

                // Options with pinned == 4 are the free-amount choice. Selecting one shows the
                // input layout, and any other choice hides it.
                if (itemData.getPinned() == 4)
                {
                    setInputLayoutVisible(true);
                } else
                {
                    setInputLayoutVisible(false);
                }

                if (mScrollView != null)
                {
                    // Scrolls to the bottom after each pick, bringing the submit area into view.
                    mScrollView.scrollToBottom();
                }
            }
        });
        final SpannableString explainText = buildWxAssetText();

        // A transparent highlight stops the explanation's link span from flashing a color when
        // pressed.
        mTvCashExplain.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mTvCashExplain.setMovementMethod(LinkMovementMethod.getInstance());
        mTvCashExplain.setText(explainText);
        // The explanation is built and linked here but left hidden.
        mTvCashExplain.setVisibility(View.GONE);

        mEtCashInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //只处理任我写的选项
                if (currentOptions.size() > 0 && currentOptions.get(currentOptions.size() - 1).getPinned() == 4)
                {
                    // The typed value is treated as whole currency units. Typing 25 with scale
                    // 10.0 gives ecoin 250 and rmb 2500, and free is reset to 0. Those values are
                    // then written into the last option.
                    int entryVale = NumberUtil.toInt(s != null ? s.toString(): "0");
                    int ecoin = (int) (entryVale * (ecoinScale));
                    mTvCashHint.setText(String.format(getString(R.string.cash_in_hint_ecoin),ecoin));

                    CashInOptionEntity option = currentOptions.get(currentOptions.size() - 1);
                    option.setFree(0);
                    option.setRmb(entryVale * 100);
                    option.setEcoin(ecoin);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        otherPayAdapter = new OtherPayRvAdapter(mActivity);
        mRvOtherList.setLayoutManager(new GridLayoutManager(mActivity,1));
        mRvOtherList.setAdapter(otherPayAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            mRvOtherList.setNestedScrollingEnabled(false);
        }

        otherPayAdapter.setOnItemClickListener(new CommonBaseRvAdapter.ItemClickListener<OtherPayEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, OtherPayEntity itemData, int position) {
                // The page opened is the item's icon_url field, with the item title as the page
                // title.
                JumpUtils.jump(mActivity, JumpUtils.JumpBuilder.newBuilder().setTitle(itemData.getTitle()).setUrl(itemData.getIcon_url()));
            }
        });

        mScrollView.setOnScrollChangedListener(new FeelScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // The shader becomes opaque once the scroll reaches half the measured title
                // height. With a 120 px title that happens at scrollY 60.
                if (scrollY >= mFlTitle.getMeasuredHeight() / 2)
                {
                    mViewShader.setAlpha(1);
                } else
                {
                    mViewShader.setAlpha(0);
                }
            }
        });


        //判断是否显示paypal
        if (YZBApplication.getInstance().hasPaypalKey())
        {
            // A restricted channel hides PayPal even when a key exists.
            if (ChannelFlags.isRestrictedChannel()) {
                mLlPaypalWay.setVisibility(View.GONE);
            } else
            {
                mLlPaypalWay.setVisibility(View.VISIBLE);
            }
        } else
        {
            mLlPaypalWay.setVisibility(View.GONE);
        }


        // Adds an underline to the agreement link text through its paint flags.
        mTvRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick({R.id.icon_back,R.id.tv_cash_in_record, R.id.btn_cash_submit, R.id.ctv_ali_pay, R.id.ctv_weixin_pay
    ,R.id.cash_in_tip_tv, R.id.ctv_paypal_pay,R.id.tv_recharge_pro,R.id.ctv_recharge_pro})
    @Override
    public void onViewClick(View v)
    {
        super.onViewClick(v);
        // Each id is tested in its own if, not in an else-if chain. Only the branch matching the
        // clicked view runs.
        if (R.id.icon_back == v.getId())
        {

            finish();
        }
        if (R.id.tv_cash_in_record == v.getId())
        {
            Intent intent = new Intent(CashInActivityEx.this, PayRecordActivity.class);
            intent.putExtra("extra_activity_type","cash_in_record");
            startActivity(intent);
        }

        if (R.id.cash_in_tip_tv == v.getId())
        {
            final String url = AppPreferences.with(mActivity).getString("key_param_asset_faq_url");
            JumpUtils.jump(mActivity, JumpUtils.JumpBuilder.newBuilder().setUrl(url).setType(5).setTitle(getString(R.string.faq_assert)));
        }
        if (R.id.btn_cash_submit == v.getId())
        {
            // The agreement check comes first, so nothing is charged until the user has ticked
            // mCtvRecharge.
            if (!mCtvRecharge.isChecked()) {
                ToastUtils.showToast(mActivity, R.string.recharge_pro_tips);
                return;
            }
            CashInOptionEntity option = cashInOptionsAdapter.getSelectedOption();
            if (option != null)
            {
                // Dispatches on the selected option's platform, using the same codes the option
                // load sorts by. Options with other platform values fall through with no action.
                if (option.getPlatform() == 1)
                {

                    requestWeixinPay(option.getRmb());

                } else if (option.getPlatform() == 7)
                {
                    // A zero rmb, such as a free-amount option whose input is empty or "0", is
                    // rejected before the Alipay request.
                    if (option.getRmb() > 0)
                    {
                        requestEcoinPay(option.getRmb());
                    } else
                    {
                        ToastUtils.showToast(getApplicationContext(), R.string.msg_cash_in_need_select_amount);
                    }
                } else if (option.getPlatform() == 17)
                {
                    requestPaypalOrder(option);
                }
            } else
            {
                ToastUtils.showToast(getApplicationContext(), R.string.msg_cash_in_need_select_amount);
            }
        }

        if (R.id.ctv_ali_pay == v.getId())
        {
            mCtvAlipay.setChecked(true);
            mCtvPaypalWay.setChecked(false);
            mCtvWeiXinPay.setChecked(false);
            currentOptions.clear();
            // Switching ways clears the selection, so the user must pick an amount again before
            // submitting.
            currentOptions.addAll(alipayOptions);
            cashInOptionsAdapter.setList(currentOptions);
            cashInOptionsAdapter.clearSelection();
            mTvCashExplainWeixin.setVisibility(View.INVISIBLE);
        }

        if (R.id.ctv_weixin_pay == v.getId())
        {
            //判断是否可以微信支付
            final boolean control = weixinControl == null || weixinControl.isControl();
            if (control || ChannelFlags.isRestrictedChannel())
            {
                mCtvPaypalWay.setChecked(false);
                mCtvAlipay.setChecked(false);
                mCtvWeiXinPay.setChecked(true);
                currentOptions.clear();
                currentOptions.addAll(weixinOptions);
                cashInOptionsAdapter.setList(currentOptions);
                cashInOptionsAdapter.clearSelection();
                // WeChat options never show the free-amount input, so the layout is hidden right
                // away instead of waiting for the next item pick.
                setInputLayoutVisible(false);
                mTvCashExplainWeixin.setVisibility(View.VISIBLE);
            } else
            {

                if (!TextUtils.isEmpty(weixinControl.getUrl()))
                {

                    // The redirect needs the WeChat app installed. Without it the user gets an
                    // install prompt.
                    if (isWeixinInstalled())
                    {
                        JumpUtils.jump(mActivity, JumpUtils.JumpBuilder.newBuilder().setTitle(getString(R.string.weixin_cash)).setUrl(weixinControl.getUrl()));
                    } else
                    {
                        ToastUtils.showToast(mActivity,R.string.install_chat);
                    }

                } else
                {
                    ToastUtils.showText(mActivity,getString(R.string.cant_support_weixin_cash));
                }
            }

        }

        if (R.id.ctv_paypal_pay == v.getId())
        {
            mCtvAlipay.setChecked(false);
            mCtvWeiXinPay.setChecked(false);
            mCtvPaypalWay.setChecked(true);
            currentOptions.clear();
            currentOptions.addAll(paypalOptions);
            cashInOptionsAdapter.setList(currentOptions);
            cashInOptionsAdapter.clearSelection();
            mTvCashExplainWeixin.setVisibility(View.INVISIBLE);
        }

        if (R.id.tv_recharge_pro == v.getId())
        {
            final String url = YZBApplication.getPrefs().getString("key_recharge_pro");
            JumpUtils.jump(mActivity, JumpUtils.JumpBuilder.newBuilder().setUrl(url).setType(5).setTitle(getString(R.string.recharge_pro_names)));
        }

        if (R.id.ctv_recharge_pro == v.getId())
        {
            // The checkbox is not toggled by the framework, so the click handler toggles it here.
            mCtvRecharge.toggle();
        }
    }

    /**
     * Receives the WeChat payment result from WxPayHelper. On completion it clears the
     * first-recharge award list and adds the selected option's coins plus bonus to the local
     * balance. For example, 100 plus ecoin 60 and free 6 gives 166. The update, dismiss and
     * broadcast happen only if an option is still selected.
     */
    private AuthListener payCallback = new AuthListener() {
        @Override
        public void onComplete(Bundle bundle)
        {
            AppPreferences.getDefault().putString("first_recharge_award_list", "[]");
            ToastUtils.showToast(getApplicationContext(), R.string.msg_cash_in_success);

            final CashInOptionEntity option = cashInOptionsAdapter.getSelectedOption();
            if (option != null)
            {
                ecoinCount = ecoinCount + (option.getEcoin() + option.getFree());
                updateEcoinCount(ecoinCount);
                dismissLoading();
                sendEcoinChangeBroadcast();
            }


        }

        @Override
        public void onCancel()
        {
            ToastUtils.showToast(getApplicationContext(), R.string.msg_pay_cancel);
            dismissLoading();
        }

        @Override
        public void onError() {
            ToastUtils.showToast(getApplicationContext(), R.string.msg_pay_failed);
            dismissLoading();
        }
    };


    private void sendEcoinChangeBroadcast()
    {
        // The first call sets both the reward flag and the first-recharge flag. Later calls see
        // the first-recharge flag and skip this block.
        if (!preferenceHelper.getBoolean("key_first_recharge_flag", false))
        {
            //首次充值
            preferenceHelper.putBoolean("key_recharge_reward_flag", true);
            preferenceHelper.putBoolean("key_first_recharge_flag", true);
        }
        // Every recharge completion sends the "action_e_coin_change" broadcast, whether or not it
        // was the first.
        final Intent intent = new Intent("action_e_coin_change");
        intent.putExtra("key_is_source_from_other", isSourceFromOther);
        sendBroadcast(intent);
    }

    private void setInputLayoutVisible(boolean visible)
    {
        if (visible)
        {
            mLLCashInputLayout.setVisibility(View.VISIBLE);
        } else
        {
            mLLCashInputLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the new balance and posts it as a TimeEvent on the default EventBus. The post happens
     * even when the text view is null.
     */
    private void updateEcoinCount(long newCount) {
        if (mTvEcoinCount != null) {
            mTvEcoinCount.setText("" + newCount);
        }
        EventBus.getDefault().post(new TimeEvent(newCount));

    }

    /**
     * Holds the activity through a SoftReference, so a pending message does not keep it alive.
     * Once the reference is cleared, messages are dropped.
     */
    public static class PayResultHandler extends Handler {
        private SoftReference<CashInActivityEx> activityRef;

        public PayResultHandler(CashInActivityEx activity) {
            activityRef = new SoftReference<CashInActivityEx>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CashInActivityEx activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                // Message 100 carries the raw Alipay result string, which AlipayResult parses for
                // its status code. On success the balance is raised locally by the selected
                // option's coins plus bonus.
                case 100:
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(activity, R.string.msg_cash_in_success);


                        //更新金币数目
                        final CashInOptionEntity option = activity.cashInOptionsAdapter.getSelectedOption();
                        if (option != null)
                        {

                            activity.ecoinCount = activity.ecoinCount + (option.getEcoin() + option.getFree());
                            activity.updateEcoinCount(activity.ecoinCount);
                            activity.dismissLoading();
                            activity.sendEcoinChangeBroadcast();
                        }

                        //清空优惠信息
                        AppPreferences.getDefault().putString("first_recharge_award_list", "[]");

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showToast(activity, R.string.msg_cash_in_confirmation);
                        } else if (TextUtils.equals(resultStatus, "6001")) {

                        } else {
                            ToastUtils.showToast(activity, R.string.msg_pay_failed);
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /** Whether the WeChat app is on this device. */
    private boolean isWeixinInstalled() {
        // Creates a new WeChat API object with a null app id on each call, used only for the
        // install check.
        return com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, null).isWXAppInstalled();
    }

    /**
     * Callback for loadMyAsset. It copies the stored asset's coin count into ecoinCount and the
     * display unless the activity is finishing. It returns null where the Kotlin function type
     * expects Unit.
     */
    kotlin.Unit onEcoinUpdated() {
        if (!isFinishing()) {
            ecoinCount = AppLocalConfig.getAsset().getEcoin();
            updateEcoinCount(ecoinCount);
        }
        return null;
    }

    /**
     * Alipay result from PayHelperModel. It only shows a toast for status 9000, 8000 or other
     * failures, stays silent for 6001, and leaves the balance to the next refresh. The isEcoin
     * argument is not read.
     */
    kotlin.Unit onAliPayResult(PayResult payResult, Boolean isEcoin){
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            // The toasts use the network client's application context and a string from this
            // activity.
            ToastUtil.show(EVBaseNetworkClient.appContext, getString(R.string.msg_cash_in_success));

        } else {
            // 判断resultStatus 为非“9000”则代表可能支付失败
            // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
            if (TextUtils.equals(resultStatus, "8000")) {
                ToastUtil.show(EVBaseNetworkClient.appContext, getString(R.string.msg_cash_in_confirmation));
            } else if (TextUtils.equals(resultStatus, "6001")) {

            } else {
                ToastUtil.show(EVBaseNetworkClient.appContext, getString(R.string.msg_pay_failed));
            }
        }
        return null;
    }
}
