package lib.common.sdk.listener;

import android.os.Bundle;

/** The outcome of a request handed to an outside app (a payment, a sign-in). */
public interface AuthListener {
    void onComplete(Bundle bundle);

    void onCancel();

    void onError();
}
