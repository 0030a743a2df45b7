/*
 * Text button for requesting a captcha; a tap calls the listener set through
 * setOnGetCaptchaClickListener. reset re-enables the view, restores the default text and disposes
 * the held subscriptions. The view can also observe a lifecycle: create resets it, destroy
 * disposes, and detaching from the window disposes as well.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class CaptchaCountDownView : AppCompatTextView, LifecycleObserver {

  private val bounds = Rect()
  /**
   * Holds the subscriptions; each reset, lifecycle destroy and detach disposes it.
   */
  private var disposables = io.reactivex.disposables.CompositeDisposable()

  private var captchaClickListener: ((CaptchaCountDownView) -> Unit)? = null

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    reset()
    gravity = Gravity.CENTER
    setOnClickListener { handleClick(this) }
  }

  internal fun reset() {
    disposables.dispose()
    isEnabled = true
    text = "获取验证码"
  }

  /**
   * Runs only after this view is added as an observer to a lifecycle.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  private fun onFatherCreate() {
    reset()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private fun onFatherDestroy() {
    disposables.dispose()
  }

  override fun onDetachedFromWindow() {
    // Disposes before the superclass detach runs.
    disposables.dispose()
    super.onDetachedFromWindow()
  }

  fun setOnGetCaptchaClickListener(listener: (CaptchaCountDownView) -> Unit) {
    captchaClickListener = listener
  }

  companion object {

    private val ENABLED_COLORS =
      intArrayOf(Color.parseColor("#FC43D7"), Color.parseColor("#7301FF"))

    private val DISABLED_COLORS =
      intArrayOf(Color.parseColor("#9B9B9B"), Color.parseColor("#9B9B9B"))

    /**
     * With no listener set, a tap does nothing.
     */
    private fun handleClick(view: CaptchaCountDownView) {
      view.captchaClickListener?.invoke(view)
    }
  }
}
