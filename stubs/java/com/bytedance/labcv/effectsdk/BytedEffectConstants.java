/*
 * Stand-in for the ByteDance effect SDK's constants (com.bytedance.labcv.effectsdk), which no
 * registry here serves: the result code, intensity types and frame rotations the app uses.
 */
package com.bytedance.labcv.effectsdk;

public class BytedEffectConstants {
    public static final int BEF_RESULT_SUC = 0;

    public enum IntensityType {
        Filter(12);

        private final int id;

        IntensityType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public enum Rotation {
        CLOCKWISE_ROTATE_0, CLOCKWISE_ROTATE_90, CLOCKWISE_ROTATE_180, CLOCKWISE_ROTATE_270
    }
}
