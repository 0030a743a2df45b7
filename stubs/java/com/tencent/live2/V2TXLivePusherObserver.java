/*
 * Stand-in for Tencent's LiteAV live SDK (com.tencent.rtmp / com.tencent.live2): its native engine
 * cannot load on these machines (no device, camera or renderer), so this plain stand-in keeps the
 * SDK's public names and state and renders nothing. V2TXLivePusherObserver: the pusher's observer, which this stand-in never calls since it has
 * no video to push.
 */
package com.tencent.live2;

public abstract class V2TXLivePusherObserver {
}
