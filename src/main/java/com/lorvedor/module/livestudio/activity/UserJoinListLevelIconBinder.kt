/*
 * Forwards level and subLevel to the view's setLevelIcon extension, so that call can be passed as
 * a three-argument function.
 */
package com.lorvedor.module.livestudio.activity

import android.view.View
import com.lorvedor.module.livestudio.uihelper.setLevelIcon

object UserJoinListLevelIconBinder : (Int, Int, View) -> Unit {

    override fun invoke(level: Int, subLevel: Int, view: View) {
        view.setLevelIcon(level, subLevel)
    }
}
