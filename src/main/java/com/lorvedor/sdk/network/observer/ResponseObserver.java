package com.lorvedor.sdk.network.observer;

import com.lorvedor.sdk.network.listener.LoadingListener;
import com.lorvedor.sdk.network.response.ApiException;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a call that yields the payload (or a whole BaseResponse): onSuccess gets it, a
 * request the server refused (code other than "ok") reaches onFail with that code and message,
 * any other error onOtherError. onFinish (and that of the optional LoadingListener) follows in
 * every case.
 *
 * @param <T> the payload
 * @param <E> the data type of the FailResponse
 */
public abstract class ResponseObserver<T, E> implements Observer<T> {

    private final LoadingListener loadingListener;

    public ResponseObserver() {
        this(null);
    }

    public ResponseObserver(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (loadingListener != null) {
            loadingListener.onStart();
        }
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse && !((BaseResponse<?>) t).isSuccess()) {
            BaseResponse<?> response = (BaseResponse<?>) t;
            onFail(new FailResponse<>(response.getCode(), response.getMessage(), null));
        } else {
            onSuccess(t);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onFail((FailResponse<E>) (FailResponse<?>) ((ApiException) e).getFailResponse());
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

    public abstract void onSuccess(T t);

    public abstract void onFail(FailResponse<E> response);

    public abstract void onOtherError(Throwable e);

    public void onFinish() {
    }
}
