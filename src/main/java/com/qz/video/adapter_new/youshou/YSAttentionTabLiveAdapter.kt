/*
 * Binds followed users' rooms, held as AttentionVideoData, into item_fragment_attention_live rows.
 * The isStartLiving flag is set at construction and can be changed later. It picks between the
 * thumb and the logo image and also gates the living badge. Each bind also sets the watcher count,
 * a pay badge and the nickname.
 */
package com.qz.video.adapter_new.youshou

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter
import com.qz.video.adapter.base_adapter.ItemViewDelegate
import com.qz.video.app.YZBApplication
import com.qz.video.fragment.youshou.data.AttentionVideoData
import com.rose.lily.R

/**
 * 关注-直播间
 */
class YSAttentionTabLiveAdapter : CommonBaseRvAdapter<AttentionVideoData> {
    /**
     * Read on every bind, so a change only shows on rows bound after it.
     */
    var isStartLiving: Boolean

    constructor(context: Context?, isStartLiving: Boolean) : super(context) {
        this.isStartLiving = isStartLiving
    }

    override fun createItemDelegate(position: Int): ItemViewDelegate<AttentionVideoData>? {
        return object : ItemViewDelegate<AttentionVideoData> {
            override fun getLayoutId(): Int {
                return R.layout.item_fragment_attention_live
            }

            override fun bindData(
                holder: CommonBaseRVHolder<AttentionVideoData>?,
                t: AttentionVideoData?,
                position: Int
            ) {
                if (null == t) {
                    return
                }
                // With isStartLiving the room thumb is loaded, otherwise the user's logo.
                holder?.loadAvatar(
                    R.id.ys_recommend_profile,
                    if (isStartLiving) t.getThumbUrl() else t.getLogoUrl()
                )
                if (holder != null) {
                    YZBApplication.getInstance().hasMiLiaoControl()
                    // The match view is hidden on every bind.
                    holder.setVisibility(R.id.ys_recommend_match, View.GONE)
                }
                // A count of 0 or less hides the watcher view, yet its text is still set, for
                // example to "0".
                holder?.setVisibility(
                    R.id.ys_recommend_watcher,
                    if (t.getWatchCount() > 0) View.VISIBLE else View.GONE)
                holder?.setText(R.id.ys_recommend_watcher, t.getWatchCount().toString())
                // The pay badge shows only when permission is exactly 7.
                holder?.setVisibility(
                    R.id.ys_recommend_pay,
                    if (t.getPermission() == 7) View.VISIBLE else View.GONE
                )
                if (holder != null) {
                    // The GIF is loaded with the adapter's context on every bind, even when
                    // ll_living ends up hidden.
                    Glide.with(context).asGif().load(R.drawable.ys_living_green_state_gif).into(holder.getView(
                        R.id.ys_recommend_living
                    ) as ImageView)
                }
                // The living row needs both the adapter flag and the item's living state.
                holder?.setVisibility(
                    R.id.ll_living,
                    if (isStartLiving && t.getLiving()) View.VISIBLE else View.GONE
                )
                holder?.setText(R.id.ys_recommend_nick_name, t.getNickname())
                // A null or empty nickname hides the view after its text has been set.
                holder?.setVisibility(
                    R.id.ys_recommend_nick_name,
                    if (!TextUtils.isEmpty(t.getNickname())) View.VISIBLE else View.GONE
                )
            }

            override fun recycleView(holder: CommonBaseRVHolder<AttentionVideoData>?) {

            }
        }
    }
}
