package com.lorvedor.sdk.network

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.sdk.network.converter.EnvelopeConverterFactory
import com.lorvedor.sdk.network.listener.SessionListener
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.zeus.callback.ConfigLoadListener
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import sdk.network.host.config.UrlHost
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The network core every request of the app goes through. It keeps the application context, the
 * start-up configuration and the bound session, and builds one Retrofit per virtual host.
 *
 * A virtual host (see UrlHost: appgw.lorvedor.com, dev.gw.lorvedor.com ...) resolves to, in this
 * order: the URL the config file of [loadConfig] gives it; when the system property
 * [PROPERTY_SERVER] names a server (such as http://127.0.0.1:8080), that server under a path named
 * after the service (/appgw, /gw, /msg, /wmsg ...); else https://<virtual host>.
 *
 * Every request carries the configured User-Agent and, while a session is bound, its id in the
 * "sessionid" header. Answers are read by [EnvelopeConverterFactory].
 */
class EVBaseNetworkClient private constructor() {

    private val gson = Gson()
    private val retrofits = ConcurrentHashMap<String, Retrofit>()
    private val hostTable = ConcurrentHashMap<String, String>()
    private val sessionListeners = CopyOnWriteArrayList<SessionListener>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var configExpiration = -1L

    private var reporter: ErrorReporter? = null
    private var reportEventType = 0
    private var reportIntervalMillis = 0L
    private var lastReportMillis = 0L

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                // The server setting is read per request, so a service built while it named another port follows it.
                val server = System.getProperty(PROPERTY_SERVER)?.toHttpUrlOrNull()
                if (server != null && chain.request().url.host == server.host) {
                    builder.url(chain.request().url.newBuilder().port(server.port).build())
                }
                val userAgent = networkConfig.userAgent
                if (!userAgent.isNullOrEmpty() && chain.request().header(HEADER_USER_AGENT) == null) {
                    builder.header(HEADER_USER_AGENT, userAgent)
                }
                UserSession.getSessionId()?.takeIf { it.isNotEmpty() }?.let { builder.header(HEADER_SESSION_ID, it) }
                val request = builder.build()
                try {
                    chain.proceed(request)
                } catch (e: IOException) {
                    report(request.url.toString(), e)
                    throw e
                }
            }
            .apply {
                if (networkConfig.isLogEnabled) {
                    addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                }
            }
            .build()
    }

    /** EvNetworkApi.init: binds the client to the application and its configuration. */
    fun init(context: Context, debug: Boolean, appId: Int, config: NetworkConfig, expiration: Long) {
        appContext = context.applicationContext ?: context
        networkConfig = config
        configExpiration = expiration
    }

    /** EvNetworkApi.startEvent: reports failed requests of [eventType] to [reporter], at most once per [timeMillis]. */
    fun initialize(context: Context, enabled: Boolean, eventType: Int, reporter: ErrorReporter, timeMillis: Long) {
        appContext = context.applicationContext ?: context
        this.reporter = if (enabled) reporter else null
        reportEventType = eventType
        reportIntervalMillis = timeMillis
    }

    private fun report(url: String, error: Throwable) {
        val target = reporter ?: return
        val now = System.currentTimeMillis()
        if (now - lastReportMillis < reportIntervalMillis) return
        lastReportMillis = now
        target.report(reportEventType, url, error)
    }

    /**
     * Reads the config file named by NetworkConfig.configFileName from the assets, a JSON object
     * of virtual host -> base URL, when the app carries one; the hosts it names replace their
     * default. The listener hears of it on the main thread. Reading a local file needs no
     * [timeoutMillis].
     */
    fun loadConfig(listener: ConfigLoadListener?, timeoutMillis: Long) {
        mainHandler.post { listener?.onStart() }
        val table = readConfigFile()
        hostTable.putAll(table)
        mainHandler.post {
            listener?.onProgress(table.size, table.size)
            listener?.onSuccess(configExpiration)
        }
    }

    private fun readConfigFile(): Map<String, String> {
        val name = networkConfig.configFileName ?: return emptyMap()
        return try {
            appContext.assets.open(name).reader().use { reader ->
                val json: JsonObject = JsonParser.parseReader(reader).asJsonObject
                json.entrySet().associate { it.key to it.value.asString }
            }
        } catch (e: IOException) {
            emptyMap()
        }
    }

    fun setSession(sessionId: String, name: String) {
        UserSession.save(sessionId, name)
    }

    fun clearSession() {
        UserSession.clear()
    }

    fun addSessionListener(listener: SessionListener) {
        if (!sessionListeners.contains(listener)) sessionListeners.add(listener)
    }

    fun removeSessionListener(listener: SessionListener) {
        sessionListeners.remove(listener)
    }

    private fun onFailCode(code: String?) {
        if (CODE_SESSION_INVALID == code) {
            mainHandler.post { sessionListeners.forEach { it.onInvalidSession() } }
        }
    }

    /** The base URL of a virtual host, without a trailing slash. */
    fun getBaseUrl(virtualHost: String): String {
        val service = virtualHost.removePrefix("dev.").substringBefore('.')
        val server = System.getProperty(PROPERTY_SERVER)
        val base = hostTable[virtualHost]?.trimEnd('/')
            ?: if (!server.isNullOrEmpty()) server.trimEnd('/') + "/" + service else "https://$virtualHost"
        return if (service == SOCKET_SERVICE) base.replaceFirst("http", "ws") + SOCKET_PATH else base
    }

    /** The Retrofit of a virtual host. */
    fun getRetrofit(virtualHost: String): Retrofit {
        val baseUrl = getBaseUrl(virtualHost) + "/"
        return retrofits.getOrPut(baseUrl) { buildRetrofit(baseUrl) }
    }

    /** The Retrofit for the IM requests of the account [imId]: the message host. */
    fun forUser(imId: String): Retrofit = getRetrofit(UrlHost.getTertiaryHost(appContext))

    fun buildRetrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(EnvelopeConverterFactory(gson) { onFailCode(it) })
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()

    companion object ContextProvider {
        /** System property naming the server that answers for every virtual host. */
        const val PROPERTY_SERVER = "lorvedor.server"

        /** The code of an answer refusing the session; SessionListeners are told. */
        const val CODE_SESSION_INVALID = "E_SESSION"

        private const val HEADER_USER_AGENT = "User-Agent"
        private const val HEADER_SESSION_ID = "sessionid"
        private const val SOCKET_SERVICE = "wmsg"
        private const val SOCKET_PATH = "/connection/websocket"

        private val client by lazy { EVBaseNetworkClient() }

        @JvmStatic
        fun getInstance(): EVBaseNetworkClient = client

        val instance: EVBaseNetworkClient
            @JvmName("instance") get() = client

        /** The application context, set by init. */
        @get:JvmName("appContext")
        lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext

        val context: Context
            @JvmName("context") get() = appContext

        @JvmStatic
        fun getContext(): Context = appContext

        @JvmStatic
        var networkConfig: NetworkConfig = NetworkConfig()

        /** Latitude of the last known position, "0" without one or without the permission. */
        @JvmStatic
        fun getLatitude(): String = (lastLocation()?.latitude ?: 0.0).toString()

        @JvmStatic
        fun getLongitude(): String = (lastLocation()?.longitude ?: 0.0).toString()

        @SuppressLint("MissingPermission")
        private fun lastLocation(): Location? {
            if (appContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null
            }
            val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
            return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        }
    }
}
