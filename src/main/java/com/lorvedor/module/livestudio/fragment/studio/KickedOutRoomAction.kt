/*
 * Leaves the room through the host activity's back handling, if the fragment is attached.
 */
package com.lorvedor.module.livestudio.fragment.studio

class KickedOutRoomAction(private val fragment: LiveStudioFragment) : () -> Unit {

    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}
