package com.talteren.bridge.pay

/**
 * The result string of an Alipay payment ("resultStatus={9000};memo={...};result={...}"), split
 * into its parts. resultStatus 9000 = paid, 8000 = being processed.
 */
open class PayResult(rawResult: String?) {
    var resultStatus: String = ""
        private set
    var memo: String? = null
        private set
    var result: String? = null
        private set

    init {
        rawResult?.split(";")?.forEach { part ->
            val key = part.substringBefore("=", "")
            val value = part.substringAfter("={", "").removeSuffix("}")
            when (key) {
                "resultStatus" -> resultStatus = value
                "memo" -> memo = value
                "result" -> result = value
            }
        }
    }

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
