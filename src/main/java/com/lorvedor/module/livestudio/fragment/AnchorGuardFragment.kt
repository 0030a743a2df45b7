/*
 * Builds the guard tab's header, with an avatar, a name, a guard count and a pile of up to three
 * guard logos, above a nested manager page. The manager page reports the loaded guard list through
 * its first callback, which fills in the count and the logo pile. Tapping open_guard_image hides
 * the whole header, tells the parent to hide its tabs and shows the manager's back arrow. The
 * manager's back tap then runs the second callback, which shows the header again and tells the
 * parent to restore its tabs.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.view.PileLayout

class AnchorGuardFragment(
    @LayoutRes contentLayoutId: Int,
    private val titleToMid: () -> Unit,
    private val titleToTop: (isUpperThanMe: Boolean) -> Unit
) : Fragment(contentLayoutId) {
    /** The framework's restore; a restored tab goes with the restored panel that holds it. */
    constructor() : this(0, {}, {})

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Loads LiveStudioParams2.roomTitle as the avatar source, cropped to a circle, and shows
        // the somebody mipmap when the load fails.
        Glide.with(requireContext())
            .load(LiveStudioParams2.roomTitle)
            .apply(RequestOptions.circleCropTransform())
            .error(R.mipmap.somebody)
            .into(requireView().findViewById<ImageView>(R.id.ic_anchor_logo))

        requireView().findViewById<AppCompatTextView>(R.id.tv_anchor_name).text =
            LiveStudioParams2.anchorId
        val anchorGuardManagerFragment: AnchorGuardManagerFragment =
            AnchorGuardManagerFragment(
                R.layout.live_studio_fragment_anchor_guard_manager,
                {
                    // The count shown is the full list size, even though the pile below draws at
                    // most three logos.
                    requireView().findViewById<AppCompatTextView>(R.id.tv_guard_count).text =
                        getString(R.string.open_guard_person_already_arrow, it.size)
                    val logosList = ArrayList<String>()
                    // Takes at most the first three members: with five members it reads indexes 0,
                    // 1 and 2, and with two members only 0 and 1. A member without a logo adds an
                    // empty string, so the number of entries still matches.
                    for (i in 0 until if (it.size < 3) it.size else 3) {
                        logosList.add(it[i].logoUrl ?: "")
                    }
                    requireView().findViewById<PileLayout>(R.id.guard_list).isVisible = true
                    // Reversed before drawing, so with five members the logos are passed in the
                    // order 2, 1, 0.
                    logosList.reverse()
                    requireView().findViewById<PileLayout>(R.id.guard_list).setViews(logosList)
                },
                {
                    // Undoes, view for view, each hide done by the open_guard_image tap below,
                    // then lets the parent show its tabs again.
                    requireView().findViewById<AppCompatImageView>(R.id.background).isVisible = true
                    requireView().findViewById<AppCompatImageView>(R.id.ic_anchor_logo).isVisible =
                        true
                    requireView().findViewById<AppCompatTextView>(R.id.tv_guard_count).isVisible =
                        true
                    requireView().findViewById<AppCompatImageView>(R.id.open_guard_image).isVisible =
                        true
                    requireView().findViewById<AppCompatTextView>(R.id.tv_anchor_name).isVisible =
                        true
                    requireView().findViewById<PileLayout>(R.id.guard_list).isVisible = true
                    titleToMid()
                }
            )
        childFragmentManager.beginTransaction()
            .add(
                R.id.fragment_layout, anchorGuardManagerFragment
            ).show(anchorGuardManagerFragment)
            .commit()
        requireView().findViewById<AppCompatImageView>(R.id.open_guard_image).setOnClickListener {
            // Passes false to titleToTop; the parent's handler ignores its argument and hides its
            // tab strip.
            titleToTop(false)
            requireView().findViewById<AppCompatImageView>(R.id.background).isVisible = false
            requireView().findViewById<AppCompatImageView>(R.id.ic_anchor_logo).isVisible = false
            requireView().findViewById<AppCompatTextView>(R.id.tv_guard_count).isVisible = false
            requireView().findViewById<AppCompatImageView>(R.id.open_guard_image).isVisible = false
            requireView().findViewById<AppCompatTextView>(R.id.tv_anchor_name).isVisible = false
            requireView().findViewById<PileLayout>(R.id.guard_list).isVisible = false
            // showBackArrow reads the manager's own view, so the child page must already have
            // created that view.
            anchorGuardManagerFragment.showBackArrow()
        }
    }
}
