package com.lorvedor.module.livestudio.bean.common

/** The server clock in milliseconds. */
class SystemTimeEntity {
    var systemTime: Long = 0
}
