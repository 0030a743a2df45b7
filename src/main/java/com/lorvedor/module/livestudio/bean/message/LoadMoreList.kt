package com.lorvedor.module.livestudio.bean.message

/** One loaded page of a list: its offset, items, whether more follow and the total count. */
data class LoadMoreList<T>(
    val start: Int,
    val list: List<T>?,
    val hasMore: Boolean,
    val total: Int
)
