package lib.core.app.callback;

/** Receives a loaded file on the main thread; the file is null when the load failed. */
public interface FileCallback<T> {
    void onEvent(T file);
}
