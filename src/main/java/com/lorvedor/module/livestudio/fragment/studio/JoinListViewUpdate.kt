/*
 * Stateless callback that sets a view's VIP icon from the user type and level it receives.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.view.View
import com.lorvedor.module.livestudio.uihelper.setVipIcon

object JoinListViewUpdate : (Int, Int, View) -> Unit {
    override fun invoke(utype: Int, level: Int, view: View) {
        view.setVipIcon(utype, level)
    }
}
