package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity

/**
 * The top three contributors of one PK side as a row of round avatars. The first contributor sits
 * next to the middle of the battle bar: leftmost on the right side, rightmost on the left side.
 * An anonymous contributor shows the mystery icon, an empty slot the default avatar.
 */
open class LiveStudioPKContributionView(
    context: Context,
    attrs: AttributeSet?,
    private val firstNearStart: Boolean
) : LinearLayout(context, attrs) {

    private val slots: List<ImageView> = List(SLOT_COUNT) {
        AppCompatImageView(context).also { view ->
            val size = (24 * resources.displayMetrics.density).toInt()
            addView(view, LayoutParams(size, size))
        }
    }

    init {
        orientation = HORIZONTAL
        updateContributionList(ArrayList())
    }

    fun updateContributionList(list: ArrayList<LiveStudioPKContributionUserEntity>) {
        for (i in 0 until SLOT_COUNT) {
            val slot = if (firstNearStart) slots[i] else slots[SLOT_COUNT - 1 - i]
            val user = list.getOrNull(i)
            when {
                user == null -> slot.loadImage(R.drawable.somebody)
                user.isStealth -> slot.loadImage(R.drawable.ic_mystery_man)
                else -> slot.loadImage(user.avatar ?: R.drawable.somebody, R.drawable.somebody, R.drawable.somebody)
            }
        }
    }

    private companion object {
        const val SLOT_COUNT = 3
    }
}

/** The left (our) anchor's contributors. */
class LiveStudioPKContributionLeftView(context: Context, attrs: AttributeSet?) :
    LiveStudioPKContributionView(context, attrs, firstNearStart = false)

/** The right (opposite) anchor's contributors. */
class LiveStudioPKContributionRightView(context: Context, attrs: AttributeSet?) :
    LiveStudioPKContributionView(context, attrs, firstNearStart = true)
