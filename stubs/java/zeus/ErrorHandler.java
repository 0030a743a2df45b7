/*
 * Stand-in for the zeus socket client's ErrorHandler (a renamed Centrifugo client that no registry here
 * serves; see Zeus.java): told when the connection failed or was refused.
 */
package zeus;

public interface ErrorHandler {
    void onError(CentrifugeClient client, ErrorEvent event);
}
