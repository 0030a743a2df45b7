/*
 * Passes 0 to the ViewTypeBaseItem constructor and adds nothing else.
 */
package com.qz.video.adapter.item;

public class ViewTypeZeroItem extends ViewTypeBaseItem {

    public ViewTypeZeroItem() {
        super(0);
    }
}
