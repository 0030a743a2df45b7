/*
 * Stand-in for "zeus", the app's renamed Centrifugo client library (gomobile style: Zeus,
 * CentrifugeClient, Subscription, handler interfaces), which no registry here serves. Written from
 * EVIMSocketClient's calls; the connection is an OkHttp (served) WebSocket speaking Centrifugo's
 * JSON protocol. centrifugeNew makes a client for a ws:// URL.
 */
package zeus;

public class Zeus {
    public static CentrifugeClient centrifugeNew(String url, CentrifugeConfig config) {
        return new CentrifugeClient(url, config);
    }
}
