/*
 * Builds a discovery screen: a header with a banner carousel, a two-column hot list and a
 * horizontal recommended list, above a two-tab ViewPager2 of product pages. initView creates the
 * adapters and pages, initObserver attaches refresh and click handlers to them, setListeners
 * routes the view model's LiveData into the header, and onLazyLoad requests that data.
 * initObserver reaches the adapters through null-checked calls, so if it ran before initView no
 * click handlers would be attached. Pull-to-refresh reloads both the visible page and the header,
 * while load-more reaches only the visible page. A star tap is sent to the view model, and its
 * Boolean result comes back through the starred LiveData.
 */
package com.qz.video.fragment.version_new

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.brivatix.common.util.CommonHelper
import com.gartelor.tree.databinding.FragmentCycleBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.bean.cycle.CycleEntity
import com.talteren.network.model.CycleModel
import com.talteren.network.response.BannerInfoEntity
import com.github.mzule.activityrouter.router.Routers
import com.luck.picture.lib.tools.ScreenUtils
import com.qz.video.activity.LiveNoticeDetailActivity
import com.qz.video.activity_new.CycleDetailBrowseActivity
import com.qz.video.activity_new.CycleHomeActivity
import com.qz.video.adapter_new.CycleHotAdapter
import com.qz.video.adapter_new.CycleSelectRecommendAdapter
import com.qz.video.adapter_new.ViewPager2Adapter
import com.qz.video.utils.EventTracker
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.talteren.bridge.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.rose.lily.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.brivatix.ui.view.ImageLoader

/**
 * Implements OnBannerListener so that bindBanner can register this fragment as the banner's click
 * handler.
 */
class CycleFragment : BaseFragment<CycleModel, FragmentCycleBinding>(), OnBannerListener<BannerInfoEntity> {

    /**
     * All three adapters stay null until initView creates them.
     */
    private var viewPagerAdapter: ViewPager2Adapter? = null
    private var hotAdapter: CycleHotAdapter? = null
    private var selectRecommendAdapter: CycleSelectRecommendAdapter? = null

    /**
     * Star state is shared between onChildStarClick and onStarChanged. onStarChanged looks the row
     * up again by id before using this position.
     */
    private var selectedPosition: Int = 0
    private var selectedEntity: CycleDetailEntity? = null

    /**
     * Titles pair with fragments by index: index 0 shows the page built with create(1) and index 1
     * shows the page built with create(0).
     */
    private val tabTitles = arrayOf(R.string.attention, R.string.recommend)
    /**
     * The refresh and load-more handlers index this list with the pager's currentItem and cast
     * each entry to CycleProductFragment.
     */
    private val fragments = ArrayList<Fragment>()

    override fun setListeners() {
        // Each LiveData uses this fragment as its lifecycle owner, so updates reach the views only
        // while the fragment is active.
        with(viewModel){
            banners.observe(this@CycleFragment) { bindBanner(it) }
            cycles.observe(this@CycleFragment) { updateHotList(it) }
            selectRecommend.observe(this@CycleFragment) { updateSelectRecommend(it) }
            starred.observe(this@CycleFragment) { onStarChanged(it) }
        }
    }

    /** 初始化监听器 */
    override fun initObserver() {
        binding.apply {
            refreshView.setOnRefreshListener(::onRefreshData)
            refreshView.setOnLoadMoreListener(::onLoadMoreData)
        }
        hotAdapter?.setOnItemClickListener(::onHotItemClick)
        selectRecommendAdapter?.apply {
            setOnItemClickListener(::onSelectItemClick)
            // A tap on R.id.tv_star goes to onChildStarClick instead of the row's item click
            // handler.
            addChildClickViewIds(R.id.tv_star)
            setOnItemChildClickListener(::onChildStarClick)
        }
    }

