package com.brivatix.common.lifecycle

import androidx.lifecycle.LifecycleOwner

/**
 * A view's hooks into its screen's lifecycle; register it with [LifecycleObserverAdapter]. Each
 * hook does nothing unless overridden.
 */
interface ImpLifeCycleObserver {
    fun onCreate(owner: LifecycleOwner) {}
    fun onStart(owner: LifecycleOwner) {}
    fun onResume(owner: LifecycleOwner) {}
    fun onPause(owner: LifecycleOwner) {}
    fun onStop(owner: LifecycleOwner) {}
    fun onDestroy(owner: LifecycleOwner) {}
}
