package com.talteren.network.bean.pk

import java.io.Serializable

/** The guessing beans of a PK: the anchor's total staked and what the viewer holds to bet with. */
class GuessAssetsEntity : Serializable {
    var totalAmount: Long = 0
    var peaNumber: Long = 0
}
