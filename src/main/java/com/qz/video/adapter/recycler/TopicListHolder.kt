/*
 * Holds an optional list of topic entities for one list row.
 */
package com.qz.video.adapter.recycler

import com.talteren.network.response.TopicEntity

class TopicListHolder(
    val topics: List<TopicEntity>? = null
)
