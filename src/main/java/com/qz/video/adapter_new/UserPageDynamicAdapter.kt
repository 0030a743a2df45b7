/*
 * Binds one user post per row of a user page list: publish time, text, a single rounded thumbnail
 * or a three-column image grid or a video thumbnail, like and reply counts, and a verification
 * label. Taps open the image viewer, the video player or the post detail screen, each carrying the
 * post id and counts as intent extras. A like tap sends a request, and on a non-null reply it
 * flips the row's local liked flag, swaps the heart icon and shows the returned count. The
 * constructor flag only decides whether the more icon is shown.
 */
package com.qz.video.adapter_new

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.qz.video.activity.DisplayPersonalImageActivity
import com.qz.video.activity_new.TrendsDetailActivity
import com.qz.video.activity_new.activity.ConvenientBannerActivity
import com.qz.video.activity_new.item.FindImageRvAdapter
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter
import com.qz.video.bean.FindEntity
import com.qz.video.bean.LikeEntity
import com.qz.video.mvp.util.image.GlideImageLoader
import com.qz.video.utils.ChannelFlags
import com.qz.video.utils.DateUtils
import com.rose.lily.R

import app.network.observer.PhoneRegisterObserver
import app.chat.service.LotusApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

class UserPageDynamicAdapter(private val mySelf: Boolean) : MyBaseQuickAdapter<FindEntity, BaseViewHolder>(
    R.layout.item_user_trends_layout, mutableListOf<FindEntity>()) {

    override fun convert(holder: BaseViewHolder, data: FindEntity) {
        super.convert(holder, data)
        // Both branches set visibility because rows are reused, so a value left by an earlier item
        // would otherwise stay.
        if (mySelf) {
            holder.getView<View>(R.id.iv_more).setVisibility(View.VISIBLE)
        } else {
            holder.getView<View>(R.id.iv_more).setVisibility(View.GONE)
        }
        holder.setText(R.id.tv_time, DateUtils.formatTime(data.publishTime, "yyyy-MM-dd HH:mm"))
        val userInfo = data.userInfo
        val content = data.content
        // Each bind keeps its own copy of the liked state, taken from data.isLiked and flipped
        // after a successful like request. The image-viewer intents pass that copy on as
        // trends_status.
        var liked = data.isLiked
        holder.setText(R.id.tv_content, content)
        // Images are shown only when the post has no video; exactly one image uses the fl_image
        // thumbnail, and two or more use the grid.
        if (data.images != null && data.images.size > 0 && TextUtils.isEmpty(data.video)) {
            if (data.images.size == 1) {
                holder.getView<RecyclerView>(R.id.rv_image).setVisibility(View.GONE)
                (holder.getView<View>(R.id.fl_image)).setVisibility(View.VISIBLE)
                GlideImageLoader.loadRoundedUrl(holder.getView<ImageView>(R.id.iv_thumb), 7, data.images[0] as String)

            } else {
                holder.getView<RecyclerView>(R.id.rv_image).setVisibility(View.VISIBLE)
                (holder.getView<View>(R.id.fl_image)).setVisibility(View.GONE)
                // A new grid adapter is built on every bind; with a GridLayoutManager of 3 spans,
                // five images fill two rows (3 + 2).
                val adapter = FindImageRvAdapter(context)
                adapter.setOnItemClickListener(CommonBaseRvAdapter.ItemClickListener<String> { holder1, item, position ->
                    val intent = Intent(context, ConvenientBannerActivity::class.java)
                    intent.putExtra("image_list", data.images as Serializable)
                    intent.putExtra("trends_tid", data.tid)
                    // The counts are read from the row's TextViews at click time, so a count
                    // changed by a like tap is passed on instead of data.likes.
                    intent.putExtra("trends_likes", (holder.getView<AppCompatTextView>(R.id.tv_likes)).getText())
                    intent.putExtra("trends_comments", (holder.getView<AppCompatTextView>(R.id.tv_reply)).getText())
                    intent.putExtra("trends_status", liked)
                    // Here image_position carries the row and position carries the tapped image's
                    // index in the grid; the single-image path at the end puts the row under
                    // position and sends no image index.
                    intent.putExtra("image_position", holder.getLayoutPosition())
                    intent.putExtra("position", position)
                    intent.putExtra("type", 3)
                    intent.putExtra("name", userInfo.name)
                    context.startActivity(intent)
                })
                holder.getView<RecyclerView>(R.id.rv_image).setLayoutManager(GridLayoutManager(context, 3))
                holder.getView<RecyclerView>(R.id.rv_image).setAdapter(adapter)
                adapter.setItems(data.images)
            }
        } else {
            holder.getView<View>(R.id.rv_image).setVisibility(View.GONE)
            (holder.getView<View>(R.id.fl_image)).setVisibility(View.GONE)
        }
        // Runs after the image block, so for a video post its settings win: the grid stays hidden,
        // and fl_image shows the video thumbnail with iv_video visible.
        if (!TextUtils.isEmpty(data.video)) {
            holder.getView<View>(R.id.rv_image).setVisibility(View.GONE)
            (holder.getView<View>(R.id.fl_image)).setVisibility(View.VISIBLE)
            (holder.getView<View>(R.id.iv_video)).setVisibility(View.VISIBLE)
            // The error image shown when the video thumbnail fails depends on the brand channel.
            if (ChannelFlags.isAlternateBrand()) {
                (Glide.with(context).load(data.videoThumbnailPath).error(R.mipmap.ys_default_profile) as RequestBuilder<*>).into(holder.getView<View>(R.id.iv_thumb) as ImageView)
            } else {
                (Glide.with(context).load(data.videoThumbnailPath).error(R.mipmap.zj_head_n_img) as RequestBuilder<*>).into(holder.getView<View>(R.id.iv_thumb) as ImageView)
            }
        } else {
            holder.getView<View>(R.id.iv_video).setVisibility(View.GONE)
        }

        // The first heart icon follows data.isLiked; later like taps change only the view and the
        // local flag.
        if (data.isLiked) {
            val drawable = context!!.resources.getDrawable(R.drawable.ic_heart_red)
            holder.getView<AppCompatTextView>(R.id.tv_likes).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            val drawable = context!!.resources.getDrawable(R.drawable.ic_heart)
            holder.getView<AppCompatTextView>(R.id.tv_likes).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        if (data.isIsVerify) {
            holder.getView<AppCompatTextView>(R.id.checkStatusTv).setVisibility(View.VISIBLE)
        } else {
            holder.getView<AppCompatTextView>(R.id.checkStatusTv).setVisibility(View.GONE)
        }
        holder.getView<AppCompatTextView>(R.id.tv_likes).setText("" + data.likes)
        holder.getView<AppCompatTextView>(R.id.tv_reply).setText("" + data.replies)
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onSuccess can touch the views. A null entity leaves icon, text and flag as they were.
        holder.getView<View>(R.id.tv_likes).setOnClickListener { v -> LotusApi.likeTrend(data.tid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : PhoneRegisterObserver<LikeEntity?, Any?>() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(entity: LikeEntity?) {
                    if (entity != null) {
                        // Toggles from the local flag, not from the reply: false becomes true with
                        // the red heart, true becomes false with the plain heart, and in both
                        // cases the text becomes entity.data.
                        if (!liked) {
                            liked = true
                            holder.getView<AppCompatTextView>(R.id.tv_likes).setText("" + entity.data)
                            val drawable = context!!.resources.getDrawable(R.drawable.ic_heart_red)
                            holder.getView<AppCompatTextView>(R.id.tv_likes).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        } else {
                            holder.getView<AppCompatTextView>(R.id.tv_likes).setText("" + entity.data)
                            liked = false
                            val drawable = context!!.resources.getDrawable(R.drawable.ic_heart)
                            holder.getView<AppCompatTextView>(R.id.tv_likes).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        }
                    }
                }
            })
        }
        // Opens the post detail with isShow set to true; the whole-row click below opens the same
        // screen with the same extras except isShow. is_living is true when livingInfo is
        // non-null.
        holder.getView<View>(R.id.tv_reply).setOnClickListener { v -> context!!.startActivity(Intent(context, TrendsDetailActivity::class.java).putExtra("isShow", true)
                .putExtra("position", holder.getLayoutPosition()).putExtra("type", 3).putExtra("name", userInfo.name)
                .putExtra("trends_tid", data.tid).putExtra("is_living", data.livingInfo != null)) }
        holder.itemView.setOnClickListener(View.OnClickListener { v -> context!!.startActivity(Intent(context, TrendsDetailActivity::class.java)
                .putExtra("position", holder.getLayoutPosition()).putExtra("type", 3).putExtra("name", userInfo.name)
                .putExtra("trends_tid", data.tid).putExtra("is_living", data.livingInfo != null)) })
        // fl_image is visible only for a video post or a single-image post, so the click opens the
        // player when video is non-empty and the image viewer otherwise.
        holder.getView<View>(R.id.fl_image).setOnClickListener { v ->
            if (!TextUtils.isEmpty(data.video)) {
                val intent = Intent(context, DisplayPersonalImageActivity::class.java)
                intent.putExtra("video_url", data.video)
                intent.putExtra("key_is_trends", true)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, ConvenientBannerActivity::class.java)
                intent.putExtra("image_list", data.images as Serializable)
                intent.putExtra("trends_tid", data.tid)
                intent.putExtra("trends_likes", (holder.getView<AppCompatTextView>(R.id.tv_likes)).getText())
                intent.putExtra("trends_comments", (holder.getView<AppCompatTextView>(R.id.tv_reply)).getText())
                intent.putExtra("trends_status", liked)
                intent.putExtra("position", holder.getLayoutPosition())
                intent.putExtra("type", 3)
                intent.putExtra("name", userInfo.name)
                context.startActivity(intent)
            }
        }
    }
}
