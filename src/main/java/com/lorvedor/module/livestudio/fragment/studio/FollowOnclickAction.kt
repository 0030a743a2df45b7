/*
 * A singleton no-argument callback whose invoke has an empty body.
 */
package com.lorvedor.module.livestudio.fragment.studio

internal object FollowOnclickAction : () -> Unit {
	override fun invoke() {
	}
}
