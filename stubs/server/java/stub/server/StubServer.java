/*
 * Stand-in backend (replaces the app's remote servers: the legacy "appgw" host, the "gw" gateway, the PK/mic/IM
 * hosts, each room's message server and the IM socket) for tests and for the start runner. It listens on this
 * machine only, on one port for all of them: the app's host setting points every host at http://127.0.0.1:PORT/.
 *
 *   java -cp <test class path> stub.server.StubServer [port]      (or -Dstub.server.port=PORT; default 8080, 0 = any free port)
 *
 * prints "stub-server listening on http://127.0.0.1:PORT/" and serves until killed. Tests start it in-process:
 * {@code StubServer s = StubServer.startServer(0); ... s.lastSmsCode("13800000000"); s.stop();}
 *
 * Every answer is the envelope {"retval":"ok"|E_..., "reterr":message, "retinfo":data} (the app's BaseResponse);
 * the data is computed from the state that earlier requests left (see Store). The room message server's answers
 * are the exception: {"data":{...}} without an envelope (see LiveRoutes). Paths are matched without a leading "/"
 * and without the host's service prefix (appgw/, gw/, msg/, wmsg/, gateway/). A WebSocket upgrade on any path is
 * the IM channel (ImChannel). Debug paths for a runner: GET debug/sms?phone=... answers the last code sent to
 * that phone; GET debug/log the log lines.
 * The app reaches it when the system property lorvedor.server is http://127.0.0.1:PORT (EVBaseNetworkClient).
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.iki.elonen.NanoWSD;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import stub.server.Api.ApiError;
import stub.server.Api.Handler;
import stub.server.Api.Req;

public final class StubServer extends NanoWSD {
    /** The envelope's keys, as the app's BaseResponse and its envelope converter read them. */
    static final String CODE = "retval", MESSAGE = "reterr", DATA = "retinfo";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The app puts each host's service name first (appgw/, gw/, msg/, wmsg/); the sandbox adds gateway/. */
    private static final String[] HOST_PREFIXES = {"appgw/", "gw/", "msg/", "wmsg/", "gateway/", "v2/"};
    /** A 1x1 PNG: what the server answers for any file under files/ (avatars, covers, gift art). */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    final Store state = new Store();
    final ImChannel im = new ImChannel(state);
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> logLines = Collections.synchronizedList(new ArrayList<>());

    public StubServer(int port) {
        super("127.0.0.1", port);
        state.log = line -> {
            logLines.add(line);
            System.out.println(line);
        };
        state.imPublisher = im::publish;
        registerDebug(this);
        AccountRoutes.register(this);
        InitRoutes.register(this);
        LiveRoutes.register(this);   // with PkRoutes
        PayRoutes.register(this);
        ChatRoutes.register(this);
        FeedRoutes.register(this);
    }

    /** Starts a server on the port given (0 = a free one) and returns it once it listens. */
    public static StubServer startServer(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.start(0, true);
        s.state.port = s.getListeningPort();
        return s;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.server.port", 8080);
        StubServer s = new StubServer(port);
        s.start(0, false);
        s.state.port = s.getListeningPort();
        System.out.println("stub-server listening on " + s.baseUrl());
    }

    /** http://127.0.0.1:PORT/ : the base URL that the app's host setting takes for every host. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    /** The last SMS code the server made for a phone (any of "86_138...", "+86138...", "138..."), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            Store.Sms s = state.lastSmsByPhone.get(Store.nationalNumber(phone));
            return s == null ? null : s.code;
        }
    }

    public List<String> log() {
        synchronized (logLines) {
            return new ArrayList<>(logLines);
        }
    }

    /** Registers a handler under one or more paths. */
    void on(Handler h, String... paths) {
        for (String p : paths) routes.put(p, h);
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return im.open(handshake);
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        String path = session.getUri().replaceAll("^/+", "");
        try {
            if (path.startsWith("files/") && session.getHeaders().containsKey("x-oss-callback")) return ossCallback(session, path);
            if (path.startsWith("files/")) return newFixedLengthResponse(Response.Status.OK, "image/png",
                    new java.io.ByteArrayInputStream(PNG), PNG.length);
            if (path.equals("web/userCertUrl")) {
                Map<String, String> q = new HashMap<>();
                if (session.getMethod() == Method.POST) session.parseBody(new HashMap<>());
                addParameters(session, q);
                synchronized (state) {
                    return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8",
                            AccountRoutes.certPage(state, q, session.getMethod() == Method.POST));
                }
            }
            if (path.startsWith("web/")) {
                // the pages the config links to: a title and the page's name, enough for a web view to show
                String name = path.substring(4).replaceAll("[^A-Za-z0-9_/-]", "");
                return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8",
                        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                                + name + "</h1></body></html>");
            }
            Map<String, String> p = new HashMap<>();
            addParameters(session, p);
            String body = null;
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
                Map<String, String> files = new HashMap<>();
                session.parseBody(files);
                addParameters(session, p);
                body = files.get("postData");
                if (body != null) flattenJson(body, p);
            }
            Handler h = route(path);
            if (h == null) {
                state.log.accept("[stub-server] no handler for " + session.getMethod() + " /" + path);
                return json(Response.Status.NOT_FOUND, envelope(Api.Codes.NOT_FOUND, "no such path: " + path, null));
            }
            String ua = session.getHeaders().getOrDefault("user-agent", "");
            synchronized (state) {
                // the session comes as a parameter (sessionid, or sid on the room server) or as the sessionid header;
                // the first one that names a user wins
                String sid = null;
                Store.Account me = null;
                for (String c : new String[]{p.get("sessionid"), p.get("sid"), session.getHeaders().get("sessionid"),
                        session.getHeaders().get("token")}) {
                    if (c == null || c.isEmpty()) continue;
                    if (sid == null) sid = c;
                    me = state.bySession(c);
                    if (me == null) me = imSessionUser(c);
                    if (me != null) {
                        sid = c;
                        break;
                    }
                }
                Req r = new Req(path, p, body, ua, me, sid);
                Object data;
                try {
                    data = h.handle(r);
                } catch (ApiError e) {
                    return json(Response.Status.OK, envelope(e.code, e.getMessage(), null));
                }
                if (data instanceof Api.Raw) return json(Response.Status.OK, ((Api.Raw) data).body);
                return json(Response.Status.OK, envelope(Api.Codes.OK, "", data));
            }
        } catch (IOException | ResponseException e) {
            return json(Response.Status.BAD_REQUEST, envelope(Api.Codes.PARAM, String.valueOf(e.getMessage()), null));
        } catch (RuntimeException e) {
            state.log.accept("[stub-server] error on /" + path + ": " + e);
            return json(Response.Status.INTERNAL_ERROR, envelope("E_SERVER", String.valueOf(e), null));
        }
    }

    /** The IM calls may carry the IM token as their "sessionid". */
    private Store.Account imSessionUser(String sid) {
        return state.byName(state.imTokens.get(sid));
    }

    private Handler route(String path) {
        Handler h = routes.get(path);
        for (String prefix : HOST_PREFIXES) {
            if (h != null) break;
            if (path.startsWith(prefix)) h = routes.get(path.substring(prefix.length()));
        }
        return h;
    }

    static Map<String, Object> envelope(String code, String message, Object data) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put(CODE, code);
        m.put(MESSAGE, message == null ? "" : message);
        if (data != null) m.put(DATA, data);
        return m;
    }

    /**
     * An upload to the object store (files/) that names a callback: the store answers with what the app's
     * callback server answers for the stored file, its name (the x:filename callback variable), url and size.
     * The name is the id the app later sends for the file; the state keeps its url.
     */
    private Response ossCallback(IHTTPSession session, String path) throws IOException, ResponseException {
        session.parseBody(new HashMap<>());
        String vars = session.getHeaders().getOrDefault("x-oss-callback-var", "");
        JsonObject v = vars.isEmpty() ? new JsonObject()
                : JsonParser.parseString(new String(Base64.getDecoder().decode(vars), StandardCharsets.UTF_8)).getAsJsonObject();
        String name = v.has("x:filename") ? v.get("x:filename").getAsString() : path.substring(path.lastIndexOf('/') + 1);
        Map<String, Object> body = new HashMap<>();
        body.put("filename", name);
        body.put("url", baseUrl() + path);
        synchronized (state) {
            state.uploads.put(name, baseUrl() + path);
        }
        body.put("size", session.getHeaders().getOrDefault("content-length", "0"));
        return json(Response.Status.OK, body);
    }

    private static Response json(Response.Status status, Object o) {
        byte[] b = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        return newFixedLengthResponse(status, "application/json; charset=utf-8", new java.io.ByteArrayInputStream(b), b.length);
    }

    private static void addParameters(IHTTPSession session, Map<String, String> p) {
        session.getParameters().forEach((k, v) -> {
            if (!v.isEmpty()) p.put(k, v.get(0));
        });
    }

    /** A JSON body's top-level values become parameters too (objects and arrays as their JSON text). */
    private static void flattenJson(String body, Map<String, String> p) {
        try {
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> x : ((JsonObject) e).entrySet()) {
                JsonElement v = x.getValue();
                if (v.isJsonNull()) continue;
                p.putIfAbsent(x.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException ignored) {
            // not JSON: the handler reads the raw body
        }
    }

    // debug paths for runners and tests
    static void registerDebug(StubServer s) {
        s.on(r -> {
            Store.Sms sms = s.state.lastSmsByPhone.get(Store.nationalNumber(r.required("phone")));
            if (sms == null) throw new ApiError(Api.Codes.NOT_FOUND, "no code was sent to this phone");
            return Api.o("phone", sms.phone, "code", sms.code, "smsId", sms.id);
        }, "debug/sms");
        s.on(r -> s.log(), "debug/log");
    }
}
