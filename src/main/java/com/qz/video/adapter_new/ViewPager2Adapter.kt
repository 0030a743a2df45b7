/*
 * Serves a fixed list of already-built fragments to a ViewPager2, using each fragment's hashCode
 * as its item id. The id set is built once at construction and containsItem answers from it, so
 * FragmentStateAdapter matches pages to saved state by those ids.
 */
package com.qz.video.adapter_new

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(private var fragmentManager: FragmentManager,
                private var lifecycle: Lifecycle,
                private var fragments:List<Fragment>): FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Filled once in init from the constructor's list; later changes to that list are not
     * reflected here.
     */
    private val itemIds: HashSet<Long> = HashSet()

    init {
        for (index in fragments.indices) {
            itemIds.add(fragments[index].hashCode().toLong())
        }
    }
    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }
    /**
     * Returns the existing instance at that position instead of building a new one.
     */
    override fun createFragment(position: Int) = fragments[position]

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun getItemCount()= fragments.size
}