    /** 初始化View */
    override fun initView() {
        // Clearing first keeps the list at two pages if initView runs again.
        fragments.clear()
        fragments.add(CycleProductFragment.create(1))
        fragments.add(CycleProductFragment.create(0))
        // The pages belong to childFragmentManager and follow this fragment's lifecycle.
        viewPagerAdapter = ViewPager2Adapter(childFragmentManager, lifecycle, fragments)
        binding.viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        binding.viewPager.adapter = viewPagerAdapter

        initIndicator()
        hotAdapter = CycleHotAdapter(ArrayList())
        // Hot entries are laid out in 2 columns.
        binding.header.rvHotCycle.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.header.rvHotCycle.adapter = hotAdapter

        selectRecommendAdapter = CycleSelectRecommendAdapter(ArrayList())
        binding.header.rvSelectRecommend.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.header.rvSelectRecommend.adapter = selectRecommendAdapter

        // The observer lets the banner follow this fragment's lifecycle, and the circle indicator
        // is attached to the same chain.
        binding.header.banner.addBannerLifecycleObserver(this)
            ?.setIndicator(CircleIndicator(requireContext()))

        // The larger slop makes a horizontal swipe travel further before the pager takes it over,
        // which leaves room for the horizontal list and banner in the header.
        enlargeViewPagerTouchSlop()
        binding.viewPager.isNestedScrollingEnabled = false
    }

    /**
     * This is also called on every pull-to-refresh, so the header sections are fetched again each
     * time.
     */
    override fun onLazyLoad() {
        viewModel.fetchCycles(true)
        viewModel.fetchBanners()
        viewModel.fetchSelectRecommend()
    }

    /** 通过反射把 ViewPager2 内部 RecyclerView 的滑动阈值放大 4 倍 */
    private fun enlargeViewPagerTouchSlop() {
        try {
            // Both fields are read by name through reflection. If either name is missing or the
            // cast fails, the exception is swallowed and the default slop remains. With a default
            // of 16 px, the new value is 64 px.
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(binding.viewPager) as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            var touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlop *= 4
            touchSlopField.set(recyclerView, touchSlop)
        } catch (e: Exception) {
        }
    }

