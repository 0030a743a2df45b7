package com.lorvedor.sdk.im.annotation

/** Marks a method EVIMMessageMonitor calls with the send status of a message I sent. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EVIMMessageSendStatus
