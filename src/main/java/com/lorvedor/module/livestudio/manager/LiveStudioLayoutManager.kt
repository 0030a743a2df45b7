package com.lorvedor.module.livestudio.manager

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Re-lays a room screen when a PK battle or a link mic starts and ends. Subclasses keep copies
 * of the layout params they change, so the normal layout can be put back.
 */
abstract class LiveStudioLayoutManager {

    abstract fun onPkStart()

    abstract fun onPkEnd()

    abstract fun onLinkMicStart(linkMicUserName: String)

    abstract fun onLinkMicEnd()

    /** A copy of the view's current layout params, as constraint-layout params. */
    protected fun getConstraintLayoutParams(view: View): ConstraintLayout.LayoutParams {
        val params = view.layoutParams
        return if (params is ConstraintLayout.LayoutParams) ConstraintLayout.LayoutParams(params)
        else ConstraintLayout.LayoutParams(params)
    }
}
