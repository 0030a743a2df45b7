package com.talteren.network.repository.enums

/** Whether an Alipay account is bound or unbound; type is the server's code. No caller passes one yet. */
enum class AlipayBindType(val type: String)
