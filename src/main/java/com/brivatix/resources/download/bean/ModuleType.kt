package com.brivatix.resources.download.bean

/** The resource modules whose files are downloaded and marked prepared in the resource db. */
enum class ModuleType {
    GIFT_ANI,
    GIFT_EVOLVE_ANI,
    GIFT_AUDIO,
    USER_IMAGE,
    UI,
    APP_THEME
}
