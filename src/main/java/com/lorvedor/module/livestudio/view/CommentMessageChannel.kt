package com.lorvedor.module.livestudio.view

/** Where a typed comment goes, with the most characters it may have there. */
enum class CommentMessageChannel(val maxLength: Int) {
    PUBLIC(50),
    BARRAGE(30),
    WORLD(30)
}
