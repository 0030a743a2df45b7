/*
 * Stand-in backend (replaces the app's remote servers in tests and in the start runner): the small request
 * model that the router hands to each handler, the error a handler throws for a non-ok answer, and JSON helpers.
 */
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Api {
    private Api() {}

    /** A handler answers with the value that goes into the envelope's data (a Map, a List, a String or null). */
    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    /** An answer written as it is, without the envelope (the room message server's answers). */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    /** A non-ok answer: the envelope carries this code and message and no data. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its path, its parameters (query, form fields and a JSON body's top-level keys) and its user. */
    static final class Req {
        final String path;
        final Map<String, String> p;
        final String body;
        final String userAgent;
        final Store.Account me;
        final String sessionId;

        Req(String path, Map<String, String> p, String body, String userAgent, Store.Account me, String sessionId) {
            this.path = path;
            this.p = p;
            this.body = body;
            this.userAgent = userAgent;
            this.me = me;
            this.sessionId = sessionId;
        }

        String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        /** The first non-empty one of the keys given (the app names one value differently on different paths). */
        String any(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        int i(String k, int def) {
            try {
                String v = p.get(k);
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long l(String k, long def) {
            try {
                String v = p.get(k);
                return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean has(String k) {
            String v = p.get(k);
            return v != null && !v.isEmpty();
        }

        /** The signed-in user, or the session error that the app answers by signing in again. */
        Store.Account user() throws ApiError {
            if (me == null) throw new ApiError(Codes.SESSION, "session is not valid, please sign in again");
            return me;
        }

        String required(String k) throws ApiError {
            String v = p.get(k);
            if (v == null || v.isEmpty()) throw new ApiError(Codes.PARAM, "missing parameter " + k);
            return v;
        }
    }

    /** The error codes the app looks at (E_* on the legacy host, numeric codes on the gateway). */
    static final class Codes {
        static final String OK = "ok";
        static final String SESSION = "E_SESSION";
        static final String PARAM = "E_PARAM";
        static final String SMS_INTERVAL = "E_SMS_INTERVAL";
        static final String SMS_CODE = "E_SMS_CODE";
        static final String USER_NOT_EXISTS = "E_USER_NOT_EXISTS";
        static final String USER_EXISTS = "E_USER_EXISTS";
        static final String USER_PHONE_NOT_EXISTS = "E_USER_PHONE_NOT_EXISTS";
        static final String FOLLOW_SELF = "E_USER_FOLLOW_SELF";
        static final String NOT_ENOUGH = "E_ASSET_BARLEY_NOT_ENOUGH";
        static final String SHUTUP = "E_SHUTUP";
        static final String REDPACK_REPEAT = "E_REDPACK_OPEN_REPEAT";
        static final String REDPACK_NOT_EXISTS = "E_REDPACK_NOT_EXISTS";
        static final String PK_IN_QUEUE = "E_PK_ASSIGN_APPLY_IN_QUEUE";
        static final String NOT_PAID = "E_PAY_NOT_PAID";
        static final String PERMISSION = "E_PERMISSION";
        static final String NOT_FOUND = "E_NOT_FOUND";
        /** Gateway: no account for this phone / third-party sign-in yet (the app opens registration). */
        static final String NOT_REGISTERED = "19300";
        /** Gateway: the room does not exist / is not live. */
        static final String ROOM_NOT_FOUND = "19404";
        static final String ROOM_NOT_LIVING = "19405";

        private Codes() {}
    }

    /** An ordered JSON object from key/value pairs. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of a list, in the shape the app's PageBean reads: start, count, next (-1: no more), total, list. */
    static Map<String, Object> page(List<?> all, Req r) {
        int start = Math.max(0, r.i("start", 0));
        int count = r.i("count", r.i("size", 20));
        if (count <= 0) count = 20;
        List<Object> slice = new ArrayList<>();
        for (int i = start; i < all.size() && i < start + count; i++) slice.add(all.get(i));
        int next = start + slice.size();
        return o("start", start, "count", slice.size(), "next", next < all.size() ? next : -1, "total", all.size(),
                "list", slice);
    }

    static List<Object> slice(List<?> all, Req r) {
        @SuppressWarnings("unchecked")
        List<Object> l = (List<Object>) page(all, r).get("list");
        return l;
    }
}
