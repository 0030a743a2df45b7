package com.lorvedor.module.livestudio.dialog.mic

/** Told when the hang-up button of [LinkMicConnectingDialog] is pressed. */
interface LinkMicHangUpListener {
    fun onHangUp()
}
