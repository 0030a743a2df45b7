/*
 * Shows a quantity in a text view, and the minus and plus icons step it by one. The text is the
 * only place the count is stored. Every change goes through setCount, which keeps the value
 * between minCount and maxCount, and setMaxCount re-applies those bounds to the shown value at
 * once.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.brivatix.common.util.NumberUtils
import com.brivatix.ui.databinding.ViewCountBinding

/**
 * 数量选择，+、- 调整
 */
class CountView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: ViewCountBinding = ViewCountBinding.inflate(LayoutInflater.from(context), this, true)

    private val minCount = 1

    private var maxCount = 1

    init {
        setCount(1)

        binding.ivLeft.setOnClickListener { onDecreaseClick(it) }
        binding.ivRight.setOnClickListener { onIncreaseClick(it) }
    }

    private fun onDecreaseClick(view: View) {
        setCount(getCurrentCount() - 1)
    }

    private fun onIncreaseClick(view: View) {
        setCount(getCurrentCount() + 1)
    }

    fun getCurrentCount() = NumberUtils.parseInt(binding.tvCount.text.toString(), 1)

    /**
     * Worked values with maxCount 5: 0 or -3 shows 1, 7 shows 5, and 3 shows 3. The non-positive
     * check comes first, so 0 shows 1 whatever maxCount is. Since maxCount starts at 1, every
     * value shows 1 until setMaxCount raises it.
     */
    fun setCount(count: Int) {
        if (count <= 0) {
            binding.tvCount.text = minCount.toString()
        } else if (maxCount <= count) {
            binding.tvCount.text = maxCount.toString()
        } else {
            binding.tvCount.text = count.toString()
        }
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
        setCount(getCurrentCount())
    }
}
