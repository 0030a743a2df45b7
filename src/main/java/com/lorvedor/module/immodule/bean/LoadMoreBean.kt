package com.lorvedor.module.immodule.bean

/** A loaded page handed to a list screen: its start offset (0 = refresh), items and whether more follow. */
class LoadMoreBean<T>(val start: Int, val list: List<T>?, val hasMore: Boolean)
