/*
 * Shows the followed-accounts screen: a horizontal strip of followed accounts, a two-tab pager, a
 * tappable empty state and a collapsible grid of recommended accounts to follow in one batch. Data
 * comes from three view-model LiveData streams observed in onViewCreated. requestData feeds
 * onAttentionUpdated, while the change button and header tap page recommendations into
 * onRecommendUpdated using nextCursor. A completed follow emits followState, and
 * onCloseStateChanged then hides the grid, enters recommend mode, resets the cursor and reloads.
 * Every handler reaches views through requireView, so each one needs the fragment's view to exist.
 */
package com.qz.video.fragment.youshou

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.androidkun.xtablayout.XTabLayout
import com.lorvedor.module.livestudio.LiveStudioManager
import com.talteren.network.bean.AttentionEntity
import com.talteren.network.bean.AttentionEntityArray
import com.qz.video.adapter.AttentionGridAdapter
import com.qz.video.adapter.RecommendAttentionFootheelsAdapter
import com.qz.video.adapter.base_adapter.CommonFragmentPagerAdapter
import com.qz.video.base.BaseFragment
import com.qz.video.fragment.youshou.viewmodel.YSAttentionModel
import com.qz.video.utils.ChannelFlags
import com.qz.video.utils.UserDisplayHelper
import com.qz.video.view.NoSlideViewPager

import com.rose.lily.R

class YSAttentionFragment : BaseFragment() {

    private var attentionGridAdapter: AttentionGridAdapter? = null//选择关注列表

    private var recommendAdapter: RecommendAttentionFootheelsAdapter? = null

    //是否显示推荐默认模式
    var isRecommendMode: Boolean = false

    /**
     * Cursor sent to requestAttentions for the next recommendation page. It is taken from each
     * page's next value and reset to 0 on close, after a follow, or when a short page arrives
     * while changing.
     */
    private var nextCursor = 0

    /**
     * Set by the change button; while it is true, a page of fewer than 9 items sets the cursor
     * back to 0, so the next tap starts paging from the beginning.
     */
    var isChanging = false

    private var pagerAdapter: CommonFragmentPagerAdapter? = null

    /**
     * recommendAdapter holds this same list instance, so onAttentionUpdated refills it in place
     * and notifies the adapter instead of replacing it.
     */
    val attentionList: ArrayList<AttentionEntity> = ArrayList()

    /**
     * The grid's current page of recommendations; it is cleared and refilled with each non-empty
     * page.
     */
    private val selectedEntities: ArrayList<AttentionEntity> = ArrayList()
    val adapter: RecommendAttentionFootheelsAdapter?
        get() = recommendAdapter

