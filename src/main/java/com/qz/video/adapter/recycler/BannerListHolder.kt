/*
 * Holds an optional list of banner entities for one list row.
 */
package com.qz.video.adapter.recycler

import com.talteren.network.response.BannerInfoEntity

class BannerListHolder(
    val banners: List<BannerInfoEntity>? = null
)
