/*
 * Stand-in for the zeus socket client's SubscribeErrorHandler (a renamed Centrifugo client that no registry here
 * serves; see Zeus.java): told when the server has refused a subscription.
 */
package zeus;

public interface SubscribeErrorHandler {
    void onSubscribeError(Subscription subscription, SubscribeErrorEvent event);
}