    /**
     * ViewModelProvider(this) scopes the model to the fragment, not to its view, so the model's
     * data and paging survive a view rebuild.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this).get(YSAttentionModel::class.java) }

    private val viewModel by viewModelLazy

    private fun onRecommendUpdated(recommend: AttentionEntityArray?) {
        // A null or empty page returns early, so the previous grid, cursor and button states stay
        // as they were.
        if (recommend == null || recommend.list.isNullOrEmpty()) {
            return
        }
        selectedEntities.clear()
        nextCursor = recommend.next
        for (item in recommend.list) {
            // Every recommended item starts checked, so pressing add follows the whole page unless
            // the user unchecks some.
            item.check = true
            selectedEntities.add(item)
        }
        requireView().findViewById<LinearLayout>(R.id.pull_attention).visibility = View.VISIBLE
        if (!selectedEntities.isEmpty()) {
            // The close icon is shown only in recommend mode, which onAttentionUpdated or a
            // completed follow turns on.
            if (isRecommendMode) {
                requireView().findViewById<ImageView>(R.id.attention_iv_close).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.attention_iv_close).visibility = View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.pull_attention).visibility = View.GONE
        }

        attentionGridAdapter?.setData(selectedEntities)

        // The add button gets its green background only when at least one id is selected.
        if (!TextUtils.isEmpty(attentionGridAdapter?.getSelectedIds())) {
            requireView().findViewById<TextView>(R.id.attention_btn_add).background = ContextCompat.getDrawable(mActivity, R.drawable.btn_user_center_bottom_green_ys)
        }

        updateTitle()
        // With count 12 the change button shows and the no-more icon hides. With count 8 both are
        // hidden. With count 5 the change button hides and the no-more icon shows.
        if (recommend.count < 9) {
            //没更多了
            if (isChanging) nextCursor = 0
            requireView().findViewById<TextView>(R.id.attention_change).visibility = View.GONE
            if (recommend.count <= 6)
                requireView().findViewById<ImageView>(R.id.attention_no_more).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.attention_change).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.attention_no_more).visibility = View.GONE
        }
    }

    /**
     * The emitted value is ignored; any followState emission is treated as a finished follow and
     * triggers a silent reload.
     */
    private fun onCloseStateChanged(state: Boolean?) {
        requireView().findViewById<ImageView>(R.id.attention_iv_close).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.pull_attention).visibility = View.GONE
        isRecommendMode = true
        nextCursor = 0
        requestData(false)
    }

    private fun updateTitle() {
        when (isRecommendMode) {
            true -> requireView().findViewById<TextView>(R.id.attention_tv_title).setText(R.string.more_recommend)
            else -> requireView().findViewById<TextView>(R.id.attention_tv_title).setText(R.string.not_attention)
        }
    }

    private fun followIds(ids: String) {
        showLoading("", true, true)
        // The loading dialog opened here is closed by the completion callback given to follow.
        context?.let { viewModel.follow(it, ids) { dismissLoadingDialog() } }
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.attention_iv_close).setOnClickListener { view -> onCloseClick(view) }
        requireView().findViewById<TextView>(R.id.attention_change).setOnClickListener { view -> onChangeClick(view) }
        requireView().findViewById<TextView>(R.id.attention_btn_add).setOnClickListener { view -> onAddClick(view) }
        requireView().findViewById<LinearLayout>(R.id.ll_ys_empty).setOnClickListener { view -> onEmptyClick(view) }
    }

    /**
     * Closing only hides the panel and restarts paging; recommend mode stays as it is.
     */
    private fun onCloseClick(view: View) {
        requireView().findViewById<LinearLayout>(R.id.pull_attention).visibility = View.GONE
        nextCursor = 0
    }

    private fun onChangeClick(view: View) {
        isChanging = true
        context?.let { viewModel.requestAttentions(it, nextCursor) }
    }

    private fun onAddClick(view: View) {
        // The adapter returns the selected ids as one string, which is sent to follow as a single
        // request.
        val ids = attentionGridAdapter?.getSelectedIds()
        ids?.let { followIds(it) }
    }

    private fun onEmptyClick(view: View) {
        requestData(true)
    }

    /**
     * The grid adapter calls this when a selection changes; the background only changes while
     * something is selected.
     */
    private fun onAddButtonRefresh(view: View) {
        if (!TextUtils.isEmpty(attentionGridAdapter?.getSelectedIds())) {
            requireView().findViewById<TextView>(R.id.attention_btn_add).background = ContextCompat.getDrawable(mActivity, R.drawable.btn_attention_green_ys)
        }
    }

    private fun onEntityNameClick(entity: AttentionEntity) {
        // The entity's name is sent as the id string, with an empty string when name is null.
        followIds(entity.name ?: "")
    }

    private fun onEntityLiveClick(entity: AttentionEntity) {
        val living = entity.living
        // The watcher room opens only when status is 1 and permission is 0 or 7, using an empty
        // vid if vid is null. Every other case, including missing living data, opens the user's
        // profile.
        if (living != null && living.status == 1 && (living.permission == 0 || living.permission == 7)) {
            LiveStudioManager.enterWatcherRoomFromContext(requireActivity(), living.vid ?: "")
        } else {
            UserDisplayHelper.openUserCenter(context, entity.name)
        }
    }

    private fun onHeaderClick(view: View) {
        context?.let { viewModel.requestAttentions(it, nextCursor) }
    }

    /**
     * This also closes the dialog that requestData(true) opens. An empty result hides the header
     * and strip and shows the empty view, whose tap calls requestData(true) again.
     */
    private fun onAttentionUpdated(attentions: AttentionEntityArray?) {
        dismissLoadingDialog()
        if (attentions == null || attentions.list.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_head_attention).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recommend_recycler_view).visibility = View.GONE
            if (ChannelFlags.isYoushou()) {
                requireView().findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.ic_empty_ys)
            }
            requireView().findViewById<LinearLayout>(R.id.ll_ys_empty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_ys_empty).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_head_attention).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recommend_recycler_view).visibility = View.VISIBLE
            // A non-empty followed list switches the screen to recommend mode, so later
            // recommendation pages show the close icon and the recommend title.
            isRecommendMode = true
            attentionList.clear()
            attentionList.addAll(attentions.list)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun initViews() {

        recommendAdapter = RecommendAttentionFootheelsAdapter(
            attentionList,
            { entity -> onEntityNameClick(entity) },
            { entity -> onEntityLiveClick(entity) }
        )
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recommend_recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recommend_recycler_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recommend_recycler_view).adapter = adapter
        // The header title gets color_3 and the header tap target gets color_9; both are skipped
        // when the fragment has no context.
        context?.let { requireView().findViewById<TextView>(R.id.tv_header_title).setTextColor(it.resources.getColor(R.color.color_3)) }
        context?.let { requireView().findViewById<TextView>(R.id.header_attention).setTextColor(it.resources.getColor(R.color.color_9)) }
        pagerAdapter = CommonFragmentPagerAdapter(childFragmentManager)
        // A limit of 2 keeps both tab fragments alive when the user switches tabs.
        requireView().findViewById<NoSlideViewPager>(R.id.attention_pager).offscreenPageLimit = 2
        requireView().findViewById<NoSlideViewPager>(R.id.attention_pager).adapter = pagerAdapter
        requireView().findViewById<NoSlideViewPager>(R.id.attention_pager).currentItem = 0
        pagerAdapter?.addFragment(getString(R.string.is_not_start_living), YSTabAttentionLivingFragment.newInstance(false))
        pagerAdapter?.addFragment(getString(R.string.start_living), YSTabAttentionLivingFragment.newInstance(true))
        // The tab layout is told the tab count, two here, before it is linked to the pager.
        pagerAdapter?.let { requireView().findViewById<XTabLayout>(R.id.attention_tab).setxTabDisplayNum(it.count) }
        requireView().findViewById<XTabLayout>(R.id.attention_tab).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.attention_pager))
        requireView().findViewById<TextView>(R.id.header_attention).setOnClickListener { view ->
            onHeaderClick(view)
        }
        // The grid adapter reports selection changes through this callback so the add button can
        // be restyled.
        attentionGridAdapter = AttentionGridAdapter(mActivity) { v -> onAddButtonRefresh(v) }
        requireView().findViewById<GridView>(R.id.attention_list).adapter = attentionGridAdapter
        bindClickListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_attention_ys, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapters must exist before the observers are attached, because LiveData may
        // deliver a value as soon as it is observed. The first load runs without a dialog.
        initViews()
        viewModel.attentionData.observe(viewLifecycleOwner) { v -> onAttentionUpdated(v) }
        viewModel.pagedAttentionData.observe(viewLifecycleOwner) { v -> onRecommendUpdated(v) }
        viewModel.followState.observe(viewLifecycleOwner) { v -> onCloseStateChanged(v) }
        requestData(false)
    }

    fun requestData(isEmpty: Boolean) {
        // Only a true argument shows the loading dialog; onAttentionUpdated closes it when the
        // result arrives.
        if (isEmpty) {
            showLoading("", true, true)
        }
        context?.let { viewModel.loadAttentions(it) }
    }
}
