/*
 * Lists managers as rows with an avatar, nickname, optional level badge and a delete button that
 * reports the row's position to a listener. setDatas has to run before the RecyclerView first asks
 * for getItemCount, because reading the lateinit list earlier throws
 * UninitializedPropertyAccessException. setDeleteListener has to run before any delete tap, for
 * the same reason.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.LiveUtils
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto
import com.talteren.network.bean.Manager

class ManagerAdapter : RecyclerView.Adapter<ManagerAdapter.ManagerHolder>() {
    inner class ManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holds the caller's list itself, not a copy. Later changes the caller makes appear only after
     * another notify call.
     */
    private lateinit var managers: ArrayList<Manager>

    private lateinit var deleteListener: (Int) -> Unit

    fun setDeleteListener(listener: (position: Int)->Unit){
        deleteListener = listener
    }

    fun setDatas(managers: ArrayList<Manager>){
        this.managers = managers
        // Rebinds every row, since the whole list may have been replaced.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerHolder {
        return ManagerHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_studio_manager_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return managers.size
    }

    override fun onBindViewHolder(holder: ManagerHolder, position: Int) {
        val info = managers[position]
        holder.itemView.run {
            (Glide.with(this.findViewById<MyUserPhoto>(R.id.user_logo))
                .load(info.logoUrl)
                .apply(RequestOptions.circleCropTransform())
                .error(R.drawable.zj_head_n_img))
                .into(this.findViewById<MyUserPhoto>(R.id.user_logo))
            this.findViewById<AppCompatTextView>(R.id.nickname).text = info.nickname
            // An icon of 0 means no badge image for this level, so the badge is hidden. Otherwise
            // it is shown again, which matters for recycled rows.
            val levelIcon = LiveUtils.getLiveIconLevel(info.level)
            if(levelIcon == 0){
                this.findViewById<AppCompatTextView>(R.id.user_level_tv).visibility = View.GONE
            }else{
                this.findViewById<AppCompatTextView>(R.id.user_level_tv).run {
                    visibility = View.VISIBLE
                    setBackgroundResource(levelIcon)
                    text = info.level.toString()
                }
            }
            this.findViewById<AppCompatTextView>(R.id.delete).setOnClickListener {
                // Passes the position this row was bound with. Removing the item and notifying the
                // adapter are left to the listener.
                deleteListener.invoke(position)
            }
        }
    }
}
