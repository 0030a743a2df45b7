package com.futuremind.recyclerviewfastscroll;

/** The fast-scroll library's drawable resources, under the name its view classes use. */
public final class d_2 {
    public static final int fastscroll__default_handle = com.rose.lily.R.drawable.fastscroll__default_handle;
}
