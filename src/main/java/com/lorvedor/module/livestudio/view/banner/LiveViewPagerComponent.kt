/*
 * Hosts a ViewPager of banner pages, with a page indicator bound to it, in a vertical
 * LinearLayout. The page views are built once in init and kept in fields; the adapter's items list
 * decides which of them are shown and in what order. Each change to that list is followed by
 * assigning the adapter to the pager again, which makes the pager rebuild its pages from the list.
 * populatePages fills the list, removal callbacks and show or hide calls edit it, a 30-second
 * timer rotates it, and reset stops the timer and empties it.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.lorvedor.module.livestudio.databinding.LiveRoomWrapperViewPagerBinding
import com.talteren.network.AppConfig
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveViewPagerComponent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    internal val binding = LiveRoomWrapperViewPagerBinding.inflate(LayoutInflater.from(context), this)
    internal lateinit var adapter: LiveViewPagerAdapter
    var recording = false
    /**
     * Toggled on every large or small image click rather than set; it starts true, matching large
     * mode.
     */
    var isBigNow = true
    /**
     * Setting it only swaps the wishContainer field: the new view gets no removal listener and is
     * not added to the pages here.
     */
    var wishViewContainer: WishViewContainer
        get() = wishContainer
        set(value) {
            wishContainer = value
        }
    lateinit var luckyGiftView: LuckyGiftView
        private set
    lateinit var weekRankContainer: RankWeekView
        private set
    lateinit var weekLuxuryRankViewContainer: LuxuryRankWeekView
        private set
    lateinit var wishContainer: WishViewContainer
        private set
    lateinit var fansView:TextPageView
        private set
    lateinit var annualActivityView:AnnualActivityView
        private set
    /**
     * Subscription of the page rotation timer; reset() disposes it and sets this to null.
     */
    var disposable:Disposable? = null
    lateinit var hotHourRankView:HotHourView
        private set

    init {
        orientation = VERTICAL
        adapter = LiveViewPagerAdapter()


        // Each page view is created once and reused; the listeners below and the adapter all refer
        // to these same instances.
        annualActivityView = AnnualActivityView(getContext())
        luckyGiftView = LuckyGiftView(context)
        weekRankContainer = RankWeekView(context)
        weekLuxuryRankViewContainer = LuxuryRankWeekView(context)
        wishContainer = WishViewContainer(context)
        fansView  = TextPageView(context)
        hotHourRankView = HotHourView(context)

        // Removal callbacks edit the list only when the page is present, so a repeated callback
        // does not trigger another rebuild.
        weekLuxuryRankViewContainer.removeListener = object : LuxuryRankWeekView.LuxuryRemoveListener {
            override fun onRemove() {
                if (adapter.items.contains(weekLuxuryRankViewContainer)) {
                    adapter.items.remove(
                        weekLuxuryRankViewContainer
                    )
                    binding.viewPager.adapter = adapter
                }
            }
        }

        wishContainer.removeWishListener = object : WishViewContainer.RemoveWishListener {
            override fun onStarted() {
                if (!adapter.items.contains(wishContainer)) {
                    // Index 0 makes the wish page the first page. The contains check stops a
                    // second onStarted from adding the same View to the pager twice.
                    adapter.items.add(
                        0, wishContainer
                    )
                    binding.viewPager.adapter = adapter
                }
            }

            override fun onRemoved() {
                if (adapter.items.contains(wishContainer)) {
                    adapter.items.remove(
                        wishContainer
                    )
                    binding.viewPager.adapter = adapter
                }
            }

        }
        weekRankContainer.removeWeekListener = object : RankWeekView.RankWeekRemoveListener {
            override fun onRemove() {
                if (adapter.items.contains(weekRankContainer)) {
                    adapter.items.remove(
                        weekRankContainer
                    )
                    binding.viewPager.adapter = adapter
                }
            }

        }


        hotHourRankView.removeListener = object:HotHourView.HotHourRemoveListener{
            override fun onRemove() {
                if(adapter.items.contains(hotHourRankView)){
                    adapter.items.remove(hotHourRankView)
                    binding.viewPager.adapter = adapter
                }
            }

        }

        annualActivityView.removeActivityListener = object:AnnualActivityView.RemoveActivityListener{
            override fun onRemoved() {
                if(adapter.items.contains(annualActivityView)){
                    adapter.items.remove(annualActivityView)
                    binding.viewPager.adapter = adapter
                }
            }

        }

        // A tap on a small image calls onShow on every current page, returning them all to large
        // mode.
        val bigImmersion = View.OnClickListener {
            adapter.items.forEach {
                it.onShow()
            }
            isBigNow = !isBigNow
        }

        // A tap on a large image calls onHide on every current page, putting them all into small
        // mode.
        val smallImmersive = View.OnClickListener {
            adapter.items.forEach {
                it.onHide()
            }
            isBigNow = !isBigNow
        }

        // Only these four pages get immersion clicks; the wish, fans and hot-hour pages are not
        // wired.
        annualActivityView.setSmallImageClick(bigImmersion)
        luckyGiftView.setSmallImageClick(bigImmersion)
        weekRankContainer.setSmallImageClick(bigImmersion)
        weekLuxuryRankViewContainer.setSmallImageClick(bigImmersion)

        annualActivityView.setBigImageClick(smallImmersive)
        luckyGiftView.setBigImageClick(smallImmersive)
        weekRankContainer.setBigImageClick(smallImmersive)
        weekLuxuryRankViewContainer.setBigImageClick(smallImmersive)
        // Rotates the first page to the end every 30 seconds
        Observable.just("").delay(30, TimeUnit.SECONDS)
            .repeat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<String>{
                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                // Moves the head of the list to its tail, e.g. [A, B, C] becomes [B, C, A], then
                // rebuilds the pager; an empty list is left alone.
                override fun onNext(t: String) {
                    if(adapter.items.isNotEmpty()){
                        val first = adapter.items.get(0)
                        adapter.items.removeAt(0)
                        adapter.items.add(first)
                        binding.viewPager.adapter = adapter
                    }
                }

            })
    }

    /**
     * Appends pages in a fixed order without clearing first, so calling it twice without reset()
     * lists each page twice. The wish page comes last and only when recording and
     * AppConfig.hasWishDesc are both true; recording is also passed to the lucky gift page.
     */
    fun populatePages(isRecording: Boolean) {
        recording = isRecording
        luckyGiftView.setConsecutiveSendHidden(isRecording)
        adapter.items.add(annualActivityView)
        adapter.items.add(weekLuxuryRankViewContainer)
        adapter.items.add(weekRankContainer)
        adapter.items.add(hotHourRankView)
        adapter.items.add(luckyGiftView)
        adapter.items.add(fansView)
        if(isRecording && AppConfig.hasWishDesc){
            wishContainer.setIsAnchor(isRecording)
            adapter.items.add(wishContainer)
        }

        binding.viewPager.adapter = adapter
        binding.pageIndicateView.setViewPager(binding.viewPager)

    }

    /**
     * Stops the rotation, empties the page list, and releases the wish page's timer and observer;
     * the pager keeps its adapter until it is next assigned.
     */
    fun reset(){
        disposable?.apply {
            if(!isDisposed){
                dispose()
            }
        }
        disposable = null
        adapter.items.clear()
        wishContainer.release()
        luckyGiftView.startHotDegreeAnimation()
    }

    /**
     * Appends the fans page at the end if it is absent; hideFansView is the inverse, and both do
     * nothing when nothing would change.
     */
    fun showFansView() {
        if(!adapter.items.contains(fansView)){
            adapter.items.add(fansView)
            binding.viewPager.adapter = adapter
        }
    }

    fun hideFansView() {
        if(adapter.items.contains(fansView)){
            adapter.items.remove(fansView)
            binding.viewPager.adapter = adapter
        }
    }

    /**
     * The callback changes the page list directly and returns true if it changed it; only then is
     * the adapter reassigned.
     */
    fun setH5(method:(ArrayList<BannerItem>) -> Boolean){
        if(method.invoke(adapter.items)) {
            binding.viewPager.adapter = adapter
        }
    }

    /**
     * The pages are the BannerItem objects themselves, so isViewFromObject compares the view with
     * the item directly. instantiateItem casts each item to View, so an item that is not a View
     * throws ClassCastException.
     */
    inner class LiveViewPagerAdapter : PagerAdapter(){

        val items = arrayListOf<BannerItem>()

        /** The pages, for the Java remove listeners. */
        fun getViews(): ArrayList<BannerItem> = items

        override fun getCount() = items.size

        override fun isViewFromObject(view: View, obj: Any) = (view == obj)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = items[position] as View
            // The tag holds the position at creation; after a rotation or a removal it is stale
            // until the pager rebuilds its pages.
            item.tag = position
            container.addView(item)
            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /** The parts the Java remove listeners (FirstBannerRemover ...) work on. */
    companion object {
        @JvmStatic fun bindingOf(component: LiveViewPagerComponent) = component.binding
        @JvmStatic fun adapterOf(component: LiveViewPagerComponent) = component.adapter
        @JvmStatic fun weekRankViewOf(component: LiveViewPagerComponent) = component.weekRankContainer
        @JvmStatic fun weekLuxuryViewOf(component: LiveViewPagerComponent) = component.weekLuxuryRankViewContainer
        @JvmStatic fun hotHourViewOf(component: LiveViewPagerComponent) = component.hotHourRankView
        @JvmStatic fun annualViewOf(component: LiveViewPagerComponent) = component.annualActivityView
    }
}
