/*
 * Renders top-up options as a single-choice list. The row at selectedPosition gets the highlighted
 * background, check mark and accent text colours, and every other row gets the normal styling.
 * Each row also shows the coin amount, a first top-up marker and a price converted from
 * hundredths. The selection changes only through setSelectedPosition, which redraws every row.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.bean.pay.CashInOptionEntity

import java.math.BigDecimal
import java.math.RoundingMode

class CashInAdapter : MyBaseQuickAdapter<CashInOptionEntity, BaseViewHolder>(
    R.layout.item_cash_in, arrayListOf()
) {
    /**
     * Starts at 0, so the first option is highlighted before the user picks one. The value is not
     * range-checked, so an out-of-range position highlights no row.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full refresh rebinds both the row that was selected and the new one.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CashInOptionEntity) {
        super.convert(holder, item)
        if (selectedPosition == holder.adapterPosition) {
            holder.getView<View>(R.id.item_view).setBackgroundResource(R.drawable.cash_in_select)
            holder.getView<View>(R.id.ck_img).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.ecoin).setTextColor(context.resources.getColor(R.color.cash_in_ck))
            holder.getView<TextView>(R.id.price).setTextColor(context.resources.getColor(R.color.cash_in_ck))
        } else {
            holder.getView<View>(R.id.item_view)
                .setBackgroundResource(R.drawable.cash_in_select_norm)
            holder.getView<TextView>(R.id.ecoin).setTextColor(context.resources.getColor(R.color.color_3))
            holder.getView<TextView>(R.id.price).setTextColor(context.resources.getColor(R.color.color_9))
            holder.getView<View>(R.id.ck_img).visibility = View.INVISIBLE
        }
        // INVISIBLE rather than GONE keeps the marker's space, so rows stay the same size whether
        // or not they show it.
        holder.getView<View>(R.id.sc_tv).visibility =
            if (item.isFirstTopUp) View.VISIBLE else View.INVISIBLE
        holder.getView<TextView>(R.id.ecoin)
            .text = String.format(context.getString(R.string.cash_in_ecoin), item.ecoin)
        // The amount is divided by 100 and truncated to two places, not rounded. For example, rmb
        // 599 gives "599.0" and then 5.99, and rmb 1 gives 0.01.
        val cashValue =
            BigDecimal(item.rmb.toDouble().toString())
                .divide(BigDecimal("100.0"), 2, RoundingMode.DOWN)
        holder.getView<TextView>(R.id.price)
            .text = String.format(context.getString(R.string.cash_in_price), cashValue.toString())
    }


}
