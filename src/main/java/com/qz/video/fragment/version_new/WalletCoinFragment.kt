/*
 * Shows a grid of coin recharge options, lets the user pick one option and a payment channel, and
 * then either starts an Alipay or WeChat payment or opens a stored external recharge page.
 * initView wires the grid and the agreement link, and initData observes the options and the
 * first-top-up info. onResume reloads the balance and the recharge info, and that reload refills
 * the adapter's first-top-up list. The confirm handler reads selectedProductId and paymentType,
 * which the item and channel listeners set. After a successful payment it matches the chosen
 * option against the first-top-up list to show a lottery dialog.
 */
package com.qz.video.fragment.version_new

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.gartelor.tree.databinding.FragmentWalletCoinBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.auto_service.IAppModuleService
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.pay.PayHelperModel
import com.talteren.bridge.pay.PayResult
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.CashInOptionEntityArray
import com.talteren.network.bean.RechargeAward
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.bean.pay.CashInOptionEntity
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.util.AnalyticsEvents
import com.talteren.network.util.RechargeCache
import com.qz.video.adapter_new.CoinRechargeAdapter
import com.rose.lily.R
import app.chat.invite.AppPreferences

class WalletCoinFragment : BaseFragment<BaseViewModel, FragmentWalletCoinBinding>() {

