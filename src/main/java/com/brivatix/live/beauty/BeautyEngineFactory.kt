package com.brivatix.live.beauty

/** Makes the beauty engine a live client uses. */
object BeautyEngineFactory {

    fun createByteDanceEngine(): ByteDanceBeautyEngine = ByteDanceBeautyEngine()
}
