/*
 * Shows a centered tip whose message puts the anchor nickname into the open_fans_first string
 * resource. The nickname is styled in bold with a 15 dp text appearance in color_3. The close icon
 * only dismisses, while the open_fans button runs the supplied block and then dismisses. All setup
 * happens in onViewCreated, after onCreateView has inflated the binding.
 */
package com.lorvedor.module.livestudio.dialog

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogFansTipBinding
import com.brivatix.common.util.DensityUtils
import com.brivatix.ui.dialog.BaseCenterDialog

class FansTipDialog(manager: FragmentManager, private val anchorNick: String, private val block: () -> Unit) :
    BaseCenterDialog(manager) {
    private lateinit var mViewBinding: LiveStudioDialogFansTipBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = LiveStudioDialogFansTipBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val defaultContent = requireContext().getString(R.string.open_fans_first)
        val humanString = String.format(defaultContent,  anchorNick)
        // indexOf finds the first occurrence, so if the template text already contains the
        // nickname before the placeholder, the styling lands there. If the result is -1, setSpan
        // throws, the catch below absorbs it, and the text view stays unset.
        val index = humanString.indexOf(anchorNick)
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_3))
        //字体颜色
        val textAppearanceSpan = TextAppearanceSpan(
            null,
            Typeface.NORMAL,
            DensityUtils.dp2px(requireContext(), 15.0),
            colorStateList,
            null
        )
        try {
            val sp = SpannableStringBuilder(humanString)
            // SPAN_EXCLUSIVE_INCLUSIVE extends the styling to text inserted right after the name,
            // but not to text inserted before it.
            sp.setSpan(textAppearanceSpan, index, index + anchorNick.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            sp.setSpan(StyleSpan(Typeface.BOLD), index, index + anchorNick.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            requireView().findViewById<AppCompatTextView>(R.id.fans_tips).setText(sp)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        requireView().findViewById<AppCompatTextView>(R.id.open_fans).setOnClickListener {
            block()
            dismiss()
        }
    }
}
