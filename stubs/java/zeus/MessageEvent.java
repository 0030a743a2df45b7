/*
 * Stand-in for the zeus socket client's MessageEvent (a renamed Centrifugo client that no registry
 * here serves; see Zeus.java): a message the server sent outside any channel, as JSON bytes.
 */
package zeus;

import java.nio.charset.StandardCharsets;

public class MessageEvent {
    private final byte[] data;

    MessageEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MessageEvent{data=" + new String(data, StandardCharsets.UTF_8) + "}";
    }
}
