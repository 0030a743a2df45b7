/*
 * Stand-in backend (replaces the app's IM socket server, a Centrifugo-style service) for the zeus.* client that
 * EVIMSocketClient drives. A WebSocket upgrade on any path of the server's port opens it
 * (the address handed out is ws://127.0.0.1:PORT/connection/websocket).
 *
 * Wire format: JSON text frames, one command or reply per line (a frame may hold several, newline-separated).
 *   client -> server, each with a numeric "id" that the reply repeats:
 *     {"id":1,"connect":{"token":"<IM token>"}}         -> {"id":1,"connect":{"client":"<id>","version":"stub-1"}}
 *     {"id":2,"subscribe":{"channel":"user#im10000001"}} -> {"id":2,"subscribe":{}}
 *     {"id":3,"unsubscribe":{"channel":"..."}}          -> {"id":3,"unsubscribe":{}}
 *     {"id":4,"history":{"channel":"...","limit":20}}   -> {"id":4,"history":{"publications":[{"data":{...},"offset":7}],"offset":7}}
 *     {"id":5,"ping":{}}                                -> {"id":5,"ping":{}}   ({} alone is a pong: no answer; the server sends no pings)
 *     {"id":6,"publish":{...}} / rpc / presence / refresh -> {"id":6,"error":{"code":103,"message":"permission denied"}}
 *   server -> client, on a subscribed channel:
 *     {"push":{"channel":"user#im10000001","pub":{"data":<JSON object>,"offset":7}}}
 *   errors: {"id":N,"error":{"code":101,"message":"unauthorized"}} (bad token: the socket is closed after it),
 *     103 permission denied (a channel that is neither the user's own nor the broadcast one), 107 bad request,
 *     108 not available; a command before connect gets 101.
 * Channels: "user#<imUser>" (the user's own: private letters, call signals) and "broadcast" (everyone).
 * The data of a private letter: {"module":"privateletter","privateLetterMessage":{messageId, imUser, toImUser,
 * messageType, messageContentType, messageContent, messageTime, read}} (SocketReceiveEntity).
 */
package stub.server;

import static stub.server.Api.o;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoWSD.WebSocket;
import fi.iki.elonen.NanoWSD.WebSocketFrame;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class ImChannel {
    private static final String[] METHODS = {"connect", "subscribe", "unsubscribe", "publish", "presence",
            "presence_stats", "history", "ping", "send", "rpc", "refresh", "sub_refresh"};
    private final Store state;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final Map<String, List<Map<String, Object>>> history = new HashMap<>();
    private long offset;

    ImChannel(Store state) {
        this.state = state;
    }

    WebSocket open(IHTTPSession handshake) {
        return new Conn(handshake);
    }

    /** Pushes a JSON object (given as its text) to everyone subscribed to the channel, and keeps it in its history. */
    void publish(String channel, String json) {
        JsonElement data = JsonParser.parseString(json);
        Map<String, Object> pub;
        synchronized (history) {
            pub = o("data", data, "offset", ++offset);
            List<Map<String, Object>> h = history.computeIfAbsent(channel, k -> new ArrayList<>());
            h.add(pub);
            if (h.size() > 100) h.remove(0);
        }
        for (Conn c : conns) if (c.channels.contains(channel)) c.push(channel, pub);
    }

    final class Conn extends WebSocket {
        private Store.Account user;
        private final Set<String> channels = new LinkedHashSet<>();
        private final String clientId = state.token();

        Conn(IHTTPSession handshake) {
            super(handshake);
        }

        @Override
        protected void onOpen() {
            conns.add(this);
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            gone();
        }

        private void gone() {
            conns.remove(this);
            // no state lock here: this runs on socket threads that may hold a socket's lock
            if (user != null && conns.stream().noneMatch(c -> c.user == user)) state.online.remove(user.name);
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            for (String line : frame.getTextPayload().split("\n")) {
                if (line.isBlank()) continue;
                try {
                    handle(JsonParser.parseString(line).getAsJsonObject());
                } catch (RuntimeException e) {
                    send(o("error", o("code", 107, "message", "bad request")));
                }
            }
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException e) {
            gone();
        }

        private void handle(JsonObject cmd) {
            if (cmd.size() == 0) return;   // an empty object is a client's pong: nothing to answer
            long id = cmd.has("id") ? cmd.get("id").getAsLong() : 0;
            String method = "?";
            JsonObject params = new JsonObject();
            for (String k : METHODS)
                if (cmd.has(k)) {
                    method = k;
                    params = cmd.get(k).isJsonObject() ? cmd.getAsJsonObject(k) : new JsonObject();
                }
            if (!method.equals("connect") && user == null) {
                error(id, 101, "unauthorized");
                return;
            }
            switch (method) {
                case "connect": {
                    String token = params.has("token") ? params.get("token").getAsString() : "";
                    synchronized (state) {
                        user = state.byName(state.imTokens.get(token));
                        if (user == null) user = state.bySession(token);
                        if (user != null) state.online.add(user.name);
                    }
                    if (user == null) {
                        error(id, 101, "unauthorized");
                        try {
                            close(WebSocketFrame.CloseCode.PolicyViolation, "unauthorized", false);
                        } catch (IOException ignored) {
                            // closed already
                        }
                        return;
                    }
                    reply(id, method, o("client", clientId, "version", "stub-1"));
                    return;
                }
                case "subscribe": {
                    String ch = params.has("channel") ? params.get("channel").getAsString() : "";
                    if (!ch.equals(Store.personalChannel(user)) && !ch.equals(Store.BROADCAST)) {
                        error(id, 103, "permission denied");
                        return;
                    }
                    channels.add(ch);
                    reply(id, method, o());
                    return;
                }
                case "unsubscribe":
                    channels.remove(params.has("channel") ? params.get("channel").getAsString() : "");
                    reply(id, method, o());
                    return;
                case "history": {
                    String ch = params.has("channel") ? params.get("channel").getAsString() : "";
                    if (!channels.contains(ch)) {
                        error(id, 103, "permission denied");
                        return;
                    }
                    int limit = params.has("limit") ? params.get("limit").getAsInt() : 100;
                    List<Map<String, Object>> pubs;
                    synchronized (history) {
                        List<Map<String, Object>> h = history.getOrDefault(ch, List.of());
                        pubs = new ArrayList<>(h.subList(Math.max(0, h.size() - Math.max(0, limit)), h.size()));
                    }
                    reply(id, method, o("publications", pubs, "offset", offset));
                    return;
                }
                case "ping":
                    reply(id, method, o());
                    return;
                case "publish":
                case "rpc":
                case "presence":
                case "presence_stats":
                case "send":
                case "refresh":
                case "sub_refresh":
                    error(id, 103, "permission denied");
                    return;
                default:
                    error(id, 108, "not available");
            }
        }

        private void reply(long id, String method, Map<String, Object> result) {
            send(o("id", id, method, result));
        }

        private void error(long id, int code, String message) {
            send(o("id", id, "error", o("code", code, "message", message)));
        }

        void push(String channel, Map<String, Object> pub) {
            send(o("push", o("channel", channel, "pub", pub)));
        }

        private void send(Map<String, Object> m) {
            try {
                send(StubServer.GSON.toJson(m));
            } catch (IOException e) {
                gone();
            }
        }
    }
}
