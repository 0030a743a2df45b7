package com.futuremind.recyclerviewfastscroll;

/** The fast-scroll library's dimension resources, under the name its view classes use. */
public final class c_2 {
    public static final int fastscroll__handle_inset = com.rose.lily.R.dimen.fastscroll__handle_inset;
    public static final int fastscroll__handle_clickable_width = com.rose.lily.R.dimen.fastscroll__handle_clickable_width;
    public static final int fastscroll__handle_height = com.rose.lily.R.dimen.fastscroll__handle_height;
}
