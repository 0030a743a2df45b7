/*
 * Hosts the main page's tab pager and keeps its pages in step with app-wide switches sent over
 * EventBus. The tabs come from buildTabs over homeMenu. After the view is created, the fragment
 * registers itself so that onMessageEvent can add or remove a PrivateChatFragment page, replace
 * every page with a HotVideoFragment, or jump to the hot video page. onStart applies a one-shot
 * tab index taken from the activity intent. The select methods and isPrivateChatCurrent find pages
 * in pagerAdapter by their fragment type.
 */
package com.qz.video.fragment.version_new

import android.os.Bundle
import android.view.View
import com.brivatix.common.util.LogUtils
import com.qz.video.app.YZBApplication
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.fragment.FindFragment
import com.rose.lily.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainPageFragment : BaseMainFragment() {

    /**
     * Last value read from hasMiLiaoControl; on message 31 it decides whether a
     * PrivateChatFragment page should be present.
     */
    private var chatEnabled = false
    private var startTab: Int = 2

    /**
     * True when any page held by pagerAdapter is a PrivateChatFragment; false if pagerAdapter is
     * null or holds no such page.
     */
    private fun hasPrivateChatTab(): Boolean {
        if (null != pagerAdapter) {
            for (oldListFragment in pagerAdapter.getFragments()) {
                if (oldListFragment is PrivateChatFragment) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Position of the first PrivateChatFragment page, or -1 when there is none, including when the
     * adapter holds 0 pages.
     */
    private fun findPrivateChatIndex():Int{
        val size = pagerAdapter.getFragmentCount()
        if (size > 0 ) {
            for (pos in 0 until size) {
                if (pagerAdapter.getFragments()[pos] is PrivateChatFragment) {
                    return pos
                }
            }
        }
        return -1
    }
    private fun containsPrivateChat():Boolean{
        if (null != pagerAdapter.getFragments()) {
            for (oldListFragment in pagerAdapter.getFragments()) {
                if (oldListFragment is PrivateChatFragment) {
                    return true
                }
            }
        }
        return false
    }

    override fun getDisplayTabs(): MutableList<FragmentTab> {
        val tabs = buildTabs(homeMenu)
        // With no tab built from homeMenu the pager would have no pages, so the third entry of
        // allTabs becomes the only tab.
        if (tabs.size == 0) {
            tabs.add(allTabs[2])
        }
        return tabs
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageType = 0
        // Read here and again on each message 31, so the flag follows later changes.
        chatEnabled = YZBApplication.getInstance().hasMiLiaoControl()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: EventBusMessage?) {
        // Events can arrive while the fragment is detached, and getString needs an attached
        // fragment.
        if (!isAdded) return
        if (messageEvent != null) {
            if (31 == messageEvent.what) {
                chatEnabled = YZBApplication.getInstance().hasMiLiaoControl()
                val containsChat = containsPrivateChat()
                // The chat page is added only when chat is enabled and the page is missing, and
                // only if at least 3 pages exist, because addFragment is given index 2.
                if(chatEnabled && !containsChat){
                    if(pagerAdapter.getFragmentCount() >= 3 && !hasPrivateChatTab()){
                        //add chat tab
                        val title = getString(R.string.timeline_item_title_private)
                        pagerAdapter.addFragment(title, PrivateChatFragment(), 2)
                    }
                } else if (!chatEnabled && containsChat){
                    val index = findPrivateChatIndex()
                    if(index>=0){
                        pagerAdapter.remove(index)
                    }
                }

                //add hot video tab
                if ( pagerAdapter != null && YZBApplication.getInstance().isHomeVideoEnabled() && pagerAdapter.getFragmentCount() > 1) {
                    while (pagerAdapter.getFragmentCount() > 0) {
                        pagerAdapter.remove(0)
                    }
                    val title = getString(R.string.timeline_item_title_now)
                    pagerAdapter.addFragment(title, HotVideoFragment.newInstance(), 0)
                }

                // The navigator is refreshed so the tab titles match the pages added or removed
                // above.
                if (null != mMagicIndicator && null != mMagicIndicator.getNavigator()) {
                    mMagicIndicator.getNavigator().notifyDataSetChanged()
                }
            }

            // Message 32 moves the pager to the hot video page; if there is none,
            // selectHotVideoTab leaves the current page as it is.
            if (32 == messageEvent.what) {
                if(YZBApplication.getInstance().isHomeVideoEnabled()){
                    startTab = 0
                }
                selectHotVideoTab()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Tab index passed through the activity intent, or -1 when absent.
        val titleState = activity.intent.getIntExtra("extra_tab_title_state", -1)
        LogUtils.log("lytest", "titleState = $titleState")
        // Only 0 to 2 are applied, and the extra is then reset to -1 so that a later onStart does
        // not select that page again.
        if(titleState < 3 && titleState >= 0){
            selectPage(titleState)
            activity.intent.putExtra("extra_tab_title_state", -1)
        }
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus rejects registering the same subscriber twice, and the view can be created
        // again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mSearchView.visibility = View.GONE
        home_page_head.visibility = View.VISIBLE
    }

    /**
     * True only when the page at the pager's current item is a PrivateChatFragment; any null part,
     * or an index past the end of the fragment list, gives false.
     */
    val isPrivateChatCurrent: Boolean
        get() {
            var isPrivate = false
            if (pagerAdapter != null && mViewPager != null && pagerAdapter.getFragments() != null && pagerAdapter.getFragments().size > mViewPager.getCurrentItem()) {
                if (pagerAdapter.getFragments().get(mViewPager.getCurrentItem()) is PrivateChatFragment) {
                    isPrivate = true
                }
            }
            return isPrivate
        }

    /**
     * Moves to the first FindFragment page. An empty list gives the range 0..-1, which runs no
     * pass, and when nothing matches the pager stays where it is.
     */
    fun selectFindTab(){
        if(null != pagerAdapter.getFragments()){
            var selectFindIndex = -1
            for (pos in 0..pagerAdapter.getFragments().size-1){
                if(pagerAdapter.getFragment(pos) is FindFragment){
                    selectFindIndex = pos
                    break
                }
            }
            if(selectFindIndex != -1){
                mViewPager.currentItem = selectFindIndex
            }
        }
    }

    /**
     * Same search as selectFindTab, but for the first HotVideoFragment page; message 32 uses it.
     */
    fun selectHotVideoTab(){
        if(null != pagerAdapter.getFragments()){
            var selectHotIndex = -1
            for (pos in 0..pagerAdapter.getFragments().size-1){
                if(pagerAdapter.getFragment(pos) is HotVideoFragment){
                    selectHotIndex = pos
                    break
                }
            }
            if(selectHotIndex != -1){
                mViewPager.currentItem = selectHotIndex
            }
        }
    }


}
