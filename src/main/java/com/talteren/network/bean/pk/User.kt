package com.talteren.network.bean.pk

import java.io.Serializable

/** A user in a PK side's rank; no caller reads its fields yet. */
class User : Serializable
