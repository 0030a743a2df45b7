package com.lorvedor.sdk.im.annotation

/** Marks a method EVIMMessageMonitor calls with each received message of the given types. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EVIMMessageReceiver(val monitorFilter: Array<MessageType> = [])
