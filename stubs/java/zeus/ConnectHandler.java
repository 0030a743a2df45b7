/*
 * Stand-in for the zeus socket client's ConnectHandler (a renamed Centrifugo client that no registry here
 * serves; see Zeus.java): told when the client has connected and been accepted.
 */
package zeus;

public interface ConnectHandler {
    void onConnect(CentrifugeClient client, ConnectEvent event);
}
