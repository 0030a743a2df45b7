package com.lorvedor.sdk.im.annotation

/** Marks a method EVIMMessageMonitor calls with a received message of an unknown type. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EVIMUnknownMessageType
