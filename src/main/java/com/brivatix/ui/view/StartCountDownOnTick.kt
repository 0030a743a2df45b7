/*
 * Tick callback that shows the remaining count: t=0 gives 119, t=119 gives 0.
 */
package com.brivatix.ui.view

private class StartCountDownOnTick(private val view: CaptchaCountDownView) : (Long) -> Unit {
  override fun invoke(t: Long) {
    view.text = "%s秒".format(1 * 120L - t - 1)
  }
}
