package com.talteren.network.repository.enums

/** What an SMS code is checked for; type is the server's authtype. */
enum class SMSVerifyAuthType(val type: String) {
    PHONE("phone")
}
