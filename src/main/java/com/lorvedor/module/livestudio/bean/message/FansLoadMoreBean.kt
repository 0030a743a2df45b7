package com.lorvedor.module.livestudio.bean.message

/** One loaded page: the offset it was asked from, the answer and whether more pages follow. */
data class FansLoadMoreBean<T>(
    val start: Int,
    val bean: T?,
    val hasMore: Boolean
)
