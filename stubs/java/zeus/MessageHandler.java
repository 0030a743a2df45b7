/*
 * Stand-in for the zeus socket client's MessageHandler (a renamed Centrifugo client that no registry here
 * serves; see Zeus.java): told of a message the server sends outside any channel.
 */
package zeus;

public interface MessageHandler {
    void onMessage(CentrifugeClient client, MessageEvent event);
}
