/*
 * Stand-in for the zeus socket client's SubscribeSuccessEvent (a renamed Centrifugo client that no
 * registry here serves; see Zeus.java): the server accepted a subscription.
 */
package zeus;

public class SubscribeSuccessEvent {
    SubscribeSuccessEvent() {
    }

    @Override
    public String toString() {
        return "SubscribeSuccessEvent{}";
    }
}
