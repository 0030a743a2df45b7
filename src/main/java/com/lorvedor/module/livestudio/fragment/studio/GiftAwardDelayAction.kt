/*
 * Starts a countdown of 8, and its GiftAwardObserver dismisses the reward view when the countdown
 * completes.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView
import com.brivatix.common.util.DelaySchedulerUtil

class GiftAwardDelayAction(private val fragment: LiveStudioFragment, private val view: RewardReceiveView) :
    () -> Unit {
    override fun invoke() {
        DelaySchedulerUtil.countDown(8L).subscribe(GiftAwardObserver(fragment, view))
    }
}
