/*
 * A drawing panel for graffiti gifts built around a GraffitiDrawView. The draw view reports its
 * points through a callback, which replaces list, rebuilds totalCost and refreshes the tip and the
 * delete and revoke buttons. Revoke removes the last stroke from list itself and redraws. Delete,
 * reset and setDrawLimits put back the draw-at-least hint using min. The owner configures the
 * panel through setDrawLimits, setCostWithType and selectGift, and receives close taps through
 * clickListener.
 */
package com.qz.video.mvp.view.graffiti

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.qz.video.utils.RxUtils.RxViews

import core.ui.text.html.HtmlUtils
import com.brivatix.resources.view.graffiti.GraffitiPosition

import com.rose.lily.R

class GraffitiView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Set by setCostWithType but never read in this class; totals come from each
     * GraffitiPosition's own cost.
     */
    var cost = 0
    /**
     * Sum of cost over list. It is rebuilt from zero on each points change and reduced point by
     * point on revoke, so three points costing 5 give 15.
     */
    var totalCost = 0

    /**
     * Unit text appended to the cost tip. It is filled from resources in init, and setCostWithType
     * replaces it.
     */
    lateinit var costString: String

    var clickListener: View.OnClickListener? = null

    var list: ArrayList<GraffitiPosition> = ArrayList()

    /**
     * min fills the placeholder of the draw-at-least hint, and setDrawLimits passes max to the
     * draw view as its point limit.
     */
    var min = 10
    var max = 100

    init {
        // Both prefix strings are resolved once here and captured by the revoke handler and the
        // points callback.
        val drawAmount: String = context.resources.getString(R.string.already_drawn)

        val needToSpend: String = context.resources.getString(R.string.need_to_spend)

        costString = context.resources.getString(R.string.default_coin_amount_get)

        setClickable(true)

        inflate(context, R.layout.view_graffiti_gift, this)

        RxViews.clicks(findViewById<ImageView>(R.id.graffiti_delete)).subscribe(
            { value: Any? -> onDeleteClicked(value) })

        findViewById<ImageView>(R.id.graffiti_revoke).setOnClickListener({ v ->
            onRevokeClicked(drawAmount, needToSpend, context, v)
        })

        findViewById<ImageView>(R.id.graffiti_close).setOnClickListener { v ->
            onCloseClicked(v)
        }

        val graffitiDrawView: GraffitiDrawView = findViewById<GraffitiDrawView>(R.id.graffitiDrawView)

        // Mirrors the draw view's points by taking the new list and recomputing totalCost from
        // scratch. Delete and revoke are enabled only while at least one point exists.
        graffitiDrawView.setOnPointsChanged {
            list = it
            totalCost = 0

            for (position in it) {
               totalCost += position.cost
            }
            val length = it.size

            if (list.size > 0) {
                findViewById<ImageView>(R.id.graffiti_delete).setEnabled(true)
                findViewById<ImageView>(R.id.graffiti_revoke).setEnabled(true)

                // The cost tip replaces the icon only from 10 points up; below that this callback
                // leaves the tip text as it was. With 12 points of cost 5 it reads drawAmount, 12,
                // needToSpend, 60, then costString, with both numbers in pink.
                if (length >= 10) {
                    findViewById<TextView>(R.id.ivIcon).setVisibility(GONE)

                    findViewById<TextView>(R.id.tvTip).text =
                        HtmlUtils.fromHtml((drawAmount + "<font color='#FF5382'>" + length + "</font>" + needToSpend + "<font color='#FF5382'>" + totalCost + "</font>" + costString
                         ))
                }
            } else {
                findViewById<ImageView>(R.id.graffiti_delete).setEnabled(false)

                findViewById<ImageView>(R.id.graffiti_revoke).setEnabled(false)
            }
        }
    }

    private fun onDeleteClicked(value: Any?) {
        resetDrawView()
    }

    private fun onRevokeClicked(drawAmount: String, needToSpend: String, context: Context, v: View) {
        // An empty list makes revoke do nothing, which also keeps list[list.size - 1] from being
        // read.
        if (list.size > 0) {
            // remove the trailing points that belong to the most recent stroke
            val drawId = list[list.size - 1].drawId
            // Walks back from the end and stops at the first point with a different drawId. For
            // drawIds 1,1,2,2,2 the last three points are removed and their costs subtracted,
            // leaving 1,1.
            var i = list.size - 1
            if (i >= 0) {
                do {
                    val i2 = i - 1
                    if (drawId != list[i].drawId) {
                        break
                    }
                    totalCost -= list[i].cost
                    list.removeAt(i)
                    i = i2
                } while (i >= 0)
            }
            // Redraws after the removal, then rebuilds the tip with the same 10-point threshold as
            // the points callback. Below that threshold it restores the icon and the min hint.
            findViewById<GraffitiDrawView>(R.id.graffitiDrawView).invalidate()
            if (list.size >= 10) {
                findViewById<TextView>(R.id.ivIcon).setVisibility(GONE)

                findViewById<TextView>(R.id.tvTip).text =
                    HtmlUtils.fromHtml((drawAmount + "<font color='#FF5382'>" + list.size + "</font>" + needToSpend + "<font color='#FF5382'>" + totalCost + "</font>" + costString))
            } else {
                findViewById<TextView>(R.id.ivIcon).setVisibility(VISIBLE)

                findViewById<TextView>(R.id.tvTip).text =
                    context.getString(R.string.draw_at_least_10_to_send, min)
            }
            // Once the last stroke is gone both buttons are disabled; only the points callback
            // enables them again.
            if (list.size == 0) {
                findViewById<ImageView>(R.id.graffiti_delete).setEnabled(false)

                findViewById<ImageView>(R.id.graffiti_revoke).setEnabled(false)
            }
        }
    }

    private fun onCloseClicked(v: View) {
        clickListener?.onClick(v)
    }

    /** Shown while the panel covers the gift list; its owner brings the list back on a tap. */
    val switchGraffiti: View
        get() = findViewById(R.id.switch_graffiti)

    /**
     * These are read from the draw view at call time, so they are 0 until it has been laid out.
     */
    val drawWidth: Int
        get() = findViewById<GraffitiDrawView>(R.id.graffitiDrawView).width

    val drawHeight: Int
        get() = findViewById<GraffitiDrawView>(R.id.graffitiDrawView).height

    val graffitiDrawViewHeight: Int
        get() = findViewById<GraffitiDrawView>(R.id.graffitiDrawView).height

    /**
     * Clears the draw view and restores the icon and the min hint; list, totalCost and the button
     * states are not changed here.
     */
    fun resetDrawView() {
        findViewById<GraffitiDrawView>(R.id.graffitiDrawView).clear()
        findViewById<TextView>(R.id.ivIcon).setVisibility(VISIBLE)

        findViewById<TextView>(R.id.tvTip).text = context.getString(
            R.string.draw_at_least_10_to_send, min
        )
    }

    fun setCostWithType(cost: Int, type: Int) {
        this.cost = cost
        // Type 1 selects the coin unit and any other value selects diamonds.
        costString = when (type) {
            1 -> context.resources.getString(R.string.default_coin_amount_get)
            else -> context.resources.getString(R.string.diamonds)
        }
    }

    /**
     * The fields are assigned first because the tip text reads min; granularity is only passed on
     * to the draw view.
     */
    fun setDrawLimits(min: Int, max: Int, granularity: Int) {
        this.max = max
        this.min = min
        findViewById<TextView>(R.id.tvTip).text = context.getString(
            R.string.draw_at_least_10_to_send, min
        )
        findViewById<GraffitiDrawView>(R.id.graffitiDrawView).setMaxCount(this.max)
        findViewById<GraffitiDrawView>(R.id.graffitiDrawView).setGranularity(granularity)
    }

    /**
     * Forwards the picked gift's picture, id and cost to the draw view.
     */
    fun selectGift(selectPic: String, selectGiftId: Int, cost: Int) {
        findViewById<GraffitiDrawView>(R.id.graffitiDrawView)
            .setSelectedGift(selectPic, selectGiftId, cost)
    }
}
