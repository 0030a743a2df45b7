/*
 * Stand-in for the zeus socket client's ErrorEvent (a renamed Centrifugo client that no registry here
 * serves; see Zeus.java).
 */
package zeus;

public class ErrorEvent {
    private final String message;

    ErrorEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorEvent{" + "message=" + message + "}";
    }
}
