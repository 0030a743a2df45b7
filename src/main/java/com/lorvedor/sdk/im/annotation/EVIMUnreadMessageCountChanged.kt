package com.lorvedor.sdk.im.annotation

/** Marks a method EVIMMessageMonitor calls with the new total of unread messages. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EVIMUnreadMessageCountChanged
