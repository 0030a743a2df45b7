/*
 * Stand-in for the zeus socket client's PublishHandler (a renamed Centrifugo client that no registry here
 * serves; see Zeus.java): told of each publication on a subscribed channel.
 */
package zeus;

public interface PublishHandler {
    void onPublish(Subscription subscription, PublishEvent event);
}
