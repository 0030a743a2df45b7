/*
 * Gives a ViewPager2 the pre-built rank fragments stored in fragments. The page count follows the
 * size of that list.
 */
package com.lorvedor.module.livestudio.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lorvedor.module.livestudio.fragment.ContributionListRankFragment

class ContributionFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    val fragments = arrayListOf<ContributionListRankFragment>()
    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the stored instance instead of creating a new fragment.
     */
    override fun createFragment(position: Int): ContributionListRankFragment = fragments[position]
}
