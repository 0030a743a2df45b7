/*
 * Binds each circle post into a card with the author header, text, topic, times, view, comment and
 * star counts, level badges and a stack of thumbnails. A type of 4 hides the author header, shows
 * a second time field instead, and shows the more button for the viewer's own posts. Ownership is
 * judged by comparing the author name with YZBApplication.getUserInfo().name. Integer payloads
 * passed to onBindViewHolder apply star, follow and comment changes by updating the stored entity
 * and only the views they affect, without rebinding the whole card.
 */
package com.qz.video.adapter_new

import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.DensityUtils
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.luck.picture.lib.tools.ScreenUtils
import com.qz.video.app.YZBApplication
import com.qz.video.manager.CardLayoutManager
import com.qz.video.utils.DateUtils
import com.qz.video.utils.UserDisplayHelper
import com.rose.lily.R
import com.brivatix.ui.view.ImageLoader

/**
 * 圈子帖子adapter
 */
class CycleProductAdapter(data: MutableList<CycleDetailEntity>, private val type: Int) :
    MyBaseQuickAdapter<CycleDetailEntity, BaseViewHolder>(R.layout.item_cycle_class, data) {
    /**
     * Hands a touch on the nested thumbnail list to the card view, so a press on the images is
     * handled by the card too.
     */
    private fun forwardTouchEvent(holder: BaseViewHolder, v: View, event: MotionEvent): Boolean {
        return holder.itemView.onTouchEvent(event)
    }

    /**
     * Counts from 10000 use w and counts from 1000 use k, with one decimal only when the remainder
     * reaches a tenth of the unit: 20500 gives 2w, 12345 gives 1.2w, 1050 gives 1k, 1500 gives
     * 1.5k, and 999 stays 999.
     */
    private fun formatCount(count: Int): String {
        return if (count >= 10000) {
            if (count % 10000 < 1000) {
                "${count / 10000}w"
            } else "${"%.1f".format(count.toFloat() / 10000)}w"
        } else if (count >= 1000) {
            if (count % 1000 < 100) {
                "${count / 1000}k"
            } else "${"%.1f".format(count.toFloat() / 1000)}k"
        } else {
            "$count"
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: CycleDetailEntity) {
        // With type 4, the author group, certification mark, follow button and both badges are
        // hidden; the follow button is also hidden on the viewer's own posts and for authors
        // already followed.
        holder.setGone(R.id.group_user, type==4)
        holder.setGone(R.id.tv_time2, type!=4)
        holder.setGone(R.id.iv_certify, !item.userInfo.cycleCertification || type==4)
        holder.setGone(R.id.tv_follow, type==4 || item.userInfo.name == YZBApplication.getUserInfo().name || item.userInfo.followed)
        holder.setGone(R.id.iv_more, type!=4 || item.userInfo.name != YZBApplication.getUserInfo().name)
        // The status label shows only on the viewer's own post when its status is 3.
        holder.setGone(R.id.tv_status, item.userInfo.name != YZBApplication.getUserInfo().name || item.status!=3)
        ImageLoader.loadAvatar(holder.getView(R.id.iv_avatar), item.userInfo.logoUrl)
        holder.setText(R.id.tv_name, item.userInfo.nickname)
        holder.setText(R.id.tv_content, item.text)
        // Reads the first topic, so each post is expected to carry at least one.
        holder.setText(R.id.tv_class, item.topicList[0].title)
        holder.setText(R.id.tv_time, DateUtils.formatTime(context, item.createTimestamp * 1000))
        holder.setText(R.id.tv_time2, DateUtils.formatTime(context, item.createTimestamp * 1000))
        holder.setText(R.id.tv_browse, formatCount(item.statistics.playCount))
        holder.setText(R.id.tv_comment, formatCount(item.statistics.commentCount))
        val mTextView = holder.getView(R.id.tv_star) as TextView
        mTextView.text = formatCount(item.statistics.starCount)
        if (item.star) {
            // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set to
            // 21dp square first.
            var drawable =  ContextCompat.getDrawable(context, R.drawable.ic_started)!!
            drawable.setBounds(0, 0, DensityUtils.dp2px(context, 21.0), DensityUtils.dp2px(context, 21.0))
            mTextView.setCompoundDrawables(drawable, null, null, null)
        } else {
            var drawable =  ContextCompat.getDrawable(context, R.drawable.ic_star)!!
            drawable.setBounds(0, 0, DensityUtils.dp2px(context, 21.0), DensityUtils.dp2px(context, 21.0))
            mTextView.setCompoundDrawables(drawable, null, null, null)
        }
        val mImageView1 = holder.getView(R.id.iv_level) as ImageView
        if (item.userInfo.vipLevel == 0 || type == 4) {
            mImageView1.visibility = View.GONE
        } else {
            mImageView1.visibility = View.VISIBLE
            UserDisplayHelper.setLevelBadge(
                mImageView1,
                2,
                item.userInfo.vipLevel)
        }
        val mImageView2 = holder.getView(R.id.iv_noble) as ImageView
        if (item.userInfo.nobleLevel == 0 || type == 4) {
            mImageView2.visibility = View.GONE
        } else {
            mImageView2.visibility = View.VISIBLE
            UserDisplayHelper.setLevelBadge(
                mImageView2,
                5,
                item.userInfo.nobleLevel
            )
        }
        // Puts the cover at the front of the post's own thumbnail list; the contains check keeps
        // later binds of the same entity from adding it again.
        if (!item.thumbnailImageListUrl.contains(item.coverUrl)) {
            item.thumbnailImageListUrl.add(0, item.coverUrl)
        }
        if (item.productType == 1) {
            holder.setGone(R.id.iv_video, false)
            holder.setGone(R.id.tv_img_num,true)
        } else {
            holder.setGone(R.id.iv_video, true)
            holder.setGone(R.id.tv_img_num, item.thumbnailImageListUrl==null||item.thumbnailImageListUrl.isEmpty())
            // The count leaves out the cover at index 0: a cover plus three pictures gives size 4
            // and shows "共3张".
            holder.setText(R.id.tv_img_num, "共${item.thumbnailImageListUrl.size - 1}张")
        }
        val rvView = holder.getView(R.id.rv_img) as RecyclerView
        if (item.thumbnailImageListUrl==null||item.thumbnailImageListUrl.isEmpty()) {
            rvView.visibility = View.GONE
        } else {
            rvView.visibility = View.VISIBLE
            val layoutparams: ViewGroup.LayoutParams = rvView.layoutParams
            // The height grows with the list size: one image gives 240dp, two give 247dp, and
            // three or more give 254dp.
            when (item.thumbnailImageListUrl.size) {
                1 -> {
                    rvView.visibility = View.VISIBLE
                    layoutparams.height = ScreenUtils.dip2px(context, 240f)
                }
                2 -> {
                    rvView.visibility = View.VISIBLE
                    layoutparams.height = ScreenUtils.dip2px(context, 247f)
                }
                else -> {
                    rvView.visibility = View.VISIBLE
                    layoutparams.height = ScreenUtils.dip2px(context, 254f)
                }
            }
            rvView.layoutParams = layoutparams
            val imageAdapter = CycleClassImageAdapter(item.thumbnailImageListUrl)
            rvView.layoutManager = CardLayoutManager(rvView)
            rvView.adapter = imageAdapter
            rvView.setOnTouchListener { v, event ->
                forwardTouchEvent(holder, v, event)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Without payloads the card is fully bound; otherwise only payloads[0] is read, as an Int
        // code: 1 and 2 add or remove a star, 3 and 4 mark the author as followed or not, and 5
        // redraws the comment count.
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val view = holder.getView(R.id.tv_star) as TextView
            if ((payloads[0] as Int) == 1) {
                // The stored count changes too, so a later full bind shows the same number.
                data[position].statistics.starCount++
                var drawable =  ContextCompat.getDrawable(context, R.drawable.ic_started)!!
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, 21.0), DensityUtils.dp2px(context, 21.0))
                view.setCompoundDrawables(drawable, null, null, null)
                view.text = "" + formatCount(data[holder.layoutPosition].statistics.starCount)
            } else  if ((payloads[0] as Int) == 2) {
                data[position].statistics.starCount--
                var drawable =  ContextCompat.getDrawable(context, R.drawable.ic_star)!!
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, 21.0), DensityUtils.dp2px(context, 21.0))
                view.setCompoundDrawables(drawable, null, null, null)
                view.text = "" + formatCount(data[holder.layoutPosition].statistics.starCount)
            } else  if ((payloads[0] as Int) == 3) {
                data[position].userInfo.followed = true
                // Hiding the follow button here matches the full bind, which hides it when
                // followed is true.
                holder.setGone(R.id.tv_follow, true)
            } else  if ((payloads[0] as Int) == 4) {
                data[position].userInfo.followed = false
                holder.setGone(R.id.tv_follow, false)
            } else if ((payloads[0] as Int) == 5) {
                // Code 5 changes no data and shows whatever commentCount the entity holds now.
                holder.setText(R.id.tv_comment, formatCount(data[holder.layoutPosition].statistics.commentCount))
            }
        }
    }
}
