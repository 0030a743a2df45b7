/*
 * Stand-in for the zeus socket client's ConnectEvent (a renamed Centrifugo client that no registry here
 * serves; see Zeus.java).
 */
package zeus;

public class ConnectEvent {
    private final String client;
    private final String version;

    ConnectEvent(String client, String version) {
        this.client = client;
        this.version = version;
    }

    @Override
    public String toString() {
        return "ConnectEvent{" + "client=" + client + ", version=" + version + "}";
    }
}
