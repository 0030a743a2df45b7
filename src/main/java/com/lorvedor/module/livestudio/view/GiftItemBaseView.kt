/*
 * Base ConstraintLayout for gift items that gives subclasses a bounce animation.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator

open class GiftItemBaseView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    /**
     * Shrinks the view to 90% on both axes and back within 200 ms; the two scale animators run
     * together, so the aspect ratio is kept.
     */
    protected fun playBounceAnimation(view: View) {
        val set = AnimatorSet()

        val bounceX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, .9f, 1f)
        val bounceY: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, .9f, 1f)

        set.playTogether(bounceX, bounceY)
        set.duration = 200

        set.start()
    }
}
