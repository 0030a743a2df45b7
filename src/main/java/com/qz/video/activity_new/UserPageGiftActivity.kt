/*
 * Shows UserPageGiftFragment below a toolbar. start stores two optional strings under the keys
 * data and data1. initView reads them back, copies them into the fragment's arguments under the
 * same keys and places the fragment in fragment_view.
 */
package com.qz.video.activity_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartelor.tree.databinding.ActivityUserPageGiftBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.qz.video.fragment.UserPageGiftFragment
import com.rose.lily.R

class UserPageGiftActivity : BaseActivity<BaseViewModel, ActivityUserPageGiftBinding>() {
    companion object {
        /**
         * 启动当前Activity
         * @param context
         */
        @JvmStatic
        fun start(context: Context,data:String?,data1:String?) {
            val starter = Intent(context, UserPageGiftActivity::class.java)
            starter.putExtra("data",data)
            starter.putExtra("data1",data1)
            context.startActivity(starter)
        }
    }
    private var data:String?=""
    private var data1:String?=""

    /**
     * Built together with the activity, so its arguments are already set in initView before the
     * transaction commits.
     */
    private val giftFragment = UserPageGiftFragment()
    override fun initView() {
        data=intent.getStringExtra("data")
        data1=intent.getStringExtra("data1")
        binding.customToolBar.setOnLeftButtonClickListener {
            finish()
        }
        val bundle = Bundle()
        bundle.putString("data",data)
        bundle.putString("data1",data1)
        giftFragment.arguments=bundle
        supportFragmentManager.beginTransaction().replace(R.id.fragment_view, giftFragment).commit()
    }
}
