package com.talteren.network.bean

import java.io.Serializable

/** The splash poster; no caller reads its fields yet. */
class SplashPosterEntity : Serializable
