/*
 * Stand-in for the zeus socket client's SubscribeErrorEvent (a renamed Centrifugo client that no registry here
 * serves; see Zeus.java).
 */
package zeus;

public class SubscribeErrorEvent {
    private final long code;
    private final String message;

    SubscribeErrorEvent(long code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "SubscribeErrorEvent{" + "code=" + code + ", message=" + message + "}";
    }
}
