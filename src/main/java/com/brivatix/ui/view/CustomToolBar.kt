/*
 * Builds a title bar from XML attributes: left and right icons, a title, and left, right and
 * second-right texts, each with its own color. The constructor reads the attributes into fields
 * first, then shows and wires only the parts whose attributes are set. Taps go to private handlers
 * that look up the stored lambda at tap time, so the setOn...ClickListener methods take effect
 * whenever they are called, and an unset lambda makes a tap do nothing. onParentDestroy clears all
 * stored lambdas when an observed lifecycle is destroyed.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.brivatix.ui.R
import com.brivatix.ui.databinding.ViewCustomToolBarBinding


/**
 * 自定义标题栏：左右图标按钮、标题及左右文字
 */
class CustomToolBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), LifecycleObserver {

    private val binding: ViewCustomToolBarBinding = ViewCustomToolBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null when the attribute is absent; a null icon leaves the button with the layout's own
     * visibility and image.
     */
    private var leftIcon: Drawable? = null
    private var rightIcon: Drawable? = null

    private var title: String? = null

    private var leftText: String? = null
    private var rightText: String? = null
    private var rightSecondText: String? = null

    // color
    private var titleTextColor: Int = Color.BLACK

    private var leftTextColor: Int = Color.BLACK
    private var rightTextColor: Int = Color.BLACK
    private var rightSecondTextColor: Int = Color.BLACK

    /**
     * Read at tap time by the handlers below; the left and right button lambdas serve both the
     * plain button handlers and the icon handlers.
     */
    private var leftButtonClickListener: (() -> Unit)? = null
    private var rightButtonClickListener: (() -> Unit)? = null
    private var leftTextClickListener: (() -> Unit)? = null
    private var rightTextClickListener: (() -> Unit)? = null
    private var rightSecondTextClickListener: (() -> Unit)? = null

    init {
        // Must run first: every step below reads the fields this fills.
        readStyleAttributes(context, attrs)

        // These three are wired whatever the attributes say; the two buttons are rewired below
        // when an icon is set, to handlers that call the same lambdas.
        binding.ibLeftButton.setOnClickListener { onLeftButtonClick(it) }
        binding.ibRightButton.setOnClickListener { onRightButtonClick(it) }
        binding.tvRightText.setOnClickListener { onRightTextClick(it) }

        // The title view is always made visible, even when the attribute gives no text.
        setTitle(title, titleTextColor)

        leftIcon?.let {
            binding.ibLeftButton.visibility = View.VISIBLE
            binding.ibLeftButton.setImageDrawable(it)
            binding.ibLeftButton.setOnClickListener { v -> onLeftIconClick(v) }
        }

        rightIcon?.let {
            binding.ibRightButton.visibility = View.VISIBLE
            binding.ibRightButton.setImageDrawable(it)
            binding.ibRightButton.setOnClickListener { v -> onRightIconClick(v) }
        }

        // Each text view is shown, colored and wired only when its attribute holds text; otherwise
        // it keeps the layout's own state (the right text is wired above in any case, as callers
        // set its text in code).
        leftText?.let {
            binding.tvLeftText.text = it
            binding.tvLeftText.visibility = View.VISIBLE
            binding.tvLeftText.setTextColor(leftTextColor)
            // Left and second-right text taps reach their lambdas only through this wiring, so
            // without the attribute their listener setters have no effect on taps.
            binding.tvLeftText.setOnClickListener { v -> onLeftTextClick(v) }
        }

        rightText?.let {
            binding.tvRightText.text = it
            binding.tvRightText.visibility = View.VISIBLE
            binding.tvRightText.setTextColor(rightTextColor)
            binding.tvRightText.setOnClickListener { v -> onRightTextClick(v) }
        }

        rightSecondText?.let {
            binding.tvRightSecondText.text = it
            binding.tvRightSecondText.visibility = View.VISIBLE
            binding.tvRightSecondText.setTextColor(rightSecondTextColor)
            binding.tvRightSecondText.setOnClickListener { v -> onRightSecondTextClick(v) }
        }
    }

    private fun onLeftIconClick(view: View) {
        leftButtonClickListener?.invoke()
    }

    private fun onRightIconClick(view: View) {
        rightButtonClickListener?.invoke()
    }

    private fun onLeftTextClick(view: View) {
        leftTextClickListener?.invoke()
    }

    private fun onRightTextClick(view: View) {
        rightTextClickListener?.invoke()
    }

