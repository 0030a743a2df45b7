package lib.common.core.view.home;

import androidx.annotation.NonNull;

import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;

/**
 * The home screen as its presenter (HomePresenter) drives it: the loading state, the live tip,
 * the waiting-for-a-call state of a solo anchor, and the outcome of its requests.
 */
public interface HomeUiCallback {
    void showLoading(boolean show);

    void hideLiveTip();

    /** The anchor now waits for calls: the cancel-waiting button shows. */
    void onSoloStarted();

    /** The anchor no longer waits for calls. */
    void onSoloEnded();

    void onTaskDone();

    void onResponseSuccess(@NonNull BaseResponse<?> response);

    void onResponseFail(@NonNull FailResponse<?> fail);
}
