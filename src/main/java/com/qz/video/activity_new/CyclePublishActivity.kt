/*
 * Hosts the publish editor for one cycle as two CyclePublishFragment pages in a ViewPager2 that
 * cannot be swiped. The cycle entity comes from the "cycle" extra and is handed to both pages. Tab
 * taps go through changeTab, which asks the visible page whether it holds publishable input and,
 * if it does, asks for confirmation before clearing that input and switching. The publish button
 * forwards to the visible page's submitPublish. Its enabled state and look are set only through
 * setPublishEnabled, and it starts out disabled.
 */
package com.qz.video.activity_new

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivatix.commen.util.ClickThrottle
import com.gartelor.tree.databinding.ActivityCyclePublishBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.network.bean.cycle.CycleEntity
import com.talteren.network.model.CycleModel
import com.luck.picture.lib.tools.ScreenUtils
import com.qz.video.adapter_new.ViewPager2Adapter
import com.qz.video.dialog.CycleConfirmDialog
import com.qz.video.fragment.version_new.CyclePublishFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.talteren.bridge.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import com.rose.lily.R

class CyclePublishActivity : BaseActivity<CycleModel, ActivityCyclePublishBinding>() {
    // view
    private var viewPagerAdapter: ViewPager2Adapter? = null
    // data
    private var cycleEntity: CycleEntity? = null
    /**
     * Tab 0 pairs with the fragment created with "2" and tab 1 with the one created with "1".
     * getCount uses this size, so it must match the fragments list.
     */
    private val tabTitles = arrayOf(R.string.cycle_publish_img, R.string.cycle_publish_video)
    private val fragments = ArrayList<Fragment>()

    override fun initData() {
        mBinding.run {
            btnPublish.setOnClickListener {
                onPublishClick(it)
            }
            ivClose.setOnClickListener {
                onCloseClick(it)
            }
        }
    }

    override fun initView() {
        // This is null when the extra is absent, and the null is passed on to both fragments
        // unchanged.
        cycleEntity = intent.getSerializableExtra("cycle") as CycleEntity?
        fragments.run {
            clear()
            add(CyclePublishFragment.create("2", cycleEntity))
            add(CyclePublishFragment.create("1", cycleEntity))
        }
        viewPagerAdapter = ViewPager2Adapter(supportFragmentManager,
            lifecycle, fragments)
        mBinding.viewPager.run {
            // Swiping is off, so a page can only change through changeTab, which protects unsaved
            // input.
            isUserInputEnabled = false
            // The pager does not save or restore its own state when the activity is recreated.
            setSaveEnabled(false)
            setOverScrollMode(View.OVER_SCROLL_NEVER)
            adapter = viewPagerAdapter
        }
        setupTabs()
        // The button starts disabled at half opacity until setPublishEnabled(true) is called.
        setPublishEnabled(false)
    }

    /**
     * Switches pages without animation. If the visible page can publish, the switch happens only
     * inside the confirm dialog's callback, which first clears the form and disables publishing.
     * Otherwise the pager switches at once.
     */
    private fun changeTab(index: Int) {
        // 判断是否有数据，有数据弹窗
        val current = fragments[mBinding.viewPager.currentItem] as CyclePublishFragment
        if (current.canPublish()) {
            CycleConfirmDialog(resources.getString(R.string.cycle_publish_clear)) {
                // 清空当前页数据
                current.resetForm()
                // 禁用发布按钮
                setPublishEnabled(false)
                // 切换
                mBinding.viewPager.setCurrentItem(index, false)
            }.showDialog()
        } else {
            // 切换
            mBinding.viewPager.setCurrentItem(index, false)
        }
    }

    private fun setupTabs() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = 2
                    // The line is 15 dp wide and 3 dp tall, converted to pixels for this screen.
                    lineWidth = ScreenUtils.dip2px(this@CyclePublishActivity.context, 15.0f).toFloat()
                    lineHeight = ScreenUtils.dip2px(this@CyclePublishActivity.context, 3.0f).toFloat()
                    roundRadius = 10f
                    var startColor = ContextCompat.getColor(this@CyclePublishActivity.context, R.color.bd82fc)
                    var endColor = ContextCompat.getColor(this@CyclePublishActivity.context, R.color._9552dd)
                    setColors(
                        startColor,
                        endColor
                    )
                }
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val tabView = ScaleTransitionPagerTitleView(context)
                tabView.normalColor = ContextCompat.getColor(this@CyclePublishActivity.context, R.color.color_6)
                tabView.selectedColor = ContextCompat.getColor(this@CyclePublishActivity.context, R.color.text_black)
                tabView.setText(tabTitles[index])
                tabView.textSize = 18f
                tabView.setTypeface(null, Typeface.NORMAL)
                // Tabs never set the pager directly; changeTab decides whether to ask first.
                tabView.setOnClickListener {
                    // 点击切换
                    changeTab(index)
                }
                return tabView
            }
        }
        mBinding.magicIndicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // The title container exists only after the navigator is attached on the line before, so
        // this order must be kept.
        titleContainer!!.setPadding(0, 0, 0, 0)
        ViewPagerHelper.bind(mBinding.magicIndicator,
            mBinding.viewPager)
    }

    private fun onPublishClick(view: View) {
        // Taps inside the ClickThrottle window are dropped, so a burst of taps triggers one publish.
        if (ClickThrottle.isFastClick()) {
            return
        }
        // 获取并发布
        (fragments[mBinding.viewPager.currentItem] as CyclePublishFragment).submitPublish()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Keeps alpha and isEnabled in step: 1.0 with the button enabled, or 0.5 with it disabled.
     */
    fun setPublishEnabled(enable: Boolean) {
        if (enable) {
            mBinding.btnPublish.alpha = 1.0f
            mBinding.btnPublish.isEnabled = true
        } else {
            mBinding.btnPublish.alpha = 0.5f
            mBinding.btnPublish.isEnabled = false
        }
    }
}
