/*
 * Stand-in for Tencent's LiteAV live SDK (com.tencent.rtmp / com.tencent.live2): its native engine
 * cannot load on these machines (no device, camera or renderer), so this plain stand-in keeps the
 * SDK's public names and state and renders nothing. TXAudioEffectManager: the ear-monitor switch is kept.
 */
package com.tencent.liteav.audio;

public class TXAudioEffectManager {
    private boolean voiceEarMonitor;

    public void enableVoiceEarMonitor(boolean enable) {
        voiceEarMonitor = enable;
    }
}
