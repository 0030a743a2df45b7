package com.talteren.network.bean.pk

import java.io.Serializable

/** PK answer; no caller reads its fields yet. */
class PkScoreEntity : Serializable
