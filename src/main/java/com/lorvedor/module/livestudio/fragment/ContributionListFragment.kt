/*
 * Shows a live room's contribution ranking: a strip of the top contributors above a ViewPager2 of
 * day, week and year rank pages tied to a tab bar. onActivityCreated registers forever-observers
 * on RankModel and wires the pager, tabs, spike checkbox and contributor clicks. It then asks the
 * model for the page sizes and for the overall top three. ContributionNumBeanObserver builds the
 * three page fragments from those sizes, and ContributionListLoadMoreBeanObserver fills the strip.
 * Page selection or a "contribution_list" bus event refreshes the viewer's own rank summary
 * through showRankAt, and currentPosition tells the spike checkbox which page it acts on.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.ContributionFragmentAdapter
import com.lorvedor.module.livestudio.bean.message.ContributionListResponse
import com.lorvedor.module.livestudio.bean.message.ContributionNumBean
import com.lorvedor.module.livestudio.bean.message.FansLoadMoreBean
import com.qz.video.activity_new.dialog.SpikeTipDialog
import com.lorvedor.module.livestudio.model.RankModel
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.util.fromHtml
import com.lorvedor.module.livestudio.view.RiceRollContributorView
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.AppConfig
import com.talteren.network.popup.PopupConfig
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * name is passed as the list owner to the model and the rank pages and compared with the session
 * user; ht becomes the gravity of the rules popup; mIsAnchor hides the viewer's own rank row.
 */
