package lib.core.share;

/** Told how a share ended: done on a platform, cancelled, or failed with a message. */
public interface ShareListener {
    void onComplete(Object platform);

    void onCancel();

    void onError(String message);
}
