/*
 * Overlays a live-room view with the panel for its current state. showStatus records the state,
 * hides the kicked-out, ended, missing-video and pay panels, then shows the one that matches. The
 * recorded state also decides whether touches are consumed and which title the pay panel uses.
 * showPayInfo fills the pay panel, loading the avatar through Glide. The listener setters attach
 * callers' click handlers to buttons inside the panels.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStatusBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.brivatix.commen.util.NumberUtil
import com.brivatix.common.util.bitmap.RoundBitmapTransform


/**
 * 直播状态视图
 */
class LiveStatusView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    // LIVING 直播中 , LOADING 连接直播间 , KICKED_OUT 被踢
    enum class LiveStatus {
        LIVING,
        LOADING,
        KICKED_OUT,
        /**
         * LIVING, LOADING and VIDEO_SAVING have no panel of their own; showStatus only hides the
         * others.
         */
        VIDEO_SAVING,
        LIVE_COMPLETE,
        VIDEO_NOT_EXISTENT,
        PAID_LIVE
    }

    /**
     * Attached immediately, so the inflated root becomes a child of this ConstraintLayout.
     */
    private val binding =
        ViewLiveStatusBinding.inflate(LayoutInflater.from(context), this, true)

    val mViewBinding: ViewLiveStatusBinding
        get() = binding

    /**
     * Null until showStatus is called; null shows no panel and lets touches through.
     */
    private var status: LiveStatus? = null

    fun isLiveComplete(): Boolean {
        return status == LiveStatus.LIVE_COMPLETE
    }

    fun isLiving(): Boolean {
        return status == LiveStatus.LIVING
    }

    fun isPaidLive(): Boolean {
        return status == LiveStatus.PAID_LIVE
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // These four states consume every touch, so the gesture stops at this view.
        // VIDEO_NOT_EXISTENT, VIDEO_SAVING, LIVING and null go to the default handling.
        when (status) {
            LiveStatus.KICKED_OUT,
            LiveStatus.LIVE_COMPLETE,
            LiveStatus.PAID_LIVE,
            LiveStatus.LOADING -> {
                // 这些状态下拦截触摸事件
                return true
            }

            else -> {}
        }

        return super.onTouchEvent(event)
    }

    /**
     * Run before each status change so at most one panel is visible; e.g. PAID_LIVE after
     * KICKED_OUT hides the kicked-out panel.
     */
    private fun hideAllStatusViews() {
        binding.clKickedOut.visibility = GONE
        binding.layoutLiveStatusEndView.visibility = GONE
        binding.tvVideoNotExistent.visibility = GONE
        binding.includePayPre.root.visibility = GONE
    }

    fun showStatus(stat: LiveStatus?, isAnchor: Boolean) {
        this.status = stat
        hideAllStatusViews()
        when (stat) {
            LiveStatus.KICKED_OUT -> {
                binding.clKickedOut.visibility = VISIBLE
            }

            LiveStatus.VIDEO_NOT_EXISTENT -> {
                binding.tvVideoNotExistent.visibility = VISIBLE
            }

            LiveStatus.LIVE_COMPLETE -> {
                binding.layoutLiveStatusEndView.visibility = VISIBLE
            }

            LiveStatus.PAID_LIVE -> {
                binding.includePayPre.root.visibility = VISIBLE
            }

            else -> {

            }
        }
    }

    fun setKickedClickListener(listener: OnClickListener) {
        binding.kickedConfirm.setOnClickListener(listener)
    }

    /**
     * 设置我的代币
     *
     * @param balance Long
     */
    fun setMyECoinBalance(balance: Long) {
        // The e_coin_left string is filled with the balance through String.format in the default
        // locale.
        binding.includePayPre.myECoinBalance.text =
            String.format(context.getString(R.string.e_coin_left), balance)
    }

    /**
     * 设置支付退出监听
     *
     * @param listener OnClickListener
     */
    fun setOnPayCloseListener(listener: OnClickListener) {
        // Each setter replaces the listener on one pay-panel child and works whether or not that
        // panel is visible.
        binding.includePayPre.lepCloseIv.setOnClickListener(listener)
    }

    /**
     * 设置使用代币点击事件
     *
     * @param listener OnClickListener
     */
    fun setOnPaymentByCoinClickListener(listener: OnClickListener) {
        binding.includePayPre.livingActionTv.setOnClickListener(listener)
    }

    /**
     * 设置使用圈圈点击事件
     *
     * @param listener OnClickListener
     */
    fun setOnPaymentByTicketClickListener(listener: OnClickListener) {
        binding.includePayPre.btnQuanWatch.setOnClickListener(listener)
    }

    /**
     * 设置代币充值点击
     *
     * @param listener OnClickListener
     */
    fun setOnRechargeClickListener(listener: OnClickListener) {
        binding.includePayPre.payLiveCashIn.setOnClickListener(listener)
    }

    /**
     * 设置分享点击事件
     *
     * @param listener OnClickListener
     */
    fun setOnShareClickListener(listener: OnClickListener) {
        binding.includePayPre.btnShareQuan.setOnClickListener(listener)
    }

    /**
     * 显示支付信息
     */
    fun showPayInfo(
        avatar: String?,
        price: String?,
        compensationPriceDifference: String?,
        balance: String?,
        isSupportTicket: Boolean?,
        ticketCount: String?,
        ticketPrice: String?
    ) {
        if (context == null) {
            return
        }
        // Unless the context is an Activity that is not finishing, nothing is updated, texts
        // included.
        if (context !is Activity || (context as Activity).isFinishing) {
            return
        }

        // Decodes the avatar as a 60x60 bitmap and shows the placeholder while it loads.
        Glide.with(context)
            .asBitmap()
            .load(avatar)
            .override(60, 60)
            .placeholder(R.drawable.zj_head_n_img)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load shows the loading drawable instead of the avatar.
                    binding.includePayPre.ivHead.setImageResource(R.drawable.bg_studio_status_loading)
                    // Returning true keeps Glide from applying its own drawable to the target
                    // afterwards.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    val ivHead = mViewBinding.includePayPre.ivHead
                    // Deferred to ivHead's queue. It sets the avatar and gives the whole pay panel
                    // a RoundBitmapTransform of the same bitmap as its background.
                    ivHead.post {
                        val bitmapTransForm = RoundBitmapTransform(resource)
                        ivHead.loadImage(resource, R.drawable.zj_head_n_img)
                        mViewBinding.includePayPre.root.background =
                            BitmapDrawable(
                                context.resources,
                                bitmapTransForm.transform(10)
                            )
                    }
                    // Returning false also lets Glide put the bitmap into ivHead.
                    return false
                }

            }).into(binding.includePayPre.ivHead)
        // Picks the live or video title from whether the recorded status is LIVING.
        binding.includePayPre.payVideoType.text =
            if (isLiving()) context.getString(R.string.pay_for_watch_live)
            else context.getString(R.string.pay_for_watch_video)
        binding.includePayPre.payLiveECoin.text = price
        // A null isSupportTicket counts as false. INVISIBLE hides the ticket views but keeps their
        // space in the layout.
        if (isSupportTicket == true) {
            binding.includePayPre.llQuanLayout.visibility = View.VISIBLE
            binding.includePayPre.quanBalance.visibility = View.VISIBLE
            binding.includePayPre.tvQuanNumber.text =
                String.format(
                    context.getString(R.string.watch_with_quan),
                    NumberUtil.parseInt(ticketPrice, 0)
                )
            binding.includePayPre.quanBalance.text =
                String.format(
                    context.getString(R.string.quan_left),
                    NumberUtil.parseInt(ticketCount, 0)
                )
        } else {
            binding.includePayPre.llQuanLayout.visibility = View.INVISIBLE
            binding.includePayPre.quanBalance.visibility = View.INVISIBLE
        }
        // The balance string goes through setMyECoinBalance, with 0L passed as the parse fallback.
        setMyECoinBalance(NumberUtil.parseLong(balance, 0L))
    }
}
