package com.talteren.network.bean

import java.io.Serializable

/** The user's balances: ecoin (coins) and barley (diamonds). */
class MyAssetEntity : Serializable {
    var ecoin: Long = 0
    var barley: Long = 0
}
