/*
 * Final Dialog subclass with a protected constructor and a static dismissDialog entry point that
 * takes an instance of this class.
 */
package com.lorvedor.module.livestudio.dialog;

import android.app.Dialog;

public final class LiveStudioBaseDialog extends Dialog {
    protected LiveStudioBaseDialog() {
        super(null);
    }

    public static final void dismissDialog(LiveStudioBaseDialog dialog) {
        throw null;
    }
}
