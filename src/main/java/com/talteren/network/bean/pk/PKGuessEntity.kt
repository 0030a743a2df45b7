package com.talteren.network.bean.pk

import java.io.Serializable

/** One side's guess state of a PK; no caller reads its fields yet. */
class PKGuessEntity : Serializable
