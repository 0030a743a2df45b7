/*
 * Stand-in for the zeus socket client's CentrifugeConfig (a renamed Centrifugo client that no
 * registry here serves; see Zeus.java): the time in milliseconds that opening the connection and
 * the server's connect answer may take.
 */
package zeus;

public class CentrifugeConfig {
    private long timeout = 5000;

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
