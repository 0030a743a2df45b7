package com.talteren.network.bean

import java.io.Serializable

/** Answer of a guardian purchase; the callers only check that it succeeded. */
class BuyGuardResultEntity : Serializable
