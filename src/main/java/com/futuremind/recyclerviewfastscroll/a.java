package com.futuremind.recyclerviewfastscroll;

/** The fast-scroll library's animator resources, under the name its view classes use. */
public final class a {
    public static final int fastscroll__default_show = com.rose.lily.R.animator.fastscroll__default_show;
    public static final int fastscroll__default_hide = com.rose.lily.R.animator.fastscroll__default_hide;
}
