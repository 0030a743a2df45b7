package com.lorvedor.module.livestudio.view.luckyreward

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows the coins a lucky gift has won the viewer, adding up the awards that arrive while it is
 * shown: "+30" then "+80" after another 50. Hidden until show().
 */
class RewardReceiveView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var coins = 0
    private val coinText = AppCompatTextView(context).apply {
        setTextColor(Color.parseColor("#FFD54F"))
        textSize = 20f
        gravity = Gravity.CENTER
    }

    init {
        addView(coinText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = GONE
    }

    fun isShowing(): Boolean = visibility == VISIBLE

    /** Starts a new count from 0. */
    fun show() {
        coins = 0
        coinText.text = ""
        visibility = VISIBLE
    }

    fun addCoins(coin: Int) {
        coins += coin
        coinText.text = "+$coins"
    }

    fun dismiss() {
        visibility = GONE
    }
}
