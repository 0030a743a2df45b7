/*
 * Stand-in for the zeus socket client's DisconnectHandler (a renamed Centrifugo client that no registry here
 * serves; see Zeus.java): told when the connection has ended.
 */
package zeus;

public interface DisconnectHandler {
    void onDisconnect(CentrifugeClient client, DisconnectEvent event);
}