class ContributionListFragment constructor(
    @LayoutRes contentLayoutId: Int,
    val vid: String,
    val name: String,
    val ht: Int,
    private var mIsAnchor: Boolean,
    private val dismiss: () -> Unit
) : Fragment(contentLayoutId) {
    /** The framework's restore after process death or recreation; see onCreate. */
    constructor() : this(0, "", "", 0, false, {})

    /**
     * Lazy, so the exact instance registered in onActivityCreated is the one onDestroyView
     * unregisters.
     */
    private val pageChangeListener by lazy {
        OnPageChange()
    }

    /**
     * Keyed to this fragment, so the model and its live data live as long as this fragment does.
     */
    private val rankModel by lazy {
        ViewModelProvider(this)[RankModel::class.java]
    }

    /**
     * Created in onActivityCreated and detached in onDestroyView; touching either lateinit before
     * setup throws.
     */
    lateinit var mediator: TabLayoutMediator
    lateinit var contributionFragmentAdapter: ContributionFragmentAdapter

    /**
     * Indexes contributionFragmentAdapter.fragments and is updated only by OnPageChange.
     */
    private var currentPosition = 0//星测特效 切换的时候 需要知道当前选择的哪个

    /**
     * The names travel as strings to the model, the rank pages and the bus matcher; ALL is used
     * only for the top-three request.
     */
    enum class TYPE {
        ALL,
        DAY,
        WEEK,
        YEAR
    }

    /**
     * Lazy so the same observer object is added with observeForever and removed in onDestroy.
     */
    private val contributionListLoadMoreObserver by lazy {
        ContributionListLoadMoreBeanObserver()
    }

    private val contributionNumObserver by lazy {
        ContributionNumBeanObserver()
    }

    /**
     * Cached so a count set before the view exists is applied at the end of onActivityCreated.
     */
    private var riceBallCount = ""

    /**
     * Stores the count and, when the view exists, formats it into the contribution_total string on
     * the strip; with no view only the cache changes.
     */
    fun setRiceBallCount(riceBallCount: String) {
        this.riceBallCount = riceBallCount
        view?.findViewById<RiceRollContributorView>(R.id.rice_roll_contributor_view)?.apply {
            val countStr = String.format(getString(R.string.contribution_total), riceBallCount)
            setZgxTv(countStr)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored list has lost its room and callback, so it goes; the dialog adds a new one.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // observeForever ignores this fragment's lifecycle, so these observers stay active until
        // onDestroy removes them.
        rankModel.contributionNum.observeForever(contributionNumObserver)
        rankModel.fansLoadMore.observeForever(contributionListLoadMoreObserver)
        // Order must match pager indexes: position 0 is day, 1 is week and 2 is year.
        val tabTitle = arrayOf(
            R.string.rank_list_day,
            R.string.rank_list_week,
            R.string.rank_list_year
        )
        contributionFragmentAdapter = ContributionFragmentAdapter(this)
        if (mIsAnchor) {
            requireView().findViewById<ConstraintLayout>(R.id.rl_rank_layout).visibility =
                View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.rl_rank_layout).visibility =
                View.VISIBLE
        }
        requireView().findViewById<ViewPager2>(R.id.view_pager).adapter =
            contributionFragmentAdapter
        requireView().findViewById<ViewPager2>(R.id.view_pager)
            .registerOnPageChangeCallback(pageChangeListener)
        // A limit of 2 keeps all three pages alive, so their filter state and rank survive tab
        // switches.
        requireView().findViewById<ViewPager2>(R.id.view_pager).offscreenPageLimit = 2
        // Each tab takes its title from tabTitle by position, so tab 1 shows rank_list_week.
        mediator = TabLayoutMediator(
            requireView().findViewById(R.id.tab_layout),
            requireView().findViewById(R.id.view_pager)
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setText(tabTitle[position])
        }
        mediator.attach()
        // Acts on the page at currentPosition, which OnPageChange keeps current.
        requireView().findViewById<AppCompatCheckBox>(R.id.spike_check)
            .setOnCheckedChangeListener { _, isChecked ->
                val rankFragment =
                    contributionFragmentAdapter.fragments[currentPosition]
                if (rankFragment.rank == 1 && isChecked) {// first place gets the tip dialog instead of the filter
                    // Unchecking here calls this listener again with false. That nested call takes
                    // the normal path below and leaves the filter off.
                    resetSpikeCheck(false)
                    SpikeTipDialog(requireContext()).show()
                    return@setOnCheckedChangeListener
                }
                rankFragment.applyOnlineFilter(isChecked)
                // Here the box already has this state, so the set does not fire the listener
                // again; it only updates the label.
                resetSpikeCheck(isChecked)
            }
        requireView().findViewById<RiceRollContributorView>(R.id.rice_roll_contributor_view)
            .apply {
                // Opens the rules page in a full-screen web activity; nothing happens once the
                // fragment is detached.
                setDetailInfoClick {
                    val context = this@ContributionListFragment.context ?: return@setDetailInfoClick
                    AutoService.loadAppModuleService()?.startWebActivity(
                        context, PopupConfig.create()
                            .setUrl(AppConfig.audienceDescUrl)
                            .setCount(0)
                            .setTitle("贡献榜规则")
                            .setGravity(ht)
                            .setType(20)
                            .setFullScreen(true)
                    )
                }
            }
        // Only the summary text changes; the pager is not moved. ALL or any other string is
        // ignored.
        LiveDataBusX.getInstance().with("contribution_list", String::class.java)
            .observe(this) {
                if (it == TYPE.DAY.name) {//日榜
                    showRankAt(0)
                } else if (it == TYPE.WEEK.name) {//周榜
                    showRankAt(1)
                } else if (it == TYPE.YEAR.name) {//年榜
                    showRankAt(2)
                }
            }
        requireView().findViewById<RiceRollContributorView>(R.id.rice_roll_contributor_view)
            .apply {
                setOnContributorClickListener(object :
                    RiceRollContributorView.ContributorClickListener {
                    override fun onContributorClick(uId: String, isGiftEmpty: Boolean) {
                        // The three early returns skip navigation when the viewer owns the list,
                        // is an admin, or the clicked slot has no gift.
                        if (name == UserSession.userName) {
                            return
                        }
                        if (LiveStudioParams2.adminFlag) {
                            return
                        }
                        if (isGiftEmpty) {
                            return
                        }

                        // The config flag picks between the room's honor list and the clicked
                        // user's own page.
                        if (!AppConfig.isRankClickEmpty) {
                            this@ContributionListFragment.context?.let {
                                AutoService.loadAppModuleService()
                                    ?.startHonorListActivity(it, name, vid)
                            }
                        } else {
                            this@ContributionListFragment.context?.let {
                                uId?.let { it1 ->
                                    AutoService.loadAppModuleService()
                                        ?.startUserCenterActivity(it, it1)
                                }
                            }
                        }
                    }
                })
            }
        // The size reply builds the rank pages; the ALL request's reply fills the top-three strip
        // through the load-more observer.
        rankModel.loadContributionNum()
        rankModel.loadContributionList(name, TYPE.ALL.name, 0, 3, false)
        // Reapplies any count cached before the view existed.
        setRiceBallCount(riceBallCount)
    }

    /**
     * Keeps the checked state and the label in step: think_again when on, spike_rank when off. If
     * the state actually changes, the checked listener runs again.
     */
    private fun resetSpikeCheck(isChecked: Boolean) {
        requireView().findViewById<AppCompatCheckBox>(R.id.spike_check).apply {
            this.isChecked = isChecked
            val textId =
                if (isChecked) R.string.think_again else R.string.spike_rank
            setText(textId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needed because observeForever registrations are never removed automatically.
        rankModel.contributionNum.removeObserver(contributionNumObserver)
        rankModel.fansLoadMore.removeObserver(contributionListLoadMoreObserver)
    }

    override fun onDestroyView() {
        // Unregister and detach while the pager still exists; a recreated view registers a fresh
        // setup.
        super.onDestroyView()
        view?.findViewById<ViewPager2>(R.id.view_pager)
            ?.unregisterOnPageChangeCallback(pageChangeListener)
        mediator.detach()
    }

    /**
     * Fills strip slots by list index. A null or empty list leaves the strip as it was, and an
     * entry with no user leaves its slot untouched while later entries keep their index.
     */
    inner class ContributionListLoadMoreBeanObserver :
        Observer<FansLoadMoreBean<ContributionListResponse>> {
        override fun onChanged(t: FansLoadMoreBean<ContributionListResponse>) {
            t.bean?.users?.list?.let {
                if (it.size > 0) {

                    it.forEachIndexed { index, contributionListBeanX ->
                        contributionListBeanX.user?.let { it1 ->
                            view?.findViewById<RiceRollContributorView>(R.id.rice_roll_contributor_view)
                                ?.apply {
                                    setContributor(
                                        index,
                                        it1.name,
                                        it1.logoUrl,
                                        it1.nickname,
                                        it1.stealth
                                    )
                                }
                        }
                    }
                }
            }
        }
    }

    inner class OnPageChange : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Saved first, because the checkbox listener fired by the next assignment reads
            // currentPosition.
            currentPosition = position
            // Restores the box from the new page's own filter state; if that changes the box, the
            // listener reapplies that filter to the same page.
            requireView().findViewById<AppCompatCheckBox>(R.id.spike_check).isChecked =
                contributionFragmentAdapter.fragments[currentPosition].onlineOnly

            showRankAt(position)
        }
    }

    /**
     * A rank above zero shows the page's score and the rank number in coloured HTML, so rank 5
     * reads your_current_rank then 5. Zero or below shows the not-on-list prompts instead.
     */
    private fun showRankAt(position: Int) {
        val instance =
            contributionFragmentAdapter.fragments[position]
        val rank = instance.rank
        if (rank > 0) {
            val text = getString(R.string.rice_rank_count)

            requireView().findViewById<AppCompatTextView>(R.id.contributor_value).text =
                String.format(text, instance.rankScore)

            requireView().findViewById<AppCompatTextView>(R.id.contributor_rank).text =
                fromHtml(getString(R.string.your_current_rank) + " <font color='#ff3f81'>" + instance.rank + "</font>")
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.contributor_rank).text =
                getString(R.string.not_on_the_list)
            requireView().findViewById<AppCompatTextView>(R.id.contributor_value).text =
                getString(R.string.hurry_to_brush_gift)
        }
    }

    inner class ContributionNumBeanObserver : Observer<ContributionNumBean> {
        override fun onChanged(t: ContributionNumBean) {
            // Each page defaults to 20 when its type is missing. Types 1, 2 and 3 set day, week
            // and year, so a reply holding only type 2 with count 50 yields 20, 50, 20, and other
            // types are ignored.
            var dayCount = 20
            var weekCount = 20
            var yearCount = 20
            t.rankNum?.forEach {
                when (it.type) {
                    1 -> dayCount = it.count
                    2 -> weekCount = it.count
                    3 -> yearCount = it.count
                    else -> {}
                }
            }
            val f1 = ContributionListRankFragment(
                R.layout.live_studio_fragment_contribution_list_rank,
                TYPE.DAY.name,
                dayCount,
                vid = vid,
                name = name
            ) {
                // Each page gets a callback that clears the spike checkbox and its label.
                resetSpikeCheck(false)
            }
            val f2 = ContributionListRankFragment(
                R.layout.live_studio_fragment_contribution_list_rank,
                TYPE.WEEK.name,
                weekCount,
                vid = vid,
                name = name
            ) {
                resetSpikeCheck(false)
            }
            val f3 = ContributionListRankFragment(
                R.layout.live_studio_fragment_contribution_list_rank,
                TYPE.YEAR.name,
                yearCount,
                vid = vid,
                name = name
            ) { resetSpikeCheck(false) }

            // The list is rebuilt with exactly three pages in DAY, WEEK, YEAR order. Index 0/1/2
            // must keep matching tabTitle, showRankAt and the event-bus mapping.
            contributionFragmentAdapter.fragments.clear()
            contributionFragmentAdapter.fragments.add(f1)
            contributionFragmentAdapter.fragments.add(f2)
            contributionFragmentAdapter.fragments.add(f3)
            // A full refresh is used because the whole list is replaced.
            contributionFragmentAdapter.notifyDataSetChanged()
        }
    }

}
