package com.talteren.network.api.feature

import com.talteren.network.bean.PageBean
import com.talteren.network.bean.PublicResult
import com.talteren.network.bean.SeekInfoEntity
import com.talteren.network.bean.SeekUserBean

import io.reactivex.m

import java.util.HashMap

import retrofit2.y.d_2
import retrofit2.y.e_2
import retrofit2.y.o

interface SeekApi {

    @e_2
    @o("app/seek/apply")
    fun applySeek(@d_2 map: HashMap<String, Any>): m<PublicResult>

    /**
     * 获取主播列表
     */
    @e_2
    @o("app/seek/anchor/list")
    fun getSeekAnchors(@d_2 map: HashMap<String, Any>): m<PageBean<SeekUserBean>>

    /**
     * This shares PageBean<SeekUserBean> with getSeekAnchors, so both lists parse into the same
     * element type.
     */
    @e_2
    @o("app/seek/user/list")
    fun getSeekUsers(@d_2 map: HashMap<String, Any>): m<PageBean<SeekUserBean>>

    @e_2
    @o("app/seek/info")
    fun getSeekInfo(@d_2 map: HashMap<String, Any>): m<SeekInfoEntity>

}
