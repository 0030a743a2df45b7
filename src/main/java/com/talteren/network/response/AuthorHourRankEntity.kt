package com.talteren.network.response

import java.io.Serializable

/** Answer of the anchor hour-rank call; no caller reads its fields yet. */
class AuthorHourRankEntity : Serializable
