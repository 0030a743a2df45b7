/*
 * Binds recharge options into a list that shows each option's coin amount and price and highlights
 * one selected row. setSelectedPosition stores an index and rebinds every row so that convert can
 * compare it with each row's layout position and pick the colors. setFirstTopUpList stores a list
 * of first top-up options and at once runs markFirstTopUp, which rewrites the isFirstTopUp flag of
 * each option loaded at that moment. Options added later keep whatever flag they already had until
 * markFirstTopUp runs again.
 */
package com.qz.video.adapter_new

import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.bean.pay.CashInOptionEntity
import com.rose.lily.R
import java.math.BigDecimal
import java.math.RoundingMode

class CoinRechargeAdapter : com.talteren.bridge.adapter.base.MyBaseQuickAdapter<CashInOptionEntity, BaseViewHolder>(
    R.layout.item_coin_recharge,
    java.util.ArrayList<CashInOptionEntity>()
) {
    /**
     * Starts at 0, so the first row shows as selected before any call to setSelectedPosition.
     */
    private var selectedPosition = 0
    private var firstTopUpList: ArrayList<RechargeInfo>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CashInOptionEntity) {
        super.convert(holder, item)
        val itemView = holder.getView<View>(R.id.item_view)
        val ecoin = holder.getView<TextView>(R.id.ecoin)
        val price = holder.getView<TextView>(R.id.price)
        // Both branches set the background and both text colors, so a recycled holder never keeps
        // the highlight from another row.
        if (selectedPosition == holder.layoutPosition) {
            itemView.setBackgroundResource(R.drawable.recharge_select_selected)
            ecoin.setTextColor(Color.parseColor("#AB6DEE"))
            price.setTextColor(Color.parseColor("#AB6DEE"))
        } else {
            itemView.setBackgroundResource(R.drawable.recharge_select_norm)
            ecoin.setTextColor(context.resources.getColor(R.color.brg_color_3))
            price.setTextColor(context.resources.getColor(R.color.brg_color_9))
        }
        holder.getView<TextView>(R.id.ecoin).text = String.format(context.getString(R.string.cash_in_ecoin),item.ecoin)
        // The amount is divided by 100 to get the shown price; for example rmb 1999 becomes
        // "1999.0", then 19.99, and 650 becomes 6.50, keeping two decimals.
        val money = BigDecimal(item.rmb.toDouble().toString())
        // RoundingMode.DOWN drops any digits beyond the second decimal instead of rounding them
        // up.
        val moneyDisplay = money.divide(
            BigDecimal("100.0"),
            2,
            RoundingMode.DOWN
        )
        holder.getView<TextView>(R.id.price).text = String.format(context.getString(R.string.cash_in_price),moneyDisplay.toString())
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun getFirstTopUpList(): ArrayList<RechargeInfo>? {
        return firstTopUpList
    }

    // Flags every option whose product id is among the first top-up recharge options
    @SuppressLint("NotifyDataSetChanged")
    fun markFirstTopUp() {
        // Only non-null option ids are collected, so entries without an id can never match an
        // option.
        val topUpIds = mutableListOf<String>()
        if (!firstTopUpList.isNullOrEmpty()) {
            firstTopUpList?.forEach { info ->
                val rechargeOptionId = info.rechargeOptionId
                if (rechargeOptionId != null)
                    topUpIds.add(rechargeOptionId)
            }
        }
        // Every option is reassigned, so options missing from the list, or all options when the
        // list is null or empty, end up with the flag false.
        data.forEach { op ->
            op.isFirstTopUp=topUpIds.contains(op.productid)
        }
        // The flag can change on any row, so the whole list is rebound.
        notifyDataSetChanged()
    }

    fun setFirstTopUpList(firstTopUpList: ArrayList<RechargeInfo>?) {
        this.firstTopUpList = firstTopUpList
        markFirstTopUp()
    }
}
