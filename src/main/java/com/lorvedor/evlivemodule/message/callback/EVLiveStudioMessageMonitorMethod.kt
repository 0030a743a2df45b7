package com.lorvedor.evlivemodule.message.callback

import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * One annotated callback of a registered object: the room it listens to, the message annotation
 * on it, the method and the object to call it on.
 */
class EVLiveStudioMessageMonitorMethod(
    val vid: String,
    val clazz: KClass<out Annotation>,
    val method: Method?,
    val any: Any
)
