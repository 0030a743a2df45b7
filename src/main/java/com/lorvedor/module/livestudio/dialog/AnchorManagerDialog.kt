/*
 * Shows a bottom dialog where the anchor or a room manager acts on one named audience member:
 * granting or removing manager and super-manager rank, muting, kicking, freezing, reporting, and
 * browsing the room's manager list. show2 packs the name and recording flag into the arguments,
 * and onCreate reads them back, so both are set before onViewCreated picks which rows to show.
 * Rank changes go through FansGuardModel and redraw the rows in their callbacks. Muting is only
 * relayed as LiveDataBusX events; the reply updates LiveStudioParams2 and closes the dialog.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.AnchorManagerListAdapter
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.util.showReportDialog
import com.qz.video.view.EmptyView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.Manager
import com.talteren.network.livedatabus.ShutUpParameter
import com.talteren.network.model.AnchorManagerModel

class AnchorManagerDialog : DialogFragment() {
    /**
     * 0: not a manager, 1: manager, 2: super manager
     */
    private var role = 0
    /**
     * Set from the "isRecording" argument; with the liveId check in onViewCreated it decides
     * whether the full manager panel is shown.
     */
    private var recording = false
    /**
     * Whether name was in LiveStudioParams2's muted users at the last updateShutUpState call; it
     * is sent with each mute request.
     */
    private var shutUp = false
    /**
     * Target user for every action here; it stays empty unless the "name" argument is present.
     */
    private var name = ""
    val anchorManagerModel: AnchorManagerModel by lazy { AnchorManagerModel() }
    private val fansGuardModel: FansGuardModel by lazy { FansGuardModel() }
    /**
     * Backing list given to the adapter; each load clears and refills this same instance instead
     * of passing a new list.
     */
    private val managers: MutableList<Manager> = ArrayList()
    private lateinit var anchorManagerListAdapter: AnchorManagerListAdapter

    init {
        // Set in the constructor so the style is already in place when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.NoTitle_Dialog)
    }

    fun setRecording(recording: Boolean) {
        this.recording = recording
    }

    fun setName(name: String) {
        this.name = name
    }

    /**
     * Reads the muted state for name and updates the mute label, its selected flag and shutUp
     * together. It goes through requireView, so it only works once the view exists; before that
     * requireView throws IllegalStateException.
     */
    fun updateShutUpState() {
        val isShutUp: Boolean = LiveStudioParams2.containsUser(name)
        if (isShutUp) {
            requireView().findViewById<TextView>(R.id.manager_shut_up_tv).text = getString(R.string.shut_up_already)
            requireView().findViewById<TextView>(R.id.manager_shut_up_tv).isSelected = true
            shutUp = true
        } else {
            requireView().findViewById<TextView>(R.id.manager_shut_up_tv).text = getString(R.string.shut_up)
            requireView().findViewById<TextView>(R.id.manager_shut_up_tv).isSelected = false
            shutUp = false
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // getString gives null for a missing key, and toString then turns it into the text
            // "null" rather than leaving name empty.
            setName(args.getString("name").toString())
            setRecording(args.getBoolean("isRecording"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.live_studio_dialog_anchor_manager, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start: full-width window docked at the bottom with slide animations,
        // closable by back or an outside tap.
        if (dialog != null && dialog!!.window != null) {
            val window = dialog!!.window
            val wlp = window!!.attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            window.setGravity(Gravity.BOTTOM)
            window.attributes = wlp
            window.setWindowAnimations(R.style.BottomInOutAnimation)
        }
        if (dialog != null) {
            dialog!!.setCancelable(true)
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundResource(R.drawable.shape_dialog_user_info_bg)
        // True only when this is not a recording session and the room's liveId differs from the
        // logged-in user, meaning the viewer is not the anchor; rank rows, list and the done
        // button are then hidden.
        if (!recording && LiveStudioParams2.liveId != UserSession.userId) {
            requireView().findViewById<TextView>(R.id.manager_title_tv).text=getString(
                R.string.anchor_manager_permission)
            requireView().findViewById<RelativeLayout>(R.id.set_manager_rl).visibility=View.GONE
            requireView().findViewById<RelativeLayout>(R.id.set_super_manager_rl).visibility=View.GONE
            requireView().findViewById<RelativeLayout>(R.id.manager_list_rl).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.btn_complete_tv).visibility=View.GONE
            // The check against true sends any other result to the next branch. A cached manager
            // gets kick and freeze; a super manager of this room gets kick only; anyone else gets
            // neither.
            if (AppLocalConfig.isCachedManager() == true) {
                requireView().findViewById<RelativeLayout>(R.id.manager_kick_rl).visibility=View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.manager_freez_rl).visibility=View.VISIBLE
            } else if (AppLocalConfig.isSuperManager(LiveStudioParams2.liveId)) {
                requireView().findViewById<RelativeLayout>(R.id.manager_kick_rl).visibility=View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.manager_freez_rl).visibility=View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.manager_kick_rl).visibility=View.GONE
                requireView().findViewById<RelativeLayout>(R.id.manager_freez_rl).visibility=View.GONE
            }
        } else {
           requireView().findViewById<TextView>(R.id.manager_title_tv) .text=getString(R.string.anchor_manager)
            // Fills the rank rows and sets role from the cached manager entry for name.
            refreshManagerViews()
            requireView().findViewById<RelativeLayout>(R.id.manager_list_rl).visibility=View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.manager_shut_up_rl).visibility=View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.manager_kick_rl).visibility=View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.manager_freez_rl).visibility=View.GONE
            requireView().findViewById<RelativeLayout>(R.id.manager_report_rl).visibility=View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.btn_complete_tv).setOnClickListener { dismiss() }
        // Each list row opens SetManagerDialog with that item's super flag. The first action flips
        // rank: a super manager is set back to ordinary, otherwise promoted to super. The item is
        // changed in place and the list redrawn without a reload. The second action removes the
        // manager and reloads the whole list.
        anchorManagerListAdapter =
        AnchorManagerListAdapter({ item: Manager ->
            SetManagerDialog.showDialog(childFragmentManager,
                false,
                item.isSuperManager,
                {
                    if (item.isSuperManager) {
                        fansGuardModel.setRoomManager(name = item.name ?: "", superManager = false, callBack =
                            {
                                ToastUtil.show(
                                    EVBaseNetworkClient.context,
                                    getString(R.string.set_manager_success)
                                )
                                item.isSuperManager= false
                                anchorManagerListAdapter.notifyDataSetChanged()
                            })
                    } else {
                        fansGuardModel.setRoomManager(
                            name = item.name ?: "", superManager = true, callBack =
                            {
                                ToastUtil.show(
                                    EVBaseNetworkClient.context,
                                    getString(R.string.set_super_manager_success)
                                )
                                item.isSuperManager =true
                                anchorManagerListAdapter.notifyDataSetChanged()
                            })
                    }
                },
                //取消管理员
                {
                    fansGuardModel.deleteRoomManager(name = item.name,
                        superManager = item.isSuperManager) {
                            ToastUtil.show(EVBaseNetworkClient.context,
                                getString(R.string.cancel_manager_success))
                            showManagerList()
                        }
                })
            Unit
        })
        // Tapping the list row swaps the action panel for the manager list.
        requireView().findViewById<RelativeLayout>(R.id.manager_list_rl).setOnClickListener { showManagerList() }
        requireView().findViewById<RelativeLayout>(R.id.manager_freez_rl).setOnClickListener {
            // The dialog closes before the request; on success the name is posted on the freeze
            // event for an observer to handle.
            dismiss()
            anchorManagerModel.requestWithToast(
                name, getString(R.string.freez_success)
            ) {
                LiveDataBusX.getInstance()
                    .with("USER_INFO_DIALOG_FREEZE_USER", String::class.java)
                    .setValue(name)
            }
        }
        updateShutUpState()
        // No request is made here: the current shutUp and name are posted, and an observer
        // elsewhere performs the change and answers on the callback key.
        requireView().findViewById<RelativeLayout>(R.id.manager_shut_up_rl).setOnClickListener {
            LiveDataBusX.getInstance()
                .with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java)
                .setValue(ShutUpParameter(shutUp, name))
        }
        // Registered with this fragment as owner. The reply's isShutUp is written into the
        // audience record for name, then the dialog closes.
        LiveDataBusX.getInstance()
            .with("USER_INFO_DIALOG_SHUT_UP_CALLBACK", ShutUpParameter::class.java)
            .observe(this
            ) { shutUpParameter ->
                LiveStudioParams2
                    .updateAudience(shutUpParameter.isShutUp, name)
                dismiss()
            }
        requireView().findViewById<RelativeLayout>(R.id.manager_kick_rl).setOnClickListener {
            // The dialog closes first; the kick dialog then opens with the room id, or an empty
            // string if liveId is null.
            dismiss()
            context?.let {
                KickOutUserDialog(it, LiveStudioParams2.liveId ?: "", name).show()
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.manager_report_rl).setOnClickListener {
            context?.let {
                // dismiss is passed as the report callback, so this dialog stays open until the
                // report flow calls it.
                showReportDialog(it, name) { dismiss() }
            }
        }

        // Attached last; the adapter was built above so the click lambdas that use it refer to an
        // initialized property.
        requireView().findViewById<RecyclerView>(R.id.manager_list_view).layoutManager =LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.manager_list_view).adapter =anchorManagerListAdapter
    }

    /**
     * isOn is forwarded as the superManager flag: false grants ordinary manager, true grants super
     * manager, both for name.
     */
    private fun setManager(isOn: Boolean, callback: Function0<Unit>): Unit {
        fansGuardModel
            .setRoomManager(name = name, superManager = isOn, callBack = callback)
    }

    /**
     * Looks up name in the cached private managers and sets role and both row labels. No entry
     * gives role 0 with "set manager" and "set super manager"; a super manager gives role 2 with
     * "set manager" and "cancel"; an ordinary manager gives role 1 with "set super manager" and
     * "cancel". Clicks are then rebound with the entry found.
     */
    private fun refreshManagerViews() {
        requireView().findViewById<RelativeLayout>(R.id.set_manager_rl).visibility=View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.set_super_manager_rl).visibility=View.VISIBLE
        val manager: Manager? = AppLocalConfig.findPrivateManager(name)
        if (manager == null) {
            role = 0
            requireView().findViewById<TextView>(R.id.tv_set_manager_title).text=getString(R.string.set_manager_sign)
            requireView().findViewById<TextView>(R.id.tv_set_super_manager_title).text=getString(R.string.set_super_manager)
        } else if (manager.isSuperManager) {
            role = 2
            requireView().findViewById<TextView>(R.id.tv_set_manager_title).text=getString(R.string.set_manager_sign)
            requireView().findViewById<TextView>(R.id.tv_set_super_manager_title).text=getString(R.string.cancel_manager_sign)
        } else {
            role = 1
            requireView().findViewById<TextView>(R.id.tv_set_manager_title).text=getString(R.string.set_super_manager)
            requireView().findViewById<TextView>(R.id.tv_set_super_manager_title).text=getString(R.string.cancel_manager_sign)
        }
        bindManagerClicks(manager)
    }

    private fun bindManagerClicks(manager: Manager?) {
        requireView().findViewById<RelativeLayout>(R.id.set_manager_rl).setOnClickListener {
            // For role 0 (none) or 2 (super) the first row makes name an ordinary manager; for
            // role 1 it promotes to super. Each success shows a toast and reruns
            // refreshManagerViews, which reads the cache again.
            if (role == 2|| role == 0) {
                setManager(false, {
                    ToastUtil.show(
                        EVBaseNetworkClient.context,
                        getString(R.string.set_manager_success)
                    )
                    refreshManagerViews()
                })
            } else {
                setManager(true, {
                    ToastUtil.show(
                        EVBaseNetworkClient.context,
                        getString(R.string.set_super_manager_success)
                    )
                    refreshManagerViews()
                })
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.set_super_manager_rl).setOnClickListener {
            // Role 0 goes straight to super manager; roles 1 and 2 remove the rank, passing the
            // cached super flag or false if no entry was found.
            if (role== 0) {
                setManager(true, {
                    ToastUtil.show(EVBaseNetworkClient.context,
                        getString(R.string.set_super_manager_success))
                    refreshManagerViews()
                })
            } else {
                //取消管理员
                fansGuardModel.deleteRoomManager(name = name,
                    superManager = manager?.isSuperManager ?: false) {
                        ToastUtil.show(EVBaseNetworkClient.context,
                            getString(R.string.cancel_manager_success))
                        refreshManagerViews()
                    }
            }
        }
    }

    private fun showManagerList() {
        // INVISIBLE keeps the action panel's space so the dialog height stays the same while the
        // list is shown.
        requireView().findViewById<LinearLayout>(R.id.manager_action_ll).visibility=View.INVISIBLE
        requireView().findViewById<RecyclerView>(R.id.manager_list_view).visibility=View.VISIBLE
        requireView().findViewById<TextView>(R.id.manager_title_tv).text=getString(R.string.manager_list)
        fansGuardModel.loadRoomManagerList {
            // A null or empty result shows the empty view, sets the header count to 0, clears the
            // adapter and stops.
            if (it == null || it.isEmpty()) {
                requireView().findViewById<EmptyView>(R.id.empty_view).visibility=View.VISIBLE
                requireView().findViewById<EmptyView>(R.id.empty_view).setTitle(getString(R.string.not_add_any_manager))
                requireView().findViewById<EmptyView>(R.id.empty_view).showEmpty()
                requireView().findViewById<TextView>(R.id.header_tv).text=getString(R.string.current_managers,0)
                anchorManagerListAdapter.setNewInstance(null)
                return@loadRoomManagerList
            }
            requireView().findViewById<TextView>(R.id.header_tv).visibility=View.VISIBLE
            requireView().findViewById<EmptyView>(R.id.empty_view).visibility=View.GONE
            // More than five managers picks the server-format header with the size passed twice,
            // e.g. 7 gives current_managers_server(7, 7); 3 gives current_managers(3).
            if (it.size > 5) {
                requireView().findViewById<TextView>(R.id.header_tv) .text=getString(R.string.current_managers_server,it.size,it.size)
            } else {
                requireView().findViewById<TextView>(R.id.header_tv) .text=getString(R.string.current_managers,it.size)
            }
            managers.clear()
            managers.addAll(it)
            anchorManagerListAdapter.setNewInstance(managers)
            anchorManagerListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The role from the last refreshManagerViews call; it stays 0 when the non-anchor branch ran,
     * since that branch never sets it.
     */
    val roleValue: Int
        get() = role

    fun isShutUp(): Boolean {
        return shutUp
    }

    fun getName(): String {
        return name
    }

    companion object {
        /**
         * Passes name and recording as arguments rather than through setters, so onCreate reads
         * them again if the fragment is recreated; the simple class name is the tag.
         */
        fun show2(fragmentManager: FragmentManager, recording: Boolean, name: String) {
            val dialog = AnchorManagerDialog()
            val args = Bundle()
            args.putString("name", name)
            args.putBoolean("isRecording", recording)
            dialog.arguments = args
            dialog.show(fragmentManager, AnchorManagerDialog::class.java.simpleName)
        }
    }
}
