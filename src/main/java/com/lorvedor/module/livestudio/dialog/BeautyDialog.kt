/*
 * Presents beauty controls as a bottom dialog that can only be built through Builder, which lets a
 * ConfirmCancelListener be attached. showDialog refuses to open when BeautyManager reports no
 * engine type. Once open, the view waits for prepareBeautyResource before revealing the switch and
 * tabs, and dismisses itself if preparation fails. The enable switch reads and writes
 * ByteDanceBeautyConfig, and tab pages are attached only for the BYTE_DANCE engine.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogBeautyBinding
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.brivatix.live.beauty.BeautyManager
import com.brivatix.live.beauty.enums.BeautyEngineType
import com.brivatix.live.beauty.util.ByteDanceBeautyConfig
import com.brivatix.ui.dialog.BaseBottomDialog

/**
 * The constructor is private, so instances come only from Builder.build(), which supplies the
 * FragmentManager the base dialog is shown with.
 */
class BeautyDialog private constructor(private val builder: Builder) :
    BaseBottomDialog(builder.fragmentManager) {

    companion object {
        private val TAG = BeautyDialog::class.java.simpleName
    }

    private lateinit var binding: DialogBeautyBinding

    private var beautyFragment: Fragment? = null

    class Builder(val fragmentManager: FragmentManager) {
        /**
         * The setter is private, so the callback can only be set through the chainable
         * setCallback.
         */
        var callback: ConfirmCancelListener? = null
            private set

        fun setCallback(callback: ConfirmCancelListener?): Builder {
            this.callback = callback
            return this
        }

        fun build() = BeautyDialog(this)

    }

    /**
     * Opening reports onCancel and closing (the settings are kept as they are) reports onConfirm:
     * the prepare page hides behind the open dialog and shows again once it is closed.
     */
    override fun onShown() {
        super.onShown()
        builder.callback?.onCancel()
    }

    override fun onDismissed() {
        super.onDismissed()
        builder.callback?.onConfirm()
    }

    override fun getDimAmount() = 0.0f

    override fun showDialog() {
        val beautyEngineType = BeautyManager.getInstance().beautyEngine?.beautyEngineType
        // Returning here skips super.showDialog, so no dialog is shown and the user only sees the
        // toast.
        if (beautyEngineType == null) {
            ToastUtil.showToast(EVBaseNetworkClient.getContext(), "不支持美颜")
            return
        }

        super.showDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 创建美颜控制Fragments
        BeautyManager.getInstance().beautyEngine?.beautyEngineType?.let {
            // Only BYTE_DANCE gets a control fragment and any other engine type stores null. A
            // null engine type skips this block and leaves the field unchanged.
            beautyFragment = if (it == BeautyEngineType.BYTE_DANCE) {
                BeautyByteDanceFragment.newInstance()
            } else {
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBeautyBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 准备资源
        val beautyManager = BeautyManager.getInstance()
        // If resources are already prepared, the controls appear at once. Otherwise a loading
        // label shows until the callback reports success (true) or failure (false), and failure
        // closes the dialog.
        if (beautyManager.isResourceReady) {
            binding.groupBeauty.visibility = View.VISIBLE
            binding.tvLoading.visibility = View.GONE
            setupBeautyViews()
        } else {
            binding.groupBeauty.visibility = View.GONE
            binding.tvLoading.visibility = View.VISIBLE
            beautyManager.prepareBeautyResource(requireContext()) {
                if (it) {
                    binding.groupBeauty.visibility = View.VISIBLE
                    binding.tvLoading.visibility = View.GONE
                    setupBeautyViews()
                } else {
                    dismiss()
                }
            }
        }
    }

    private fun setupBeautyViews() {
        // The switch state is set before the listener is attached, so this initial sync does not
        // write back to the config.
        binding.switchBeauty.isChecked = ByteDanceBeautyConfig.isBeautyEnable()
        binding.switchBeauty.setOnCheckedChangeListener { buttonView, isChecked ->
            ByteDanceBeautyConfig.setBeautyEnable(isChecked)
        }

        val beautyEngineType = BeautyManager.getInstance().beautyEngine?.beautyEngineType
        // For any other engine type the pager gets no adapter, leaving the tabs empty.
        if (beautyEngineType == BeautyEngineType.BYTE_DANCE) {
            binding.viewPager.adapter = BeautyDialogAdapter(childFragmentManager)
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        }
    }
}
