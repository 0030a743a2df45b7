/*
 * Passes 4 to the ViewTypeBaseItem constructor and adds nothing else.
 */
package com.qz.video.adapter.item;

public class ViewTypeFourItem extends ViewTypeBaseItem {

    public ViewTypeFourItem() {
        super(4);
    }
}
