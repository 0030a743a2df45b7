package com.lorvedor.sdk.network.observer;

import com.lorvedor.sdk.network.listener.LoadingListener;
import com.lorvedor.sdk.network.response.ApiException;
import com.lorvedor.sdk.network.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a call declared as BaseResponse<T>: onSuccess gets the data of an "ok" envelope,
 * onFail the envelope of any other code, onOtherError a network or parse error. onStart and
 * onFinish (and those of the optional LoadingListener) bracket the request.
 */
public abstract class NetworkObserver<T> implements Observer<BaseResponse<T>> {

    private final LoadingListener loadingListener;

    public NetworkObserver() {
        this(null);
    }

    public NetworkObserver(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (loadingListener != null) {
            loadingListener.onStart();
        }
        onStart();
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            onFail(response);
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (e instanceof ApiException) {
            BaseResponse<T> response = new BaseResponse<>();
            response.setCode(((ApiException) e).getFailResponse().getCode());
            response.setMessage(((ApiException) e).getFailResponse().getMessage());
            onFail(response);
        } else {
            onOtherError(e);
        }
        notifyFinish();
    }

    @Override
    public void onComplete() {
        notifyFinish();
    }

    private void notifyFinish() {
        if (loadingListener != null) {
            loadingListener.onFinish();
        }
        onFinish();
    }

    public abstract void onSuccess(T data);

    public abstract void onFail(BaseResponse<T> response);

    public abstract void onOtherError(Throwable e);

    public void onStart() {
    }

    public void onFinish() {
    }
}
