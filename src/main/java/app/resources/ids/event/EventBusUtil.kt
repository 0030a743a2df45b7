package app.resources.ids.event

import org.greenrobot.eventbus.EventBus

object EventBusUtil {
    /** Posts the event on the default EventBus. */
    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
