/*
 * Sends guest users to login: redirectIfGuest checks the stored last login way and, when it is
 * GUEST, opens the login route and returns true so callers can stop.
 */
@file:JvmName("LoginRedirectKt")

package com.lorvedor.module.livestudio.util

import android.content.Context
import android.content.Intent
import com.github.mzule.activityrouter.router.Routers

fun Context?.redirectIfGuest(): Boolean {
    return if (this.isGuestLogin()) {
        this.openLoginPage()
        true
    } else {
        false
    }
}

/** The same, for callers that pass the context as the argument. */
@JvmName("redirectIfGuestOf")
fun redirectIfGuest(context: Context?): Boolean = context.redirectIfGuest()

fun Context?.isGuestLogin(): Boolean {
    // A null context or an absent key gives null or empty, and both count as not a guest.
    val lastLoginType = this?.getSharedPreferences("appsys.local.dbfile", Context.MODE_PRIVATE)?.getString("last_login_way", "")
    return "GUEST" == lastLoginType
}

fun Context?.openLoginPage() {
    val intent = Routers.resolve(this, "oupai://login")
    intent.putExtra("extra_tab_id", -1)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    this?.startActivity(intent)
}
