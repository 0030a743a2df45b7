/*
 * A singleton no-argument callback whose invoke does nothing when called.
 */
package com.lorvedor.module.livestudio.fragment.studio

internal object FollowAnchorAction :() -> Unit  {
	override fun invoke() {
	}
}
