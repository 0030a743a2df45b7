package com.brivatix.live.beauty

import com.tencent.live2.V2TXLivePusherObserver

/**
 * The observer TXLiveEngine2 sets on its pusher, which has custom video processing on: the
 * pusher's frame callbacks arrive here for the beauty engine of [BeautyManager]. The LiteAV
 * stand-in of this build pushes no frames, so it receives none.
 */
class CustomV2TXLivePusherObserver : V2TXLivePusherObserver()
