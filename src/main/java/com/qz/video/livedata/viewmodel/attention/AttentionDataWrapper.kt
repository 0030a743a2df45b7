/*
 * Carries one result for the attention screen: an attention list, feed items and a has-more flag.
 */
package com.qz.video.livedata.viewmodel.attention

import com.talteren.network.bean.AttentionEntityArray
import com.qz.video.bean.MultiTypeContentEntity

class AttentionDataWrapper(
    var entityArray: AttentionEntityArray? = null,
    var items: List<MultiTypeContentEntity>? = null,
    var hasMore: Boolean = false
)
