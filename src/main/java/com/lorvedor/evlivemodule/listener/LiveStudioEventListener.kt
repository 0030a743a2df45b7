package com.lorvedor.evlivemodule.listener

/** Events of the studio manager's room: told once the room's message channel is joined. */
interface LiveStudioEventListener {
    fun onStudioJoined()
}
