/*
 * A popup that describes one VIP privilege next to an anchor view. showPrivilege picks a title,
 * text and icon for the privilege key. For tiered keys, it picks the icon from a per-key drawable
 * array indexed by level. After the key branch, the title and content are always overwritten with
 * exp and desc, so on screen the key mainly chooses the icon. The screen width is read once at
 * construction and used to place the popup horizontally.
 */
package com.lorvedor.module.livestudio.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R

class ExclusivePrivilegePopup(private val context: Context)
    : PopupWindow() {
    /**
     * Captured only in init, so it keeps the width from creation time.
     */
    private var screenWidth: Int = 0

    init {
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.live_studio_dialog_exclusive_privilege_layout, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A focusable popup takes key input, such as Back, while it is shown.
        isFocusable = true
        screenWidth = context.resources.displayMetrics.widthPixels
        val mWidth = "mWidth $screenWidth"

    }

    @SuppressLint("SetTextI18n")
    fun showPrivilege(view: View?, pkey: String, exp: String, desc: String, level: Int) {
        // An unknown key sets nothing here, so the icon left from an earlier call stays visible.
        when (pkey) {

            "prevent_kicked" -> {
                contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(R.string.kick_proof)
                contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(R.string.prevent_kicked)
                contentView.findViewById<ImageView>(R.id.privilege_iv_logo).setImageResource(R.drawable.ic_vip_prevent_kicked)

            }

            "prevent_grab" -> {
                contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(R.string.seat_prevention)
                contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(R.string.prevent_grab)
                contentView.findViewById<ImageView>(R.id.privilege_iv_logo).setImageResource(R.drawable.ic_vip_prevent_grab)
            }

            "special_image" -> {
                contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(R.string.exclusive_car)
                contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(R.string.special_image)
                // Indexed by level - 3: level 3 gives image3, 6 gives image6, and 7 gives the
                // last, unnumbered drawable. Levels outside 3..7 leave the icon unchanged.
                val resIds = intArrayOf(R.drawable.ic_vip_special_image3,
                        R.drawable.ic_vip_special_image4,
                        R.drawable.ic_vip_special_image5,
                        R.drawable.ic_vip_special_image6,
                        R.drawable.ic_vip_special_image)
                val logourl = ""
                if (level in 3..7) {
                    if (TextUtils.isEmpty(logourl)) {
                        contentView.findViewById<ImageView>(R.id.privilege_iv_logo).setImageResource(resIds[level - 3])
                    } else {
                        Glide.with(context).load("").into(contentView.findViewById<ImageView>(R.id.privilege_iv_logo))
                    }
                }
            }

            "logo_tag" -> {
                contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(R.string.logo_tag)
                contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(R.string.head_logo)
                // Indexed by level - 1, so levels 1 to 6 map to tag1..tag6 and level 7 to
                // ic_vip_logo_tag. Any other level keeps the previous icon.
                val resIds = intArrayOf(R.drawable.ic_vip_logo_tag1,
                        R.drawable.ic_vip_logo_tag2,
                        R.drawable.ic_vip_logo_tag3,
                        R.drawable.ic_vip_logo_tag4,
                        R.drawable.ic_vip_logo_tag5,
                        R.drawable.ic_vip_logo_tag6,
                        R.drawable.ic_vip_logo_tag)
                val logourl = ""

                if (level in 1..7) {

                    if (TextUtils.isEmpty(logourl)) {
                        contentView.findViewById<ImageView>(R.id.privilege_iv_logo).setImageResource(resIds[level - 1])
                    } else {
                        Glide.with(context).load("").into(contentView.findViewById<ImageView>(R.id.privilege_iv_logo))
                    }
                }
            }

            "comment_tag" -> {
                contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(R.string.comment_tag)
                contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(R.string.comment_tag_content)
                // Same mapping as logo_tag: level 1 gives tag1, and level 7 gives the last
                // drawable.
                val resIds = intArrayOf(R.drawable.ic_vip_comment_tag1,
                        R.drawable.ic_vip_comment_tag2,
                        R.drawable.ic_vip_comment_tag3,
                        R.drawable.ic_vip_comment_tag4,
                        R.drawable.ic_vip_comment_tag5,
                        R.drawable.ic_vip_comment_tag6,
                        R.drawable.ic_vip_comment_tag)
                val logourl = ""

                if (level in 1..7) {
                    if (TextUtils.isEmpty(logourl)) {
                        contentView.findViewById<ImageView>(R.id.privilege_iv_logo).setImageResource(resIds[level - 1])
                    } else {
                        Glide.with(context).load("").into(contentView.findViewById<ImageView>(R.id.privilege_iv_logo))
                    }
                }
            }

            "comment_bg" -> {
                contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(R.string.comment_bg)
                contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(R.string.comment_bg_content)
                // Five entries for levels 3..7, indexed by level - 3. For example, level 5 gives
                // bg5.
                val resIds = intArrayOf(R.drawable.ic_vip_comment_bg3,
                        R.drawable.ic_vip_comment_bg4,
                        R.drawable.ic_vip_comment_bg5,
                        R.drawable.ic_vip_comment_bg6,
                        R.drawable.ic_vip_comment_bg)
                if (level in 3..7) {
                    contentView.findViewById<ImageView>(R.id.privilege_iv_logo).setImageResource(resIds[level - 3])
                }
            }

            "join_room_tips" -> {
                contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(R.string.vip_tip)
                contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(R.string.join_room_tips)
                // Levels 3..7 map to tips3..tips6 and the plain drawable, via level - 3.
                val resIds = intArrayOf(R.drawable.ic_vip_join_room_tips3,
                        R.drawable.ic_vip_join_room_tips4,
                        R.drawable.ic_vip_join_room_tips5,
                        R.drawable.ic_vip_join_room_tips6,
                        R.drawable.ic_vip_join_room_tips)
                val logourl = ""
                if (level in 3..7) {

                    if (TextUtils.isEmpty(logourl)) {
                        contentView.findViewById<ImageView>(R.id.privilege_iv_logo).setImageResource(resIds[level - 3])
                    } else {
                        Glide.with(context).load("").into(contentView.findViewById<ImageView>(R.id.privilege_iv_logo))
                    }
                }

            }

            "open_effect" -> {
                contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(R.string.open_special)
                contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(R.string.open_effect)
                // Seven entries for levels 1..7. For example, level 4 gives index 3, which is
                // effect4.
                val resIds = intArrayOf(R.drawable.ic_vip_open_effect1,
                        R.drawable.ic_vip_open_effect2,
                        R.drawable.ic_vip_open_effect3,
                        R.drawable.ic_vip_open_effect4,
                        R.drawable.ic_vip_open_effect5,
                        R.drawable.ic_vip_open_effect6,
                        R.drawable.ic_vip_open_effect)
                if (level in 1..7) {
                    contentView.findViewById<ImageView>(R.id.privilege_iv_logo).setImageResource(resIds[level - 1])
                }
            }

            "gift_extra_exp" -> {
                contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(R.string.extra_exp)

                // Every occurrence of the gift_extra_exp string is removed from exp. The rest goes
                // on a new line after the content string, which has a leading space. For example,
                // if exp is that string followed by "20%", the line shows "20%".
                val fR = context.resources.getString(R.string.gift_extra_exp)
                val newS = exp.replace(fR, "")
                contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(" ${context.resources.getString(R.string.gift_extra_exp_content)}\n$newS")

                contentView.findViewById<ImageView>(R.id.privilege_iv_logo).setImageResource(R.drawable.ic_vip_gift_extra_exp)

            }

            "special_gift" -> {
                contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(R.string.exclusive_gift)
                contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(R.string.special_gift)
                contentView.findViewById<ImageView>(R.id.privilege_iv_logo).setImageResource(R.drawable.ic_vip_special_gift)
            }

            "special_logo" -> {
                contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(R.string.exclusive_head)
                contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(R.string.special_logo)
                // Only levels 5..7 have an icon: level 5 gives logo5, 6 gives logo6, and 7 gives
                // ic_vip_special_logo.
                val resIds = intArrayOf(R.drawable.ic_vip_special_logo5,
                        R.drawable.ic_vip_special_logo6,
                        R.drawable.ic_vip_special_logo)
                val logourl = ""
                if (level in 5..7) {
                    if (TextUtils.isEmpty(logourl)) {
                        contentView.findViewById<ImageView>(R.id.privilege_iv_logo).setImageResource(resIds[level - 5])
                    } else {
                        Glide.with(context).load("").into(contentView.findViewById<ImageView>(R.id.privilege_iv_logo))
                    }
                }
            }

            "live_stealth" -> {
                contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(R.string.living_stealth)
                contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(R.string.live_stealth)
                contentView.findViewById<ImageView>(R.id.privilege_iv_logo).setImageResource(R.drawable.ic_vip_live_stealth)
            }

            "list_stealth" -> {
                contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(R.string.list_stealth)
                contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(R.string.list_stealth_content)
                contentView.findViewById<ImageView>(R.id.privilege_iv_logo).setImageResource(R.drawable.ic_vip_list_stealth)
            }

            else -> {

            }
        }
        // Runs for every key, including unknown ones, so desc and exp are what the popup finally
        // shows.
        contentView.findViewById<TextView>(R.id.privilege_tv_content).setText(desc)
        contentView.findViewById<TextView>(R.id.privilege_tv_title).setText(exp)
        // getLocationOnScreen fills [x, y] with the anchor's top-left corner. When view is null,
        // both stay 0.
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        // These are the anchor's width and height, not the popup's. Both fall back to 0 without an
        // anchor.
        val popupWidth = view?.width ?: 0
        val popupHeight = view?.height ?: 0
        val aaaaa = "popupWidth$popupWidth popupHeight$popupHeight"
        // NO_GRAVITY treats x and y as offsets from the top-left. For example, with a 1080 px
        // screen and an 80x60 anchor at y 1500, x = 540 - 100 = 440 and y = 1500 - 240 = 1260.
        // Integer division rounds 80*5/4 down.
        showAtLocation(view, Gravity.NO_GRAVITY, screenWidth / 2 - popupWidth * 5 / 4, location[1] - popupHeight * 4)
    }

}
