/*
 * Binds a list of privilege nodes to rows that show each node's title and an icon, both styled by
 * whether the node's show flag is set. Each bind attaches a touch listener. For nodes with show
 * set, that listener lazily creates one ExclusivePrivilegePopup, stores it on the adapter, and
 * shows the node's key, title and description while the row is pressed. All rows share this popup
 * through getTipPopup and setTipPopup, so lifting or cancelling a touch on any row dismisses
 * whichever tip is showing. Rows are inflated from one layout, and their views are looked up by id
 * on every bind.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.Node
import com.lorvedor.module.livestudio.dialog.ExclusivePrivilegePopup

class VipCenterAdapter : RecyclerView.Adapter<VipCenterAdapter.VipHolder>() {
    /**
     * Backing list; while it is null the adapter reports zero rows and onBindViewHolder binds
     * nothing.
     */
    private var nodes: ArrayList<Node>? = null
    /**
     * Single tip popup reused by every row. It stays null until the first press on a row whose
     * node has show set, or until setTipPopup supplies one.
     */
    private var tipPopup: ExclusivePrivilegePopup? = null

    override fun getItemCount(): Int {
        return if (this.nodes == null) 0 else this.nodes!!.size
    }

    fun getTipPopup(): ExclusivePrivilegePopup? {
        return this.tipPopup
    }

    public override fun onBindViewHolder(holder: VipHolder, position: Int) {
        // With nodes null this yields null, and the whole bind is skipped, including setting the
        // touch listener.
        val node: Node? = nodes?.get(position)

        if (node != null) {
            (holder.itemView.findViewById<View>(R.id.vip_text) as TextView).setText(node.title)
            // show selects the VIP text color and otherwise the title is white. Both branches set
            // a color, so a recycled row never keeps the previous node's color.
            if ((node.show)) {
                (holder.itemView.findViewById<View>(R.id.vip_text) as TextView).setTextColor(
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.text_color_vip)
                )
            } else {
                (holder.itemView.findViewById<View>(R.id.vip_text) as TextView).setTextColor(
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.white)
                )
            }
            // Each known key maps to a pair of drawables, and the checked variant is used when
            // show is set. For example, pkey "special_gift" with show true gets
            // exclusive_gift_checked. A null or unlisted key sets no image, so the view keeps
            // whatever drawable it last had.
            val key: String? = node.pkey
            if (key != null) {
                when (key) {
                    "live_stealth" -> {
                        if ((node.show)) {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.living_stealth_checked)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.living_stealth)
                        }
                    }

                    "special_gift" -> {
                        if ((node.show)) {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                                .setImageResource(R.drawable.exclusive_gift_checked)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.exclusive_gift)
                        }
                    }

                    "special_logo" -> {
                        if ((node.show)) {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                                .setImageResource(R.drawable.exclusive_head_checked)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.exclusive_head)
                        }
                    }

                    "gift_extra_exp" -> {
                        if ((node.show)) {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.gift_exp_checked)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.gift_exp)
                        }
                    }

                    "special_image" -> {
                        if ((node.show)) {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                                .setImageResource(R.drawable.exclusive_car_checked)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.exclusive_car)
                        }
                    }

                    "open_effect" -> {
                        if ((node.show)) {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                                .setImageResource(R.drawable.open_special_checked)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.open_special)
                        }
                    }

                    "prevent_grab" -> {
                        if ((node.show)) {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                                .setImageResource(R.drawable.seat_prevention_checked)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.seat_prevention)
                        }
                    }

                    "comment_bg" -> {
                        if ((node.show)) {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                                .setImageResource(R.drawable.comment_bg_checked)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.comment_bg)
                        }
                    }

                    "prevent_kicked" -> {
                        if ((node.show)) {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                                .setImageResource(R.drawable.kick_proof_checked)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.kick_proof)
                        }
                    }

                    "list_stealth" -> {
                        if ((node.show)) {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                                .setImageResource(R.drawable.list_stealth_checked)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.list_stealth)
                        }
                    }

                    "logo_tag" -> {
                        if ((node.show)) {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                                .setImageResource(R.drawable.head_logo_checked)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.head_logo)
                        }
                    }

                    "join_room_tips" -> {
                        if ((node.show)) {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.vip_tip_checked)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.vip_tip)
                        }
                    }

                    "comment_tag" -> {
                        if ((node.show)) {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag)
                                .setImageResource(R.drawable.comment_tag_checked)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.vip_tag).setImageResource(R.drawable.comment_tag)
                        }
                    }
                }
            }
            // A new listener is set on every bind and replaces the one left from the row's
            // previous node, so touches always refer to the node this row now shows.
            holder.itemView.setOnTouchListener(ItemTouchListener(node, this, holder))
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params are resolved against it.
        val v: View = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.live_studio_item_vip_center_layout, parent, false)
        return VipHolder(v)
    }

    /**
     * Lets callers supply or clear the shared popup; passing null makes the next qualifying press
     * build a fresh one.
     */
    fun setTipPopup(b: ExclusivePrivilegePopup?) {
        this.tipPopup = b
    }

    /**
     * Holds no view references; onBindViewHolder finds vip_text and vip_tag by id on each bind.
     */
    inner class VipHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Shows the privilege tip while an unlocked item is pressed and hides it on release or cancel.
    private class ItemTouchListener(
        private val node: Node,
        private val adapter: VipCenterAdapter,
        private val holder: VipHolder
    ) : View.OnTouchListener {
        /**
         * Returns true for every event, including a null one whose null action matches no branch.
         * The row therefore consumes the whole gesture, and the view's own onTouchEvent, with any
         * click handling, does not run.
         */
        public override fun onTouch(view: View, event: MotionEvent?): Boolean {
            val action = event?.getAction()
            if (action == MotionEvent.ACTION_DOWN) {
                if ((node.show)) {
                    // The popup is built with the row's context and stored on the adapter, so
                    // later presses on any row reuse it.
                    if (adapter.getTipPopup() == null) {
                        adapter.setTipPopup(ExclusivePrivilegePopup(holder.itemView.getContext()))
                    }
                    val popup = adapter.getTipPopup()
                    if (popup != null) {
                        // A null key, title or description is passed as an empty string, and the
                        // final argument is always 0 here.
                        popup.showPrivilege(
                            view,
                            node.pkey ?: "",
                            node.title ?: "",
                            node.desc ?: "",
                            0
                        )
                    }
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // Release dismisses the adapter's popup whether or not this press showed it, so it
                // also runs for nodes without show.
                if (adapter.getTipPopup() != null) {
                    adapter.getTipPopup()?.dismiss()
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                // Cancel, sent when a parent takes over the gesture, is handled like release so
                // the tip does not stay on screen.
                if (adapter.getTipPopup() != null) {
                    adapter.getTipPopup()?.dismiss()
                }
            }
            return true
        }
    }
}
