/*
 * Hosts two LiveSoloReadyListFragment pages, ATTENTION and ALL, in a ViewPager2 with a
 * MagicIndicator tab bar above it. initView fills the pager adapter with parallel title and
 * fragment lists and attaches it, then builds the navigator from the adapter's titles.
 * TabTitleAdapter creates one title view per title and a single indicator. Tapping a title moves
 * the pager, and ViewPagerHelper.bind keeps the indicator in step with swipes.
 */
package com.qz.video.fragment.livesolo

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.gartelor.tree.databinding.FragmentLayoutLiveSoloBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.adapter.HomePageFragmentPagerAdapter
import com.talteren.bridge.magicindicator.ColorTitleView
import com.talteren.bridge.magicindicator.IndicatorView
import com.talteren.bridge.magicindicator.ViewPagerHelper
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.luck.picture.lib.tools.ScreenUtils
import com.qz.video.livedata.viewmodel.solo.LiveSoloReadyType
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class LiveSoloReadyContainerFragment : BaseFragment<BaseViewModel, FragmentLayoutLiveSoloBinding>() {

    /**
     * Assigned in initView; any use before that throws.
     */
    private lateinit var pagerAdapter: HomePageFragmentPagerAdapter


    companion object Factory {
        fun newInstance(): LiveSoloReadyContainerFragment {
            return LiveSoloReadyContainerFragment()
        }
    }

    override fun initView() {
        pagerAdapter = HomePageFragmentPagerAdapter(this)
        // Titles and fragments pair by index: 0 with ATTENTION and 1 with ALL. Reordering one list
        // without the other mislabels the tabs.
        val titles = arrayListOf<String>("喜欢", "全部")
        val fragmentList = arrayListOf<Fragment>(
            LiveSoloReadyListFragment.create(LiveSoloReadyType.ATTENTION),
            LiveSoloReadyListFragment.create(LiveSoloReadyType.ALL),
        )
        //初始化fragment
        pagerAdapter.updateData(titles, fragmentList)
        binding.viewPager.adapter = pagerAdapter
        // Runs after updateData and after the adapter is attached, so getTitles already returns
        // both titles.
        initMagicIndicator(requireContext(), binding.magicIndicator, binding.viewPager, pagerAdapter.getTitles())

    }

    private fun initMagicIndicator(
        context: Context,
        magicIndicator: MagicIndicator,
        mViewPager: ViewPager2,
        titles: List<String>
    ) {
        val commonNavigator = CommonNavigator(context)
        // Sets the point in the bar, as a fraction of its width, that the selected title is
        // scrolled toward.
        commonNavigator.scrollPivotX = 0.8f
        commonNavigator.adapter = TabTitleAdapter(titles, mViewPager, this)
        magicIndicator.navigator = commonNavigator
        // Called after the navigator is set, so page scroll and selection events reach the tab
        // views.
        ViewPagerHelper.bind(magicIndicator, mViewPager)
    }

    /**
     * Keeps the fragment so the indicator can take its size from the fragment's context; that call
     * throws if the fragment is detached.
     */
    private class TabTitleAdapter(
        val titles: List<String>?,
        val pager: ViewPager2,
        val fragment: LiveSoloReadyContainerFragment
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            // A null title list yields zero tabs, so getTitleView is never called for it.
            return titles?.size ?: 0
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            val indicatorView = IndicatorView(context)
            indicatorView.mode = 3
            // Width and height are both 11 dp converted to pixels, so the indicator is square
            // before corner rounding.
            indicatorView.lineWidth = ScreenUtils.dip2px(fragment.requireContext(), 11f).toFloat()
            indicatorView.setLineHeight(ScreenUtils.dip2px(fragment.requireContext(), 11f).toFloat())
            indicatorView.roundRadius = 30f
            indicatorView.xOffset = 10f
            indicatorView.yOffset = 40f
            return indicatorView
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val colorTransitionPagerTitleView = ColorTitleView(context)
            // The non-null assertion holds because getCount reports 0 when titles is null.
            colorTransitionPagerTitleView.text = titles!![index]
            colorTransitionPagerTitleView.setTextSize(18f)
            colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"))
            colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"))
            // Each title view captures its own index, so a tap selects the matching page.
            colorTransitionPagerTitleView.setOnClickListener { view -> pager.setCurrentItem(index) }
            return colorTransitionPagerTitleView
        }
    }
}
