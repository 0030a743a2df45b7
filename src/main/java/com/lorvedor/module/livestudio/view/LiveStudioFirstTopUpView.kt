/*
 * A layout view that inflates its first-top-up layout into itself and exposes the binding, so
 * callers fill in and control its content. It registers as a lifecycle observer, but its lifecycle
 * callbacks take no action.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.module.livestudio.databinding.LiveStudioFirstTopupViewBinding
import com.brivatix.common.lifecycle.ImpLifeCycleObserver

class LiveStudioFirstTopUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),ImpLifeCycleObserver {

    /**
     * With this view as parent and attachToParent set to true, the inflated layout is added as a
     * child of this view.
     */
    private val binding = LiveStudioFirstTopupViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    val mViewBinding: LiveStudioFirstTopupViewBinding
        get() = binding


}
