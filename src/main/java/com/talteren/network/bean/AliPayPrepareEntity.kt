package com.talteren.network.bean

import java.io.Serializable

/** Answer of the Alipay cash-out prepare call; the callers only check that it succeeded. */
class AliPayPrepareEntity : Serializable
