/*
 * Binds a mixed home feed list to three row kinds: horizontal topic strips, video or live cards,
 * and image banners. getItemType picks a row kind from each item's runtime class, and the matching
 * inner provider inflates its layout and fills it in convert. All providers share the outer
 * constructor arguments. videoType is passed on when a topic is opened, videoSource is required to
 * open a live studio, and fragmentManager lets a banner show a bottom web dialog. Tapping a row
 * leads to another screen: a topic opens the category list, a card opens live studio or playback,
 * and a banner either resolves a route or acts on its type.
 */
package com.qz.video.adapter.recycler

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.loadImageWithOptions
import com.lorvedor.sdk.viewlibrary.extension.setRoundedOutline
import com.brivatix.common.util.CommonHelper
import com.brivatix.common.util.DensityUtils
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo
import com.github.mzule.activityrouter.router.Routers
import com.qz.video.activity.LiveNoticeDetailActivity
import com.qz.video.activity.version_new.CategoryVideoListActivity
import com.qz.video.app.YZBApplication
import com.qz.video.manager.WrapContentLinearLayoutManager
import com.qz.video.utils.ChannelFlags
import com.qz.video.utils.EventTracker
import com.qz.video.utils.ToastUtils
import com.rose.lily.R
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.brivatix.ui.view.ImageLoader

/**
 * When videoSource is null, tapping a live card does nothing. When fragmentManager is null,
 * tapping a type 2 banner does nothing.
 */
