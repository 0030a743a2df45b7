package com.talteren.network.bean

import java.io.Serializable

/** The seek (match-making) page info; the callers only pass it on. */
class SeekInfoEntity : Serializable
