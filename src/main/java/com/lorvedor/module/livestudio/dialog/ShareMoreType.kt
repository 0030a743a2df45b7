package com.lorvedor.module.livestudio.dialog

/** The actions of the share panel's "more" row. */
enum class ShareMoreType
