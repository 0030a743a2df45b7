package com.brivatix.live.beauty.effect.model

/** One composer node setting handed to the effect engine: node path, key and intensity 0..1. */
data class ComposerNode(val id: Int, val node: String, val key: String, val value: Float)
