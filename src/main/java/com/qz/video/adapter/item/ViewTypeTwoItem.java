/*
 * Passes 2 to the ViewTypeBaseItem constructor and adds nothing else.
 */
package com.qz.video.adapter.item;

public class ViewTypeTwoItem extends ViewTypeBaseItem {

    public ViewTypeTwoItem() {
        super(2);
    }
}
