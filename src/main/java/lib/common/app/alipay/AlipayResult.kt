package lib.common.app.alipay

import com.talteren.bridge.pay.PayResult

/** The result string of an Alipay payment, as the recharge page's handler receives it; see PayResult. */
class AlipayResult(rawResult: String?) : PayResult(rawResult)
