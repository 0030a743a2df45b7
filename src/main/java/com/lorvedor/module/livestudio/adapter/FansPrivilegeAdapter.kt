/*
 * Shows a list of fan privileges, each row an icon and a caption taken from resource ids in
 * FansPrivilege.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.FansPrivilege

import java.util.ArrayList

class FansPrivilegeAdapter: RecyclerView.Adapter<FansPrivilegeAdapter.FansPrivilegeHolder>() {

    /**
     * A null list gives zero rows. The caller must notify the adapter after assigning it.
     */
    var privileges: ArrayList<FansPrivilege>? = null

    override fun onBindViewHolder(holder: FansPrivilegeHolder, position: Int) {
        // resId is used as a drawable resource and descId as a string resource, so both must be
        // valid resource ids.
        privileges?.get(position)?.run { 
            with(holder.itemView) {
                findViewById<ImageView>(R.id.iv_guard_head).setImageResource(resId)
                findViewById<TextView>(R.id.guard_privilege_name).setText(descId)
            }
        }
    }

    override fun getItemCount(): Int = privileges?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansPrivilegeHolder {
        val view: View= LayoutInflater.from(parent.context).inflate(R.layout.live_studio_fans_privilege_item, parent, false)
        return FansPrivilegeHolder(view)
    }

    inner class FansPrivilegeHolder(itemView: View) :  RecyclerView.ViewHolder(itemView)
}
