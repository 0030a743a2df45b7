package com.talteren.network.bean

import java.io.Serializable

/** The teenager-mode content list; no caller reads its fields yet. */
class TeenagerListInfo : Serializable
