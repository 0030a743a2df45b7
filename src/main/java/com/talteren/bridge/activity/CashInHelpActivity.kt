/*
 * Shows a help screen whose toolbar left button closes it and whose submit button calls
 * startMeiQia on the app module service when that service is available.
 */
package com.talteren.bridge.activity

import android.content.Context
import android.content.Intent
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.databinding.ActivityCashinHelpBinding
import com.talteren.network.jetpackmvvm.BaseViewModel

class CashInHelpActivity: BaseActivity<BaseViewModel, ActivityCashinHelpBinding>() {

    override fun initListener() {
        mBinding.customToolBar.setOnLeftButtonClickListener {
            finish()
        }
    }

    override fun initView() {
        val customToolBar = mBinding.customToolBar
        customToolBar.setTitle("充值帮助")
        mBinding.submit.setOnClickListener {
            AutoService.loadAppModuleService()?.startMeiQia(this)
        }
    }
    companion object {
        /**
         * Launches the screen with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CashInHelpActivity::class.java))
        }
    }
}
