/*
 * Serves as the base for fragments that name a view model type and a view binding type as generic
 * arguments. The binding is inflated by reflection in onCreateView. The view model is fetched, the
 * hooks run and the observers attach in onViewCreated, so all of this repeats whenever the view is
 * recreated. A one-shot lazy load is posted with a delay from onResume and cancelled in onDestroy.
 */
package com.talteren.bridge.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.talteren.network.jetpackmvvm.BaseViewModel
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    lateinit var viewModel: VM

    lateinit var binding: VB

    lateinit var startActivityManage : StartActivityManage

    /**
     * Built when the fragment is constructed, so construction must happen on a thread that has a
     * Looper; otherwise the !! throws.
     */
    private val handler = Handler(Looper.myLooper()!!)

    /**
     * True from each onViewCreated until runLazyLoad finishes, so a recreated view gets one more
     * lazy load.
     */
    private var needLazyLoad = true

    open fun setListeners() {}

    open fun shouldShareActivityViewModel(): Boolean = false


    /**
     * Delay in milliseconds between onResume and onLazyLoad; by default the load runs 300 ms after
     * resume.
     */
    open fun getLazyLoadDelay(): Long = 300L

    fun onLoadingDismissed() {

    }

    open fun initData() {}

    open fun initObserver(){}


    fun showMessage(message: String) {
    }




    abstract fun initView()
    /**
     * 初始化 ViewBinding
     */
    private fun initViewBinding(container: ViewGroup?) {
        val superclass = javaClass.genericSuperclass
        if (superclass is ParameterizedType) {
            val types = superclass.actualTypeArguments
            if (types.size > 1) {
                val clazz = superclass.actualTypeArguments[1] as Class<*>
                // attachToParent is false because the fragment manager adds the returned view to
                // the container itself.
                val method: Method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                @Suppress("UNCHECKED_CAST")
                binding = method.invoke(null, layoutInflater, container, false) as VB
            }
        }
    }

    /**
     * 初始化 ViewModel
     */
    private fun initViewModel() {
        val superclass = javaClass.genericSuperclass
        if (superclass is ParameterizedType) {
            val types = superclass.actualTypeArguments
            if (types.isNotEmpty()) {
                // When sharing is on, the view model comes from the host activity's store, so the
                // activity and other fragments asking for the same class get one instance;
                // otherwise the view model is scoped to this fragment.
                val vmClass = types[0] as? Class<VM> ?: BaseViewModel::class.java
                @Suppress("UNCHECKED_CAST")
                val viewModelProvider = if (shouldShareActivityViewModel()) {
                    ViewModelProvider(requireActivity())
                } else {
                    ViewModelProvider(this)
                }
                viewModel = viewModelProvider[vmClass as Class<VM>]
            }
        }
    }

    /**
     * 执行延迟加载
     */
    private fun scheduleLazyLoad() {
        // While onResume runs, the lifecycle still reports STARTED, because androidx moves the
        // fragment to RESUMED only after onResume returns; a call in any other state posts
        // nothing.
        if (lifecycle.currentState == Lifecycle.State.STARTED && needLazyLoad) {
            handler.postDelayed({
                runLazyLoad()
            }, getLazyLoadDelay())
        }
    }


    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // calling this again on the next onViewCreated does not stack duplicate observers.
        viewModel.uiChange().messageEvent().observe(viewLifecycleOwner) {
            showMessage(it)
        }

        viewModel.uiChange().loadingEvent().observe(viewLifecycleOwner) {
            onLoadingDismissed()
        }
    }

    /**
     * ==================================  Fragment 生命周期 ================================================
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivityManage = StartActivityManage().bind(this);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initViewBinding(container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        needLazyLoad = true // 新视图生命周期，重新允许懒加载
        initViewModel()
        initView() // 初始化视图
        initObserver()
        setListeners() // 设置监听器
        observeViewModel() // 观察 ViewModel 数据
        initData() // 加载数据
    }

    override fun onResume() {
        super.onResume()
        scheduleLazyLoad()
    }

    open fun onLazyLoad() {}

    override fun onDestroy() {
        super.onDestroy()
        // 取消未执行的懒加载任务
        handler.removeCallbacksAndMessages(null)
    }

    private fun runLazyLoad() {
        onLazyLoad()
        // Cleared only after onLazyLoad returns; if onLazyLoad throws, the flag stays true.
        needLazyLoad = false
    }
}
