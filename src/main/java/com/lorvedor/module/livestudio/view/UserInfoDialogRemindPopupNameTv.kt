/*
 * Lazy initializer that looks up name_tv in the given popup when first invoked.
 */
package com.lorvedor.module.livestudio.view

import android.widget.TextView
import com.lorvedor.module.livestudio.R

internal class UserInfoDialogRemindPopupNameTv(private val popup: UserInfoDialogRemindPopup) :
    () -> TextView {
    override fun invoke(): TextView {
        return popup.findViewById(R.id.name_tv)
    }
}
