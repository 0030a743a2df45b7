/*
 * Builds a form POST from a string map, sends it through one shared OkHttp client, and turns the
 * response body into a result with the parser that the public method picks: the raw text, or a
 * Gson entity of the given class. Success and each failure path (I/O error, non-2xx status,
 * missing body, an exception while reading or parsing) reach the callback through the main-looper
 * handler. A null callback is accepted and just gets nothing. The single instance owns the client,
 * so release() cancels the requests of every caller at once.
 */
package app.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts forms to a room's status server (legacy path, see ChatStatusClient) and hands the answer,
 * as text or parsed from JSON, to a RequestCallback on the main thread. release() cancels every
 * request still running.
 */
public final class ChatRequester {

    /**
     * The field is volatile so the double-checked locking in getInstance hands other threads a
     * fully built object.
     */
    private static volatile ChatRequester instance;

    /**
     * Both timeouts are 15 seconds, so a server that stalls ends in onFailure, and so in onError,
     * after that time.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * OkHttp runs its callbacks on its own worker threads, so every delivery to a RequestCallback
     * is posted through this main-looper handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private ChatRequester() {
    }

    public static ChatRequester getInstance(Context context) {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // keeps two racing threads from building two clients.
        if (instance == null) {
            synchronized (ChatRequester.class) {
                if (instance == null) {
                    instance = new ChatRequester();
                }
            }
        }
        return instance;
    }

    /**
     * The body is passed on as it is, so a 2xx answer with an empty body reaches onSuccess as an
     * empty string.
     */
    public void postForString(String url, Map<String, String> params, final RequestCallback<String> callback) {
        post(url, params, new ResultParser<String>() {
            @Override
            public String parse(String body) {
                return body;
            }
        }, callback);
    }

    public <T> void postForEntity(String url, Map<String, String> params, final Class<T> type, RequestCallback<T> callback) {
        post(url, params, new ResultParser<T>() {
            @Override
            public T parse(String body) {
                // Gson maps the JSON onto the given class; malformed JSON throws inside onResponse
                // and reaches the callback as onError with the exception's message.
                return gson.fromJson(body, type);
            }
        }, callback);
    }

    public void release() {
        // A cancelled call reports through onFailure, so a callback can still receive onError
        // after release().
        client.dispatcher().cancelAll();
    }

    /**
     * The parser runs on the OkHttp thread, before the result is handed to the main thread.
     */
    private interface ResultParser<T> {
        T parse(String body);
    }

    private <T> void post(String url, Map<String, String> params, final ResultParser<T> parser,
                          final RequestCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty field, so the key still goes out. For example,
            // {room=12, token=null} is sent as room=12&token=.
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // A malformed url makes the builder throw here, on the caller's thread, and not through
        // the callback.
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception's message can be null, so onError can receive null.
                deliverError(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The try-with-resources closes the body on every path, including the early return
                // and the catch.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // For example, a 404 answer reaches onError as "HTTP 404".
                        deliverError(callback, "HTTP " + response.code());
                        return;
                    }
                    // The whole body is read into memory and parsed here, off the main thread;
                    // only the finished result crosses to the handler.
                    final T result = parser.parse(body.string());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                } catch (Exception e) {
                    // This catches read errors from body.string() as well as any exception the
                    // parser throws.
                    deliverError(callback, e.getMessage());
                }
            }
        });
    }

    /**
     * Both failure paths funnel through here so that onError, like onSuccess, runs on the main
     * thread.
     */
    private void deliverError(final RequestCallback<?> callback, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }
}
