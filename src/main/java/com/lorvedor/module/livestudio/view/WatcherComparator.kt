package com.lorvedor.module.livestudio.view

import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

/**
 * The order of the watcher list: the biggest spender of this live first (score), then the higher
 * noble level, VIP level and user level.
 */
class WatcherComparator : Comparator<WatcherInfo> {
    override fun compare(o1: WatcherInfo, o2: WatcherInfo): Int =
        compareValuesBy(o2, o1, { it.getScore() }, { it.getNobleLevel() }, { it.getVipLevel() }, { it.getLevel() })
}
