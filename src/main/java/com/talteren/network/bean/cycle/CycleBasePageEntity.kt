package com.talteren.network.bean.cycle

import java.io.Serializable

/** A page of a cycle list (products or comments); next -1 = no more pages. */
class CycleBasePageEntity<T>(
    val list: MutableList<T>,
    val next: Int
) : Serializable
