package com.lorvedor.evlivemodule.dispatch.callback

/**
 * The listener a live-room screen hands to its studio manager (setOnLiveListener); the manager
 * keeps it until it is released.
 */
interface LiveListener
