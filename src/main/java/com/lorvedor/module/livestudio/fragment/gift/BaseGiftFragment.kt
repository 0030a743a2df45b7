/*
 * Shows a list as swipeable pages of gifts. initList cuts the list into pages of eight, gives each
 * page index its own grid adapter from the subclass, and passes the pages to a pager adapter that
 * shows each page as a four-column grid. A tap in any grid goes to onGiftClicked, which tells the
 * GiftListCallback according to the item's runtime type and the tab id, then lets the subclass
 * update its selection. A page-change callback moves the page indicator along with the pager; it
 * is registered in onViewCreated and removed in onDestroyView, so getViewPager must return the
 * pager by then.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.view.PageIndicateView
import com.brivatix.common.util.LogUtils
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.bean.PackageGift

abstract class BaseGiftFragment<T> : Fragment() {
    /**
     * Stays null until setOnGiftSelectedListener is called; until then clicks reach only the
     * subclass's onGiftSelected.
     */
    private var giftSelectedListener: GiftListCallback? = null

    private var tabId: Int? = null

    companion object {
    }

    /**
     * Holds one grid adapter per page, keyed by page index, so a page is bound to the same adapter
     * each time it is shown; initList replaces entries for its page indices but removes none.
     */
    private val giftAdapterMap = HashMap<Int, BaseQuickAdapter<T, BaseViewHolder>>()
    /**
     * Holds -1 when no gift is to be preselected.
     */
    private var selectGiftId = -1
    private val pageChangeCallback = CustomOnPageChangeCallback()
    private val pagerAdapter = GiftPagerAdapter()

    // Splits the source into pages of [size] items; there is always at least one page.
    private fun splitIntoPages(
        source: ArrayList<T>,
        size: Int,
    ): ArrayList<List<T>> {
        val list = ArrayList<List<T>>()
        val x = source.size / size
        val modulus = source.size % size
        // Example: 10 items at size 8 give x = 1 and modulus = 2, so count = 2; an empty source
        // gives 0, which is raised to 1 below.
        var count = x + if (modulus > 0) 1 else 0
        if (count == 0) {
            count = 1
        }
        if (count > 0) {
            var offset = 0
            do {
                // offset is bumped after start is computed, so offset * size is already the next
                // page's start. With 10 items: first pass 0 to 8, second pass start 8, where 9 <
                // 16 picks end 10.
                val start = offset++ * size
                val end =
                    if (source.size - 1 < start + size) source.size
                    else offset * size
                // ArrayList.subList is a view backed by source, not a copy; an empty source yields
                // one empty page.
                val subList = source.subList(start, end)
                list.add(subList)
            } while (offset < count)
        }
        return list
    }

    protected fun getGiftAdapterMap() = giftAdapterMap

    protected fun getGiftSelectedListener() = giftSelectedListener

    protected fun getSelectGiftId() = selectGiftId

    protected fun getTabId() = tabId

    /**
     * Any code not listed, such as 0, 11 or 12, falls back to txt_tool_type0.
     */
    fun getToolTypeTextRes(type: Int): Int {
        val typeTextId = when (type) {
            13 -> R.string.rename_card
            14 -> R.string.treasure_chest
            17 -> R.string.run_way_horn
            1 -> R.string.txt_tool_type1
            2 -> R.string.txt_tool_type2
            3 -> R.string.txt_tool_type3
            4 -> R.string.txt_tool_type4
            5 -> R.string.txt_tool_type5
            6 -> R.string.txt_tool_type6
            7 -> R.string.txt_tool_type7
            8 -> R.string.tool_bean
            9 -> R.string.tool_boardcast
            10 -> R.string.help_top_ticket
            else -> R.string.txt_tool_type0
        }
        return typeTextId
    }

    abstract fun createGiftAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    abstract fun getViewPager(): ViewPager2?

    abstract fun getPageIndicateView(): PageIndicateView?

    abstract fun onGiftSelected(entity: T)

    protected fun initList(
        giftsBeanList: ArrayList<T>,
        currentPosition: Int = 0,
    ) {
        // Eight per page fills two rows of the four-column grid and matches the index / 8 page
        // lookup in GiftFragment.
        val pages = splitIntoPages(giftsBeanList, 8)
        // The adapters must exist before setNewInstance, since binding a page looks up its adapter
        // by position.
        pages.forEachIndexed { index, _ ->
            giftAdapterMap[index] = createGiftAdapter()
        }
        pagerAdapter.setNewInstance(pages)
        getPageIndicateView()?.setPageCount(pages.size)
        val current = getViewPager()
        // The pager only moves when the target page differs from the current one, so a repeat call
        // causes no scroll animation.
        if (current != null && currentPosition != current.currentItem) {
            current.setCurrentItem(currentPosition, true)
        }
    }

    inner class CustomOnPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            LogUtils.log("CustomOnPageChangeCallback", "onPageSelected($position)")
            getPageIndicateView()?.setCurrentPageIndex(position)
        }
    }

    /**
     * The dispatch checks the runtime type because T is erased: on tab 8 store gifts go to
     * onGiftSelected, on other tabs to onGiftPreview; PackageGift goes to onPackageGiftSelected;
     * other types reach no listener.
     */
    protected fun onGiftClicked(entity: T) {
        val dbResourcesGiftEntity = entity as? DBResourcesGiftEntity
        if (dbResourcesGiftEntity != null) {
            if (8 == tabId) {
                giftSelectedListener?.onGiftSelected(dbResourcesGiftEntity)
                LogUtils.log("BaseGiftFragment", "click 涂鸦礼物 --------- $entity")
            } else {
                LogUtils.log("BaseGiftFragment", "click -正常礼物 -------- $entity")
                giftSelectedListener?.onGiftPreview(dbResourcesGiftEntity)
            }
        } else {
            val packageGift = entity as? PackageGift
            if (packageGift != null) {
                giftSelectedListener?.onPackageGiftSelected(packageGift)
                LogUtils.log("BaseGiftFragment", "click 背包 --------- $packageGift")
            }
        }
        // This runs on every click, whatever the type, so the subclass can refresh its check
        // marks.
        onGiftSelected(entity)
    }

    fun setOnGiftSelectedListener(listener: GiftListCallback) {
        LogUtils.log("setOnGiftSelectedListener", "this = $this  listener = $listener")
        this.giftSelectedListener = listener
    }

    protected fun setSelectGiftId(selectGiftId: Int) {
        this.selectGiftId = selectGiftId
    }

    protected fun setTabId(tabId: Int?) {
        this.tabId = tabId
    }

    inner class GiftPagerAdapter : BaseQuickAdapter<List<T>, BaseViewHolder>(R.layout.item_gift_view_pager, null) {
        override fun convert(
            holder: BaseViewHolder,
            item: List<T>,
        ) {
            // adapterPosition is the page index used as map key. A fallback adapter is not stored,
            // so code that walks getGiftAdapterMap won't see it.
            val giftAdapter = getGiftAdapterMap()[holder.adapterPosition] ?: createGiftAdapter()

            LogUtils.log("BaseGiftFragment", "item.size = ${item.size}")
            val giftRecyclerView = holder.getViewOrNull<RecyclerView>(R.id.recycler_view)
            giftRecyclerView?.apply {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(this@GiftPagerAdapter.context, 4)
                adapter = giftAdapter
                giftAdapter.setNewInstance(item.toMutableList())
                giftAdapter.setOnItemClickListener { _, _, position ->
                    val itemOrNull = giftAdapter.getItemOrNull(position)
                    itemOrNull?.let {
                        onGiftClicked(itemOrNull)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onViewCreated, so the callback is removed with the
        // view.
        getViewPager()?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        getViewPager()?.registerOnPageChangeCallback(pageChangeCallback)
        getViewPager()?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        getViewPager()?.adapter = pagerAdapter
    }

    abstract fun onClearSelected2()
}
