/*
 * Shows live-room corner panels (award broadcast, fans task, likes) as pages of a ViewPager, with
 * a row of dots that marks the current page, and turns the pages on a timer. The inner adapter
 * holds the pages. Each add, remove or replace notifies the pager and rebuilds the dots. Page
 * selection restyles the dots and records selectedIndex, so a rebuild keeps the highlight.
 * onCreate starts a one-second main-thread tick that advances the page every fifth tick. onDestroy
 * empties the pages, disposes the tick and drops the panel and listener references. Panel button
 * clicks are forwarded to CornerListener.
 */
package com.lorvedor.module.livestudio.view.livecorner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.OnPageChangeListenerAdapter
import com.brivatix.common.lifecycle.ImpLifeCycleObserver
import com.brivatix.common.util.CommonHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 直播间面板提示View
 */
class LiveCornerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    ImpLifeCycleObserver {
    /**
     * These are nullable and public because onDestroy sets them to null, so every use goes through
     * a safe call.
     */
    var awardBurstLayout: AwardBurstLayout? = null  //中奖大喇叭
    var fansTaskLayout: FansTaskLayout? = null  //鲜花任务
    var praisePdLayout: PraisePdLayout? = null  //点赞

    /**
     * Holds one dot view per page; rebuildIndicators recreates it and updateIndicator restyles it.
     */
    private val indicatorLayout: LinearLayout
    private val viewPager: ViewPager
    private val pagerAdapter: LiveViewPagerAdapter
    /**
     * rebuildIndicators reads this to choose which new dot to highlight, so the highlighted dot
     * survives a rebuild.
     */
    private var selectedIndex = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.live_corner_view, this)
        indicatorLayout = findViewById(R.id.indicatorView)
        viewPager = findViewById(R.id.pager)
        pagerAdapter = LiveViewPagerAdapter()
        viewPager.adapter = pagerAdapter
        // Selecting a page, by swipe or by the timer, is the only path that moves the highlighted
        // dot.
        viewPager.addOnPageChangeListener(object : OnPageChangeListenerAdapter() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIndicator(position)
            }
        })
        awardBurstLayout = AwardBurstLayout(context)
        fansTaskLayout = FansTaskLayout(context)
        praisePdLayout = PraisePdLayout(context)
        // Each addPage call rebuilds the dots. After the third add there are three dots, and the
        // first is highlighted because selectedIndex is still 0.
        awardBurstLayout?.let { pagerAdapter.addPage(it) }
        fansTaskLayout?.let { pagerAdapter.addPage(it) }
        praisePdLayout?.let { pagerAdapter.addPage(it) }
        // Only the award and fans task panels get click handlers; PraisePdLayout's setBtClick
        // ignores its argument.
        awardBurstLayout?.setBtClick { awardClick(it) }
        fansTaskLayout?.setBtClick { fansTaskClick(it) }
        fansTaskLayout?.setBtClickDashang { dashangClick(it) }
    }

    /**
     * The selected dot becomes 8dp wide by 5dp high with the selected drawable, and every other
     * dot returns to 5dp by 5dp. Reassigning layoutParams makes the new size take effect.
     */
    private fun updateIndicator(pos: Int) {
        selectedIndex = pos
        // The row is empty when there are fewer than two pages, and then nothing is restyled.
        indicatorLayout.childCount.takeIf { it > 0 }?.let { childCount ->
            for (i in 0 until childCount) {
                indicatorLayout.getChildAt(i).also { childAt ->
                    if (pos == i) {
                        (childAt.layoutParams as LinearLayout.LayoutParams).apply {
                            childAt.setBackgroundResource(R.drawable.cir_ind_bg_selc)
                            width = CommonHelper.dp2px(context, 8)
                            height = CommonHelper.dp2px(context, 5)
                        }.also { childAt.layoutParams = it }
                        childAt.postInvalidate()
                    } else {
                        (childAt.layoutParams as LinearLayout.LayoutParams).apply {
                            childAt.setBackgroundResource(R.drawable.cir_ind_bg_norm)
                            width = CommonHelper.dp2px(context, 5)
                            height = CommonHelper.dp2px(context, 5)
                        }.also { childAt.layoutParams = it }
                        childAt.postInvalidate()
                    }
                }
            }
        }
    }

    /**
     * Discards all old dots and creates one per page, so the dot count always matches the page
     * count after each adapter change.
     */
    private fun rebuildIndicators(size: Int) {
        indicatorLayout.removeAllViews()
        if (size <= 1) {
            //只有一页不显示
            return
        }
        for (i in 0 until size) {
            val view = View(context)
            view.setBackgroundResource(R.drawable.cir_ind_bg_norm)
            // The view is added before its layoutParams are read because a plain View has no
            // LayoutParams until a LinearLayout parent generates them in addView.
            indicatorLayout.addView(view)
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.width = CommonHelper.dp2px(context, 5)
            params.height = CommonHelper.dp2px(context, 5)
            // Sets a 2dp gap to the left of each dot.
            params.leftMargin = CommonHelper.dp2px(context, 2)
            if (selectedIndex == i) {
                view.setBackgroundResource(R.drawable.cir_ind_bg_selc)
                params.width = CommonHelper.dp2px(context, 8)
                params.height = CommonHelper.dp2px(context, 5)
            }
            view.layoutParams = params
            view.postInvalidate()
        }
        indicatorLayout.requestLayout()
    }

    /**
     * Positions outside 0 until size are ignored.
     */
    private fun setCurrentPage(pos: Int) {
        if (pos >= 0 && pos < pagerAdapter.size) viewPager.setCurrentItem(pos)
    }

    private fun awardClick(view: View?) {
        listener?.onAwardClick()
    }

    private fun fansTaskClick(view: View?) {
        listener?.onFansTaskClick()
    }

    private fun dashangClick(view: View?) {
        listener?.onDashangClick()
    }

    interface CornerListener {
        fun onAwardClick()
        fun onFansTaskClick()
        fun onDashangClick()
    }

    var listener: CornerListener? = null

    //////viewpager//////////////
    internal inner class LiveViewPagerAdapter : PagerAdapter() {
        private val items = ArrayList<CornerItem>()
        /**
         * Pages are the panel views themselves. notifyDataSetChanged makes the ViewPager query
         * getItemPosition again for the pages it already shows.
         */
        fun addPage(view: CornerItem) {
            items.add(view)
            notifyDataSetChanged()
            if (items.size == 0) setCurrentPage(0)
            rebuildIndicators(items.size)
        }

        fun removePage(view: CornerItem) {
            items.remove(view)
            notifyDataSetChanged()
            if (items.size == 0) setCurrentPage(0)
            rebuildIndicators(items.size)
        }

        fun setPages(list: ArrayList<CornerItem>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
            if (items.size == 0) setCurrentPage(0)
            rebuildIndicators(items.size)
        }

        val size: Int get() = items.size

        override fun getCount(): Int = items.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Casting works only when the CornerItem is also a View, as all three panels are.
            val view = items[position] as View
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * Compares by identity because instantiateItem returns the page view itself as its key.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun getItemPosition(obj: Any): Int {
            // A page that is still listed reports its new index, so the pages after a removed page
            // shift left. A page that is no longer listed returns POSITION_NONE, so the ViewPager
            // destroys it.
            val index = items.indexOfFirst { it === obj }
            return if (index >= 0) index else PagerAdapter.POSITION_NONE
        }
    }

    interface CornerItem {
        fun setBtClick(onClickListener: View.OnClickListener?)
    }

    private var disposable: Disposable? = null

    // 每秒倒数一次，倒数结束翻到下一页（最后一页回到第一页）
    private fun startAutoScroll() {
        // delay followed by repeat re-subscribes after each emission, which gives about one tick
        // per second until disposed. observeOn moves onNext to the main thread so it can touch the
        // ViewPager.
        Observable.just("")
            .delay(1L, TimeUnit.SECONDS)
            .repeat()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onNext(s: String) {
                    // A page turn happens every fifth tick. With 3 pages and the current item at
                    // 2, 2 equals size - 1, so the pager jumps to 0 without animation. Otherwise
                    // it animates to the next page. Either way the countdown resets to 5.
                    countdown--
                    if (countdown <= 0) {
                        if (viewPager.getCurrentItem() == pagerAdapter.size - 1)
                            viewPager.setCurrentItem(0, false)
                        else
                            viewPager.setCurrentItem(
                                viewPager.getCurrentItem() + 1
                            )
                        countdown = 5
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {}
                override fun onSubscribe(d: Disposable) {
                    // The handle is kept so stopAutoScroll can end the repeating chain.
                    disposable = d
                }
            })
    }

    private fun stopAutoScroll() {
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    /**
     * The tick handler and startAutoScroll share this counter.
     */
    private var countdown: Int = 5
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(mLifecycleOwner: LifecycleOwner) {}
    override fun onCreate(owner: LifecycleOwner) {
        // The timer starts at onCreate and runs through pause and stop until onDestroy.
        startAutoScroll()
    }

    override fun onPause(mLifecycleOwner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {
        // Emptying the adapter first lets the pager remove its page views through destroyItem and
        // clears the dots before the references are dropped.
        pagerAdapter.setPages(ArrayList())
        stopAutoScroll()
        awardBurstLayout = null
        fansTaskLayout = null
        praisePdLayout = null
        listener = null
        removeAllViews()
    }

    //隐藏任务
    fun setHideFansTask(ishid: Boolean) {
        // Only hiding is handled; passing false does not add the fans task page back.
        if (ishid) {
            fansTaskLayout?.let { pagerAdapter.removePage(it) }
            pagerAdapter.notifyDataSetChanged()
        }
    }

    fun setIsKnock(isKnock: Boolean) {
        // When true, this removes every page and dot.
        if (isKnock) {
            pagerAdapter.setPages(ArrayList())
        }
    }

    fun setIsRecording(mIsRecording: Boolean) {
        // Shows the consecutive-send part of the award panel only while not recording.
        awardBurstLayout?.setConsecutiveSendShown(!mIsRecording)
    }
}
