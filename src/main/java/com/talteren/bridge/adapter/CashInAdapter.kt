/*
 * Shows a list of top-up options: one row is highlighted as selected, and rows whose product id
 * appears among the recharge records get their sc_tv marker shown. Two pieces of state drive
 * drawing. selectedPosition is changed through setSelectedPosition. rechargeInfos is changed
 * through setRechargeInfos, which immediately rewrites each item's isFirstTopUp flag. Both paths
 * end in a full redraw, where convert reads the flags and the selection.
 */
package com.talteren.bridge.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.bridge.R
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.bean.pay.CashInOptionEntity

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 首次充值
 */
class CashInAdapter :
    MyBaseQuickAdapter<CashInOptionEntity, BaseViewHolder>(R.layout.item_cash_in, arrayListOf()) {

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        // No bounds check: a position outside the list simply leaves no row highlighted.
        selectedPosition = position
        // A full refresh is used because both the previously selected row and the new one change
        // appearance.
        notifyDataSetChanged()
    }

    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: CashInOptionEntity) {
        super.convert(helper, item)
        // Both branches set every styled view, because recycled holders keep whatever the last
        // bound item left behind.
        if (selectedPosition == helper.adapterPosition) {
            helper.getView<View>(R.id.item_view)
                .setBackgroundResource(R.drawable.cash_in_select)
            helper.getView<View>(R.id.ck_img).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.ecoin)
                .setTextColor(context.resources.getColor(R.color.cash_in_ck))
            helper.getView<TextView>(R.id.price)
                .setTextColor(context.resources.getColor(R.color.cash_in_ck))
        } else {
            helper.getView<View>(R.id.item_view)
                .setBackgroundResource(R.drawable.cash_in_select_norm)
            helper.getView<TextView>(R.id.ecoin)
                .setTextColor(context.resources.getColor(R.color.brg_color_3))
            helper.getView<TextView>(R.id.price)
                .setTextColor(context.resources.getColor(R.color.brg_color_9))
            helper.getView<View>(R.id.ck_img).visibility = View.INVISIBLE
        }
        helper.getView<View>(R.id.sc_tv).visibility =
            if (item.isFirstTopUp) View.VISIBLE else View.INVISIBLE
        helper.getView<TextView>(R.id.ecoin).text = String.format(
            context.getString(R.string.cash_in_ecoin),
            item.ecoin
        )
        // Amount is treated as hundredths and truncated, not rounded, to two decimals; e.g. rmb
        // 1999 gives "1999.0" / 100.0 = 19.99.
        val divide = BigDecimal(item.rmb.toDouble().toString())
            .divide(BigDecimal("100.0"), 2, RoundingMode.DOWN)
        helper.getView<TextView>(R.id.price)
            .text = String.format(context.getString(R.string.cash_in_price), divide.toString())
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    private var rechargeInfos: ArrayList<RechargeInfo>? = null


    fun getRechargeInfos(): ArrayList<RechargeInfo>? {
        return rechargeInfos
    }

    fun setRechargeInfos(rechargeInfos: ArrayList<RechargeInfo>?) {
        this.rechargeInfos = rechargeInfos
        refreshFirstTopUp()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshFirstTopUp() {
        // Only non-null option ids are collected; a null or empty recharge list leaves this empty,
        // which clears every item's flag below.
        val bindIds: MutableList<String> = mutableListOf()
        rechargeInfos?.let { recharges ->
            if (recharges.size > 0) {
                recharges.forEach {
                    if (it.rechargeOptionId != null) {
                        bindIds.add(it.rechargeOptionId!!)
                    }
                }
            }
        }
        // Flags are computed against the items present at call time, so data set afterwards stays
        // unflagged until this runs again.
        data.forEach {
            it.isFirstTopUp = bindIds.contains(it.productid)
        }
        notifyDataSetChanged()
    }
}
