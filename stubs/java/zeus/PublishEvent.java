/*
 * Stand-in for the zeus socket client's PublishEvent (a renamed Centrifugo client that no registry
 * here serves; see Zeus.java): one publication on a subscribed channel, its data as JSON bytes.
 */
package zeus;

import java.nio.charset.StandardCharsets;

public class PublishEvent {
    private final byte[] data;

    PublishEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PublishEvent{data=" + new String(data, StandardCharsets.UTF_8) + "}";
    }
}
