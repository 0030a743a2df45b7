/*
 * A bottom-sheet dialog shows a user's avatar and nickname with close, report and profile actions.
 * A Builder collects the fragment manager, the display data and the callbacks through chained
 * setters whose backing properties have private setters. build passes the Builder itself to the
 * dialog, which reads it when its view is created. onCreateView must run before onViewCreated,
 * because mBinding is lateinit and is assigned there.
 */
package com.lorvedor.module.livestudio.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.view.ImageLoader
import com.lorvedor.module.livestudio.databinding.DialogChatUserOperBinding
import com.brivatix.ui.dialog.BaseBottomDialog

class ChatUserOperDialog(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager) {

    private lateinit var mBinding: DialogChatUserOperBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogChatUserOperBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeBt.setOnClickListener(::onCloseClick)
        builder.headUrl?.let {
            // A null headUrl leaves the image view untouched.
            ImageLoader.loadImage(mBinding.headImg, it)
        }

        // 点击举报
        mBinding.jbLayout.setOnClickListener(::onJbClick)

        // 点击TA的主页
        mBinding.userLayout.setOnClickListener(::onUserClick)

        // A null nickname is shown as empty text.
        mBinding.nickname.text = builder.nickname ?: ""
    }

    private fun onCloseClick(view: View) {
        dismissIfShowing()
    }

    private fun onJbClick(view: View) {
        // Callbacks receive this dialog so the caller can dismiss it; unlike the close button,
        // these clicks do not dismiss on their own, and with no callback set they do nothing.
        builder.jbClickListener?.invoke(this)
    }

    private fun onUserClick(view: View) {
        builder.userClickListener?.invoke(this)
    }

    class Builder(val fragmentManager: FragmentManager) {

        var headUrl: String? = null
            private set

        var nickname: String? = null
            private set

        var jbClickListener: ((dialog: BaseBottomDialog) -> Unit)? = null
            private set

        var userClickListener: ((dialog: BaseBottomDialog) -> Unit)? = null
            private set

        fun setHeadUrl(headUrl: String?): Builder {
            this.headUrl = headUrl
            return this
        }

        fun setNickname(nickname: String?): Builder {
            this.nickname = nickname
            return this
        }

        // 点击举报
        fun setJbClickListener(jbClickListener: ((dialog: BaseBottomDialog) -> Unit)?): Builder {
            this.jbClickListener = jbClickListener
            return this
        }

        // 点击TA的主页
        fun setUserClickListener(userClickListener: ((dialog: BaseBottomDialog) -> Unit)?): Builder {
            this.userClickListener = userClickListener
            return this
        }

        fun build(): ChatUserOperDialog {
            return ChatUserOperDialog(this)
        }
    }

}
