/*
 * Stand-in for the zeus socket client's CentrifugeClient (a renamed Centrifugo client that no
 * registry here serves; see Zeus.java). connect opens an OkHttp WebSocket to the URL with the set
 * headers and sends Centrifugo's connect command with the token; the server's answer, given within
 * the configured timeout, makes the client connected (ConnectHandler), after which the wanted
 * subscriptions are sent again. A refusal, a timeout or a broken socket reports an error
 * (ErrorHandler) and ends the connection; every end of a connection is told to the
 * DisconnectHandler, and the client does not reconnect by itself. The server's empty pings are
 * answered, its publications go to the channel's Subscription and its messages to the
 * MessageHandler. All handlers run one at a time on the client's own thread.
 */
package zeus;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Each connect attempt takes an id from the same counter that numbers subscribe and unsubscribe
 * commands. That id is sent as the connect command's id and is captured by the attempt's Listener
 * and timeout task, so replies, failures or timeouts from an attempt that has already ended fail
 * the connectId check and are ignored. Subscribe replies are matched back to their Subscription
 * through pendingSubscribes by command id. Publication and message data reach handlers as the
 * UTF-8 bytes of the JSON text of the data field.
 */
public class CentrifugeClient {
    private enum State { DISCONNECTED, CONNECTING, CONNECTED }

