package com.qz.video.activity.account.aliauth;

/**
 * The login screen as the one-key login (AliAuthPresenter) drives it: its loading dialog, and the
 * state after a failed sign-in.
 */
public interface LoginView {
    void showLoading();

    void hideLoadingDialog();

    void dismissLoading();

    void showError();
}
