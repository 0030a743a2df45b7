/*
 * Shows a bottom sheet where the user picks a top-up option from a three-column grid and pays
 * through Alipay or WeChat. When the view is created, it wires up the grid and asks the pay helper
 * model to load options. It then observes the loaded list, refilling the adapter and reselecting a
 * preset product on each delivery. The commit button reads the adapter's selected position and the
 * radio group and passes the amount and first-top-up flag to the helper model; on completion it
 * runs the stored success callback and closes the sheet.
 */
package com.talteren.bridge.pay

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.R
import com.talteren.bridge.adapter.CashInAdapter
import com.talteren.bridge.databinding.LiveStudioDialogRechargePayBinding
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.UserModel
import com.talteren.network.AppConfig
import com.talteren.network.bean.CashInOptionEntityArray

class RechargePayDialog(fragmentManager: FragmentManager?): BaseBottomDialog(fragmentManager) {

    private lateinit var mViewBinding: LiveStudioDialogRechargePayBinding

    private val mAlipayHelperModel: PayHelperModel by lazy { ViewModelProvider(this).get(PayHelperModel::class.java) }
    private val mUserModel by lazy { ViewModelProvider(this).get(UserModel::class.java) }

    private var productId: String? = null
    private var paySuccessCallback: (() -> Unit)? = null

    private val adapter = CashInAdapter()

    /**
     * 判断是否安装了微信
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun isWeChatInstalled(): Boolean {
        // Scans every installed package for an exact name match; any exception during the query is
        // swallowed and reported as not installed.
        try {
            val packageManager: PackageManager = EVBaseNetworkClient.getContext().packageManager // 获取packagemanager
            val pinfo = packageManager.getInstalledPackages(0) // 获取所有已安装程序的包信息
            for (i in pinfo.indices) { // 循环拿出所有包名
                if ("com.tencent.mm" == pinfo[i].packageName) {
                    return true
                }
            }
        } catch (e: Exception) { }

        return false
    }

    /**
     * 选中对应的商品
     */
    private fun selectMatchingProduct() {
        val prodId = productId
        // With a preset product id the grid is hidden, and the first option whose productid equals
        // it becomes selected; the return ends the search at that match, and with no match the
        // selection stays as it was.
        if (prodId != null) {
            mViewBinding.recyclerView.visibility = View.GONE
            adapter.data.forEachIndexed { index, cashInOptionEntity ->
                if (cashInOptionEntity.productid.equals(prodId)) {
                    adapter.setSelectedPosition(index)
                    return
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = LiveStudioDialogRechargePayBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        mViewBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> adapter.setSelectedPosition(position) }
        // Loading starts before the observer is attached at the end of this method, and LiveData
        // still hands its latest value to that observer.
        mAlipayHelperModel.loadCashInOptions(requireActivity())

        mViewBinding.rechargePro.setOnClickListener {
            WebViewBottomDialog.Builder(parentFragmentManager)
                .setUrl(AppConfig.topUpAgreementUrl)
                .setHeightPercent(0.7F)
                .build()
                .show()
        }

        mViewBinding.payCommit.setOnClickListener {
            // Guards getItem below, which reads the selected position and needs a non-empty list.
            if (adapter.data.isEmpty().not()) {
                val cashInOptionEntity = adapter.getItem(adapter.getSelectedPosition())
                // The two radio checks are separate ifs, but only the checked button's branch
                // runs.
                if (mViewBinding.radioGroup.checkedRadioButtonId == R.id.pay_radio_zfb) {
                    mAlipayHelperModel.requestAlipayPayment(requireActivity(), cashInOptionEntity.isFirstTopUp, cashInOptionEntity.rmb) { result, _ ->
                        val resultStatus = result.resultStatus
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show(EVBaseNetworkClient.getContext(), getString(R.string.msg_cash_in_success))
                            paySuccessCallback?.invoke()
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.show(EVBaseNetworkClient.getContext(), getString(R.string.msg_cash_in_confirmation))
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                        } else {
                            ToastUtil.show(EVBaseNetworkClient.getContext(), getString(R.string.msg_pay_failed))
                        }
                        mUserModel.loadMyAsset { }
                        dismissIfShowing()
                    }
                }
                if (mViewBinding.radioGroup.checkedRadioButtonId == R.id.pay_radio_wx) {
                    if (isWeChatInstalled()) {
                        // Whenever the helper calls back, the success callback runs and the sheet
                        // closes, with no status check or asset reload here.
                        mAlipayHelperModel.requestWechatPayment(requireActivity(), cashInOptionEntity.isFirstTopUp, cashInOptionEntity.rmb) {
                            paySuccessCallback?.invoke()
                            dismissIfShowing()
                        }
                    } else {
                        ToastUtil.show(EVBaseNetworkClient.getContext(), "未安装微信")
                    }
                }
            } else {
                ToastUtil.show(EVBaseNetworkClient.getContext(), "未获取充值列表")
            }
        }

        // Set visible before observing, so each list delivery can hide it again through
        // selectMatchingProduct when a product id is preset.
        mViewBinding.recyclerView.visibility = View.VISIBLE
        mAlipayHelperModel.cashInOptionsData.observe(this) { options: CashInOptionEntityArray ->
            adapter.clear()
            options.optionlist?.let { adapter.addData(it) }
            selectMatchingProduct()
        }
    }
}
