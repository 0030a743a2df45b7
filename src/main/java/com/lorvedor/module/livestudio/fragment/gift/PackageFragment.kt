/*
 * Shows the user's backpack items in the paged gift grid of BaseGiftFragment. The arguments
 * written by newInstance pick the tab, a preselected gift, and whether anchor or fans-group items
 * are requested. refreshData fetches the list on an IO thread, hands it to initList on the main
 * thread and, on reloads, tells the selection listener; only one request is kept alive at a time.
 * Selection lives in each item's check flag, which is set across every page adapter at once.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.databinding.FragmentGiftBinding
import com.lorvedor.module.livestudio.view.PackageItemView
import com.lorvedor.module.livestudio.view.PageIndicateView
import com.brivatix.common.util.LogUtils
import com.talteren.network.bean.PackageGift
import com.talteren.network.repository.GiftRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The backpack tab of the gift panel: the user's package items (GET userpackagetools), paged like
 * the gift tabs. An anchor sees the anchor's store, a viewer the items usable in this fans group.
 */
class PackageFragment(
    val scrollListener: (Int) -> Unit = {},
) : BaseGiftFragment<PackageGift>() {
    companion object {
        @JvmStatic
        fun newInstance(
            position: Int,
            tabId: Int,
            isAnchor: Boolean,
            fansGroupId: String?,
            selectGiftId: Int?,
            scrollListener: (Int) -> Unit,
        ) = PackageFragment(scrollListener).apply {
            arguments = Bundle().apply {
                putInt("ARG_POSITION", position)
                putInt("ARG_TAB_ID", tabId)
                putBoolean("ARG_IS_ANCHOR", isAnchor)
                putString("ARG_FANS_GROUP_ID", fansGroupId)
                // A null selectGiftId leaves the key out, and onCreate then reads -1.
                selectGiftId?.let { putInt("ARG_SELECT_GIFT_ID", it) }
            }
        }
    }

    private lateinit var binding: FragmentGiftBinding
    private var disposable: Disposable? = null

    override fun createGiftAdapter(): BaseQuickAdapter<PackageGift, BaseViewHolder> = PackageAdapter()

    override fun getPageIndicateView(): PageIndicateView = binding.pageIndicateView

    override fun getViewPager(): ViewPager2 = binding.viewPager2

    override fun onGiftSelected(entity: PackageGift) {
        // Items are compared by identity, so only the instance picked is checked on any page and
        // all others are cleared; each page adapter is then redrawn.
        getGiftAdapterMap().values.forEach { adapter ->
            adapter.data.forEach { it.check = it === entity }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onClearSelected2() {
        getGiftAdapterMap().values.forEach { adapter ->
            adapter.data.forEach { it.check = false }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments setTabId gets null; a Bundle missing the key gives 0.
        setTabId(arguments?.getInt("ARG_TAB_ID"))
        setSelectGiftId(arguments?.getInt("ARG_SELECT_GIFT_ID", -1) ?: -1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGiftBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshData(dropSelection = false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here drops an answer that would otherwise arrive after the view and its pager
        // are gone.
        disposable?.dispose()
    }

    /**
     * Loads the items again; on a reload the panel's selection is dropped, as the old items may be gone. The first
     * load drops nothing: no item of it was picked, and the gift the first tab picked meanwhile stays picked.
     */
    fun refreshData(dropSelection: Boolean = true) {
        // A fragment that is not attached has no context and loads nothing.
        val context = context ?: return
        // The previous request is dropped first, so a slow earlier answer cannot overwrite a newer
        // list.
        disposable?.dispose()
        disposable = GiftRepository.getPackageGifts(
            context,
            arguments?.getBoolean("ARG_IS_ANCHOR") ?: false,
            arguments?.getString("ARG_FANS_GROUP_ID")
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val items = ArrayList(response.data?.list ?: emptyList())
                // A response without data or list gives an empty list, which is logged as 0 items.
                LogUtils.log("PackageFragment", "package items: ${items.size}")
                initList(items)
                // onListRefresh runs only after the new list is in place.
                if (dropSelection) getGiftSelectedListener()?.onListRefresh()
            }, { it.printStackTrace() })
    }

    // The layout id 0 is never inflated, because onCreateDefViewHolder builds a PackageItemView in
    // code instead.
    inner class PackageAdapter : BaseQuickAdapter<PackageGift, BaseViewHolder>(0, null) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            createBaseViewHolder(PackageItemView(parent.context, null))

        override fun convert(holder: BaseViewHolder, item: PackageGift) {
            (holder.itemView as PackageItemView).bindPackageGift(item)
        }
    }
}
