/*
 * Stand-in for the fast-scroll library's view helper (com.futuremind.recyclerviewfastscroll, not
 * served here; part of the library is in the app's tree under the library's own names): sets a
 * view's background drawable.
 */
package com.futuremind.recyclerviewfastscroll;

import android.graphics.drawable.Drawable;
import android.view.View;

public class Utils {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
