package app.chat;

import android.text.TextUtils;

import com.brivatix.common.util.ToastUtil;
import com.lorvedor.sdk.network.EVBaseNetworkClient;

/** Shows a server's error message to the user; an empty message shows nothing. */
final class ErrorMessageHelper {

    private ErrorMessageHelper() {
    }

    static void show(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtil.show(EVBaseNetworkClient.getContext(), message);
    }
}
