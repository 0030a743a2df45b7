package com.talteren.bridge.utils

import com.talteren.network.AppConfig

/**
 * The pages of the user agreement and the privacy policy, as the app config the server sends at
 * start names them. Empty until that config has been saved.
 */
object AgreementUrls {

    val userAgreement: String
        get() = AppConfig.userAgreementUrl

    val privacyAgreement: String
        get() = AppConfig.privacyAgreementUrl
}
