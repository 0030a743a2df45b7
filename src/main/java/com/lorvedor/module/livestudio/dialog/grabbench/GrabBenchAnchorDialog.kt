/*
 * The seat list and state label live in fields. Each setter calls refresh, which writes them into
 * the two text views only while those views exist. onCreateView calls refresh once more, so values
 * set before the view was created still appear. onDestroyView drops the view references, after
 * which the setters only update the fields.
 */
package com.lorvedor.module.livestudio.dialog.grabbench

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The anchor's view of a running bench game: its time span and the seats taken so far. "Grabbing"
 * is a game the anchor has just started, "restored" one found running on the server.
 */
class GrabBenchAnchorDialog(
    fragmentManager: FragmentManager,
    private val startTime: Long,
    private val endTime: Long
) : BaseCenterDialog(fragmentManager) {

    private var benchNoList: List<Int> = emptyList()
    private var state = "抢座进行中"
    private var stateView: TextView? = null
    private var seatsView: TextView? = null

    fun setBenchNoList(list: List<Int>?) {
        // Null is treated as no seats taken.
        benchNoList = list ?: emptyList()
        refresh()
    }

    fun showGrabbingState() {
        state = "抢座进行中"
        refresh()
    }

    fun showRestoredState() {
        state = "抢座已恢复"
        refresh()
    }

    private fun refresh() {
        stateView?.text = state
        // Example: [3, 7] shows as "已抢座位：3、7"; an empty list shows the no-seat text.
        seatsView?.text = if (benchNoList.isEmpty()) "暂无观众抢到座位" else "已抢座位：" + benchNoList.joinToString("、")
    }

    /**
     * Times are epoch milliseconds shown as hours and minutes in the device locale; zero or a
     * negative value shows "--:--". A new formatter is created on each call.
     */
    private fun formatTime(time: Long): String =
        if (time <= 0) "--:--" else SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setBackgroundColor(Color.WHITE)
        root.setPadding(48, 48, 48, 48)
        stateView = TextView(context).also { root.addView(it) }
        // The time span is written only here, since startTime and endTime cannot change.
        root.addView(TextView(context).apply { text = "${formatTime(startTime)} - ${formatTime(endTime)}" })
        seatsView = TextView(context).also { root.addView(it) }
        root.addView(TextView(context).apply {
            text = "关闭"
            setPadding(0, 32, 0, 0)
            setOnClickListener { dismiss() }
        })
        refresh()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateView = null
        seatsView = null
    }
}
