package com.lorvedor.evlivemodule.message.callback.annotation

/** Marks a method of a registered object that EVLiveStudioMessageMonitor calls for this room message. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EVLiveStudioShutUpListInfo
