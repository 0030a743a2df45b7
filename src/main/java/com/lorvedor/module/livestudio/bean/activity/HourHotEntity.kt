package com.lorvedor.module.livestudio.bean.activity

/**
 * The anchor's place in the hour ranking. rankIndex 0 means not ranked, then gapForRank is what it
 * takes to get in; otherwise gapPrevious/gapNext are the gaps to the neighbours. Pushes carry
 * timeStamp so older ones can be dropped.
 */
class HourHotEntity {
    var showAnchorGapInfo: Int = 0
    var timeStamp: Long = 0
    var rankIndex: Int = 0
    var gapPrevious: Long = 0
    var gapNext: Long = 0
    var gapForRank: Long = 0
    var anchor: Anchor? = null

    class Anchor {
        var logoUrl: String? = null
    }
}
