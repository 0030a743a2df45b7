package lib.core.share;

/** Told how the platform handled a share: done, cancelled, or failed with a message. */
public interface PlatformListener {
    void onComplete(Object platform);

    void onCancel();

    void onError(String message);
}
