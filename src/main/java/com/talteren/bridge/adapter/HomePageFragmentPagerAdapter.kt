/*
 * Supplies ViewPager2 pages from a list of fragments kept index-aligned with a list of titles.
 * Each fragment's hashCode serves as its stable item id. That lets FragmentStateAdapter match
 * pages across inserts, removals and full replacement and discard state for fragments no longer
 * present.
 */
package com.talteren.bridge.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

@SuppressLint("NotifyDataSetChanged")
class HomePageFragmentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val fragments = arrayListOf<Fragment>()
    private val titles = arrayListOf<String>()

    override fun createFragment(position: Int) = fragments[position]

    override fun getItemCount() = fragments.size


    /**
     * Rebuilt on every call, so each containsItem lookup is linear in the page count.
     */
    private fun buildItemIds(): List<Long> = ArrayList<Long>(fragments.size).apply {
        fragments.forEach {
            add(it.hashCode().toLong())
        }
    }

    /**
     * Needed alongside getItemId so the pager can tell which saved fragments were removed.
     */
    override fun containsItem(itemId: Long): Boolean = buildItemIds().contains(itemId)

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    /**
     * Position must lie within 0..size, otherwise the list insert throws.
     */
    fun addFragment(title: String, fragment: Fragment, position: Int) {
        titles.add(position, title)
        fragments.add(position, fragment)
        notifyItemInserted(position)
    }

    fun getFragmentCount() = fragments.size

    fun getFragment(position: Int): Fragment? {
        return if (position < fragments.size) fragments[position] else null
    }

    fun getFragments() = fragments

    fun getTitles() = titles

    /**
     * The two lists are replaced without checking that their lengths match.
     */
    fun updateData(arr: ArrayList<String>, fragments: ArrayList<Fragment>) {
        this.fragments.clear()
        titles.clear()
        this.fragments.addAll(fragments)
        titles.addAll(arr)
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        // Out-of-range positions are ignored silently instead of throwing.
        if (position >= fragments.size || position >= titles.size || position < 0) {
            return
        }
        titles.removeAt(position)
        fragments.removeAt(position)
        notifyItemRemoved(position)
    }
}
