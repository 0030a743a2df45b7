/*
 * Represents an on/off switch as a string flag, with OPEN as "1" and CLOSE as "0".
 */
package com.talteren.network.repository.enums

/**
 * 开关
 */
enum class SwitchEnum(val flag: String){

    OPEN("1"), CLOSE("0")

}
