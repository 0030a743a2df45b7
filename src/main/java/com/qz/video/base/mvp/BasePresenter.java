package com.qz.video.base.mvp;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the MVP presenters. The view is held weakly and is null once detached, so results that
 * arrive after the screen closed go nowhere; requests added with {@link #addDisposable} are
 * disposed on detach.
 */
public abstract class BasePresenter<V> {

    private WeakReference<V> viewRef;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        disposables.clear();
    }

    /** The attached view, or null. */
    public V getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
