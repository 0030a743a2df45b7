/*
 * Stand-in for the ByteDance effect demo's orientation helper (written obfuscated in the code as
 * com.bytedance.utils.c_2), not served here: the rotation of camera frames for the effect
 * renderer. These machines have no orientation sensor, so frames are upright.
 */
package com.bytedance.utils;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

public class OrientationSensor {
    public static BytedEffectConstants.Rotation getOrientation() {
        return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
    }
}
