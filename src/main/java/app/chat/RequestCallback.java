package app.chat;

/**
 * The answer of a request to a room's status server, on the main thread: the parsed result, or
 * why it failed.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onError(String errorMessage);
}
