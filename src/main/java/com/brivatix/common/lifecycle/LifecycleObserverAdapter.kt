/*
 * Maps each lifecycle event of the owner to the matching hook of the wrapped observer, passing on
 * the owner that sent the event.
 */
package com.brivatix.common.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Passes the owner's lifecycle events to an [ImpLifeCycleObserver] and removes itself once the
 * owner is destroyed.
 */
class LifecycleObserverAdapter(
    private val owner: LifecycleOwner,
    private val observer: ImpLifeCycleObserver
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> observer.onCreate(source)
            Lifecycle.Event.ON_START -> observer.onStart(source)
            Lifecycle.Event.ON_RESUME -> observer.onResume(source)
            Lifecycle.Event.ON_PAUSE -> observer.onPause(source)
            Lifecycle.Event.ON_STOP -> observer.onStop(source)
            Lifecycle.Event.ON_DESTROY -> {
                observer.onDestroy(source)
                // Removal goes through the owner given at construction, so that must be the owner
                // this adapter was added to; the hook runs first, so onDestroy is still delivered.
                owner.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
