package app.chat.base.call;

/**
 * The user's answer to an incoming one-to-one call.
 */
public interface IncomingCallListener {
    void onAccept();

    void onReject();

    /** The call was cancelled without an answer (back key or tap outside). */
    void onCancel();

    /** The call dialog closed because the call expired. */
    void onDismiss();
}
