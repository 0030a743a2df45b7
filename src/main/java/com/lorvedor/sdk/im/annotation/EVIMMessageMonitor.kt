/*
 * Keeps registered objects and, for each posted event, finds by reflection their methods marked
 * with the matching annotation and invokes them with the event's values. Posts from other threads
 * are moved to the main looper first. Registering an equal object twice has no effect.
 */
package com.lorvedor.sdk.im.annotation

import android.os.Handler
import android.os.Looper
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.im.enums.SendMessageStatus
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The IM event bus. Objects register themselves; their methods marked with [EVIMMessageReceiver],
 * [EVIMMessageSendStatus], [EVIMSocketStatus], [EVIMUnknownMessageType] or
 * [EVIMUnreadMessageCountChanged] are called with each matching event, always on the main thread.
 */
class EVIMMessageMonitor private constructor() {

    /**
     * Copy-on-write, so a register or unregister from inside a handler does not disturb the loop,
     * which runs over the list as it was when dispatch began.
     */
    private val receivers = CopyOnWriteArrayList<Any>()
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        // Java callers reach the lazily made single instance as instanceOf() or getInstance().
        @get:JvmName("instanceOf")
        val instance: EVIMMessageMonitor by lazy { EVIMMessageMonitor() }

        @JvmStatic
        fun getInstance(): EVIMMessageMonitor = instance
    }

    fun register(receiver: Any) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver)
        }
    }

    fun unregister(receiver: Any) {
        receivers.remove(receiver)
    }

    /** A received (or locally created) message, for receivers whose filter lists its type. */
    fun postReceiveMessage(messageEntity: EVIMMessageEntity) {
        dispatch(EVIMMessageReceiver::class.java, {
            // A receiver whose filter is empty, or a message with no type, matches nothing.
            it.monitorFilter.contains(messageEntity.messageType)
        }, messageEntity)
    }

    /** A chat message that came in on the socket. */
    fun postEVChatMessage(messageEntity: EVIMMessageEntity) {
        postReceiveMessage(messageEntity)
    }

    fun postSendMessageStatus(
        messageEntity: EVIMMessageEntity,
        status: SendMessageStatus,
        extraInfo: EVIMSendMessageExtraInfo
    ) {
        dispatch(EVIMMessageSendStatus::class.java, { true }, messageEntity, status, extraInfo)
    }

    fun postSocketStatus(status: IMSocketStatus) {
        dispatch(EVIMSocketStatus::class.java, { it.socketStatus.contains(status) }, status)
    }

    /** A socket push this client has no message type for, as its raw text. */
    fun postUnknownChatMessageType(message: String?) {
        dispatch(EVIMUnknownMessageType::class.java, { true }, message)
    }

    fun postUnreadMessageCount(count: Int) {
        dispatch(EVIMUnreadMessageCountChanged::class.java, { true }, count)
    }

    private fun <A : Annotation> dispatch(annotation: Class<A>, accepts: (A) -> Boolean, vararg args: Any?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-runs the whole dispatch on the main thread with the same arguments; the receiver
            // list is read only then.
            mainHandler.post { dispatch(annotation, accepts, *args) }
            return
        }
        for (receiver in receivers) {
            for (method in receiverMethods(receiver.javaClass)) {
                val mark = method.getAnnotation(annotation) ?: continue
                // Methods match by annotation and parameter count only, for example a send-status
                // handler takes three; an exception from the call, including a wrong argument
                // type, is printed and the other handlers still run.
                if (!accepts(mark) || method.parameterTypes.size != args.size) continue
                try {
                    method.invoke(receiver, *args)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun receiverMethods(type: Class<*>): List<Method> {
        val methods = ArrayList<Method>()
        var current: Class<*>? = type
        // Walks up the class chain, stopping before Object, so annotated methods inherited from
        // superclasses and private ones are found too.
        while (current != null && current != Any::class.java) {
            for (method in current.declaredMethods) {
                method.isAccessible = true
                methods.add(method)
            }
            current = current.superclass
        }
        return methods
    }
}
