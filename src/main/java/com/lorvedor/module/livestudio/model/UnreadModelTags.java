/*
 * Returns UnreadModel's simple class name as a constant tag through getTag.
 */
package com.lorvedor.module.livestudio.model;

public final class UnreadModelTags {
    private static final String TAG = UnreadModel.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
