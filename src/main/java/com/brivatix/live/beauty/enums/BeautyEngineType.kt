package com.brivatix.live.beauty.enums

/** The beauty engine a live client uses. */
enum class BeautyEngineType {
    BYTE_DANCE
}
