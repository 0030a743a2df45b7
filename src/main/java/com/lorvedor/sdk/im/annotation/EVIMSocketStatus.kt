package com.lorvedor.sdk.im.annotation

import com.lorvedor.sdk.im.enums.IMSocketStatus

/** Marks a method EVIMMessageMonitor calls when the IM socket enters one of the given states. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EVIMSocketStatus(val socketStatus: Array<IMSocketStatus> = [])
