/*
 * Shows a dialog while a mic link is in progress, with the guest's avatar and nickname and an
 * optional hang-up button. Once the view exists, it observes user info from a dialog-scoped
 * LinkMicModel and asks the model to fetch the guest's details. Each result refreshes the avatar,
 * name and linking animation. A stealth user gets a placeholder instead. The private constructor
 * means instances come only from the nested builder, which carries the host id, guest id and
 * hang-up listener.
 */
package com.lorvedor.module.livestudio.dialog.mic

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.DialogLinkMicConnectingBinding
import com.lorvedor.module.livestudio.model.LinkMicModel
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicDialog
import com.talteren.network.response.UserInfoEntity

class LinkMicConnectingDialog private constructor(
    val builder: LinkMicConnectingBuilder
) : LinkMicDialog(builder.fragmentManager) {
    private lateinit var mViewBinding: DialogLinkMicConnectingBinding
    /**
     * Created lazily, on first use in onViewCreated, and scoped to this dialog.
     */
    private val linkMicModel by lazy { ViewModelProvider(this).get(LinkMicModel::class.java) }


    /**
     * The linking animation starts again each time user info arrives, whether or not the user is
     * in stealth mode.
     */
    private fun showUserInfo(userInfo: UserInfoEntity) {
        if (userInfo.liveStealth) {
            mViewBinding.ivAvatar.setImageResource(R.drawable.ic_mystery_man)
        } else {
            Glide.with(mViewBinding.ivAvatar).load(userInfo.avatar).into(mViewBinding.ivAvatar)
        }
        (mViewBinding.ivLinking.drawable as? AnimationDrawable)?.start()
        mViewBinding.tvNickname.text = if (userInfo.liveStealth) {
            getString(R.string.mystery_man)
        } else {
            userInfo.nickname
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned here, because onViewCreated and showUserInfo read this lateinit field.
        mViewBinding = DialogLinkMicConnectingBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linkMicModel.getUserInfo().observeForever { showUserInfo(it) }
        // A null guest id is passed to the model as an empty string.
        linkMicModel.fetchUserInfo(builder.guestId ?: "")
        // Only the host or the guest of the link may hang up
        if (UserSession.userId == builder.guestId
            || UserSession.userId == builder.hostId
        ) {
            mViewBinding.btnStopLinkMic.visibility = View.VISIBLE
            mViewBinding.btnStopLinkMic.setOnClickListener {
                // The dialog closes first, then the listener is notified. A null listener only
                // closes the dialog.
                dismiss()
                builder.stopListener?.onHangUp()
            }
        } else {
            mViewBinding.btnStopLinkMic.visibility = View.GONE
        }
    }


    /**
     * Private setters mean these values change only through the chained setters, each of which
     * returns this builder.
     */
    class LinkMicConnectingBuilder(val fragmentManager: FragmentManager) {
        var stopListener: LinkMicHangUpListener? = null
            private set
        var hostId: String? = null
            private set
        var guestId: String? = null
            private set

        /**
         * Each call makes a new dialog that keeps a reference to this builder.
         */
        fun build(): LinkMicConnectingDialog {
            return LinkMicConnectingDialog(this)
        }

        fun setHostId(hostId: String?): LinkMicConnectingBuilder {
            this.hostId = hostId
            return this
        }

        fun setGuestId(guestId: String?): LinkMicConnectingBuilder {
            this.guestId = guestId
            return this
        }

        fun setStopListener(stopListener: LinkMicHangUpListener?): LinkMicConnectingBuilder {
            this.stopListener = stopListener
            return this
        }
    }

}
