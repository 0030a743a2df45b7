/*
 * Binds a LoadMoreBean to a footer row in a multitype list: onCreateViewHolder inflates the footer
 * layout, and onBindViewHolder fills its text with the item's count and sends taps to
 * onLoadMoreInterface with the holder's adapter position, read at tap time.
 */
package com.qz.video.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qz.video.bean.LoadMoreBean
import com.rose.lily.R
import me.drakeet.multitype.ItemViewBinder

class LoadMoreAdapter : ItemViewBinder<LoadMoreBean, LoadMoreAdapter.ViewHolder>() {
    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.yizhibo_video_comment_footer_item, parent, false)
        return ViewHolder(view)
    }

    public override fun onBindViewHolder(holder: ViewHolder, item: LoadMoreBean) {
        holder.itemView.setOnClickListener(View.OnClickListener { onLoadMoreInterface.onLoadMore(holder.adapterPosition) })
        (holder.itemView.findViewById<View>(R.id.comment_text) as TextView).setText(holder.itemView.context.getString(R.string.extend_reply, item.count))
    }

    /**
     * Must be assigned before a footer is tapped; the click lambda reads this lateinit field, so a
     * tap with it unset throws UninitializedPropertyAccessException.
     */
    lateinit var onLoadMoreInterface: OnLoadMoreListener

    interface OnLoadMoreListener {
        fun onLoadMore(position: Int)
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
