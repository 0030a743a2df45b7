package com.lorvedor.module.livestudio.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.module.livestudio.ColorRes2
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity : AppCompatActivity() {


    /**
     * Subclass hooks run after super.onCreate in a fixed order: data first, then the bar styling,
     * with views set up last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preInit()
        initData()
        initImmersionBar()
        initView()
    }

    fun preInit() {

    }

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(ColorRes2.white)
            .fitsSystemWindows(true)
            .init()
    }

    abstract fun initData()
    abstract fun initView()
}
