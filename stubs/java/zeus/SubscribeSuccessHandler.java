/*
 * Stand-in for the zeus socket client's SubscribeSuccessHandler (a renamed Centrifugo client that no registry here
 * serves; see Zeus.java): told when the server has accepted a subscription.
 */
package zeus;

public interface SubscribeSuccessHandler {
    void onSubscribeSuccess(Subscription subscription, SubscribeSuccessEvent event);
}
