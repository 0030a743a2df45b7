/*
 * Hosts the gift panel: a TabLayout bound to a ViewPager whose pages are gift lists plus, in most
 * cases, one package page. initTabs must run first; it rebuilds the tab id and title lists from
 * AppResources.instance.giftMenu, filtered by caller and orientation, and installs a new
 * GiftPagerAdapter. The adapter creates one fragment per tab, records it in fragments and wraps
 * its callback so that a gift selection first clears every created page and then reaches the outer
 * GiftListCallback. Page changes report the tab id to the ViewStateListener.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorvedor.module.livestudio.databinding.ViewGiftBinding
import com.lorvedor.module.livestudio.fragment.gift.BaseGiftFragment
import com.lorvedor.module.livestudio.fragment.gift.GiftFragment
import com.lorvedor.module.livestudio.fragment.gift.GiftListCallback
import com.lorvedor.module.livestudio.fragment.gift.PackageFragment
import com.brivatix.common.util.LogUtils
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.AppResources
import com.talteren.network.bean.PackageGift
import com.google.android.material.tabs.TabLayout

class GiftView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ViewPager.OnPageChangeListener {

    private var binding: ViewGiftBinding
    private var pagerAdapter: GiftPagerAdapter? =
        null


    private var menuListener: ViewStateListener? = null

    private var giftSelectedListener: GiftListCallback? = null


    private var showDescClickListener: (() -> Unit)? = null

    private var isAnchor = false

    init {
        binding = ViewGiftBinding.inflate(LayoutInflater.from(context), this, true)
        // Tab titles come from the adapter's getPageTitle, so the tabs follow whichever adapter
        // initTabs installs.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tvText.setOnClickListener {
            onDescClick()
        }
    }

    private fun onDescClick() {
        showDescClickListener?.invoke()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.viewPager.addOnPageChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.viewPager.removeOnPageChangeListener(this)
    }


    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        val tabId = tabIdList[position]
        // Passes the tab id together with whether it equals 8 and whether it equals 5, the id that
        // getItem fills with a PackageFragment.
        menuListener?.onViewStateChanged(tabId, tabId == 8, tabId == 5)
    }

    fun setOnGiftMenuSelectedListener(listener: ViewStateListener) {
        menuListener = listener
    }

    fun setOnGiftSelectedListener(listener: GiftListCallback) {
        giftSelectedListener = listener
        // Also hands the listener to pages created before this call; pages created later receive
        // it in getItem.
        fragments.forEach {
            (it as? BaseGiftFragment<*>)?.setOnGiftSelectedListener(listener)
        }
    }

    fun setOnShowDescClickListener(listener: (() -> Unit)?) {
        showDescClickListener = listener
    }

    fun refreshGiftFragments() {
        pagerAdapter?.refreshFragments()
    }

    /**
     * tabIdList and tabTitleList are parallel: index i in both describes page i of the pager.
     */
    private val tabIdList = ArrayList<Int>()
    private val tabTitleList = java.util.ArrayList<String>()
    /**
     * Holds every fragment getItem has created since the last initTabs; used to broadcast clear
     * and refresh calls.
     */
    private val fragments = ArrayList<Fragment>()

    fun initTabs(
        fm: FragmentManager,
        isAnchor: Boolean,
        isOpenFromUserCenter: Boolean,
        fansGroupId: String?,
        selectGiftId: Int?
    ) {
        this.isAnchor = isAnchor
        tabIdList.clear()
        tabTitleList.clear()
        fragments.clear()

        // Example with menu ids 1, 4, 5 and 8 in that order: from the user center the tabs are
        // [1]; a viewer in portrait gets [1, 4, 8, 5], in landscape [1, 4, 5]; an anchor gets only
        // [5].
        if (isOpenFromUserCenter) {
            AppResources.instance.giftMenu.forEach {
                LogUtils.log("initView444433", "tabId = ${it.key}  tabTitle = ${it.value}")
                if (5 != it.key && 8 != it.key && 4 != it.key) {
                    tabIdList.add(it.key)
                    tabTitleList.add(it.value)
                }
            }
        } else {
            if (!isAnchor) {
                AppResources.instance.giftMenu.forEach {
                    LogUtils.log("initView444433", "tabId = ${it.key}  tabTitle = ${it.value}")
                    if (5 != it.key) {
                        if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
                            tabIdList.add(it.key)
                            tabTitleList.add(it.value)
                        } else if (8 != it.key) {
                            tabIdList.add(it.key)
                            tabTitleList.add(it.value)
                        }
                    }
                }
            }
            // Outside the user-center case the tab with id 5 is always appended last, with a title
            // chosen by isAnchor.
            tabIdList.add(5)
            tabTitleList.add(if (isAnchor) "仓库" else "背包")
        }

        if (isAnchor) {
            binding.tabLayout.tabMode = TabLayout.MODE_AUTO
        } else {
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
        pagerAdapter = GiftPagerAdapter(fm, isAnchor, fansGroupId, selectGiftId)
        // A limit equal to the tab count keeps every created page alive; ViewPager treats values
        // below 1 as 1.
        binding.viewPager.offscreenPageLimit = tabIdList.size
        binding.viewPager.adapter = pagerAdapter
        if (tabIdList.isNotEmpty()) {
            binding.viewPager.currentItem = 0
            // Called directly because selecting item 0 on a fresh adapter is not a page change, so
            // the listener would otherwise not learn the first tab.
            onPageSelected(0)
        }
    }

    fun refreshPackageFragments() {
        // Reaches only PackageFragment pages the adapter has already created.
        fragments.forEach {
            (it as? PackageFragment)?.refreshData()
        }
    }

    inner class GiftPagerAdapter(
        fm: FragmentManager,
        private val anchor: Boolean,
        private val fansGroupId: String?,
        private val selectGiftId: Int?
    ) :
        FragmentStatePagerAdapter(fm) {

        fun refreshFragments() {
            // Runs from the wrapped callback before forwarding, calling onClearSelected2 on every
            // created page, including the one that raised the event.
            fragments.forEach {
                (it as? BaseGiftFragment<*>)?.onClearSelected2()
            }
        }

        override fun getCount(): Int {
            return tabIdList.size
        }

        override fun getItem(position: Int): Fragment {
            val tabId = tabIdList[position]
            val fragment = if (5 == tabId) {
                // 背包Tab
                PackageFragment.newInstance(position, tabId, anchor, fansGroupId, selectGiftId, scrollListener)
            } else {
                // 礼物
               GiftFragment.newInstance(position, tabId, selectGiftId, scrollListener)
            }
            giftSelectedListener?.let {
                fragment.setOnGiftSelectedListener(it)
            }
            // The wrapper clears all created pages through refreshFragments before forwarding the
            // three selection events; onListRefresh is forwarded without clearing.
            fragment.setOnGiftSelectedListener(object : GiftListCallback {
                override fun onPackageGiftSelected(packageGift: PackageGift) {
                    refreshFragments()
                    giftSelectedListener?.onPackageGiftSelected(packageGift)
                }

                override fun onGiftSelected(giftsBean: DBResourcesGiftEntity) {
                    refreshFragments()
                    giftSelectedListener?.onGiftSelected(giftsBean)
                }

                override fun onGiftPreview(giftsBean: DBResourcesGiftEntity) {
                    refreshFragments()
                    giftSelectedListener?.onGiftPreview(giftsBean)
                }

                override fun onListRefresh() {
                    giftSelectedListener?.onListRefresh()
                }

            })
            // Each call appends, so fragments grows with every page the adapter creates.
            fragments.add(fragment)
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // A position outside the title list yields an empty title instead of throwing.
            return tabTitleList.getOrElse(position) { "" }
        }
    }

    /**
     * Initialised after the init block in declaration order, but read only in getItem, which runs
     * after construction; a fragment calling it moves the pager to that position with animation.
     */
    private val scrollListener = { position: Int ->
        binding.viewPager.setCurrentItem(position, true)
        Unit
    }

    companion object
}
