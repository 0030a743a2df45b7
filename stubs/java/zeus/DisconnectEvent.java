/*
 * Stand-in for the zeus socket client's DisconnectEvent (a renamed Centrifugo client that no registry here
 * serves; see Zeus.java).
 */
package zeus;

public class DisconnectEvent {
    private final String reason;

    DisconnectEvent(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "DisconnectEvent{" + "reason=" + reason + "}";
    }
}
