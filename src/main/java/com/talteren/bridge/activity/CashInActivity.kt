/*
 * Runs the top-up screen: it loads purchasable options into a three-column grid, keeps one
 * selected, and on a pay button press sends the selected option's amount to the payment view
 * model, which calls back with the result. Two view models feed it through observers: option lists
 * from PayHelperModel and recharge reward info from UserModel, both handed to the adapter. The
 * balance and reward info are reloaded on every resume. A successful first top-up may then open a
 * reward dialog.
 */
package com.talteren.bridge.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.StatusBarUtil
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.view.LoadingDialog
import com.talteren.bridge.R
import com.talteren.bridge.adapter.CashInAdapter
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.databinding.ActivityCashinBinding
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.pay.PayHelperModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.CashInOptionEntityArray
import com.talteren.network.bean.RechargeAward
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.bean.pay.CashInOptionEntity
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.util.AnalyticsEvents
import com.talteren.network.util.RechargeCache
import com.gyf.immersionbar.ImmersionBar

class CashInActivity : BaseActivity<BaseViewModel, ActivityCashinBinding>() {
    private var sourceFromOther: Boolean = false
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Product to preselect, taken from the launching intent and replaced by each new intent; null
     * keeps the adapter's own selection.
     */
    private var productId: String? = null

    /**
     * Lazy, so the view models are created on first use inside initView; ViewModelProvider(this)
     * returns the same instance across configuration changes.
     */
    private val payHelperModel by lazy {
        ViewModelProvider(this)[PayHelperModel::class.java]
    }

    private val userModel by lazy {
        ViewModelProvider(this)[UserModel::class.java]
    }

    private val adapter = CashInAdapter()

    override fun initView() {
        StatusBarUtil.fitTitleBar(mBinding.flTitle)
        AnalyticsEvents.onEvent(AnalyticsEvents.rechargeEvent)
        loadingDialog = LoadingDialog(this)
        sourceFromOther = this.intent?.getBooleanExtra(KEY_IS_SOURCE_FROM_OTHER, false) ?: false
        productId = this.intent?.getStringExtra(KEY_PRODUCT_ID)
        mBinding.firstImg.setOnClickListener { onFirstImgClick(it) }
        // Takes label and link text with their colours; the first lambda toggles the box when the
        // label is tapped, the second opens the agreement at full height.
        mBinding.checkBox.setInfo(
            "我已查看并同意",
            Color.parseColor("#666666"),
            "《充值协议》",
            Color.parseColor("#FE2A6E"),
            {
                mBinding.checkBox.setCheck(!mBinding.checkBox.isChecked())
            }
        ) {
            WebViewBottomDialog.Builder(supportFragmentManager)
                .setUrl(AppConfig.topUpAgreementUrl)
                .enableToolBar()
                .setHeightPercent(1f)
                .build()
                .showDialog()
        }
        mBinding.iconBack.setOnClickListener { onBackClick(it) }
        mBinding.tvCashInRecord.setOnClickListener { onRecordClick(it) }
        mBinding.help.setOnClickListener { onHelpClick(it) }
        mBinding.payWx.setOnClickListener { onWxPayClick(it) }
        mBinding.payZfb.setOnClickListener { onZfbPayClick(it) }
        // Three columns, so seven options fill rows of 3, 3 and 1.
        mBinding.priceRecycler.layoutManager = GridLayoutManager(this, 3)
        mBinding.priceRecycler.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        // Loading starts before the observer is registered; a value already stored when it
        // registers is still delivered to it.
        payHelperModel.loadCashInOptions(this)
        payHelperModel.cashInOptionsData.observe(this) {
            onOptionsLoaded(it)
        }
        userModel.rechargeLiveData.observe(this) {
            onListLoaded(it)
        }
    }

