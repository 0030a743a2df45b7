/*
 * Presents a bottom-anchored VIP dialog that fetches noble tiers from the network and builds one
 * grid page per tier inside a tabbed pager. It shows the price and rebate of the tier whose page
 * is selected. loadVipInfo starts the request and hands a successful result to bindVipInfo, which
 * rebuilds the titles and pages and keeps the tier list for the page-change listener set up in
 * init. nobleList, titles and the pager adapter's views are filled in the same order, so index i
 * in each refers to the same tier.
 */
package com.qz.video.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorvedor.sdk.network.observer.NetworkObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.flyco.tablayout.SlidingTabLayout
import com.talteren.network.bean.VipCenterEntity
import com.talteren.network.repository.appgw.AppgwRepository
import com.qz.video.adapter.VipCenterAdapter
import com.qz.video.manager.WrapContentGridLayoutManager
import com.qz.video.view.WrapViewPager
import com.rose.lily.R
import app.chat.invite.AppPreferences

class VipDialog(vipContext: Context) : Dialog(vipContext, R.style.Translucent_NoTitle_Dialog) {
    /**
     * This is declared above the init block so it already exists when init assigns it to the
     * pager, because Kotlin runs property initializers and init blocks in source order.
     */
    val pagerAdapter = VipViewPagerAdapter()
    val titles = ArrayList<String>()
    /**
     * This stays null until bindVipInfo runs, so page selections before then change no text.
     */
    private var nobleList: List<VipCenterEntity.NobleList>? = null

    fun loadVipInfo() {
        AppgwRepository.getNobleInfo()
            .subscribe(object : NetworkObserver<VipCenterEntity>() {
                // Network errors and failure responses are ignored, which leaves the dialog as it
                // was.
                override fun onOtherError(e: Throwable) {}
                override fun onFail(response: BaseResponse<VipCenterEntity>?) {}
                override fun onSuccess(t: VipCenterEntity?) {
                    t?.let { bindVipInfo(it) }
                }
            })
    }

    fun bindVipInfo(data: VipCenterEntity) {
        // Clearing first lets the dialog be bound again without stacking pages or titles from an
        // earlier result.
        pagerAdapter.views.clear()
        titles.clear()
        // The user's noble level is stored under the key NOBLE_LEVEL before the pages are built.
        AppPreferences.getInstance().put("NOBLE_LEVEL", data.nobleLevel)
        data.nobleList?.forEach { nobleList ->
            val recycleView = RecyclerView(this@VipDialog.context)
            val vipAdapter = VipCenterAdapter(
                this@VipDialog.context,
                nobleList.nodes,
                nobleList.nobleLevel,
                true
            )
            recycleView.adapter = vipAdapter
            // Each tier's nodes are laid out four per row.
            recycleView.layoutManager = WrapContentGridLayoutManager(this@VipDialog.context, 4)
            recycleView.setHasFixedSize(true)
            // A tier without a name gets an empty tab title rather than null.
            titles.add(nobleList.name.orEmpty())
            pagerAdapter.views.add(recycleView)
        }
        nobleList = data.nobleList
        findViewById<TextView>(R.id.vip_money).text =
            (nobleList?.getOrNull(0)?.ecoin ?: "0").toString() + context.resources.getString(R.string.yibi_month)

        findViewById<TextView>(R.id.vip_rebate).text =
            context.getResources().getString(
                R.string.open_rebate,
                nobleList?.getOrNull(0)?.rebateECoin ?: 0
            )
        findViewById<SlidingTabLayout>(R.id.slide_tab_layout).tabPadding = 14.0f
        // The tab strip is attached only when at least one tier exists; with none, the pager is
        // still refreshed to zero pages.
        if (titles.isNotEmpty()) findViewById<SlidingTabLayout>(R.id.slide_tab_layout).setViewPager(
            findViewById<WrapViewPager>(R.id.view_pager),
            titles.toTypedArray()
        )
        pagerAdapter.notifyDataSetChanged()
    }

    /**
     * This overrides the wrap-content height set in init so the window fills the screen, while
     * staying anchored to the bottom.
     */
    fun setFullScreenLayout() {
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    init {
        setContentView(R.layout.dialog_vip)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.Dialog_Anim_Slide)

        findViewById<WrapViewPager>(R.id.view_pager).adapter = pagerAdapter
        findViewById<View>(R.id.click_view).setOnClickListener { onCloseClicked(it) }
        findViewById<WrapViewPager>(R.id.view_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // The bounds check skips positions that have no stored tier; with three tiers,
                // selecting position 1 shows the second tier's ecoin and rebate.
                if (position < (nobleList?.size ?: 0)) {
                    findViewById<TextView>(R.id.vip_money).text= ( nobleList?.get(position)?.ecoin
                        ?: "0").toString() + context.resources.getString(R.string.yibi_month)
                    findViewById<TextView>(R.id.vip_rebate).text = context.getResources()
                        .getString(R.string.open_rebate, nobleList?.get(position)?.rebateECoin ?: 0)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }
        })
    }

    /**
     * 点击关闭
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Pages are views built ahead of time in bindVipInfo, and this adapter only attaches and
     * detaches them.
     */
    inner class VipViewPagerAdapter : PagerAdapter() {
        val views = ArrayList<View>()

        override fun getCount(): Int = views.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position]
            // The same view object is added each time, which relies on destroyItem having removed
            // it from its previous parent.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The view is removed from the container but kept in views, so it is reused if its
            // page is shown again.
            container.removeView(`object` as View)
        }
    }
}
