/*
 * Lists online PK matches, each row showing both sides' nicknames, scores and avatars, and a
 * progress bar split by the two scores. Tapping an avatar passes that side's vid and the row
 * position to callback. This adapter only reads the data list given at construction, and its item
 * count is that list's size.
 */
package com.qz.video.adapter_new

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.qz.video.bean.OnlinePK
import com.qz.video.mvp.util.image.GlideImageLoader
import com.qz.video.utils.ChannelFlags
import com.rose.lily.R

class YSPKAdapter(private val data: List<OnlinePK>, val callback: (String,Int) -> Unit) : RecyclerView.Adapter<YSPKAdapter.YSPKViewHolder>() {
    private lateinit var context: Context
    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: YSPKViewHolder, position: Int) {
        val onlinePK = data[position]

        holder.leftName.setText(onlinePK.fromNickname)
        holder.leftScale.setText(onlinePK.fromScore.toString())
        holder.rightName.setText(onlinePK.toNickname)
        holder.rightScale.setText(onlinePK.toScore.toString())
        // The avatar placeholder depends on the channel flag: ys_default_profile for that channel,
        // zj_head_n_img otherwise.
        GlideImageLoader.loadUrlCroppedWithPlaceholder(holder.leftProfile,onlinePK.fromThumb!!,if (ChannelFlags.isYsChannel()) R.mipmap.ys_default_profile else R.mipmap.zj_head_n_img)
        GlideImageLoader.loadUrlCroppedWithPlaceholder(holder.rightProfile,onlinePK.toThumb!!,if (ChannelFlags.isYsChannel()) R.mipmap.ys_default_profile else R.mipmap.zj_head_n_img)
        // When both scores are 0, their sum cannot size the bar, so it shows an even split with
        // max 100 and progress 50. Otherwise max is the sum and progress the left score, so 30
        // against 70 gives max 100 and progress 30. In both cases secondaryProgress equals max.
        if (onlinePK.fromScore == 0 && onlinePK.toScore == 0) {
            holder.progressPar.max = 100
            holder.progressPar.progress = 50
            holder.progressPar.secondaryProgress = 100
        } else {
            holder.progressPar.max = onlinePK.fromScore + onlinePK.toScore
            holder.progressPar.progress = onlinePK.fromScore
            holder.progressPar.secondaryProgress = onlinePK.fromScore + onlinePK.toScore
        }
        // A null fromVid makes the tap do nothing, and position is the value captured when the row
        // was bound.
        holder.leftProfile.setOnClickListener {
            onlinePK.fromVid?.let { vid ->
                callback.invoke(vid,position) }
        }
        // Works like the left avatar, using toVid.
        holder.rightProfile.setOnClickListener {
            onlinePK.toVid?.let { vid  ->
                callback.invoke(vid,position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YSPKViewHolder {
        // The context is taken from the parent and used here only to get the inflater.
        this.context = parent.context
        val inflater = LayoutInflater.from(this.context)
        val view = inflater.inflate(R.layout.item_ys_pk,parent,false)
        return YSPKViewHolder(view)
    }

    /**
     * Each view is looked up once per holder and then reused on every bind.
     */
    inner class YSPKViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val leftName = itemView.findViewById<AppCompatTextView>(R.id.left_nick_name)
        val leftScale = itemView.findViewById<AppCompatTextView>(R.id.left_score)
        val rightName = itemView.findViewById<AppCompatTextView>(R.id.right_nick_name)
        val rightScale = itemView.findViewById<AppCompatTextView>(R.id.right_score)

        val leftProfile = itemView.findViewById<AppCompatImageView>(R.id.left_profile)
        val rightProfile = itemView.findViewById<AppCompatImageView>(R.id.right_profile)

        val progressPar = itemView.findViewById<ProgressBar>(R.id.pk_progress_bar)
    }
}
