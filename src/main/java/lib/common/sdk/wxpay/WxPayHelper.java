package lib.common.sdk.wxpay;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lib.common.sdk.listener.AuthListener;

/**
 * Pays an order the server prepared (its prepay id and signature) with the WeChat app. Without
 * WeChat, or when WeChat refuses the request, the listener gets onError at once. WeChat reports
 * the outcome to the app's payment entry screen, which hands it to {@link #onPayResp}.
 */
public class WxPayHelper {

    private static AuthListener pendingListener;

    private final Context context;
    private final WxPayCallback callback;

    public WxPayHelper(Context context, WxPayCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public void pay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr,
                    String timeStamp, String sign, AuthListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            listener.onError();
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        pendingListener = listener;
        if (!api.sendReq(req)) {
            pendingListener = null;
            listener.onError();
        }
    }

    /** The answer WeChat gave to the last payment: success, cancel by the user, or failure. */
    public static void onPayResp(BaseResp resp) {
        AuthListener listener = pendingListener;
        pendingListener = null;
        if (listener == null || resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) return;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onComplete(new Bundle());
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel();
        } else {
            listener.onError();
        }
    }
}
