/*
 * Callback that, when invoked, passes its stored pkId to the activity's pkModel.revengeApply.
 */
package com.lorvedor.module.livestudio.activity

class DecideRevengeAction(private val activity: StreamerActivity, private val pkId: String) :
    () -> Unit {
    override fun invoke() = revengeDecision()

    private fun revengeDecision() {
        activity.pkModel.revengeApply(pkId)
    }
}
