/*
 * Binds circle posts (CycleDetailEntity) into recommend rows: avatar, name, cover, comment and
 * star counts, plus a video badge or an image count chosen by productType. formatCount shortens
 * every count before it is shown. Star changes can be applied as partial updates: a non-empty
 * payload reaches the three-argument onBindViewHolder, which adjusts starCount in the adapter's
 * data and redraws only the star icon and text. An empty payload falls back to a full bind through
 * convert.
 */
package com.qz.video.adapter_new

import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.DensityUtils
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.luck.picture.lib.tools.ScreenUtils
import com.rose.lily.R

import com.brivatix.ui.view.ImageLoader

/**
 * 圈子点赞评论适配器
 */
class CycleSelectRecommendAdapter(data: MutableList<CycleDetailEntity>) :
    MyBaseQuickAdapter<CycleDetailEntity,BaseViewHolder>(R.layout.item_cycle_select_recommend,data) {
    override fun convert(holder: BaseViewHolder, item: CycleDetailEntity) {
        ImageLoader.loadAvatar(holder.getView(R.id.iv_avatar), item.userInfo.logoUrl)
        holder.setText(R.id.tv_name, item.userInfo.nickname)
        // productType 1 shows the video badge and hides the count. Any other value hides the badge
        // and shows "共N张" only when thumbnails exist; for example, three thumbnail URLs give
        // "共3张".
        when(item.productType){
            1->{
                holder.setGone(R.id.iv_video,false)
                holder.setGone(R.id.tv_num,true)
            }
            else->{
                holder.setGone(R.id.iv_video,true)
                holder.setGone(R.id.tv_num,item.thumbnailImageListUrl.isNullOrEmpty())
                if (!item.thumbnailImageListUrl.isNullOrEmpty()){
                    holder.setText(R.id.tv_num, "共${item.thumbnailImageListUrl.size}张")
                }
            }
        }

        // The cover is drawn with a 3dp corner radius, converted to pixels for the current screen.
        ImageLoader.loadImage(holder.getView(R.id.iv_cover), ScreenUtils.dip2px(context, 3f),item.coverUrl)
        holder.setText(R.id.tv_comment, formatCount(item.statistics.commentCount))
        // Both compound icons are 15dp squares. setCompoundDrawables uses the bounds already set
        // on a drawable, so each setBounds call below is needed, or the icon gets no size.
        val width = DensityUtils.dp2px(context, 15.0)
        val tv = holder.getView<TextView>(R.id.tv_star)
        tv.setText(formatCount(item.statistics.starCount))
        // item.star picks the filled icon; otherwise the outline icon is used.
        if (item.star){
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_started)
            drawable!!.setBounds(0, 0, width, width)
            tv.setCompoundDrawables(drawable, null, null, null)
        }else{
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_star)
            drawable!!.setBounds(0, 0, width, width)
            tv.setCompoundDrawables(drawable, null, null, null)
        }
        val tcomment = holder.getView<TextView>(R.id.tv_comment)
        val drawabl = ContextCompat.getDrawable(context, R.drawable.ic_comment)
        drawabl!!.setBounds(0, 0, width, width)
        tcomment.setCompoundDrawables(drawabl, null, null, null)
    }

    /**
     * 数量缩写：万以上显示 w，千以上显示 k
     */
    private fun formatCount(count: Int): String {
        // The result has at most one decimal place. Examples: 25000 has remainder 5000, which is
        // at least 1000, so it becomes "2.5w". 20500 has remainder 500, so integer division gives
        // "2w". 1200 becomes "1.2k", 1050 becomes "1k", and 999 stays "999".
        val sb = StringBuilder()
        if (count >= 10000) {
            if (count % 10000 < 1000) {
                sb.append(count / 10000)
                sb.append("w")
            } else {
                sb.append(java.lang.String.format("%.1f", count / 10000f))
                sb.append("w")
            }
        } else if (count >= 1000) {
            if (count % 1000 < 100) {
                sb.append(count / 1000)
                sb.append("k")
            } else {
                sb.append(java.lang.String.format("%.1f", count / 1000f))
                sb.append("k")
            }
        } else {
            sb.append(count)
        }
        return sb.toString()
    }

    /**
     * The first payload is read as an Int. A value of 1 adds one to starCount and shows the filled
     * icon; any other value subtracts one and shows the outline icon. The count is changed in
     * data, so a later full bind through convert shows the updated number.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payload, the two-argument overload runs the normal full bind, which ends in
            // convert.
            onBindViewHolder(holder, position)
        } else {
            val width = DensityUtils.dp2px(context, 15.0)
            val tv = holder.getView<TextView>(R.id.tv_star)
            if (payloads[0] as Int == 1){
                data[position].statistics.starCount++
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_started)
                drawable!!.setBounds(0, 0, width, width)
                tv.setCompoundDrawables(drawable, null, null, null)
                tv.setText(formatCount(data[position].statistics.starCount))
            }else{
                data[position].statistics.starCount--
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_star)
                drawable!!.setBounds(0, 0, width, width)
                tv.setCompoundDrawables(drawable, null, null, null)
                tv.setText(formatCount(data[position].statistics.starCount))
            }

        }
    }

}
