package com.talteren.bridge.pay

/** How a WeChat payment is made; APP = through the WeChat app. */
enum class WxPayType {
    APP
}
