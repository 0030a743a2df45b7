package com.qz.video.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.qz.video.view.FeelScrollView;
import com.rose.lily.R;

/**
 * The view bindings of CashInActivityEx: each annotated field is looked up by its id, and taps on the
 * annotated ids go to its click method. findRequired* throws when the layout lacks an id.
 */
public class CashInActivityEx_ViewBinding implements Unbinder {
  private CashInActivityEx target;

  private View viewIconBack;

  private View viewTvCashInRecord;

  private View viewBtnCashSubmit;

  private View viewCtvAliPay;

  private View viewCtvWeixinPay;

  private View viewCashInTipTv;

  private View viewCtvPaypalPay;

  private View viewTvRechargePro;

  private View viewCtvRechargePro;

  @UiThread
  public CashInActivityEx_ViewBinding(final CashInActivityEx target, View source) {
    this.target = target;

    View view;
    target.mRvCashOptionList = Utils.findRequiredViewAsType(source, R.id.rv_cash_in_options_list, "field 'mRvCashOptionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ctv_ali_pay, "field 'mCtvAlipay' and method 'onViewClick'");
    target.mCtvAlipay = Utils.castView(view, R.id.ctv_ali_pay, "field 'mCtvAlipay'", CheckedTextView.class);
    viewCtvAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_recharge_pro, "field 'mCtvRecharge' and method 'onViewClick'");
    target.mCtvRecharge = Utils.castView(view, R.id.ctv_recharge_pro, "field 'mCtvRecharge'", CheckedTextView.class);
    viewCtvRechargePro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_weixin_pay, "field 'mCtvWeiXinPay' and method 'onViewClick'");
    target.mCtvWeiXinPay = Utils.castView(view, R.id.ctv_weixin_pay, "field 'mCtvWeiXinPay'", CheckedTextView.class);
    viewCtvWeixinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mEtCashInput = Utils.findRequiredViewAsType(source, R.id.edit_cash_in_number, "field 'mEtCashInput'", EditText.class);
    target.mTvEcoinCount = Utils.findRequiredViewAsType(source, R.id.cash_in_left_ecoin, "field 'mTvEcoinCount'", TextView.class);
    target.mTvCashExplain = Utils.findRequiredViewAsType(source, R.id.cash_in_explain_tv, "field 'mTvCashExplain'", TextView.class);
    target.mTvCashExplainWeixin = Utils.findRequiredViewAsType(source, R.id.cash_in_explain_tv_weixin, "field 'mTvCashExplainWeixin'", TextView.class);
    target.mTvCashHint = Utils.findRequiredViewAsType(source, R.id.tv_cash_in_hint, "field 'mTvCashHint'", TextView.class);
    target.mLLCashInputLayout = Utils.findRequiredViewAsType(source, R.id.cash_in_input_layout, "field 'mLLCashInputLayout'", View.class);
    target.mRvOtherList = Utils.findRequiredViewAsType(source, R.id.other_pay_list, "field 'mRvOtherList'", RecyclerView.class);
    target.mViewShader = Utils.findRequiredViewAsType(source, R.id.view_cash_title_shader, "field 'mViewShader'", View.class);
    target.cash_title = Utils.findRequiredViewAsType(source, R.id.cash_title, "field 'cash_title'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", FeelScrollView.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ctv_paypal_pay, "field 'mCtvPaypalWay' and method 'onViewClick'");
    target.mCtvPaypalWay = Utils.castView(view, R.id.ctv_paypal_pay, "field 'mCtvPaypalWay'", CheckedTextView.class);
    viewCtvPaypalPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlPaypalWay = Utils.findRequiredViewAsType(source, R.id.ll_paypal_way, "field 'mLlPaypalWay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cash_in_tip_tv, "field 'cashInTip' and method 'onViewClick'");
    target.cashInTip = Utils.castView(view, R.id.cash_in_tip_tv, "field 'cashInTip'", AppCompatTextView.class);
    viewCashInTipTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_pro, "field 'mTvRecharge' and method 'onViewClick'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge_pro, "field 'mTvRecharge'", TextView.class);
    viewTvRechargePro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llAliWay = Utils.findRequiredViewAsType(source, R.id.ll_ali_way, "field 'llAliWay'", View.class);
    target.llWeixinWay = Utils.findRequiredViewAsType(source, R.id.ll_weixin_way, "field 'llWeixinWay'", View.class);
    target.llOppoWay = Utils.findRequiredViewAsType(source, R.id.ll_oppo_way, "field 'llOppoWay'", View.class);
    target.mLlPro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'mLlPro'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClick'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_in_record, "method 'onViewClick'");
    viewTvCashInRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash_submit, "method 'onViewClick'");
    viewBtnCashSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashInActivityEx target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCashOptionList = null;
    target.mCtvAlipay = null;
    target.mCtvRecharge = null;
    target.mCtvWeiXinPay = null;
    target.mEtCashInput = null;
    target.mTvEcoinCount = null;
    target.mTvCashExplain = null;
    target.mTvCashExplainWeixin = null;
    target.mTvCashHint = null;
    target.mLLCashInputLayout = null;
    target.mRvOtherList = null;
    target.mViewShader = null;
    target.cash_title = null;
    target.mScrollView = null;
    target.mFlTitle = null;
    target.mCtvPaypalWay = null;
    target.mLlPaypalWay = null;
    target.cashInTip = null;
    target.mTvRecharge = null;
    target.llAliWay = null;
    target.llWeixinWay = null;
    target.llOppoWay = null;
    target.mLlPro = null;

    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewTvCashInRecord.setOnClickListener(null);
    viewTvCashInRecord = null;
    viewBtnCashSubmit.setOnClickListener(null);
    viewBtnCashSubmit = null;
    viewCtvAliPay.setOnClickListener(null);
    viewCtvAliPay = null;
    viewCtvWeixinPay.setOnClickListener(null);
    viewCtvWeixinPay = null;
    viewCashInTipTv.setOnClickListener(null);
    viewCashInTipTv = null;
    viewCtvPaypalPay.setOnClickListener(null);
    viewCtvPaypalPay = null;
    viewTvRechargePro.setOnClickListener(null);
    viewTvRechargePro = null;
    viewCtvRechargePro.setOnClickListener(null);
    viewCtvRechargePro = null;
  }
}
