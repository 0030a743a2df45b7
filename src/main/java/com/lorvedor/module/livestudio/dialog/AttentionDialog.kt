/*
 * Shows a bottom-anchored follow prompt for one user. newInstance packs avatar, nickname and name
 * strings into the fragment arguments, and onViewCreated reads them back to fill the avatar and
 * nickname views. Tapping the attention text runs the callback given to setClickCallback and then
 * dismisses the dialog. Tapping the avatar opens the user center for name. The callback lives only
 * in a field, so it must be set before the user can tap.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.talteren.bridge.auto_service.AutoService

class AttentionDialog : DialogFragment() {

    /**
     * While null, tapping the attention text only dismisses the dialog.
     */
    private var clickCallback: (() -> Unit)? = null

    init {
        setStyle(STYLE_NO_FRAME, R.style.Translucent_NoTitle_Dialog)
    }

    companion object {

        /**
         * The keys written here must match the getString keys in onViewCreated. Any value that is
         * missing leaves its view or action untouched.
         */
        fun newInstance(avatar: String, nickName: String, name: String) =
            AttentionDialog().apply {
                arguments = Bundle().apply {
                    putString("key_avatar_path", avatar)
                    putString("key_nick_name", nickName)
                    putString("key_name", name)
                }
            }
    }

    fun setClickCallback(clickCallback: () -> Unit) {
        this.clickCallback = clickCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.live_studio_fragment_attention, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.resources?.displayMetrics?.let {
            // In portrait the dialog spans the full screen width. In landscape its width is set to
            // the screen height, so on a 2400x1080 landscape screen it is 1080 px wide, the same
            // as its portrait width.
            if (it.widthPixels < it.heightPixels) dialog?.window?.apply {
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.horizontalMargin = 0f
                attributes.dimAmount = 0f
                attributes.gravity = Gravity.BOTTOM
                attributes.windowAnimations = R.style.Dialog_Anim_Slide
            } else dialog?.window?.apply {
                attributes.width = it.heightPixels
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.horizontalMargin = 0f
                attributes.dimAmount = 0f
                attributes.gravity = Gravity.BOTTOM
                attributes.windowAnimations = R.style.Dialog_Anim_Slide
            }
        }

        view.findViewById<TextView>(R.id.attention_text).setOnClickListener {
            // The callback runs before dismiss, so the caller acts while the dialog is still
            // attached.
            clickCallback?.run { invoke() }
            dismiss()
        }
        val nickName = arguments?.getString("key_nick_name")
        val avatarPath = arguments?.getString("key_avatar_path")
        val name = arguments?.getString("key_name")
        nickName?.let {
            view.findViewById<TextView>(R.id.anchor_name)?.text = nickName
        }
        avatarPath?.let {
            view.findViewById<ImageView>(R.id.head_image)?.loadImage(it)
        }
        // The listener is debounced so repeated taps do not launch several user center screens.
        // Nothing happens if name was not supplied or if the service loader returns null.
        view.findViewById<ImageView>(R.id.head_image)
            ?.setOnClickListener(ClickDebounceListener {
                name?.let {
                    AutoService.loadAppModuleService()
                        ?.startUserCenterActivity(context = view.context, id = name)
                }
            })

    }
}
