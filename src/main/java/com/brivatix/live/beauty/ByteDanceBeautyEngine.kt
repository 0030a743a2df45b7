package com.brivatix.live.beauty

import app.res.EVLiveClient
import com.brivatix.live.beauty.enums.BeautyEngineType

/** The ByteDance beauty effect of a broadcast; usable once its resources are in place. */
class ByteDanceBeautyEngine : BaseByteDanceBeauty() {

    val beautyEngineType = BeautyEngineType.BYTE_DANCE

    /** Loads the effect models and licence, then applies the saved settings; false on failure. */
    fun init(): Boolean {
        if (mRenderManager.isInited()) return true
        val ok = mRenderManager.init(EVLiveClient.getContext(), mResourceHelper.modelDir, mResourceHelper.licensePath) == 0
        if (ok) initDefaultArgs()
        return ok
    }
}
