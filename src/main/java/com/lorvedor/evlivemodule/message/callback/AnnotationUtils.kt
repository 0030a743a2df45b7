/*
 * Lists the room-message callbacks of an object so they can be called later. It starts at the
 * object's runtime class and climbs the superclass chain, stopping before Object, reading only the
 * methods each class declares itself. Each method is checked against the message annotations in
 * their list order. A method that is found becomes an entry holding the room id, the matching
 * annotation, the method and the object. The result is an empty list when nothing is marked.
 */
package com.lorvedor.evlivemodule.message.callback

import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioHistoryComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioLiveTitleChanged
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveFansGroupComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioSelfPermissionUpdate
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioShutUpListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo
import kotlin.reflect.KClass

/**
 * Finds the room-message callbacks of an object: its methods (and those of its superclasses)
 * marked with one of the live-studio message annotations.
 */
object AnnotationUtils {

    /**
     * Fourteen annotations, in a fixed order; when a method carries several of them, this order
     * decides which one is kept.
     */
    private val messageAnnotations: List<KClass<out Annotation>> = listOf(
        EVLiveStudioHistoryComment::class, EVLiveStudioLiveTitleChanged::class, EVLiveStudioRealTimeInfo::class,
        EVLiveStudioReceiveComment::class, EVLiveStudioReceiveCustomMessage::class,
        EVLiveStudioReceiveFansGroupComment::class, EVLiveStudioReceiveGift::class, EVLiveStudioRedEnvelopeInfo::class,
        EVLiveStudioSelfPermissionUpdate::class, EVLiveStudioShutUpListInfo::class, EVLiveStudioTopicInfo::class,
        EVLiveStudioUserJoinListInfo::class, EVLiveStudioUserLeaveListInfo::class, EVLiveStudioWatcherListInfo::class
    )

    /** One entry per annotated method, for room [vid]. An overridden method is listed once. */
    fun findAnnotationMethod(any: Any, vid: String): ArrayList<EVLiveStudioMessageMonitorMethod> {
        val result = ArrayList<EVLiveStudioMessageMonitorMethod>()
        // Holds the signatures already taken, so a method met again in a superclass is skipped.
        val seen = HashSet<String>()
        var type: Class<*>? = any.javaClass
        while (type != null && type != Any::class.java) {
            for (method in type.declaredMethods) {
                // The key is the name joined directly to the parameter type names, so an override
                // and its parent share it, while overloads with other parameters stay separate.
                val signature = method.name + method.parameterTypes.joinToString(",") { it.name }
                for (annotation in messageAnnotations) {
                    // The signature is only stored once an annotation matches. A method with both
                    // ReceiveComment and ReceiveGift gets one entry, for ReceiveComment. A
                    // subclass override with no annotation leaves the annotated superclass method
                    // in the result.
                    if (method.isAnnotationPresent(annotation.java) && seen.add(signature)) {
                        // Lets private and protected callbacks be invoked through reflection
                        // later.
                        method.isAccessible = true
                        result.add(EVLiveStudioMessageMonitorMethod(vid, annotation, method, any))
                    }
                }
            }
            type = type.superclass
        }
        return result
    }
}
