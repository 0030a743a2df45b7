/*
 * The builder collects flags and the listener before the dialog exists. onCreateView reads them to
 * build an optional link header above a four-column grid, and fills the adapter with the items
 * that stay visible. Clicks find their item by adapter position. For switches, the item's checked
 * flag is the only thing changed afterwards, so a newly built dialog starts again from the
 * builder's values.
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
import com.lorvedor.module.livestudio.R

/**
 * The anchor's "more" panel: a grid of [AnchorMoreItem]s. A switch item sends its new state to the
 * listener and keeps it only when the listener returns true; any other item closes the panel after
 * the listener has run.
 */
class MoreActionAnchorDialog private constructor(private val builder: MoreActionAnchorDialogBuilder) :
    BaseBottomDialog(builder.fragmentManager) {

    /**
     * Created with the dialog and filled in onCreateView; the click handler changes its items in
     * place.
     */
    private val adapter = AnchorMoreActionListAdapter()

    /**
     * Every setter returns the builder, so calls chain into build(). Defaults: mic and gift
     * animation true, the other flags false, unreadCount 0, copyUrl empty and no listener.
     */
    class MoreActionAnchorDialogBuilder(val fragmentManager: FragmentManager) {
        var unreadCount = 0
        var micEnabled = true
        var flashlightEnabled = false
        var copyUrl = ""
        var screenCaptureEnabled = false
        var giftAnimationEnabled = true
        var openPermission = false
        var permissionSwitchEnabled = false
        var grabSeatEnabled = false
        var listener: AnchorMoreActionListener? = null

        // A null count is stored as 0, which makes the last argument of the private letter item
        // false, since only counts above 0 set it.
        fun setUnreadCount(count: Int?) = apply { unreadCount = count ?: 0 }
        fun setMicEnabled(enabled: Boolean) = apply { micEnabled = enabled }
        fun setFlashlightEnabled(enabled: Boolean) = apply { flashlightEnabled = enabled }
        fun setCopyUrl(url: String) = apply { copyUrl = url }
        fun setScreenCaptureEnabled(enabled: Boolean) = apply { screenCaptureEnabled = enabled }
        fun setGiftAnimationEnabled(enabled: Boolean) = apply { giftAnimationEnabled = enabled }
        fun setOpenPermission(open: Boolean) = apply { openPermission = open }
        fun setPermissionSwitchEnabled(enabled: Boolean) = apply { permissionSwitchEnabled = enabled }
        fun setGrabSeatEnabled(enabled: Boolean) = apply { grabSeatEnabled = enabled }
        fun setListener(listener: AnchorMoreActionListener) = apply { this.listener = listener }
        fun build() = MoreActionAnchorDialog(this)
    }

    /**
     * Thirteen entries in fixed order. SCREEN_CAPTURE, PERMISSION_SWITCH and PERMISSION_OPEN take
     * a builder flag in the fourth slot, where the others pass true, and the filter then drops
     * every item whose visible is false. The four switch types take their builder flag in the
     * fifth slot, which the others fill with false.
     */
    private fun buildItems(): List<AnchorMoreItem> = with(builder) {
        listOf(
            AnchorMoreItem(R.drawable.ic_anchor_more_beauty, "美颜", AnchorMoreActionType.BEAUTY_CONSOLE, true, false, false),
            AnchorMoreItem(R.drawable.ic_anchor_more_mic, "麦克风", AnchorMoreActionType.MIC_SWITCH, true, micEnabled, false),
            AnchorMoreItem(R.drawable.ic_anchor_more_flashlight, "闪光灯", AnchorMoreActionType.FLASHLIGHT_SWITCH, true, flashlightEnabled, false),
            AnchorMoreItem(R.drawable.ic_anchor_more_camera, "翻转", AnchorMoreActionType.CAMERA_SWITCH, true, false, false),
            AnchorMoreItem(R.drawable.ic_anchor_more_share, "分享", AnchorMoreActionType.SHARE, true, false, false),
            AnchorMoreItem(R.drawable.ic_anchor_more_screenshot, "截屏", AnchorMoreActionType.SCREEN_CAPTURE, screenCaptureEnabled, false, false),
            AnchorMoreItem(R.drawable.ic_anchor_more_letter, "私信", AnchorMoreActionType.PRIVATE_LETTER, true, false, unreadCount > 0),
            AnchorMoreItem(R.drawable.ic_anchor_more_gift_effect, "礼物特效", AnchorMoreActionType.GIFT_ANIMATION_SWITCH, true, giftAnimationEnabled, false),
            AnchorMoreItem(R.drawable.ic_anchor_more_to_paid, "切换付费", AnchorMoreActionType.PERMISSION_SWITCH, permissionSwitchEnabled, false, false),
            AnchorMoreItem(R.drawable.ic_anchor_more_to_public, "开通公开", AnchorMoreActionType.PERMISSION_OPEN, openPermission, false, false),
            AnchorMoreItem(R.drawable.ic_anchor_more_price, "修改价格", AnchorMoreActionType.UPDATE_PRICE, true, false, false),
            AnchorMoreItem(R.drawable.ic_anchor_more_grab_seat, "抢座", AnchorMoreActionType.GRAB_SEAT, true, grabSeatEnabled, false),
            AnchorMoreItem(R.drawable.ic_anchor_more_warehouse, "仓库", AnchorMoreActionType.WAREHOUSE, true, false, false)
        ).filter { it.visible }
    }

    /**
     * A type missing from this check is handled as a plain action, so tapping it closes the panel.
     */
    private fun isSwitch(type: AnchorMoreActionType) = type == AnchorMoreActionType.MIC_SWITCH
            || type == AnchorMoreActionType.FLASHLIGHT_SWITCH
            || type == AnchorMoreActionType.GIFT_ANIMATION_SWITCH
            || type == AnchorMoreActionType.GRAB_SEAT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        // The link header is added only for a non-empty copyUrl; its padding is in pixels.
        if (builder.copyUrl.isNotEmpty()) {
            root.addView(TextView(context).apply {
                text = builder.copyUrl
                gravity = Gravity.CENTER
                setPadding(24, 24, 24, 24)
            })
        }
        val list = RecyclerView(context)
        // With the builder defaults, three items are filtered out, so ten items fill two rows of
        // four and two cells of a third.
        list.layoutManager = GridLayoutManager(context, 4)
        list.adapter = adapter
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Items are built at view creation, so the grid shows the builder values held at that
        // moment.
        adapter.setList(buildItems())
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val type = item.anchorMoreActionType
            if (isSwitch(type)) {
                // The proposed state is the opposite of the shown one. It is sent in both the
                // second and third argument, where other items pass checked and enabled. Example:
                // the mic item shows true, a tap sends false, and only a true reply sets the item
                // to false and redraws that cell. With no listener the comparison sees null, so
                // nothing changes.
                val checked = !item.checked
                if (builder.listener?.onAnchorMoreAction(type, checked, checked) == true) {
                    item.checked = checked
                    adapter.notifyItemChanged(position)
                }
            } else {
                // The panel is dismissed before the listener runs, so an action that opens another
                // dialog does so while this one is closing.
                dismiss()
                builder.listener?.onAnchorMoreAction(type, item.checked, item.enabled)
            }
        }
        return root
    }
}
