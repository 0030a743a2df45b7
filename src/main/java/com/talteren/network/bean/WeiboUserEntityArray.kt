package com.talteren.network.bean

import java.io.Serializable

/** Answer of the Weibo friend search; no caller reads it yet. */
class WeiboUserEntityArray : Serializable
