package com.qz.video.live.rtmp.listener;

import com.brivatix.live.beauty.effect.model.ComposerNode;

import java.io.File;

/** Told of each change a beauty panel makes: composer nodes, filter, its intensity and sticker. */
public interface BeautyListener {
    void onComposeNodesChanged(String[] modes);

    void onFilterIntensityChanged(float value);

    void onStickerChanged(File path);

    void onFilterChanged(File f);

    void onComposerNodeChanged(ComposerNode node);
}
