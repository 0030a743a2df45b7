/*
 * Text view that can be registered as a lifecycle observer and holds three Int-keyed maps of text,
 * colors and callbacks, which clearAll empties.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class SpannableTextView(
    context: Context,
    attrs: AttributeSet?
) : TextView(context, attrs), LifecycleObserver {

    private val textMap = hashMapOf<Int, String>()
    private val colorMap = hashMapOf<Int, Int>()
    private val listenerMap = hashMapOf<Int, (() -> Unit)>()

    fun clearAll() {
        textMap.clear()
        colorMap.clear()
        listenerMap.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {

    }

    /**
     * Runs only once the view has been added as an observer to a lifecycle, and drops the stored
     * callbacks on ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        clearAll()
    }

}
