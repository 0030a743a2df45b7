package com.futuremind.recyclerviewfastscroll;

/** The fast-scroll library's layout resources, under the name its view classes use. */
public final class e_2 {
    public static final int fastscroll__default_bubble = com.rose.lily.R.layout.fastscroll__default_bubble;
}
