/*
 * Runs a fixed startup order inside onCreate, after the superclass: preInit, subclass initData,
 * status-bar styling, then subclass initView.
 */
package com.lorvedor.module.livestudio.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.lorvedor.module.livestudio.R

abstract class BaseActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preInit()
        initData()
        initImmersionBar()
        initView()
    }

    fun preInit() {

    }

    /**
     * Overridable default: dark status-bar text on white, with content fitted to the system
     * windows.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    abstract fun initData()
    abstract fun initView()
}
