package com.talteren.network.repository.enums

/**
 * 短信type
 */
enum class SMSType(val type: Int) {

    /**注册*/
    REGISTER(0),

    /**忘记密码*/
    FORGET_PASSWORD(1),

    /**第三方绑定*/
    OTHER_BIND(2),

    /**引申-手机注册-APP*/
    WEBPAGE_REGISTER(3),
    /**
     * Codes run from 0 to 8 and are set explicitly. Use type rather than ordinal, so reordering
     * the constants keeps each code.
     */
    ALiPAY_AUTH(4),

    /*发送验证码到手机*/
    PHONE_BIND(5),

    /*银行卡绑定*/
    BANK_CARD_BIND(6),

    /*提现*/
    WITHDRAWAL(7),

    /*通过手机验证码登录*/
    LOGIN_BY_VERIFICATION_CODE(8)
}