class HomeVideoListAdapter constructor(private val videoType: VideoType, private val videoSource: LiveStudioManager.VideoSource? = null, private val fragmentManager: FragmentManager?=null)
    : BaseProviderMultiAdapter<Any>() {

    /**
     * Each provider reports an itemViewType, which the base adapter uses to find it. The values
     * registered here must cover every type getItemType can return.
     */
    init {
        addItemProvider(CategoryProvider())
        addItemProvider(CommonVideoProvider())
        addItemProvider(BannerProvider())
    }

    /**
     * The two holder classes are checked first. Anything else, VideoInfo or not, maps to
     * COMMON_VIDEO_LIST. CommonVideoProvider then skips items that are not VideoInfo, so such a
     * row is left unbound.
     */
    override fun getItemType(data: List<Any>, position: Int): Int {
        return when (data[position]) {
            is TopicListHolder -> ItemEntityType.CATEGORY.type
            is BannerListHolder -> ItemEntityType.BANNER_LIST.type
            else -> ItemEntityType.COMMON_VIDEO_LIST.type
        }
    }

    /**
     * Draws one row that holds a nested horizontal RecyclerView of topics.
     */
    inner class CategoryProvider : BaseItemProvider<Any>() {

        override val itemViewType: Int
            get() {
                return ItemEntityType.CATEGORY.type
            }

        override val layoutId: Int
            get() {
                return R.layout.layout_item_recycler_view
            }

        override fun convert(helper: BaseViewHolder, item: Any) {
            if (item !is TopicListHolder) {
                return
            }
            val list: List<TopicEntity>? = item.topics
            // With null topics the row is not touched, so a recycled view keeps whatever it showed
            // before.
            if (list == null) {
                return
            }
            // Each bind creates a new layout manager and tab adapter, so a recycled row cannot
            // keep topics from an earlier item.
            helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.let { recyclerView ->
                recyclerView.layoutManager =
                    WrapContentLinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                val homePageTabAdapter = HomePageTabAdapter()
                homePageTabAdapter.clear()
                homePageTabAdapter.addData(list)
                // The topic is read from the tab adapter at click time. Its id and title, plus
                // videoType.type, go to the category screen. NEW_TASK allows the start from a
                // context that may not be an activity.
                homePageTabAdapter.setOnItemClickListener { adapter, view, position ->
                    recyclerView.context.startActivity(
                        Intent(
                            recyclerView.context,
                            CategoryVideoListActivity::class.java
                        )
                            .putExtra("extra_topic_id", homePageTabAdapter.getItem(position).id)
                            .putExtra("extra_topic_live", videoType.type)
                            .putExtra("extra_topic_title", homePageTabAdapter.getItem(position).title)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                recyclerView.adapter = homePageTabAdapter
            }
        }
    }

    /**
     * Draws a single video or live card from a VideoInfo. Tapping the card goes to openLiveStudio.
     */
    inner class CommonVideoProvider : BaseItemProvider<Any>() {
        override val itemViewType: Int
            get() {
                return ItemEntityType.COMMON_VIDEO_LIST.type
            }

        override val layoutId: Int
            get() {
                return R.layout.item_live_or_video_new
            }

        /**
         * Most views are looked up with getViewOrNull and checked for null. The anchor name, live
         * tag container, watch count, private chat icon, custom tag and, for playback items, the
         * pay icon are dereferenced directly, so the layout is expected to contain them.
         */
        override fun convert(helper: BaseViewHolder, item: Any) {
            if (item !is VideoInfo) {
                return
            }
            val videoInfo: VideoInfo = item

            val hasPopularRedPack = helper.getViewOrNull<View>(R.id.has_popular_red_pack)
            val thumb = helper.getViewOrNull<ImageView>(R.id.iv_video_thumb)
            val iv_live_pay = helper.getViewOrNull<ImageView>(R.id.iv_live_pay)
            val iv_tag_live = helper.getViewOrNull<TextView>(R.id.iv_tag_live)
            val title = helper.getViewOrNull<TextView>(R.id.tv_video_title)
            val title2 = helper.getViewOrNull<TextView>(R.id.tv_video_title2)
            val tv_anchor_name = helper.getViewOrNull<TextView>(R.id.tv_anchor_name)
            val tv_video_watch_count = helper.getViewOrNull<TextView>(R.id.tv_video_watch_count)
            val ivPrivateChat = helper.getViewOrNull<ImageView>(R.id.iv_private_chat)
            val tvCustom = helper.getViewOrNull<TextView>(R.id.tv_custom)
            val iv_guanV = helper.getViewOrNull<ImageView>(R.id.iv_guanV)
            val bottomLayout = helper.getViewOrNull<View>(R.id.bottom)
            val ic_isPk = helper.getViewOrNull<ImageView>(R.id.ic_isPk)
            val ll_tag_live = helper.getViewOrNull<View>(R.id.ll_tag_live)
            val tv_private_chat = helper.getViewOrNull<TextView>(R.id.tv_private_chat)


            // The red pack marker is hidden first so a recycled card never keeps it. Only the live
            // branch below can show it again, and only when getRpEtime() is greater than 0.
            if (hasPopularRedPack != null) {
                hasPopularRedPack.visibility = View.GONE
            }
            val thumbUrl = videoInfo.thumb
            if (null != thumbUrl) {
                // The placeholder depends on the channel and is used for both the loading image
                // and the error image.
                val placeholderResId = if (ChannelFlags.isAlternateChannel()) {
                    R.mipmap.ys_default_profile
                } else {
                    R.mipmap.zj_head_n_img
                }
                // apply returns the thumb view itself, so the 4dp rounded outline is set before
                // the image loads. If the view is missing, neither step runs.
                thumb?.apply {
                    val context = this.context
                    this.setRoundedOutline(DensityUtils.dpToPx(context, 4f), Orientation.ALL)
                }?.loadImageWithOptions(thumbUrl, placeholderResId, placeholderResId)
            } else {
                // Clearing the image stops a recycled card from showing the previous thumbnail
                // when there is no URL.
                thumb?.setImageDrawable(null)
            }
            if (title != null) {
                title.text = videoInfo.title
            }
            if (null != title2) {
                title2.visibility = View.GONE
            }
            if (tv_video_watch_count != null) {
                tv_video_watch_count.text = videoInfo.watchCount.toString()
            }

            // A null name becomes empty. Names of 10 or more characters keep their first 9 plus
            // "...", so "abcdefghijkl" becomes "abcdefghi...", while a 9-character name stays as
            // it is.
            var nickName = videoInfo.nickName ?: ""
            if (!TextUtils.isEmpty(nickName) && nickName.length >= 10) {
                nickName = nickName.substring(0, 9) + "..."
            }
            if (videoInfo.isPk) {
                ic_isPk?.visibility = View.VISIBLE
            } else {
                ic_isPk?.visibility = View.GONE
            }
            tv_anchor_name!!.text = nickName


            ll_tag_live!!.visibility = View.VISIBLE
            tv_video_watch_count!!.visibility = View.VISIBLE

            // The live and playback branches both set the tag text and the pay icon. Only the live
            // branch can show the red pack.
            if (videoInfo.isLiving) {
                //正在直播
                if (hasPopularRedPack != null) {
                    hasPopularRedPack.visibility = if (videoInfo.getRpEtime() > 0) View.VISIBLE else View.GONE
                }
                if (iv_tag_live != null) {
                    iv_tag_live.text = context.resources.getString(R.string.live)
                }
                // In both branches the pay icon is shown only when getPermission() equals 7 and is
                // hidden otherwise.
                if (videoInfo.getPermission() == 7) {
                    iv_live_pay!!.visibility = View.VISIBLE
                } else if (iv_live_pay != null) {
                    iv_live_pay.visibility = View.GONE
                }
            } else {
                if (iv_tag_live != null) {
                    iv_tag_live.text = context.resources.getString(R.string.playback)
                }
                if (videoInfo.getPermission() == 7) {
                    iv_live_pay!!.visibility = View.VISIBLE
                } else {
                    iv_live_pay!!.visibility = View.GONE
                }
            }


            // The private chat icon needs both conditions: the item is solo waiting and the
            // application reports hasMiLiaoControl.
            if (videoInfo.isSoloWaiting && YZBApplication.getInstance().hasMiLiaoControl()) {
                ivPrivateChat!!.visibility = View.VISIBLE
            } else {
                ivPrivateChat!!.visibility = View.GONE
            }

            // A recommendType of 0 hides the tag. A value of 2 uses icon_tag_hot, 3 uses
            // icon_tag_recommand, and any other nonzero value uses icon_tag_custom. The tag text
            // shows only when recommendName is not empty.
            if (videoInfo.recommendType != 0) {
                if (2 == videoInfo.recommendType) {
                    tvCustom!!.setBackgroundResource(R.drawable.icon_tag_hot)
                } else if (3 == videoInfo.recommendType) {
                    tvCustom!!.setBackgroundResource(R.drawable.icon_tag_recommand)
                } else {
                    tvCustom!!.setBackgroundResource(R.drawable.icon_tag_custom)
                }
                if (!TextUtils.isEmpty(videoInfo.recommendName)) {
                    tvCustom?.visibility = View.VISIBLE
                    tvCustom?.text = videoInfo.recommendName
                } else {
                    tvCustom?.visibility = View.GONE
                }
            } else {
                tvCustom!!.visibility = View.GONE
            }

            // A new listener is set on every bind and captures this bind's videoInfo, so a
            // recycled card always opens its current item.
            helper.itemView.setOnClickListener(ClickDebounceListener {
                openLiveStudio(videoInfo, it)
            })
        }

        /**
         * The guard comes first: while the application reports isLiveModeEnabled, a toast is shown
         * and nothing opens. The adapter context is cast to Activity, so the adapter must be
         * attached in an activity context.
         */
        private fun openLiveStudio(model: VideoInfo, view: View) {

            if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isLiveModeEnabled) {
                ToastUtils.show(context, R.string.solo_waiting_cant_watching)
                return
            }

            if (model.isLiving) {
                if(videoSource==null){
                    return
                }
                // The last argument is 1 for a horizontal stream and 0 otherwise. The studio is
                // opened with the LIVE type and this adapter's videoSource.
                LiveStudioManager.openScrollableStudioWithSourceAndIndex(context as Activity, model.vid!!, ScrollableLiveStudioAdapter.StudioType.LIVE,videoSource!!,null,if(model.isHorizontal) 1 else 0)
            } else {
                LiveStudioManager.openPlayback(context as Activity, model.vid!!)
            }

        }
    }


    /**
     * Draws one banner carousel from a BannerListHolder and handles taps on the banners.
     */
    inner class BannerProvider : BaseItemProvider<Any>() {
        override val itemViewType: Int
            get() {
                return ItemEntityType.BANNER_LIST.type
            }

        override val layoutId: Int
            get() {
                return R.layout.recommend_top_banner
            }

        override fun convert(helper: BaseViewHolder, item: Any) {
            if (item !is BannerListHolder) {
                return
            }
            // A new CircleIndicator and a new image adapter are built on every bind. A null banner
            // list becomes empty, so the carousel then shows nothing.
            val mIndicator = CircleIndicator(context)
            val mBanner: Banner<BannerInfoEntity?, BannerImageAdapter<BannerInfoEntity?>>? =
                helper.getView<Banner<BannerInfoEntity?, BannerImageAdapter<BannerInfoEntity?>>>(R.id.banner)
            val bannerList: List<BannerInfoEntity> = item.banners ?: emptyList()
            mBanner?.setAdapter(object : BannerImageAdapter<BannerInfoEntity?>(bannerList) {
                override fun onBindView(
                    imageHolder: BannerImageHolder?,
                    bannerInfoEntity: BannerInfoEntity?,
                    position: Int,
                    size: Int
                ) {
                    if (imageHolder != null) {
                        val imageView: ImageView? = imageHolder.imageView
                        if (imageView != null) {
                            // The 4dp corner radius is converted to pixels with the application
                            // context from the network client, not the view's own context.
                            val radius: Int =
                                CommonHelper.dpToPx(EVBaseNetworkClient.getAppContext(), 4)
                            ImageLoader.loadImage(
                                imageView,
                                radius,
                                bannerInfoEntity!!.thumb,
                            )
                        }
                    }
                }
            })?.setOnBannerListener(object : OnBannerListener<BannerInfoEntity?> {
                // Guests are redirected and the handler stops there. The tracking event fires only
                // for non-guests, before the link is examined.
                override fun OnBannerClick(entity: BannerInfoEntity?, i: Int) {
                    if (redirectIfGuest(context)) {
                        return
                    }
                    EventTracker.track("discover_recommend_slider_click")

                    var intent: Intent? = null
                    val type = entity?.type
                    val webUrl = entity?.webUrl ?: ""
                    // Router links are resolved directly, other banners are handled by their type
                    if (webUrl.startsWith("oupai://")) {
                        intent = Routers.resolve(context, webUrl)
                    } else {
                        // Type 0 opens the live notice screen and passes webUrl as the notice id.
                        // Type 2 shows a full-height web dialog with a toolbar and creates no
                        // intent. Any other type does nothing.
                        when (type) {
                            0 -> {
                                intent = Intent(context, LiveNoticeDetailActivity::class.java)
                                intent.putExtra(
                                    "extra_live_notice_id",
                                    webUrl
                                )
                            }
                            2 -> {
                                if (null != fragmentManager) {
                                    WebViewBottomDialog.Builder(fragmentManager).setHeightPercent(1.0f).enableToolBar()
                                        .setUrl(entity?.webUrl ?: "").build().show()
                                }
                            }
                        }
                    }


                    // Only a router result or a type 0 banner sets an intent. When none was set,
                    // nothing is started here.
                    if (intent != null) {
                        intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)

                    }

                }

            })?.setIndicator(mIndicator)
        }
    }
}
