/*
 * Shows one cycle post, chosen by the "productId" extra, as a looping video or as a paged image
 * gallery with an "n/total" title. Below it are the author, star and comment counts, plus actions
 * to star, follow, comment and open the author's profile, and to delete the post when it is the
 * user's own. The cycleDetail observer stores the fetched entity, and the star and follow
 * observers change that same object in place. Deleting finishes with RESULT_OK and "deleteProduct"
 * = true. Follow changes are posted on the LiveDataBusX key "cycleDetail".
 */
package com.qz.video.activity_new

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.brivatix.commen.util.ClickThrottle
import com.brivatix.common.util.DensityUtils
import com.gartelor.tree.databinding.ActivityCycleDetailBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.model.CycleModel
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ScreenUtils
import com.qz.video.adapter_new.CycleDetailBrowseAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.dialog.CycleCommentDialog
import com.qz.video.dialog.CycleConfirmDialog
import com.qz.video.dialog.CycleMenuDialog
import com.rose.lily.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.brivatix.ui.view.ImageLoader

class CycleDetailBrowseActivity : BaseActivity<CycleModel, ActivityCycleDetailBinding>() {

    private var adapter: CycleDetailBrowseAdapter? = null

    /**
     * The star, follow, avatar and menu handlers dereference this with !!, so they expect the
     * first detail fetch to have arrived.
     */
    private var cycleDetail: CycleDetailEntity? = null

    var productId = 0

    private var commentDialog: CycleCommentDialog? = null