    private fun onLeftButtonClick(view: View) {
        leftButtonClickListener?.invoke()
    }

    private fun onRightButtonClick(view: View) {
        rightButtonClickListener?.invoke()
    }

    private fun onRightSecondTextClick(view: View) {
        rightSecondTextClickListener?.invoke()
    }

    /**
     * Fills the icon, text and color fields. Absent strings and drawables come back null and
     * absent colors default to black. With a null context nothing is read and every field keeps
     * its initial value.
     */
    private fun readStyleAttributes(context: Context?, attrs: AttributeSet?) {
        val customAttrsArray =
            context?.obtainStyledAttributes(attrs, R.styleable.CustomToolBar)
        customAttrsArray?.let {
            // drawable
            leftIcon = it.getDrawable(R.styleable.CustomToolBar_custom_toolbar_left_icon)
            rightIcon =
                it.getDrawable(R.styleable.CustomToolBar_custom_toolbar_right_icon)

            // text
            title =
                it.getString(R.styleable.CustomToolBar_custom_toolbar_title_text)
            titleTextColor = it.getColor(
                R.styleable.CustomToolBar_custom_toolbar_title_text_color,
                Color.BLACK
            )

            leftText =
                it.getString(R.styleable.CustomToolBar_custom_toolbar_left_text)
            leftTextColor = it.getColor(
                R.styleable.CustomToolBar_custom_toolbar_left_text_color,
                Color.BLACK
            )

            rightText =
                it.getString(R.styleable.CustomToolBar_custom_toolbar_right_text)
            rightTextColor = it.getColor(
                R.styleable.CustomToolBar_custom_toolbar_right_text_color,
                Color.BLACK
            )

            rightSecondText =
                it.getString(R.styleable.CustomToolBar_custom_toolbar_right_second_text)
            rightSecondTextColor = it.getColor(
                R.styleable.CustomToolBar_custom_toolbar_right_second_text_color,
                Color.BLACK
            )

            // Recycled only after every field has been read; the array must not be read after this
            // point.
            customAttrsArray.recycle()
        }
    }

    /**
     * Callers that omit color get black, not the attribute color read at construction.
     */
    fun setTitle(title: String?, @ColorInt color: Int = Color.BLACK) {
        binding.tvTitle.text = title
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvTitle.setTextColor(color)
    }

    /**
     * Returns the view itself so callers can change it directly; the fields here do not record
     * changes made that way.
     */
    fun getRightImageButtonView(): AppCompatImageButton {
        return binding.ibRightButton
    }

    fun getRightSecondTextView(): AppCompatTextView {
        return binding.tvRightSecondText
    }

    fun getRightTextView(): AppCompatTextView {
        return binding.tvRightText
    }

    /**
     * Runs only while this view is added as an observer of a lifecycle. Dropping the lambdas means
     * the view no longer holds whatever they capture, and later taps do nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        leftButtonClickListener = null
        rightButtonClickListener = null
        leftTextClickListener = null
        rightTextClickListener = null
        rightSecondTextClickListener = null
    }

    /**
     * Changes only the image; visibility and click wiring stay as init left them.
     */
    fun setLeftButtonImg(imgId: Int) {
        binding.ibLeftButton.setImageResource(imgId)
    }

    fun setOnLeftButtonClickListener(listener: (() -> Unit)?) {
        leftButtonClickListener = listener
    }

    fun setOnLeftTextClickListener(listener: (() -> Unit)?) {
        leftTextClickListener = listener
    }

    fun setOnRightButtonClickListener(listener: (() -> Unit)?) {
        rightButtonClickListener = listener
    }

    fun setOnRightSecondTextClickListener(listener: (() -> Unit)?) {
        rightSecondTextClickListener = listener
    }

    fun setOnRightTextClickListener(listener: (() -> Unit)?) {
        rightTextClickListener = listener
    }

    /**
     * A disabled view does not dispatch clicks, so the right text lambda is not invoked while
     * disabled.
     */
    fun setOnRightTextViewEnable(isEnable: Boolean) {
        binding.tvRightText.isEnabled = isEnable

        if (isEnable) {
            // Re-enabling restores the attribute color and replaces any color set through
            // getRightTextView; disabling uses the fixed color literal below.
            binding.tvRightText.setTextColor(rightTextColor)
        } else {
            binding.tvRightText.setTextColor(Color.parseColor("#9B9B9B"))
        }
    }
}
