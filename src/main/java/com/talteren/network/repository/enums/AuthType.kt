/*
 * Each bind type carries its string value, and WECHAT's value is "weixin".
 */
package com.talteren.network.repository.enums

/**
 * 绑定类型
 */
enum class AuthType(val type: String) {
    PHONE("phone"), SINA("sina"), QQ("qq"), WECHAT("weixin")
}
