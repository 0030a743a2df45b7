/*
 * Works like the anchor panel but has no switches. The builder holds the flags, and onCreateView
 * turns them into an optional link header over a four-column grid; each tap finds its item by
 * adapter position. Only two flags change which items appear, while the unread count affects just
 * the private letter entry.
 */
package com.lorvedor.module.livestudio.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.ui.dialog.BaseBottomDialog

/**
 * A viewer's "more" panel: a grid of [WatcherMoreItem]s. A click closes the panel, then tells the
 * listener which action was picked. The red point of "private letters" shows unread messages.
 */
class MoreActionWatcherDialog private constructor(private val builder: MoreActionWatcherDialogBuilder) :
    BaseBottomDialog(builder.fragmentManager) {

    private val adapter = WatcherMoreActionListAdapter()

    /**
     * Defaults: no unread messages, no screen capture, no red envelope, no link and no listener.
     * setUnreadCount maps null to 0.
     */
    class MoreActionWatcherDialogBuilder(val fragmentManager: FragmentManager) {
        var unreadCount = 0
        var screenCaptureEnabled = false
        var redEnvelopeEnabled = false
        var copyUrl = ""
        var listener: WatcherMoreActionListener? = null

        fun setUnreadCount(count: Int?) = apply { unreadCount = count ?: 0 }
        fun setScreenCaptureEnabled(enabled: Boolean) = apply { screenCaptureEnabled = enabled }
        fun setRedEnvelopeEnabled(enabled: Boolean) = apply { redEnvelopeEnabled = enabled }
        fun setCopyUrl(url: String) = apply { copyUrl = url }
        fun setListener(listener: WatcherMoreActionListener) = apply { this.listener = listener }
        fun build() = MoreActionWatcherDialog(this)
    }

    /**
     * Starts from seven fixed entries in a mutable list, because the optional ones are inserted
     * afterwards.
     */
    private fun buildItems(): List<WatcherMoreItem> {
        val items = arrayListOf(
            WatcherMoreItem(0, "分享", WatcherMoreActionType.SHARE, false),
            WatcherMoreItem(0, "私信", WatcherMoreActionType.PRIVATE_LETTER, builder.unreadCount > 0),
            WatcherMoreItem(0, "清屏", WatcherMoreActionType.CLEAR_SCREEN, false),
            WatcherMoreItem(0, "任务中心", WatcherMoreActionType.TASK_CENTER, false),
            WatcherMoreItem(0, "积分商城", WatcherMoreActionType.POINTS_MALL, false),
            WatcherMoreItem(0, "成就管理", WatcherMoreActionType.ACHIEVEMENT_MANAGE, false),
            WatcherMoreItem(0, "称号管理", WatcherMoreActionType.DESIGNATION_MANAGE, false)
        )
        if (builder.redEnvelopeEnabled) {
            // Index 1 puts the red envelope right after share, ahead of the private letter. With
            // both flags set, the grid shows nine items: share, red envelope, private letter,
            // clear screen, task center, points mall, achievement, designation and, last, screen
            // capture.
            items.add(1, WatcherMoreItem(0, "红包", WatcherMoreActionType.RED_ENVELOPE, false))
        }
        if (builder.screenCaptureEnabled) {
            // Screen capture is appended, so when present it is the last cell.
            items.add(WatcherMoreItem(0, "截屏", WatcherMoreActionType.SCREEN_CAPTURE, false))
        }
        return items
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        if (builder.copyUrl.isNotEmpty()) {
            root.addView(TextView(context).apply {
                text = builder.copyUrl
                gravity = Gravity.CENTER
                setPadding(24, 24, 24, 24)
            })
        }
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 4)
        list.adapter = adapter
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        adapter.setList(buildItems())
        // A tap closes the panel first; with no listener set, that is all it does.
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            builder.listener?.onWatcherMoreAction(adapter.getItem(position).watcherMoreActionType)
        }
        return root
    }
}
