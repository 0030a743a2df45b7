/*
 * Refreshes the activity's PK view when it reports becoming visible; a false value does nothing.
 */
package com.lorvedor.module.livestudio.activity

class PkViewVisibilityListener(private val activity: StreamerActivity) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        if (visible) {
            activity.mViewBinding.liveStudioPkView.refreshViews()
        }
    }
}
