/*
 * Stand-in for the FlowLayout library's TagFlowLayout (com.zhy.view.flowlayout), which no registry
 * here serves: the app only places it in a layout, where it lays its tag children out in rows.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
