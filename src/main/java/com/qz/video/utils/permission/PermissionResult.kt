package com.qz.video.utils.permission

/** The answer for one runtime permission: its name and whether it is granted. */
class PermissionResult(@JvmField val name: String, @JvmField val granted: Boolean) {
    override fun toString(): String = "PermissionResult{name='$name', granted=$granted}"
}
