/*
 * A single shared instance hands out one BusLiveData per key, creates it on the first with() call
 * and keeps it in channels for the life of the process. BusLiveData counts its setValue calls in
 * version and registers each observer through a wrapper that records the count at subscribe time.
 * wrappers maps each caller's observer to its wrapper, so removeObserver can unregister the object
 * LiveData actually holds.
 */
package com.talteren.bridge.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * An app-wide event bus of LiveData channels named by a key. An observer gets the values set
 * after it subscribed, not the one the channel already held; {@code getValue()} still returns
 * the latest value.
 */
public final class LiveDataBusX {

    private static final LiveDataBusX INSTANCE = new LiveDataBusX();

    private final Map<String, BusLiveData<Object>> channels = new HashMap<>();

    private LiveDataBusX() {
    }

    public static LiveDataBusX getInstance() {
        return INSTANCE;
    }

    /**
     * The type argument is never checked, because every channel holds Object values, so two
     * callers that ask for the same key with different classes get the same channel.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new BusLiveData<>();
            channels.put(key, channel);
        }
        return (MutableLiveData<T>) channel;
    }

    private static final class BusLiveData<T> extends MutableLiveData<T> {
        private int version;
        private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        private Observer<T> wrap(Observer<? super T> observer) {
            // Example: after two setValue calls version is 2, so a new wrapper starts at 2 and
            // LiveData's replay of the held value at registration is skipped; the next setValue
            // makes version 3, and that value is delivered.
            final int startVersion = version;
            Observer<T> wrapper = new Observer<T>() {
                @Override
                public void onChanged(T value) {
                    if (version > startVersion) observer.onChanged(value);
                }
            };
            wrappers.put(observer, wrapper);
            return wrapper;
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = wrappers.remove(observer);
            if (wrapper == null) {
                // LiveData removes the registered wrapper itself when its owner is destroyed.
                wrappers.values().remove(observer);
            }
            super.removeObserver(wrapper != null ? wrapper : observer);
        }
    }
}
