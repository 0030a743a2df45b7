/*
 * Shows an incoming PK request with the sender's avatar and nickname, plus accept and refuse
 * buttons, and counts down on the accept button. The Builder collects the display data, the
 * request Type and two callbacks. build() passes it to the private constructor, which keeps it so
 * the view setup and click handlers can read it after creation. Neither button dismisses the
 * dialog itself: each passes the dialog and the Type to its callback, which decides what happens
 * next.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkReceivedApplyBinding

class PKReceivedApplyDialog private constructor(private val builder: Builder) : BasePKCenterDialog(builder.getFragmentManager()) {

    class Builder(private val fragmentManager: FragmentManager) {

        private var avatarUrl: String? = null

        private var nickname: String? = null

        /**
         * Only passed back to the callbacks; it does not change what this dialog shows.
         */
        private var type: Type = Type.RANDOM

        /**
         * Receives the dialog instance so the caller can dismiss it. If this is left null, tapping
         * accept does nothing.
         */
        private var agreeCallback: ((dialog: PKReceivedApplyDialog, type: Type) -> Unit)? = null

        private var refuseCallback: ((dialog: PKReceivedApplyDialog, type: Type) -> Unit)? = null

        fun build(): PKReceivedApplyDialog {
            return PKReceivedApplyDialog(this)
        }

        fun getAgreeCallback(): ((dialog: PKReceivedApplyDialog, type: Type) -> Unit)? {
            return agreeCallback
        }

        fun getAvatarUrl(): String? {
            return avatarUrl
        }

        fun getFragmentManager(): FragmentManager {
            return fragmentManager
        }

        fun getNickname(): String? {
            return nickname
        }

        fun getRefuseCallback(): ((dialog: PKReceivedApplyDialog, type: Type) -> Unit)? {
            return refuseCallback
        }

        fun getType(): Type {
            return type
        }

        fun setAgreeCallback(callback: ((dialog: PKReceivedApplyDialog, type: Type) -> Unit)?): Builder {
            this.agreeCallback = callback
            return this
        }

        fun setAvatarUrl(url: String?): Builder {
            this.avatarUrl = url
            return this
        }

        fun setNickname(name: String?): Builder {
            this.nickname = name
            return this
        }

        fun setRefuseCallback(callback: ((dialog: PKReceivedApplyDialog, type: Type) -> Unit)?): Builder {
            this.refuseCallback = callback
            return this
        }

        fun setType(type: Type): Builder {
            this.type = type
            return this
        }

    }

    private lateinit var binding: DialogPkReceivedApplyBinding

    override fun onShown() {
        super.onShown()
        // The countdown length is fixed at 30 here and cannot be set from the Builder.
        startCountDown(30)
    }

    override fun onCountDownTick(time: Long) {
        super.onCountDownTick(time)
        // Uses the same format as the confirm dialogs but with "接受", so a tick of 12 shows "接受
        // 12s".
        binding.btnAgree.text = String.format("接受 %s%s", time, "s")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPkReceivedApplyBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no URL, Glide is skipped and the image view keeps whatever the layout gives it.
        builder.getAvatarUrl()?.let {
            Glide.with(binding.ivAvatar).load(it).into(binding.ivAvatar)
        }
        // A null nickname leaves the text view empty.
        binding.nickname.text = builder.getNickname()
        binding.btnRefuse.setOnClickListener { onRefuseClick(binding.btnRefuse) }
        binding.btnAgree.setOnClickListener { onAgreeClick(binding.btnAgree) }
    }

    private fun onAgreeClick(view: View) {
        builder.getAgreeCallback()?.invoke(this, builder.getType())
    }

    /**
     * As with onAgreeClick, the dialog stays open unless the refuse callback dismisses it.
     */
    private fun onRefuseClick(view: View) {
        builder.getRefuseCallback()?.invoke(this, builder.getType())
    }

    enum class Type {
        RANDOM,
        DESIGNATE,
        ONE_WAY,
    }

}