    private final String url;
    private final long timeoutMs;
    private final OkHttpClient http;
    private final ScheduledExecutorService events = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "zeus-centrifuge");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    private final Map<Long, Subscription> pendingSubscribes = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private String token = "";
    private State state = State.DISCONNECTED;
    private WebSocket socket;
    private long connectId;
    private ScheduledFuture<?> connectTimeout;
    private ConnectHandler connectHandler;
    private DisconnectHandler disconnectHandler;
    private ErrorHandler errorHandler;
    private MessageHandler messageHandler;

    CentrifugeClient(String url, CentrifugeConfig config) {
        this.url = url;
        this.timeoutMs = config == null ? 5000 : config.getTimeout();
        this.http = new OkHttpClient.Builder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
    }

    public void onConnect(ConnectHandler handler) {
        connectHandler = handler;
    }

    public void onDisconnect(DisconnectHandler handler) {
        disconnectHandler = handler;
    }

    public void onError(ErrorHandler handler) {
        errorHandler = handler;
    }

    public void onMessage(MessageHandler handler) {
        messageHandler = handler;
    }

    public synchronized void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    /** An empty header name is ignored. */
    public synchronized void setHeader(String name, String value) {
        if (name != null && !name.isEmpty()) {
            headers.put(name, value == null ? "" : value);
        }
    }

    /** A client that is already connected or connecting is left as it is. */
    public synchronized void connect() {
        if (state != State.DISCONNECTED) {
            return;
        }
        state = State.CONNECTING;
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        connectId = nextId.getAndIncrement();
        final long attempt = connectId;
        connectTimeout = events.schedule(() -> fail(attempt, "connect timeout"), timeoutMs, TimeUnit.MILLISECONDS);
        socket = http.newWebSocket(request.build(), new Listener(attempt));
    }

    public void disconnect() {
        end("disconnect called", true);
    }

    /** Ends the connection without telling the handlers, for a client that is thrown away. */
    public void close() {
        end("client closed", false);
        events.shutdown();
    }

    /** Runs socket callbacks on the event thread; after close() they are dropped. */
    private void post(Runnable task) {
        if (!events.isShutdown()) {
            events.execute(task);
        }
    }

    public synchronized Subscription newSubscription(String channel) {
        Subscription subscription = subscriptions.get(channel);
        if (subscription == null) {
            subscription = new Subscription(this, channel);
            subscriptions.put(channel, subscription);
        }
        return subscription;
    }

    synchronized void sendSubscribe(Subscription subscription) {
        if (state != State.CONNECTED || subscription.isSubscribed() || pendingSubscribes.containsValue(subscription)) {
            return;
        }
        long id = nextId.getAndIncrement();
        pendingSubscribes.put(id, subscription);
        send(id, "subscribe", channelParams(subscription.getChannel()));
    }

    synchronized void sendUnsubscribe(Subscription subscription) {
        if (state == State.CONNECTED) {
            send(nextId.getAndIncrement(), "unsubscribe", channelParams(subscription.getChannel()));
        }
    }

    private static JsonObject channelParams(String channel) {
        JsonObject params = new JsonObject();
        params.addProperty("channel", channel);
        return params;
    }

    private void send(long id, String method, JsonObject params) {
        JsonObject command = new JsonObject();
        command.addProperty("id", id);
        command.add(method, params);
        if (socket != null) {
            socket.send(command.toString());
        }
    }

    private void end(String reason, boolean tell) {
        WebSocket old;
        synchronized (this) {
            if (state == State.DISCONNECTED) {
                return;
            }
            old = closeLocked();
        }
        old.close(1000, reason);
        if (tell) {
            events.execute(() -> {
                DisconnectHandler handler = disconnectHandler;
                if (handler != null) {
                    handler.onDisconnect(this, new DisconnectEvent(reason));
                }
            });
        }
    }

    /** Leaves the client disconnected and returns the socket to close. */
    private WebSocket closeLocked() {
        WebSocket old = socket;
        socket = null;
        state = State.DISCONNECTED;
        connectId = 0;
        pendingSubscribes.clear();
        if (connectTimeout != null) {
            connectTimeout.cancel(false);
        }
        for (Subscription subscription : subscriptions.values()) {
            subscription.lost();
        }
        return old;
    }

    /** The attempt failed: error, then disconnect, unless that attempt has already ended. */
    private void fail(long attempt, String message) {
        WebSocket old;
        synchronized (this) {
            if (attempt != connectId || state == State.DISCONNECTED) {
                return;
            }
            old = closeLocked();
        }
        old.cancel();
        ErrorHandler onError = errorHandler;
        if (onError != null) {
            onError.onError(this, new ErrorEvent(message));
        }
        DisconnectHandler onDisconnect = disconnectHandler;
        if (onDisconnect != null) {
            onDisconnect.onDisconnect(this, new DisconnectEvent(message));
        }
    }

    private void received(long attempt, String text) {
        for (String line : text.split("\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            JsonObject reply = JsonParser.parseString(line).getAsJsonObject();
            if (reply.size() == 0) {
                synchronized (this) {
                    if (socket != null) {
                        socket.send("{}");
                    }
                }
                continue;
            }
            long id = reply.has("id") ? reply.get("id").getAsLong() : 0;
            JsonObject error = reply.has("error") ? reply.getAsJsonObject("error") : null;
            if (id != 0 && id == attempt) {
                connectAnswered(attempt, reply, error);
            } else if (id != 0) {
                Subscription subscription;
                synchronized (this) {
                    subscription = pendingSubscribes.remove(id);
                }
                if (subscription != null && error == null) {
                    subscription.accepted();
                } else if (subscription != null) {
                    subscription.refused(error.has("code") ? error.get("code").getAsLong() : 0,
                            error.has("message") ? error.get("message").getAsString() : "");
                }
            } else if (reply.has("push")) {
                pushed(reply.getAsJsonObject("push"));
            }
        }
    }

    private void connectAnswered(long attempt, JsonObject reply, JsonObject error) {
        if (error != null) {
            fail(attempt, error.has("message") ? error.get("message").getAsString() : "connect refused");
            return;
        }
        JsonObject result = reply.has("connect") ? reply.getAsJsonObject("connect") : new JsonObject();
        synchronized (this) {
            if (attempt != connectId || state != State.CONNECTING) {
                return;
            }
            state = State.CONNECTED;
            connectTimeout.cancel(false);
        }
        ConnectHandler handler = connectHandler;
        if (handler != null) {
            handler.onConnect(this, new ConnectEvent(string(result, "client"), string(result, "version")));
        }
        Subscription[] all;
        synchronized (this) {
            all = subscriptions.values().toArray(new Subscription[0]);
        }
        for (Subscription subscription : all) {
            if (subscription.isWanted()) {
                sendSubscribe(subscription);
            }
        }
    }

    private void pushed(JsonObject push) {
        if (push.has("pub")) {
            Subscription subscription;
            synchronized (this) {
                subscription = subscriptions.get(string(push, "channel"));
            }
            JsonObject pub = push.getAsJsonObject("pub");
            if (subscription != null && subscription.isSubscribed() && pub.has("data")) {
                subscription.published(bytes(pub.get("data")));
            }
        } else if (push.has("message")) {
            JsonObject message = push.getAsJsonObject("message");
            MessageHandler handler = messageHandler;
            if (handler != null && message.has("data")) {
                handler.onMessage(this, new MessageEvent(bytes(message.get("data"))));
            }
        }
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static byte[] bytes(JsonElement data) {
        return data.toString().getBytes(StandardCharsets.UTF_8);
    }

    private class Listener extends WebSocketListener {
        private final long attempt;

        Listener(long attempt) {
            this.attempt = attempt;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            JsonObject params = new JsonObject();
            synchronized (CentrifugeClient.this) {
                params.addProperty("token", token);
            }
            JsonObject command = new JsonObject();
            command.addProperty("id", attempt);
            command.add("connect", params);
            webSocket.send(command.toString());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            post(() -> {
                try {
                    received(attempt, text);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            post(() -> fail(attempt, "closed by server: " + code + " " + reason));
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            post(() -> fail(attempt, String.valueOf(t)));
        }
    }
}
