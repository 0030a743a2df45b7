/*
 * Feeds a ViewPager three pages whose count comes from the titles array. Each page is a
 * BeautyByteDanceFragment made for its index, 0 to 2, and only the page on screen is resumed.
 */
package com.lorvedor.module.livestudio.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment

/** The tabs of [BeautyDialog] for the ByteDance engine: skin, face shape and filters. */
class BeautyDialogAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = arrayOf("美颜", "美型", "滤镜")

    override fun getCount() = titles.size

    override fun getItem(position: Int): Fragment = BeautyByteDanceFragment.newInstance(position)

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