    override fun initListener() {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.transparent)
            .fitsSystemWindows(false)
            .init()
    }

    /**
     * Runs when the activity is reused with a new intent. If options have not loaded yet the
     * adapter is empty and selectProduct finds nothing, but productId stays stored so
     * onOptionsLoaded applies it later.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.productId = intent?.getStringExtra(KEY_PRODUCT_ID)
        selectProduct()
    }

    /**
     * Reloads balance and recharge info each time the screen returns, for example after a payment
     * app or the record screen. loadingDialog is lateinit, so initView must have run before this.
     */
    override fun onResume() {
        super.onResume()
        refreshEcoin()
        // Dismissed in onListLoaded once rechargeLiveData delivers.
        loadingDialog.showWithText("")
        userModel.loadRechargeInfo()
    }

    private fun onOptionsLoaded(array: CashInOptionEntityArray?) {
        if (array != null && array.optionlist != null) {
            // Replaces whatever the adapter already holds, so a redelivered list is not added twice.
            adapter.setList(array.optionlist!!)
            // Must run after setList because it searches adapter.data for productId.
            selectProduct()
            adapter.refreshFirstTopUp()
        }
    }

    private fun onListLoaded(list: ArrayList<RechargeInfo>?) {
        loadingDialog.dismiss()
        adapter.setRechargeInfos(list)
        // INVISIBLE rather than GONE keeps the banner's space in the layout.
        if (list == null || list.isEmpty()) {
            mBinding.firstImg.visibility = View.INVISIBLE
        } else {
            mBinding.firstImg.visibility = View.VISIBLE
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The lambda's adapter parameter shadows the field, hence this.adapter.
        this.adapter.setSelectedPosition(position)
    }

    private fun onHelpClick(view: View) {
        CashInHelpActivity.start(this)
    }

    private fun onRecordClick(view: View) {
        // Does nothing if the module service is null.
        AutoService.loadAppModuleService()?.startPayRecordActivity(this, KEY_PAY_RECORD)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onZfbPayClick(view: View) {
        if (mBinding.checkBox.isChecked()) {
            AnalyticsEvents.onEvent(AnalyticsEvents.rechargeConfirmEvent)
            // Guards getItem against an empty list; the selected position is taken to be within
            // the data.
            if (adapter.data.size == 0) return
            val item = adapter.getItem(adapter.getSelectedPosition())
            // An amount of 0 or less is treated as no amount chosen.
            if (item.rmb > 0) {
                payHelperModel.requestAlipayPayment(this, item.isFirstTopUp, item.rmb) { result, isTopUp ->
                    val resultStatus = result.resultStatus
                    // Status 9000 shows success and, if the callback reports a first top-up, the
                    // reward dialog. 8000 shows the confirmation message, 6001 shows nothing, and
                    // any other status shows failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show(EVBaseNetworkClient.getAppContext(), getString(R.string.msg_cash_in_success))
                        if (isTopUp) showFirstRechargeLottery(item)
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.show(
                                EVBaseNetworkClient.getAppContext(),
                                getString(R.string.msg_cash_in_confirmation)
                            )
                        } else if (!TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.show(
                                EVBaseNetworkClient.getAppContext(),
                                getString(R.string.msg_pay_failed)
                            )
                        }
                    }
                    // Runs for every status, so the balance is reloaded even after a failure.
                    refreshEcoin()
                }
            } else {
                ToastUtil.show(applicationContext, getString(R.string.msg_cash_in_need_select_amount))
            }
        } else {
            ToastUtil.show(
                EVBaseNetworkClient.getAppContext(),
                getString(R.string.recharge_pro_tips)
            )
        }
    }

    private fun onWxPayClick(view: View) {
        if (mBinding.checkBox.isChecked()) {
            if (adapter.data.size == 0) return
            val item = adapter.getItem(adapter.getSelectedPosition())
            if (isWxAppInstalledAndSupported()) {
                // The callback's Boolean alone decides whether the reward dialog opens; no toast
                // is shown here.
                payHelperModel.requestWechatPayment(this, item.isFirstTopUp, item.rmb) {
                    if (it) {
                        showFirstRechargeLottery(item)
                    }
                }
            } else {
                ToastUtil.show(
                    EVBaseNetworkClient.getAppContext(),
                    "未安装微信"
                )
            }
        } else {
            ToastUtil.show(
                EVBaseNetworkClient.getAppContext(),
                getString(R.string.recharge_pro_tips)
            )
        }
    }

    private fun isWxAppInstalledAndSupported(): Boolean {
        try {
            // Scans every installed package for an exact name match; any exception counts as not
            // installed.
            val pinfo = packageManager.getInstalledPackages(0)
            for (i in pinfo.indices) {
                if (pinfo[i].packageName == "com.tencent.mm") {
                    return true
                }
            }
            return false
        } catch (e: Exception) {
        }
        return false
    }

    private fun refreshEcoin() {
        userModel.loadMyAsset {
            // The callback takes no value; the text shown is whatever AppLocalConfig holds when it
            // fires.
            mBinding.cashInEcoin.text = AppLocalConfig.getAsset().ecoin.toString()
        }
    }

    /**
     * Selects the first option whose productid equals productId, so a match at index 2 selects
     * position 2 and stops. With no match or a null productId the selection is left unchanged.
     */
    private fun selectProduct() {
        if (productId != null) {
            adapter.data.forEachIndexed { index, cashInOptionEntity ->
                if (cashInOptionEntity.productid.equals(productId)) {
                    adapter.setSelectedPosition(index)
                    return
                }
            }
        }
    }

    private fun onFirstImgClick(view: View?) {
        // A null URL is passed to the dialog as an empty string.
        val url = AppConfig.firstRechargeDescUrl
        WebViewBottomDialog.Builder(supportFragmentManager)
            .setUrl(url ?: "")
            .setHeightPercent(1f)
            .enableToolBar()
            .build()
            .showDialog()
    }

    /**
     * Finds the recharge info whose rechargeOptionId equals the paid option's productid, stores
     * its optionId in RechargeCache and opens the reward dialog with its detail list. Nothing
     * opens if the module service is null, no info matches or the list is null.
     */
    private fun showFirstRechargeLottery(ckItem: CashInOptionEntity) {
        AutoService.loadAppModuleService()?.apply {
            var detailList: ArrayList<RechargeAward>? = null
            adapter.getRechargeInfos()?.firstOrNull {
                ckItem.productid?.equals(it.rechargeOptionId) == true
            }?.let {
                RechargeCache.getInstance().setGiftId(it.optionId)
                detailList = it.detailList
            }
            detailList?.apply {
                showYZBFirstRechargeGetLotteryDialog(this@CashInActivity, this)
            }
        }
    }

    /**
     * KEY_PAY_RECORD is internal and passed to the record screen; the other two are intent extra
     * keys read in initView and onNewIntent.
     */
    companion object {
        internal const val KEY_PAY_RECORD = "cash_in_record"
        private const val KEY_IS_SOURCE_FROM_OTHER = "key_is_source_from_other"
        private const val KEY_PRODUCT_ID = "productId"
    }
}
