package app.chat.base.callback;

/** Receives the result of an asynchronous load (for example a downloaded file) on the main thread. */
public interface EventCallback<T> {
    void onEvent(T result);
}
