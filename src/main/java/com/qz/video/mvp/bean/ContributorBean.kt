package com.qz.video.mvp.bean

import com.talteren.network.bean.PageBean
import java.io.Serializable

/** A contribution ranking page plus the caller's own place in it. */
data class ContributorBean(
    var rank: Int = 0,
    var rankScore: Long = 0,
    var rankDesc: String? = null,
    var users: PageBean<ContributorListBean> = PageBean()
) : Serializable
