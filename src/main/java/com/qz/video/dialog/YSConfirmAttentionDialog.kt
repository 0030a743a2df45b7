/*
 * Shows a confirm/cancel dialog that runs a callback supplied by the caller only when confirm is
 * tapped. Launcher.show creates the dialog, stores the callback and shows it. onStart stretches
 * the window to full width, with 20 dp side padding, on a transparent background. Both buttons
 * dismiss the dialog.
 */
package com.qz.video.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.DensityUtils
import com.qz.video.utils.ChannelFlags
import com.rose.lily.R

/**
 * Desc : YS确认关注
 */
class YSConfirmAttentionDialog : DialogFragment() {

    /**
     * Assigned by Launcher.show. If the dialog is created any other way, this stays uninitialised,
     * and the isInitialized check on confirm skips the call instead of throwing.
     */
    lateinit var mCallBack: (() -> Unit)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_confirm_attention, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            decorView.setPadding(DensityUtils.dpToPx(context, 20.0), 0, DensityUtils.dpToPx(context, 20.0), 0)
            attributes = layoutParams
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When ChannelFlags.isQzFamily() is true, the confirm button gets the
        // qz_shape_purp_20radius_bg background. Otherwise it keeps the layout's default.
        if (ChannelFlags.isQzFamily()) {
            view.findViewById<TextView>(R.id.tv_base_confirm).setBackgroundResource(R.drawable.qz_shape_purp_20radius_bg)
        }
        view.findViewById<TextView>(R.id.tv_base_cancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_base_confirm).setOnClickListener {
            // The dialog is dismissed first, and the callback is invoked afterwards.
            dismiss()
            if (::mCallBack.isInitialized) mCallBack.invoke()
        }
    }

    companion object Launcher {
        fun show(fragmentManager: FragmentManager, callBack: (() -> Unit)) {
            val dialog = YSConfirmAttentionDialog()
            dialog.mCallBack = callBack
            dialog.show(fragmentManager, YSConfirmAttentionDialog::class.java.simpleName)
        }
    }
}
