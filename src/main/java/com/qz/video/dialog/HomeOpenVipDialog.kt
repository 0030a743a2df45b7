/*
 * Shows a VIP promotion as a DialogFragment. It lists six fixed benefit items, each an icon with a
 * label, in a three-column grid, plus an open button and a close button. Opening dismisses this
 * dialog and, when AppConfig.bvUrl is set, shows that URL in a full-height bottom web dialog on
 * the host activity. onStart stretches the window to full width and centres it.
 */
package com.qz.video.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig
import com.rose.lily.R

class HomeOpenVipDialog : DialogFragment() {

    /**
     * The style is set in init so it is already in place when the fragment later creates its
     * dialog.
     */
    init {
        setStyle(STYLE_NORMAL, R.style.NoTitle_Dialog)
    }

    /**
     * Dismisses through the Dialog directly and falls back to the fragment's own dismiss if that
     * throws. When there is no dialog, nothing happens.
     */
    override fun dismiss() {
        dialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                super.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.dialog_home_open_vip, container, false)
    }

    /**
     * Window attributes are adjusted in onStart, once the dialog and its window exist. If there is
     * no window yet, the method returns without changing anything.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams

    }

    /**
     * Stays null until onViewCreated creates it.
     */
    private var adapter: VipAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = VipAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager =
            GridLayoutManager(this.context, 3)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Six items in three columns lay out as two rows. Each VipItem pairs a drawable resource
        // with a string resource.
        var list = ArrayList<VipItem>()
        list.add(VipItem(R.mipmap.ic_hostory_watch, R.string.watch_history))
        list.add(VipItem(R.mipmap.ic_avatar_target, R.string.head_logo))
        list.add(VipItem(R.mipmap.ic_nickname_target, R.string.nickname_target))
        list.add(VipItem(R.mipmap.ic_win_double, R.string.win_double))
        list.add(VipItem(R.mipmap.ic_free_watch_best, R.string.free_watch))
        list.add(VipItem(R.mipmap.ic_self_car, R.string.exclusive_car))

        // The adapter's data list is changed directly, so notifyDataSetChanged is needed for the
        // grid to show the items.
        adapter?.data?.addAll(list)
        adapter?.notifyDataSetChanged()

        requireView().findViewById<TextView>(R.id.tv_open_vip)
            ?.setOnClickListener(this::onOpenVipClicked)
        requireView().findViewById<ImageView>(R.id.iv_close_vip)
            .setOnClickListener(this::onCloseClicked)
    }

    /**
     * Dismisses first, then uses the host activity's fragment manager to show the web dialog. If
     * the fragment is no longer attached to an activity, or bvUrl is null, nothing is shown; a
     * height percent of 1.0 makes the web dialog full height.
     */
    private fun onOpenVipClicked(view: View) {
        dismiss()

        activity?.apply {
            AppConfig.bvUrl?.let {

                WebViewBottomDialog.Builder(supportFragmentManager)
                    .setUrl(it)
                    .enableToolBar()
                    .setHeightPercent(1.0f)
                    .build()
                    .showDialog()
            }
        }
    }

    private fun onCloseClicked(view: View) = dismiss()
}
