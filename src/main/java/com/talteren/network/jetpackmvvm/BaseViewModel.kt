package com.talteren.network.jetpackmvvm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Base of the screens' view models. Its requests run in a scope that ends with the view model,
 * and it tells the screen to show a message or a loading state through [uiChange].
 */
open class BaseViewModel : ViewModel() {

    /** Requests launched by this view model; cancelled in onCleared. */
    val requestScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val uiChange by lazy { UiChange() }

    fun uiChange(): UiChange = uiChange

    override fun onCleared() {
        super.onCleared()
        requestScope.cancel()
    }

    class UiChange {
        private val messageEvent = SingleLiveEvent<String>()
        private val loadingEvent = SingleLiveEvent<Boolean>()

        /** A message for the screen to show. */
        fun messageEvent(): SingleLiveEvent<String> = messageEvent

        /** true when a request with a loading state starts, false when it ends. */
        fun loadingEvent(): SingleLiveEvent<Boolean> = loadingEvent
    }
}