    /** 初始化指示器 */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // The 15 dp width and 3 dp height are converted to pixels for the current screen
                // density.
                indicator.lineWidth =  ScreenUtils.dip2px(requireContext(), 15f).toFloat()
                indicator.lineHeight = ScreenUtils.dip2px(requireContext(), 3f).toFloat()
                indicator.roundRadius = 10f
                indicator.setColors(ContextCompat.getColor(requireContext(), R.color._9552dd))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = ContextCompat.getColor(requireContext(), R.color.color_6)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(requireContext(), R.color.text_black)
                simplePagerTitleView.setText(tabTitles[index])
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.setTypeface(null, Typeface.NORMAL)
                // Tapping a title switches the pager to that tab with a smooth scroll.
                simplePagerTitleView.setOnClickListener {
                    binding.viewPager.setCurrentItem(index, true)
                }
                return simplePagerTitleView
            }
        }
        binding.magicIndicator.setNavigator(commonNavigator)
        // The title container exists only after setNavigator, so this line must come after that
        // call. Removing its padding lets the titles start at the edge.
        val titleContainer: LinearLayout = commonNavigator.titleContainer!!
        titleContainer.setPadding(0,0,0,0)
        // The binding keeps the indicator's selection and line position in step with pager swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    /** 处理下拉刷新 */
    private fun onRefreshData(refreshLayout: RefreshLayout) {
        // currentItem lines up with the fragments list because both were built in the same order.
        fragments[binding.viewPager.currentItem].apply {
            (this as CycleProductFragment).refresh()
        }

        onLazyLoad()
        // The refresh animation ends after 1000 ms whether or not the fetches have finished.
        binding.refreshView.finishRefresh(1000)
    }

    /** 处理上拉加载 */
    private fun onLoadMoreData(refreshLayout: RefreshLayout) {
        // Only the visible page loads more. The header lists are not paged.
        fragments[binding.viewPager.currentItem].apply {
            (this as CycleProductFragment).loadNextPage()
        }
    }

    private fun onHotItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped hot entry's id is passed to CycleHomeActivity as "cycleId".
        startActivityManage.startActivity(CycleHomeActivity::class){
            putExtra("cycleId", hotAdapter?.data!![position].id)
        }
    }

    private fun onSelectItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(requireContext(), CycleDetailBrowseActivity::class.java)
        // The id is captured before launch so the result callback can find the product even if the
        // list changed while the detail screen was open.
        val productId = selectRecommendAdapter?.data!![position].id
        intent.putExtra("productId", productId)
        startActivityManage.startActivityForResult(intent) { resultCode,data ->
            if(data != null && data.getBooleanExtra("deleteProduct",false)){
                // Looks up the clicked product's current position, as the list may have changed.
                val index = selectRecommendAdapter?.data?.indexOfFirst { it.id == productId } ?: -1
                // If the product is no longer in the list, nothing is removed.
                if (index >= 0) selectRecommendAdapter?.removeAt(index)
            }
        }
    }

    private fun onChildStarClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The star result carries only a Boolean, so the tapped entry is kept here for
        // onStarChanged. Only the latest tap is remembered.
        selectedPosition = position
        val entity = selectRecommendAdapter?.data!![position]
        selectedEntity = entity
        // The view model is asked for the opposite of the entry's current star state.
        viewModel.starCycle(entity.id, !entity.star)
    }

    /** banner 点击 */
    override fun OnBannerClick(data: BannerInfoEntity?, position: Int) {
        // A guest is redirected and the click stops here.
        if(redirectIfGuest(requireContext())){
            return
        }
        // A banner with no webUrl is ignored, including a type 0 banner, which uses the URL as a
        // notice id.
        if(data?.webUrl.isNullOrEmpty()){
            return
        }
        EventTracker.trackEvent("discover_recommend_slider_click")
        var intent: Intent? = null
        val type = data?.type
        val url = data?.webUrl ?: ""
        if (url.startsWith("oupai://")) {
            intent = Routers.resolve(context, url)
        } else if (type == 0) {
            intent = Intent(context, LiveNoticeDetailActivity::class.java)
                .putExtra("extra_live_notice_id", url)
        } else if (type == 2) {
            WebViewBottomDialog.Builder(childFragmentManager)
                .setHeightPercent(1f)
                .enableToolBar()
                .setUrl(data?.webUrl ?: "")
                .build().show()
        }
        intent?.let {
            // NEW_TASK is added to every intent before it is started from the context.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            requireContext().startActivity(it)
        }
    }

    private fun bindBanner(list: List<BannerInfoEntity>?) {
        // With no banners, both the carousel and its tvCycle heading are hidden.
        if (list.isNullOrEmpty()) {
            binding.header.banner.visibility = View.GONE
            binding.header.tvCycle.visibility = View.GONE
            return
        }
        binding.header.banner.visibility = View.VISIBLE
        binding.header.tvCycle.visibility = View.VISIBLE
        // Each emission installs a new adapter built from the list it delivers.
        binding.header.banner.setAdapter(
            object : BannerImageAdapter<BannerInfoEntity>(list) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: BannerInfoEntity,
                    position: Int,
                    size: Int
                ) {
                    // Each image is loaded with a 10 dp corner value.
                    ImageLoader.loadImage(
                        holder.imageView,
                        CommonHelper.dpToPx(requireContext(), 10),
                        data.thumb
                    )
                }
            }
        )?.setOnBannerListener(this)
    }

    private fun updateHotList(list: List<CycleEntity>?){
        hotAdapter?.setList(list)
    }

    private fun updateSelectRecommend(list: List<CycleDetailEntity>?){
        // An empty result hides the section but leaves the adapter's previous items in place.
        if (list.isNullOrEmpty()) {
            binding.header.tvSelect.visibility = View.GONE
            binding.header.rvSelectRecommend.visibility = View.GONE
            return
        }
        binding.header.tvSelect.visibility = View.VISIBLE
        binding.header.rvSelectRecommend.visibility = View.VISIBLE
        selectRecommendAdapter?.setList(list)
    }

    /**
     * Updates the last tapped entry at its current position, then refreshes only that row with a payload.
     */
    private fun onStarChanged(starred: Boolean){
        // The row is found by id rather than by selectedPosition, because a refresh may have
        // replaced the list. For example, if the entry was tapped at position 3 and then moved to
        // position 1, row 1 is the one updated.
        val index = selectRecommendAdapter?.data?.indexOfFirst { it.id == selectedEntity?.id } ?: -1
        if (index < 0) return
        selectedPosition = index
        // The star flag is changed directly on the adapter's data, so no new list is set.
        selectRecommendAdapter?.data!![selectedPosition].star = starred
        // 局部刷新 payload：1 为已收藏，2 为未收藏
        selectRecommendAdapter?.notifyItemChanged(
            selectedPosition,if (starred) 1 else 2
        )
    }
}
