/*
 * Error callback that prints the stack trace and then resets the view.
 */
package com.brivatix.ui.view

private class StartCountDownOnError(private val view: CaptchaCountDownView) : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    it.printStackTrace()
    view.reset()
  }

}
