/*
 * Shows like progress as one page of LiveCornerView. The layout is inflated through view binding
 * and attached to this LinearLayout. setData fills a progress bar, a description and a
 * "current/total" label from one carousel entry.
 */
package com.lorvedor.module.livestudio.view.livecorner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorvedor.module.livestudio.databinding.LayoutPraisePdViewBinding
import com.brivatix.common.util.TimeFormatter
import com.talteren.network.bean.LIvingInfoData

/**
 * 点赞view
 */
open class PraisePdLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    LiveCornerView.CornerItem {
    /**
     * With attachToParent set to true, the inflated children become children of this view.
     */
    private val binding: LayoutPraisePdViewBinding = LayoutPraisePdViewBinding.inflate(LayoutInflater.from(context),this,true)

    //点击事件
    override fun setBtClick(onClickListener: OnClickListener?) {
    }


    /**
     * For example, current 30 and total 100 give a bar with max 100 and progress 30 and the label
     * "30/100". The description is passed through TimeFormatter.format.
     */
    fun setData(thumbsUpCarousel: LIvingInfoData.ThumbsUpCarousel) {
        binding.progressbar.setMax(thumbsUpCarousel.total)
        binding.progressbar.setProgress(thumbsUpCarousel.current)
        binding.descView.setText(TimeFormatter.format(thumbsUpCarousel.desc))
        binding.progressNum.setText(thumbsUpCarousel.current.toString() + "/" + thumbsUpCarousel.total)
    }
}
