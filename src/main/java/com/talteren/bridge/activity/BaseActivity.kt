/*
 * Serves as the base for screens that name a view model type and a view binding type as generic
 * arguments. On creation it reads both arguments from the subclass's generic superclass by
 * reflection, inflates the binding and obtains the view model. It then sets the content view and
 * calls the subclass hooks in a fixed order. View model message and loading events go to
 * overridable callbacks.
 */
package com.talteren.bridge.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.talteren.bridge.R
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    //页面数据管理
    lateinit var viewModel: VM

    lateinit var binding: VB

    /** The same binding, under the name some screens use. */
    val mBinding: VB
        get() = binding

    lateinit var context : Context
    lateinit var startActivityManage : StartActivityManage



    abstract fun initView()

    open fun initData() {}

    open fun setListeners() {}

    /** Sets the views' listeners; runs right after initView. */
    open fun initListener() {}

    open fun initObserver(){}

    /**
     * 初始化 ViewBinding
     */
    private fun initViewBinding() {
        // This works only when the concrete subclass extends this class directly with real classes
        // as type arguments; otherwise binding is never set and onCreate throws when it reads
        // binding.root.
        val superclass = javaClass.genericSuperclass
        if (superclass is ParameterizedType) {
            val types = superclass.actualTypeArguments
            if (types.isNotEmpty()) {
                val clazz = superclass.actualTypeArguments[1] as Class<*>
                // Calls the static inflate(LayoutInflater) method of the binding class, with a
                // null receiver because the method is static.
                val method: Method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
                @Suppress("UNCHECKED_CAST")
                binding = method.invoke(null, layoutInflater) as VB
            }
        }
    }

    /**
     * 初始化 ViewModel
     */
    private fun initViewModel() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val types = type.actualTypeArguments
            if (types.isNotEmpty()) {
                // Falls back to BaseViewModel when the first argument is not a plain class. The
                // provider is scoped to this activity, so the same instance comes back after a
                // configuration change.
                val vmClass = types[0] as? Class<VM> ?: BaseViewModel::class.java
                @Suppress("UNCHECKED_CAST")
                viewModel = ViewModelProvider(this)[vmClass as Class<VM>]
            }
        }
    }

    /**
     * ==================================  窗口初始化 ================================================
     */

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.transparent)
            .fitsSystemWindows(true)
            .init()
    }

    //页面监听
    private fun observeViewModel() {
        // The activity is the lifecycle owner, so these observers stop when it is destroyed; the
        // loading value itself is ignored.
        viewModel.uiChange().messageEvent().observe(this) {
            showMessage(it)
        }

        viewModel.uiChange().loadingEvent().observe(this) {
            onLoadingChanged()
        }
    }

    open fun onLoadingChanged() {}

    open fun showMessage(message: String) {}

    /**
     * ==================================  Activity 生命周期 ================================================
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound before any hook runs, so subclasses can use it from initView on.
        startActivityManage = StartActivityManage().bind(this);
        context = this
        initImmersionBar()
        // The binding must exist before setContentView, and viewModel before observeViewModel, so
        // these two calls must stay at this point.
        initViewBinding()
        initViewModel()
        setContentView(binding.root)
        observeViewModel()
        initView()
        initListener()
        initData()
        setListeners()
        initObserver()
    }


}
