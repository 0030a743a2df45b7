/*
 * Shows the store gifts of one tab. onCreate reads position, tab id and wanted gift id from the
 * arguments. onViewCreated loads the tab's gifts, and findGift marks the wanted gift and finds its
 * page before initList builds the pages. A found gift goes through onGiftClicked, so the listener
 * hears of it and scrollListener gets this fragment's position. Selection lives in each entity's
 * check flag: onGiftSelected sets it for the matching id on every page and may show a description
 * tooltip, and onClearSelected2 clears it everywhere.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.FragmentGiftBinding
import com.lorvedor.module.livestudio.dialog.gift.GiftToolTipPopup
import com.lorvedor.module.livestudio.view.GiftItemView
import com.lorvedor.module.livestudio.view.PageIndicateView
import com.brivatix.common.util.LogUtils
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.util.GiftUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlin.jvm.JvmStatic

class GiftFragment(
    val scrollListener: (Int) -> Unit = {},
) : BaseGiftFragment<DBResourcesGiftEntity>() {
    companion object {
        @JvmStatic
        fun newInstance(
            position: Int,
            tabId: Int,
            selectGiftId: Int?,
            scrollListener: (Int) -> Unit,
        ) = GiftFragment(scrollListener)
            .apply {
                LogUtils.log("GiftFragment", "newInstance selectGiftId = $selectGiftId")
                arguments =
                    Bundle().apply {
                        putInt("ARG_POSITION", position)
                        putInt("ARG_TAB_ID", tabId)
                        // The id is left out when null, so onCreate falls back to -1, meaning no
                        // gift is wanted.
                        selectGiftId?.let { putInt("ARG_SELECT_GIFT_ID", it) }
                    }
            }
    }

    // Read from ARG_POSITION. When no gift is wanted, findGift checks the first gift only if this
    // is 0.
    private var position: Int = 0
    private lateinit var binding: FragmentGiftBinding

    private fun findGift(
        giftsBeanList: ArrayList<DBResourcesGiftEntity>,
        selectGiftId: Int?,
        listener: (DBResourcesGiftEntity?, Int) -> Unit,
    ) {
        // Any real id takes the scan branch and -1 takes the else branch. A null id would also
        // scan, match nothing and report (null, 0), but getSelectGiftId never returns null.
        if (selectGiftId == null || -1 != selectGiftId) {
            // Written on the io thread and read in onNext on the main thread after observeOn. If
            // the scan throws, onError drops the error and the listener never runs, so initList is
            // never called.
            var selectedGift: DBResourcesGiftEntity? = null
            var selectedPage = 0

            // Marks the gift with the wanted id as checked off the main thread and remembers its page.
            Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext { s ->
                    giftsBeanList.forEachIndexed { index, dbResourcesGiftEntity ->
                        if (selectGiftId != null) {
                            if (dbResourcesGiftEntity.id == selectGiftId) {
                                dbResourcesGiftEntity.check = true
                                selectedGift = dbResourcesGiftEntity
                                // Pages hold 8 gifts, as in initList: index 10 lands on page 1. If
                                // several gifts share the id, each one is checked and the last
                                // sets selectedGift and selectedPage.
                                selectedPage = index / 8
                            }
                        }
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { },
                    onComplete = { },
                    onNext = { listener.invoke(selectedGift, selectedPage) },
                )
        } else {
            // With no wanted id, only the fragment at position 0 checks its first gift. An empty
            // list reports nothing, so initList is not called.
            if (position == 0) {
                val firstOrNull = giftsBeanList.firstOrNull()
                if (firstOrNull != null) {
                    firstOrNull.check = true
                    listener.invoke(firstOrNull, 0)
                }
            } else {
                // Other positions still report, so the pages get built with nothing selected.
                listener.invoke(null, 0)
            }
        }
    }

    override fun createGiftAdapter(): BaseQuickAdapter<DBResourcesGiftEntity, BaseViewHolder> = GiftAdapter()

    override fun getPageIndicateView(): PageIndicateView = binding.pageIndicateView

    override fun getViewPager(): ViewPager2 = binding.viewPager2

    override fun onGiftSelected(entity: DBResourcesGiftEntity) {
        LogUtils.log("onSelected", "GiftFragment onSelected($entity)")
        // Walks every page adapter because the gift may sit on any page.
        getGiftAdapterMap().forEach { giftAdapter ->
            for (e in 0..giftAdapter.value.data.size - 1) {
                if (giftAdapter.value.data[e].id == entity.id) {
                    // The tooltip appears only for gifts with a description and is anchored to
                    // child e of that page's RecyclerView.
                    if (!entity.description.isNullOrEmpty()) {
                        val popup = GiftToolTipPopup(context)
                        popup
                            .setAnchorView(giftAdapter.value.recyclerView[e])
                            .setShowAnimation(null)
                            .setDismissAnimation(null)
                            .setOffsetX(0.0F)
                            .setOffsetY(0.0F)
                        popup.setGiftEntity(entity)
                        popup.show()
                    }
                }
            }
            // Afterwards only gifts with this id stay checked, and the mark is cleared on every
            // other page.
            giftAdapter.value.data.forEach { entity1 ->
                entity1.check = entity1.id == entity.id
            }
            // On first load onGiftClicked runs before initList, so the map is empty and this loop
            // does nothing. The check flag set in findGift is what the grid shows once built.
            giftAdapter.value.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt with a default returns that default for a missing key; the elvis covers missing
        // arguments.
        position = arguments?.getInt("ARG_POSITION", 0) ?: 0
        // getInt without a default returns 0 for a missing key, so tabId is null only when
        // arguments are null.
        setTabId(arguments?.getInt("ARG_TAB_ID"))
        setSelectGiftId(arguments?.getInt("ARG_SELECT_GIFT_ID", -1) ?: -1)
        LogUtils.log(
            "GiftFragment",
            "onCreate  position = $position" +
                "   giftId = ${getTabId()}  selectGiftId = ${getSelectGiftId()}",
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit, so getViewPager and getPageIndicateView must not be called before
        // this line. The base onViewCreated, which uses them, runs after it.
        binding = FragmentGiftBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The loaded list is handed to findGift, which may set check flags on its entries before
        // initList splits it into pages.
        GiftUtils.getGiftsByTabId(getTabId()) { data ->
            LogUtils.log("GiftFragment", "kongqwddd data.size = ${data.size}  parentFragment = $parentFragment")
            findGift(data, getSelectGiftId()) {
                gift: DBResourcesGiftEntity?,
                currentPosition: Int,
                ->
                if (gift != null) {
                    onGiftClicked(gift)
                    scrollListener(position)
                }
                initList(data, currentPosition)
            }
        }
    }

    inner class GiftAdapter : BaseQuickAdapter<DBResourcesGiftEntity, BaseViewHolder>(R.layout.live_studio_gift_item, null) {
        override fun convert(
            holder: BaseViewHolder,
            item: DBResourcesGiftEntity,
        ) {
            val giftItemView = holder.getViewOrNull<GiftItemView>(R.id.gift_item_view)
            // bindGift receives the whole entity, check flag included; the selection methods
            // rebind through notifyDataSetChanged.
            giftItemView?.bindGift(item)
        }
    }

    override fun onClearSelected2() {
        LogUtils.log("onClearSelected", "GiftFragment onClearSelected()")
        // Clears the flag on every page in the map and rebinds each adapter; the GiftListCallback
        // is not told.
        getGiftAdapterMap().forEach { giftAdapter ->
            giftAdapter.value.data.forEach { entity -> entity.check = false }
            giftAdapter.value.notifyDataSetChanged()
        }
    }
}
