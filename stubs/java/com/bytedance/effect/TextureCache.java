/*
 * Stand-in for the ByteDance effect demo's output-texture helper (written obfuscated in the code
 * as com.bytedance.e.a), not served here: hands out the id of the texture an effect frame of the
 * given size is rendered into. These machines have no GL context, so the ids are only numbers,
 * kept per size until release.
 */
package com.bytedance.effect;

public class TextureCache {
    private int nextId = 1;
    private int textureId;
    private int width;
    private int height;

    public int prepareTexture(int width, int height) {
        if (textureId == 0 || width != this.width || height != this.height) {
            textureId = nextId++;
            this.width = width;
            this.height = height;
        }
        return textureId;
    }

    public void release() {
        textureId = 0;
    }
}
