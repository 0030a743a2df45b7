/*
 * Shows a bottom sheet as tall as the screen, holding two PackageRecordFragment pages, created
 * with the arguments "1" and "2", with tabs linked to the pager. onCreateView inflates and sizes
 * the root, and onViewCreated then wires the pager, the tabs and the back icon, which closes the
 * dialog. Instances are created only through Builder, which supplies the FragmentManager.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.module.livestudio.databinding.DialogPackageRecord1Binding
import com.lorvedor.module.livestudio.fragment.PackageRecordFragment
import com.brivatix.common.util.LogUtils
import com.brivatix.ui.dialog.BaseBottomDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 背包使用记录
 *
 */
class PackageRecordDialog private constructor(private val builder: Builder): BaseBottomDialog(builder.fragmentManager) {

    private lateinit var binding: DialogPackageRecord1Binding
    private var pagerAdapter: PackageRecordAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPackageRecord1Binding.inflate(inflater)
        // Runs after inflation because it writes to binding.clRoot.
        updateDialogHeight()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val fragments = mutableListOf<Fragment>(
            PackageRecordFragment.newInstance("1"),
            PackageRecordFragment.newInstance("2")
        )
        binding.ivBack.setOnClickListener(::onCloseClick)

        // viewPager2
        pagerAdapter = PackageRecordAdapter(childFragmentManager, lifecycle, fragments)
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager2.adapter = pagerAdapter

        // tabLayout
        TabLayoutMediator(binding.tabLayout, binding.viewPager2, ::configureTab).attach()
    }

    /**
     * Sets the root's height to the display height in pixels; if the context or its metrics are
     * null, the height is left unchanged.
     */
    private fun updateDialogHeight() {
        context?.resources?.displayMetrics?.heightPixels?.let {
            LogUtils.log(TAG, "heightPixels = $it")
            val clRootParams = binding.clRoot.layoutParams
            clRootParams.height = it
            binding.clRoot.layoutParams = clRootParams
        }

    }

    /**
     * Only positions 0 and 1 get labels, matching the two fragments; any other position keeps the
     * tab's default text.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        when(position) {
            0 -> tab.text = "获取记录"
            1 -> tab.text = "使用记录"
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    class Builder(val fragmentManager: FragmentManager){
        fun build() = PackageRecordDialog(this)
    }

    companion object {

        private val TAG = PackageRecordDialog::class.java.simpleName
    }
}
