/*
 * Exposes InputPanelView's simple class name as a shared constant tag.
 */
package com.lorvedor.module.livestudio.view;

public final class InputPanelTag {
    private static final String TAG = InputPanelView.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
