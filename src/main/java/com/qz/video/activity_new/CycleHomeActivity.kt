/*
 * Shows one cycle's page: a collapsible header with cover, title, description and product count, a
 * notice bar, and two product tabs in a ViewPager2. The cycle id comes from the "cycleId" intent
 * extra. setListeners then asks CycleModel for the notice and the cycle, and the results come back
 * only through the LiveData observers, which fill the header, build the tab fragments and show or
 * hide the notice bar. The publish button does not open the editor itself: it asks the model for
 * permission, and the permission observer either starts CyclePublishActivity with the entity or
 * shows CycleSecurityDialog.
 */
package com.qz.video.activity_new

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivatix.ui.view.ImageLoader
import com.gartelor.tree.databinding.ActivityCycleHomeBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.magicindicator.IndicatorView
import com.talteren.bridge.magicindicator.ViewPagerHelper
import com.talteren.network.bean.cycle.CycleEntity
import com.talteren.network.model.CycleModel
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ScreenUtils
import com.qz.video.adapter_new.ViewPager2Adapter
import com.qz.video.dialog.CycleNoticeDialog
import com.qz.video.dialog.CycleSecurityDialog
import com.qz.video.fragment.version_new.CycleProductFragment
import com.rose.lily.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.math.abs
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class CycleHomeActivity : BaseActivity<CycleModel, ActivityCycleHomeBinding>() {
    // view
    private var viewPagerAdapter: ViewPager2Adapter? = null
    // data
    private var cycleEntity: CycleEntity? = null
    /**
     * Read from the intent in initView and sent to fetchCycle; it is 0 when the extra is absent.
     */
    private var cycleId: Int = 0
    /**
     * Indexed in the same order as the fragments built in bindCycle; getCount uses this size, so
     * both lists must stay the same length.
     */
    private val tabTitles = arrayOf(R.string.cycle_refresh, R.string.cycle_home_hot)
    private val fragments = ArrayList<Fragment>()
    /**
     * Last notice text from the model, kept so the notice dialog can show it later; it stays empty
     * until a notice arrives.
     */
    private var notice: String = ""

    override fun initData() {
        // 监听
        mBinding.run {
            ivBack.setOnClickListener {
                onBackClick(it)
            }
            ivPublish.setOnClickListener {
                onPublishClick(it)
            }
            appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                onOffsetChanged(appBarLayout, verticalOffset)
            }
            llNotice.setOnClickListener {
                showNoticeDialog(it)
            }
            refreshView.setOnRefreshListener {
                onRefresh(it)
            }
        }
    }

    override fun initView() {
        // Must be read before setListeners sends fetchCycle, which uses this value.
        cycleId = intent.getIntExtra("cycleId", 0)
    }

    override fun initImmersionBar() {
        // Transparent status bar with light icons, and content not fitted to the system windows,
        // so the header image draws under the status bar.
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.transparent).fitsSystemWindows(false).init()
    }

    override fun initObserver() {
        // obs
        viewModel.cycle.observe(this) {
            bindCycle(it)
        }
        viewModel.notice.observe(this) {
            onNoticeChanged(it)
        }
        viewModel.permission.observe(this) {
            onPublishPermission(it)
        }
    }

    override fun setListeners() {
        // Both requests go out together; their results arrive only through the observers
        // registered in initObserver.
        viewModel.fetchNotice()
        viewModel.fetchCycle(cycleId)
    }

    private fun showNoticeDialog(view: View) {
        CycleNoticeDialog(notice).showDialog()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        (fragments.getOrNull(mBinding.viewPager.currentItem) as? CycleProductFragment)?.refresh()
        // The spinner closes after a fixed 1000 ms delay whether or not the page has finished
        // loading. The line before does nothing while the fragments list is still empty, because
        // getOrNull returns null and the safe call skips the refresh.
        mBinding.refreshView.finishRefresh(1000)
    }

    /**
     * Runs on every cycle emission and rebuilds everything: old fragments are dropped, a new
     * adapter is set and the tabs are built again. The !! operators require a non-null entity, id
     * and coverUrl.
     */
    private fun bindCycle(entity: CycleEntity?) {
        cycleEntity = entity
        fragments.run {
            clear()
            // Type 2 goes to tab 0 and type 3 to tab 1, following the order of tabTitles.
            add(CycleProductFragment.create(2, cycleEntity?.id!!))
            add(CycleProductFragment.create(3, cycleEntity?.id!!))
        }
        viewPagerAdapter = ViewPager2Adapter(supportFragmentManager,
            lifecycle, fragments)
        mBinding.viewPager.run {
            setOverScrollMode(View.OVER_SCROLL_NEVER)
            adapter = viewPagerAdapter
        }
        setupTabs()
        ImageLoader.loadImage(context, cycleEntity?.coverUrl,
            mBinding.header.ivBg, 20)
        ImageLoader.loadImage(mBinding.header.ivCycle,
            ScreenUtils.dip2px(context, 10.0f), cycleEntity?.coverUrl!!)
        mBinding.tvTitle.text = cycleEntity?.title
        mBinding.header.tvHeaderTitle.text = cycleEntity?.title
        mBinding.header.tvHeaderDesc.text = cycleEntity?.description
        // Shown as label, full-width colon, then count; a count of 12 gives the label followed by
        // ：12.
        mBinding.header.tvHeaderNum.text = "${resources.getString(R.string.count)}：${cycleEntity?.statistics?.productCount}"
        mBinding.tvNotice.text = resources.getString(R.string.cycle_notice_tip, cycleEntity?.title)
    }

    private fun onNoticeChanged(text: String?) {
        if (!text.isNullOrEmpty()) {
            mBinding.llNotice.visibility = View.VISIBLE
        } else {
            mBinding.llNotice.visibility = View.GONE
        }
        // A null notice is stored as an empty string, so a later empty notice also clears what the
        // dialog would show.
        notice = text ?: ""
    }

    private fun onPublishPermission(b: Boolean) {
        if (b) {
            // 具备权限
            // 跳转发布页
            startActivityManage.startActivity(CyclePublishActivity::class) {
                // CyclePublishActivity reads this same "cycle" key back with getSerializableExtra.
                putExtra("cycle", cycleEntity)
            }
        } else {
            // 无权限
            CycleSecurityDialog().showDialog()
        }
    }

    private fun setupTabs() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                return IndicatorView(context!!)
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val tabView = ColorTransitionPagerTitleView(context)
                tabView.normalColor = ContextCompat.getColor(this@CycleHomeActivity.context, R.color.color_6)
                tabView.selectedColor = ContextCompat.getColor(this@CycleHomeActivity.context, R.color.text_black)
                tabView.setText(tabTitles[index])
                tabView.textSize = 15f
                tabView.setTypeface(null, Typeface.NORMAL)
                // Tapping a tab moves the pager with a smooth scroll; ViewPagerHelper.bind at the
                // end of this method ties the indicator to the pager.
                tabView.setOnClickListener {
                    // 点击切换
                    mBinding.viewPager.setCurrentItem(index, true)
                }
                return tabView
            }
        }
        mBinding.magicIndicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // The title container only exists once the navigator is attached to magicIndicator on the
        // line before, so these two steps must keep this order.
        titleContainer!!.setPadding(0, 0, 0, 0)
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onPublishClick(view: View) {
        // Only asks for permission; the answer returns through the permission observer, which
        // picks between the publish page and the security dialog.
        viewModel.fetchPublishPermission()
    }

    private fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Collapse ratio: with totalScrollRange 500, an offset of -300 gives 0.6, so the compact
        // title shows and the big header hides; an offset of -200 gives 0.4 and brings the header
        // back.
        if (abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange >= 0.6) {
            mBinding.tvTitle.visibility = View.VISIBLE
            mBinding.header.headerGroup.visibility = View.GONE
        } else {
            mBinding.tvTitle.visibility = View.GONE
            mBinding.header.headerGroup.visibility = View.VISIBLE
        }
    }
}
