/*
 * Shows banner images in a RecyclerView, one item per entry in banners, and reports taps through
 * onItemClick. Each bind loads the banner thumb with a placeholder picked by the channel flag.
 */
package com.qz.video.adapter_new

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.talteren.network.response.BannerInfoEntity
import com.qz.video.mvp.util.image.GlideImageLoader
import com.qz.video.utils.ChannelFlags
import com.rose.lily.R

class YSBannerAdapter : RecyclerView.Adapter<YSBannerAdapter.YSBannerViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView runs before any bind of that
     * holder.
     */
    private lateinit var context: Context
    /**
     * While this is null, taps do nothing; otherwise the lambda receives the banner bound to the
     * tapped row.
     */
    var onItemClick: ((BannerInfoEntity) -> Unit)? = null

    /**
     * Starts empty, so the item count is 0. Replacing the list redraws every banner.
     */
    var banners: List<BannerInfoEntity> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return this.banners.size
    }

    override fun onBindViewHolder(holder: YSBannerViewHolder, position: Int) {
        val banner = banners[position]

        // The listener captures the banner read at bind time, and a later rebind replaces it with
        // the entry for the new position.
        holder.itemView.setOnClickListener { onItemClick?.invoke(banner) }

        // isYsChannel chooses the placeholder: ys_banner for that channel, zj_head_n_img
        // otherwise.
        GlideImageLoader.loadUrlCroppedWithPlaceholder(holder.bannerImage,banner.thumb,if (ChannelFlags.isYsChannel()) R.mipmap.ys_banner else R.mipmap.zj_head_n_img)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YSBannerViewHolder {
        this.context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_ys_banner_adapter,parent,false)
        return YSBannerViewHolder(view)
    }

    inner class YSBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerImage = itemView.findViewById<AppCompatImageView>(R.id.item_banner_image_view)
    }
}