    override fun initObserver() {
        viewModel.cycleDetail.observe(this) {
            cycleDetail = it
            // Per the inline comments, productType 1 is a video post and any other value is an
            // image gallery.
            when (it.productType) {
                1 -> {
                    //视频
                    initPlayer(it.videoUrl)
                }
                else -> {
                    //图集
                    adapter?.setList(it.imageListUrl)
                    // The title starts at the first image, for example "1/5" for five images;
                    // onPageSelected keeps it in step while paging.
                    binding.ntb.setTitleText("1/${it.imageListUrl.size}")
                }
            }

            binding.tvName.text = it.userInfo.nickname
            ImageLoader.loadAvatar(binding.ivAvatar, it.userInfo.logoUrl)
            binding.tvStar.setText(formatCount(it.statistics.starCount))
            binding.tvComment.setText(formatCount(it.statistics.commentCount))

            // Sets up the collapsible text: its width is measured from the screen width, and it is
            // collapsed to one line before the text is set.
            binding.tvContent.initWidth(ScreenUtils.getScreenWidth(context))
            binding.tvContent.setMaxLines(1)
            binding.tvContent.setHasAnimation(true)
            binding.tvContent.setOpenSuffixColor(Color.parseColor("#f8f8f8"))
            binding.tvContent.setCloseSuffixColor(Color.parseColor("#f8f8f8"))
            binding.tvContent.setOriginalText(it.text)

            if (it.userInfo.followed) {
                binding.tvFollow.visibility = View.GONE
            } else {
                binding.tvFollow.visibility = View.VISIBLE
            }

            updateStarView(it.star)

            // The menu appears only when the author's name matches the logged-in user. Choosing it
            // opens a confirm dialog, and confirming calls deleteCycle, whose result is handled by
            // the cycleDeleted observer.
            if (it.userInfo.name == YZBApplication.getUserInfo().name) {
                //自己发的圈子
                binding.ntb.setRightImageSrc(R.drawable.ic_bar_menu)
                binding.ntb.setOnRightImageListener {
                    CycleMenuDialog {
                        CycleConfirmDialog(resources.getString(R.string.cycle_delete_tip)) {
                            viewModel.deleteCycle(cycleDetail!!.id)
                        }.showDialog()
                    }.showDialog()
                }
            }

            // reportData runs after every detail emission, using the id taken from the intent.
            viewModel.reportData(productId)
        }

        viewModel.starred.observe(this) {
            // The star count is changed by one on the local entity with no refetch, so the display
            // stays in step. For example, 999 becomes 1000 and updateStarView then shows "1k".
            cycleDetail?.star = it

            val statistics = cycleDetail!!.statistics
            if (it) {
                statistics.starCount++
            } else {
                statistics.starCount--
            }

            updateStarView(it)
        }

        viewModel.cycleDeleted.observe(this) {
            val intent = Intent()
            intent.putExtra("deleteProduct", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        viewModel.followed.observe(this) {
            cycleDetail?.userInfo?.followed = it
            if (it) {
                binding.tvFollow.visibility = View.GONE
            } else {
                binding.tvFollow.visibility = View.VISIBLE
            }
            // Posts the mutated entity to any subscriber of the "cycleDetail" key, after the
            // follow flag has been updated.
            LiveDataBusX.getInstance().with("cycleDetail", CycleDetailEntity::class.java).postValue(cycleDetail)
        }
    }

    override fun setListeners() {
        productId = intent.getIntExtra("productId", 0)

        viewModel.fetchCycleDetail(productId)
    }

    override fun initListener() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // position is zero-based, hence the +1.
                binding.ntb.setTitleText("${position + 1}/${cycleDetail?.imageListUrl?.size}")
            }
        })

        binding.tvStar.setOnClickListener {
            cycleDetail?.run {
                // Requests the opposite of the current star state; the icon and count change only
                // when the starred observer fires.
                viewModel.starCycle(this.id, !this.star)
            }
        }

        binding.tvComment.setOnClickListener {
            // The dialog is built once, on the first tap, with the cycleDetail at that moment, and
            // then reused. Its callback writes the raw number it receives, without formatCount.
            if (commentDialog == null) {
                commentDialog = CycleCommentDialog(cycleDetail) {
                    binding.tvComment.setText(it.toString())
                }
            }
            commentDialog?.showDialog()
        }

        binding.tvFollow.setOnClickListener {
            // Returns early when isFastClick reports a rapid repeat tap, so each request toggles
            // the follow state only once.
            if (ClickThrottle.isFastClick()) return@setOnClickListener

            with(cycleDetail!!.userInfo) {
                viewModel.followUser(name, !followed)
            }
        }

        binding.ivAvatar.setOnClickListener {
            // If loadAppModuleService returns null, tapping the avatar does nothing.
            AutoService.loadAppModuleService()?.run {
                startUserCenterActivity(context, cycleDetail!!.userInfo.name)
            }
        }
    }

    override fun initView() {
        binding.ntb.setTitleColor(ContextCompat.getColor(context, R.color.white))
        binding.ntb.setLeftImageSrc(R.drawable.icon_white_back)
        binding.ntb.applyTransparentStyle()

        adapter = CycleDetailBrowseAdapter(mutableListOf())
        binding.viewPager.adapter = adapter
    }

    /**
     * Bounds must be set by hand because setCompoundDrawables draws with the drawable's existing
     * bounds. The icon is a 21dp square, and the count text is rebuilt from cycleDetail each time.
     */
    private fun updateStarView(star: Boolean) {
        //同步按钮状态
        val iconSize = DensityUtils.dpToPx(context, 21.0)
        if (star) {
            ContextCompat.getDrawable(context, R.drawable.ic_started)!!.apply {
                setBounds(0, 0, iconSize, iconSize)
                binding.tvStar.setCompoundDrawables(this, null, null, null)
            }
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_star_white)!!.apply {
                setBounds(0, 0, iconSize, iconSize)
                binding.tvStar.setCompoundDrawables(this, null, null, null)
            }
        }
        binding.tvStar.setText(formatCount(cycleDetail!!.statistics.starCount))
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.transparent)
            .fitsSystemWindows(false)
            .init()
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer(url: String?) {
        // Video posts hide the line view and show the player in place of the image pager.
        binding.line.visibility = View.INVISIBLE
        binding.videoPlayer.visibility = View.VISIBLE

        //增加封面
        val imageView = ImageView(this)
        ImageLoader.loadImage(
            imageView, cycleDetail!!.coverUrl
        )
        // The cover image is the thumbnail. Touch gestures and auto-rotate are off, the video is
        // cached while playing, it loops, and it starts as soon as it is prepared.
        val builder = GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setIsTouchWiget(false)
            .setUrl(url)
            .setCacheWithPlay(true)
            .setRotateViewAuto(false)
            .setLooping(true)
            .setStartAfterPrepared(true)
        builder.build(binding.videoPlayer)
        binding.videoPlayer.startPlayLogic()
    }

    /**
     * Counts from 10000 use "w" and from 1000 use "k". One decimal is kept only when the remainder
     * reaches a tenth of the unit. For example, 20500 gives "2w", 12345 gives "1.2w", 1050 gives
     * "1k" and 1234 gives "1.2k". The decimal separator follows the default locale.
     */
    private fun formatCount(count: Int): String {
        return if (count >= 10000) {
            if (count % 10000 < 1000) {
                "${count / 10000}w"
            } else {
                "%.1f".format(count.toFloat() / 10000) + "w"
            }
        } else if (count >= 1000) {
            if (count % 1000 < 100) {
                "${count / 1000}k"
            } else {
                "%.1f".format(count.toFloat() / 1000) + "k"
            }
        } else {
            count.toString()
        }
    }

    override fun onPause() {
        super.onPause()
        // The shared GSYVideoManager is paused and resumed together with the activity.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        // The player view is released before super.onDestroy, and every video held by the manager
        // is released after it.
        binding.videoPlayer.release()

        super.onDestroy()

        GSYVideoManager.releaseAllVideos()
    }
}
