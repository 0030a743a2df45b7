package app.event.bus

import androidx.lifecycle.MutableLiveData
import com.talteren.bridge.livedata.LiveDataBusX

/** The app's event bus by key, the same channels as LiveDataBusX. */
object MessageBus {

    fun <T> get(key: String, type: Class<T>): MutableLiveData<T> = LiveDataBusX.getInstance().with(key, type)
}
