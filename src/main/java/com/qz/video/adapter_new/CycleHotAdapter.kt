/*
 * Binds each hot-circle entry into a row with its title, description, a count line with today's
 * new number colored, a rounded cover and an optional picture grid. When the entry has pictures, a
 * new CycleImageAdapter is attached to the row's nested RecyclerView as a 3-column grid. Touches
 * on that grid are passed to the row view through forwardTouchEvent.
 */
package com.qz.video.adapter_new

import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.network.bean.cycle.CycleEntity
import com.luck.picture.lib.tools.ScreenUtils
import com.rose.lily.R
import com.brivatix.ui.view.ImageLoader

/**
 * 热门圈子adapter
 */
class CycleHotAdapter(data: MutableList<CycleEntity>) :
    MyBaseQuickAdapter<CycleEntity, BaseViewHolder>(R.layout.item_cycle_hot, data) {
    /**
     * Hands a touch on the nested grid to the row's own view and returns that view's result, so a
     * touch landing on the pictures is handled by the row as well.
     */
    private fun forwardTouchEvent(holder: BaseViewHolder, v: View, event: MotionEvent): Boolean {
        return holder.itemView.onTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: CycleEntity) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_desc, item.description)
        var strNew = "今日新增" + item.statistics.productTodayCount + " | 总" + item.statistics.productCount
        // The digits start at index 4, right after the four-character prefix, and the span ends
        // one before the pipe so the space is left uncolored; e.g. today 12 and total 30 give
        // "今日新增12 | 总30", with the pipe at 7, so the span runs from 4 to 6 and covers "12".
        val spannableStringBuilder = SpannableStringBuilder(strNew)
        //0-3为"今日新增",另外计算数字所在下标
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FA4646")),
            4,
            strNew.indexOf("|") - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.setText(R.id.tv_new, spannableStringBuilder)
        ImageLoader.loadImage(
            holder.getView(R.id.iv_cycle),
            ScreenUtils.dip2px(context, 10f),
            item.coverUrl
        )
        val rvView = holder.getView<RecyclerView>(R.id.rv_img)
        if (!item.newPictureFileUrls.isNullOrEmpty()) {
            rvView.visibility = View.VISIBLE
            val imageAdapter = CycleImageAdapter(item.newPictureFileUrls)
            rvView.layoutManager = GridLayoutManager(context, 3)
            rvView.setHasFixedSize(true)
            rvView.adapter = imageAdapter
            rvView.setOnTouchListener { v, event ->
                forwardTouchEvent(holder, v, event)
            }
        } else {
            // INVISIBLE rather than GONE keeps the grid's space in the layout.
            rvView.visibility = View.INVISIBLE
        }
    }
}
