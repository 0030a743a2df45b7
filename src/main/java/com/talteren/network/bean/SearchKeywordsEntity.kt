package com.talteren.network.bean

import java.io.Serializable

/** Answer of the keyword recommendation call; no caller reads it yet. */
class SearchKeywordsEntity : Serializable
