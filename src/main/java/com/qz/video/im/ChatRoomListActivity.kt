/*
 * Builds the message screen: a two-page ViewPager2 with a message-center page and a friend-list
 * page, plus a title strip above it. initView fills the fragment list and gives it to the pager
 * adapter. It then calls initIndicator so the strip shows one tab per title, and finally watches
 * page changes. The clear and mark-read buttons both act on the message page and are hidden while
 * the friend page shows. The fragment order and the title order must match, since index 0 and 1
 * are used for both.
 */
package com.qz.video.im

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.module.immodule.dialog.ConfirmDialog
import com.gartelor.tree.databinding.ActivityChatRoomListBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.magicindicator.ColorTitleView
import com.talteren.bridge.magicindicator.ViewPagerHelper
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.qz.video.adapter_new.ViewPager2Adapter
import com.qz.video.im.fragment.MessageCenterFragment
import com.renrovia.im.view.IMConnectStatusView
import com.rose.lily.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 消息列表页
 */
class ChatRoomListActivity : BaseActivity<BaseViewModel, ActivityChatRoomListBinding>() {

    /**
     * Pager pages in display order: index 0 is messages and index 1 is friends, matching titles.
     */
    private val fragments = ArrayList<Fragment>()

    private val messageFragment =  MessageCenterFragment.newInstance()
    private val friendFragment =  MyFriendFragment()

    /**
     * Tab labels, one per fragment; getCount returns this size, so a new page needs a new title
     * here too.
     */
    private val titles = arrayOf("消息", "好友")


    private lateinit var mPagerAdapter: ViewPager2Adapter

    private fun initIndicator() {
        //初始化适配器
        val mCommonNavigator = CommonNavigator(this).apply {
            scrollPivotX = 0.8f
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val colorTransitionPagerTitleView = ColorTitleView(context)

                    colorTransitionPagerTitleView.text = titles[index]


                    colorTransitionPagerTitleView.setTextSize(18f)
                    colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"))
                    colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"))
                    colorTransitionPagerTitleView.setOnClickListener {
                        // Title clicks are how pages change, since swiping is turned off in
                        // initView.
                        binding.viewPager2.currentItem = index
                    }
                    return colorTransitionPagerTitleView
                }

                // Returning null means the navigator adds no indicator shape under the titles.
                override fun getIndicator(context: Context?): IPagerIndicator? {
                    return null
                }
            }
        }
        binding.magicIndicator.navigator = mCommonNavigator

        val titleContainer = mCommonNavigator.titleContainer
        titleContainer!!.setPadding(0, 0, 0, 0)
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager2)
    }


    private fun onBackClick(view: View) {
        finish()
    }


    private fun onClearClick(view: View) {
        // Clearing asks for confirmation first; onClearConfirm runs only when the dialog's
        // callback fires.
        ConfirmDialog(this, getString(R.string.ignore_tips)) {
            onClearConfirm(it)
        }.show()
    }

    private fun onClearConfirm(view: View) {
        messageFragment.cleanUnreadMessage()
    }

    /**
     * Unlike the clear button, this path calls the same message-page method without a confirmation
     * dialog.
     */
    private fun onMarkReadClick(view: View) {
        messageFragment.cleanUnreadMessage()
    }

    override fun initView() {
        binding.commonBack.setOnClickListener {
            onBackClick(it)
        }

        // Emptying the list first keeps each fragment in it only once if initView runs again.
        fragments.clear()
        fragments.add(messageFragment)
        fragments.add(friendFragment)

        binding.titleClear.setOnClickListener {
            onClearClick(it)
        }

        binding.titleMsg.setOnClickListener {
            onMarkReadClick(it)
        }
        mPagerAdapter = ViewPager2Adapter(
            supportFragmentManager,
            lifecycle,
            fragments
        )
        binding.viewPager2.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = mPagerAdapter
            // Disables swiping, so pages change only through code such as the title click handler.
            isUserInputEnabled = false
        }


        // Called after the pager is set up, because initIndicator binds the strip to
        // binding.viewPager2.
        initIndicator()

        // 状态改变监听
        with(binding) {
            // The status view is registered as a lifecycle observer but hidden at once, so it
            // stays attached while taking no layout space.
            lifecycle.addObserver(viewImStatus as IMConnectStatusView)
            viewImStatus.visibility = View.GONE

            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Position 1 is the friend page, where both message actions are hidden;
                    // INVISIBLE keeps their space, so the title bar does not shift.
                    if (position ==1)//切换到好友列表 下
                    {
                        titleMsg.visibility = View.INVISIBLE
                        titleClear.visibility = View.INVISIBLE
                    }else{

                        titleMsg.visibility = View.VISIBLE
                        titleClear.visibility = View.VISIBLE

                    }
                }
            })
        }
    }

}