    /**
     * Starts at 2, so if the user taps neither channel button, confirm goes down the WeChat
     * branch.
     */
    private var paymentType = 2 // 1支付宝 2微信
    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this) and are created
     * on first access.
     */
    private val payHelperModel by lazy { ViewModelProvider(this)[PayHelperModel::class.java] }
    private val userModel by lazy { ViewModelProvider(this)[UserModel::class.java] }
    private val coinAdapter by lazy { CoinRechargeAdapter() }

    /**
     * The item click listener updates this field and selectedProductId together. selectedProductId
     * is also set to the first option's id when options arrive, so confirm passes its empty check
     * before any tap.
     */
    private var selectedPosition = 0
    private var selectedProductId: String? = null

    /**
     * Scans every installed package for the WeChat package name. If the lookup throws, the app is
     * treated as missing.
     */
    private fun isWeChatInstalled(): Boolean {
        try {
            val packageManager = requireActivity().packageManager
            val installedPackages = packageManager.getInstalledPackages(0)
            if (installedPackages != null) {
                for (pkg in installedPackages) {
                    if (pkg.packageName == "com.tencent.mm") {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            // 查询失败时按未安装处理
        }
        return false
    }

    /**
     * Makes the first occurrence of recharge_pro_names inside tvTip clickable, drawn in purple.
     * The span covers four characters from that match, and a tap opens the top-up agreement in a
     * full-height bottom web dialog.
     */
    private fun setupTipLink() {
        val fullText = binding.tvTip.text.toString()
        val linkText = resources.getString(R.string.recharge_pro_names)
        val start = fullText.indexOf(linkText)

        val spannable = SpannableStringBuilder(fullText)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewBottomDialog.Builder(childFragmentManager)
                    .setUrl(AppConfig.topUpAgreementUrl)
                    .enableToolBar()
                    .setHeightPercent(1.0f)
                    .build()
                    .show()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#B678F9")
            }
        }, start, start + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without this movement method the span is drawn but never receives taps.
        binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTip.text = spannable
    }

    /**
     * Finds the first first-top-up entry whose rechargeOptionId equals the option's productid. It
     * stores that entry's optionId as the gift id and shows the lottery dialog with its award
     * details. Nothing is shown if the service is missing, the list is null, or no entry matches.
     */
    private fun showFirstRechargeLotteryDialog(ckItem: CashInOptionEntity) {
        val service: IAppModuleService? = AutoService.loadAppModuleService()
        if(service !=null){
            var details:ArrayList<RechargeAward>? = null
            val firstTopUpList: ArrayList<RechargeInfo>? = coinAdapter.getFirstTopUpList()
            if(firstTopUpList !=null){
                for(info in firstTopUpList){
                    if(ckItem.productid !=null && ckItem.productid.equals(info.rechargeOptionId)){
                        RechargeCache.getInstance().setGiftId(info.optionId);
                        details = info.detailList
                        break
                    }
                }
            }
            if(details !=null){
                service.showYZBFirstRechargeGetLotteryDialog(requireActivity(), details);
            }
        }
    }


    /**
     * Requests the cash-in options once. When they arrive, the adapter list is replaced and the
     * first productid is preselected, which is null for an empty list. A null payload or a null
     * optionlist leaves the previous list in place.
     */
    override fun initData() {

        payHelperModel.loadCashInOptions(requireActivity())
        payHelperModel.cashInOptionsData.observe(this, Observer { data: CashInOptionEntityArray? ->
            if (data != null) {
                data.optionlist?.let {
                    coinAdapter.setList(it)
                    selectedProductId = it.firstOrNull()?.productid
                }
            }
        })
        // First-top-up info reaches the adapter through a separate stream, so it can arrive before
        // or after the options.
        userModel.rechargeLiveData.observe(this,Observer<ArrayList<RechargeInfo>?>{
            coinAdapter.setFirstTopUpList(it);
        })
    }

    override fun initObserver() {
        // Opens the payment record screen under the "cash_in_record" key, and does nothing if the
        // module service cannot be loaded.
        binding.tvHistory.setOnClickListener {
            val service = AutoService.loadAppModuleService()
            if(service !=null){
                service.startPayRecordActivity(requireContext(), "cash_in_record")
            }
        }

        // The two channel buttons are exclusive: each one sets paymentType and swaps both
        // backgrounds, so only the tapped button looks selected.
        binding.payZfb.setOnClickListener {
            paymentType = 1
            it.setBackgroundResource(R.drawable.recharge_select_selected);
            binding.payWx.setBackgroundResource(R.drawable.recharge_select_norm);
        }
        binding.payWx.setOnClickListener {
            paymentType = 2
            it.setBackgroundResource(R.drawable.recharge_select_selected);
            binding.payZfb.setBackgroundResource(R.drawable.recharge_select_norm);
        }
        // The checks run in order, first that a product is chosen and then that a channel is
        // chosen, before any payment path is taken.
        binding.tvConfirm.setOnClickListener {
            if(selectedProductId.isNullOrEmpty()){
                ToastUtil.show(requireContext(), getString(R.string.cash_in_count_selector));
                return@setOnClickListener
            }
            if (paymentType == 0) {
                ToastUtil.show(requireContext(), getString(R.string.cash_in_mode_selector));
                return@setOnClickListener
            }
            // A stored recharge path overrides both in-app channels. The session token is appended
            // as ?sessionid=<token>, or as &sessionid=<token> when the path already has a query,
            // and the result is opened with ACTION_VIEW.
            var rechargePath = AppPreferences.getInstance().getString("key_live_room_recharge_path");
            if(!TextUtils.isEmpty(rechargePath)){
                var suffix = ""
                if(rechargePath.contains("?")){
                    suffix = "&sessionid="+AppLocalConfig.getToken()
                }else{
                    suffix = "?sessionid="+AppLocalConfig.getToken()
                }
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(rechargePath + suffix)
                startActivity(intent)
            }else{
                when(paymentType){
                    1->{
                        AnalyticsEvents.onEvent(AnalyticsEvents.rechargeConfirmEvent)
                        // The option comes from the adapter's own selected position, which the
                        // item click listener keeps in step through setSelectedPosition. Alipay is
                        // requested only when rmb is above zero; otherwise the tap does nothing.
                        val ckItem: CashInOptionEntity =
                            coinAdapter.getItem(coinAdapter.getSelectedPosition());
                        val amount = ckItem.rmb
                        if (amount > 0) {
                            payHelperModel.requestAlipayPayment(
                                requireActivity(),
                                ckItem.isFirstTopUp,
                                ckItem.rmb){
                                payResult: PayResult, success: Boolean ->
                                val resultStatus: String = payResult.resultStatus
                                // On "9000" a success toast is shown, but the lottery dialog needs
                                // the callback's success flag as well. "6001" shows no toast, and
                                // any other status shows the failure toast.
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    ToastUtil.show(
                                        EVBaseNetworkClient.getAppContext(),
                                        getString(R.string.msg_cash_in_success)
                                    )
                                    //支付成功后弹出首充抽奖弹窗
                                    if(success){
                                        showFirstRechargeLotteryDialog(ckItem)
                                    }
                                } else {
                                    // 判断resultStatus 为非"9000"则代表可能支付失败
                                    // "8000"代表支付结果还在等待确认
                                    if (TextUtils.equals(resultStatus, "8000")) {
                                        ToastUtil.show(
                                            EVBaseNetworkClient.getAppContext(),
                                            getString(R.string.msg_cash_in_confirmation)
                                        )
                                    } else if (TextUtils.equals(resultStatus, "6001")) {

                                    } else {
                                        ToastUtil.show(
                                            EVBaseNetworkClient.getAppContext(),
                                            getString(R.string.msg_pay_failed)
                                        )
                                    }
                                }
                                //重新获取资产
                                userModel.loadMyAsset{
                                    // The asset reload runs after every Alipay result, whatever
                                    // its status, so the shown coin balance follows the outcome.
                                    binding.cashInEcoin.text =
                                        AppLocalConfig.getAsset().ecoin.toString()
                                }
                            }
                        }
                    }
                    2->{
                        // This branch has no rmb check. The request is made only if WeChat is
                        // found, and any exception during the request is printed rather than
                        // shown. Only a successful callback leads to the lottery dialog; no toast
                        // is shown here.
                        val ckItem: CashInOptionEntity = coinAdapter.getItem(coinAdapter.getSelectedPosition());
                        try {
                            if (isWeChatInstalled()) {
                                payHelperModel.requestWechatPayment(requireActivity(), ckItem.isFirstTopUp,ckItem.rmb){
                                    success ->
                                    if(success){
                                        showFirstRechargeLotteryDialog(ckItem)
                                    }

                                };
                            } else {
                                ToastUtil.show(EVBaseNetworkClient.getAppContext(), "未安装微信");
                            }
                        } catch (throwable: Exception) {
                            throwable.printStackTrace()
                        }
                    }
                    else -> {}
                }

            }
        }
    }


    override fun initView() {
        // Lays out the options three per row. A tap records the position and productid and tells
        // the adapter which item to highlight.
        binding.rvPrice.layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 3)
        binding.rvPrice.adapter = coinAdapter
        coinAdapter.setOnItemClickListener { adapter, view, position ->
            selectedPosition = position
            selectedProductId = coinAdapter.data[selectedPosition].productid
            coinAdapter.setSelectedPosition(selectedPosition)
        }
        setupTipLink()
    }

    /**
     * Runs on every return to the screen. It refreshes the coin balance and reloads the recharge
     * info, which reaches the adapter through rechargeLiveData and keeps the first-top-up lookup
     * current.
     */
    override fun onResume() {
        super.onResume()

        userModel.loadMyAsset {
            binding.cashInEcoin.text = AppLocalConfig.getAsset().ecoin.toString()
        }
        userModel.loadRechargeInfo()
    }
}
