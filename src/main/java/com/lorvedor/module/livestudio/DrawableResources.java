/*
 * Two public int constants, 2130903044 and 2130903053, inlined into callers as compile-time
 * values.
 */
package com.lorvedor.module.livestudio;

public final class DrawableResources {
    public static final int like_heart_drawable = 2130903044;
    public static final int report_reason_video = 2130903053;

}
