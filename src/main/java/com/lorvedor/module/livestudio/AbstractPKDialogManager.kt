package com.lorvedor.module.livestudio

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorEntity
import com.lorvedor.module.livestudio.dialog.pk.DesignatePkAnchorListDialog
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.dialog.pk.JoinDesignatePKModeConfirmDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.LeaveDesignatePKModeConfirmDialog

/**
 * The anchor's PK dialogs, opened from the PK button by its state: the entrance (random, one-way
 * or designated PK, and the rules), the waiting states of a random or one-way match (cancel) and
 * the designated-PK anchor list (invite, leave the mode). The host does the requests.
 */
abstract class AbstractPKDialogManager(private val fragmentManager: FragmentManager) {

    abstract fun rejectDesignatePKInvite()
    abstract fun rejectRandomPKInvite()
    abstract fun acceptDesignatePKInvite()
    abstract fun acceptRandomPKInvite()

    /** Runs off the main thread (the anchor list loads in the background). */
    abstract fun queryDesignateAnchors(keyword: String): ArrayList<PkDesignateAnchorEntity>
    abstract fun inviteDesignatePK(designatePkAnchorInfo: PkDesignateAnchorEntity)

    abstract fun onApplyRandomPKClick()
    abstract fun onCancelRandomPKClick()
    abstract fun onJoinDesignatePKModeClick()
    abstract fun onLeaveDesignatePKModeClick()
    abstract fun onOneWayPKClick()
    abstract fun onShowPkExplainClick()

    fun showPkEntrance() {
        ChoiceDialog.show(fragmentManager, "PK", arrayOf("随机PK", "单向PK", "指定PK", "PK规则")) { which ->
            when (which) {
                0 -> onApplyRandomPKClick()
                1 -> onOneWayPKClick()
                2 -> JoinDesignatePKModeConfirmDialog.Builder(fragmentManager)
                    .setCancelListener { it.dismiss() }
                    .setConfirmListener {
                        it.dismiss()
                        onJoinDesignatePKModeClick()
                        showDesignatePkWaiting()
                    }
                    .build().show()
                else -> onShowPkExplainClick()
            }
        }
    }

    fun showRandomPkWaiting() {
        ChoiceDialog.show(fragmentManager, "正在匹配PK对手", arrayOf("取消匹配")) { onCancelRandomPKClick() }
    }

    fun showOneWayPkWaiting() {
        // a one-way PK is applied for as a random PK of mode "2", and cancelled the same way
        ChoiceDialog.show(fragmentManager, "正在等待单向PK", arrayOf("取消匹配")) { onCancelRandomPKClick() }
    }

    fun showDesignatePkWaiting() {
        DesignatePkAnchorListDialog.Builder(fragmentManager)
            .setAnchorName(UserSession.getUserName())
            .setProvider(object : DesignatePkAnchorListDialog.DesignatePkAnchorListProvider() {
                override fun fetchAnchorList(anchorName: String) = queryDesignateAnchors(anchorName)
            })
            .setInviteClickListener { _, anchor -> inviteDesignatePK(anchor) }
            .setExitWaitingClickListener { listDialog ->
                LeaveDesignatePKModeConfirmDialog.Builder(fragmentManager)
                    .setCancelListener { it.dismiss() }
                    .setConfirmListener {
                        it.dismiss()
                        listDialog.dismiss()
                        onLeaveDesignatePKModeClick()
                    }
                    .build().show()
            }
            .build().show()
    }

    /** A titled list of choices; the choice made is handed to the manager that opened it. */
    class ChoiceDialog : DialogFragment() {
        private var items: Array<String> = emptyArray()
        private var onChoice: ((Int) -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(arguments?.getString(ARG_TITLE))
                .setItems(items) { _, which -> onChoice?.invoke(which) }
                .create()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // choices are not kept across a re-creation of the screen
            if (onChoice == null) dismissAllowingStateLoss()
        }

        companion object {
            private const val ARG_TITLE = "title"

            fun show(fragmentManager: FragmentManager, title: String, items: Array<String>, onChoice: (Int) -> Unit) {
                ChoiceDialog().apply {
                    arguments = Bundle().apply { putString(ARG_TITLE, title) }
                    this.items = items
                    this.onChoice = onChoice
                }.show(fragmentManager, "PKChoiceDialog")
            }
        }
    }
}
