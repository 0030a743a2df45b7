/*
 * Stand-in for the ByteDance effect SDK's RenderManager (com.bytedance.labcv.effectsdk), the
 * beauty/filter/sticker renderer: no registry here serves it and its native engine could not run
 * on these machines. A plain stand-in: it keeps the effect settings it is given and answers
 * success, but renders nothing, so processTexture reports that no frame was produced.
 */
package com.bytedance.labcv.effectsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RenderManager {
    private boolean inited;
    private boolean pipeline;
    private String[] composerNodes = new String[0];
    private final Map<String, Float> nodeIntensities = new HashMap<>();
    private final Map<Integer, Float> intensities = new HashMap<>();
    private String filterPath;
    private String stickerPath;

    public int init(Context context, String modelDir, String licensePath) {
        inited = true;
        return BytedEffectConstants.BEF_RESULT_SUC;
    }

    public boolean isInited() {
        return inited;
    }

    public void setPipeline(boolean usePipeline) {
        pipeline = usePipeline;
    }

    public int setComposerNodes(String[] nodes) {
        composerNodes = nodes == null ? new String[0] : nodes.clone();
        return BytedEffectConstants.BEF_RESULT_SUC;
    }

    public int updateComposerNodes(String node, String key, float value) {
        nodeIntensities.put(node + "|" + key, value);
        return BytedEffectConstants.BEF_RESULT_SUC;
    }

    public boolean setFilter(String path) {
        filterPath = path;
        return true;
    }

    public boolean setSticker(String path) {
        stickerPath = path;
        return true;
    }

    public boolean updateIntensity(int intensityType, float intensity) {
        intensities.put(intensityType, intensity);
        return true;
    }

    public boolean processTexture(int srcTextureId, int dstTextureId, int width, int height,
                                  BytedEffectConstants.Rotation rotation, long timeStamp) {
        return false;
    }

    public void release() {
        inited = false;
    }
}
