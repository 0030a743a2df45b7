/*
 * Stand-in for the zeus socket client's Subscription (a renamed Centrifugo client that no registry
 * here serves; see Zeus.java): one channel of a CentrifugeClient. subscribe asks the server for the
 * channel now, or as soon as the client is connected, and again after every reconnect until
 * unsubscribe; the handlers hear the server's answer and each publication.
 */
package zeus;

public class Subscription {
    private final CentrifugeClient client;
    private final String channel;
    private volatile boolean wanted;
    private volatile boolean subscribed;
    private volatile PublishHandler publishHandler;
    private volatile SubscribeSuccessHandler successHandler;
    private volatile SubscribeErrorHandler errorHandler;

    Subscription(CentrifugeClient client, String channel) {
        this.client = client;
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void onPublish(PublishHandler handler) {
        publishHandler = handler;
    }

    public void onSubscribeSuccess(SubscribeSuccessHandler handler) {
        successHandler = handler;
    }

    public void onSubscribeError(SubscribeErrorHandler handler) {
        errorHandler = handler;
    }

    public void subscribe() {
        wanted = true;
        client.sendSubscribe(this);
    }

    public void unsubscribe() {
        wanted = false;
        if (subscribed) {
            subscribed = false;
            client.sendUnsubscribe(this);
        }
    }

    boolean isWanted() {
        return wanted;
    }

    boolean isSubscribed() {
        return subscribed;
    }

    /** The connection ended: the server has forgotten this subscription. */
    void lost() {
        subscribed = false;
    }

    void accepted() {
        subscribed = true;
        SubscribeSuccessHandler handler = successHandler;
        if (handler != null) {
            handler.onSubscribeSuccess(this, new SubscribeSuccessEvent());
        }
    }

    void refused(long code, String message) {
        subscribed = false;
        wanted = false;
        SubscribeErrorHandler handler = errorHandler;
        if (handler != null) {
            handler.onSubscribeError(this, new SubscribeErrorEvent(code, message));
        }
    }

    void published(byte[] data) {
        PublishHandler handler = publishHandler;
        if (handler != null) {
            handler.onPublish(this, new PublishEvent(data));
        }
    }

    @Override
    public String toString() {
        return "Subscription{channel=" + channel + ", subscribed=" + subscribed + "}";
    }
}
