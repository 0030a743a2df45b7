/*
 * Completion callback that returns the given view to its default state through reset.
 */
package com.brivatix.ui.view

private class StartCountDownOnComplete(private val view: CaptchaCountDownView) : () -> Unit {
  override fun invoke() {
    view.reset()
  }

}
