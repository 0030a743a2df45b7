/*
 * Bundles an optional video list and topic list into one value.
 */
package com.qz.video.livedata.viewmodel

import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo

class VideoTopicWrapper(
    var videos: List<VideoInfo>? = null,
    var topics: List<TopicEntity>? = null
)
