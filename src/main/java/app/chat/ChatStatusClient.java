/*
 * Sends chat leave and status requests as form posts to a caller-given host and port, and fills
 * GPS parameters into request maps. A lazily created singleton holds the application context, a
 * preferences store and a static requester that is set only in the constructor, so getInstance
 * must run before release or any post. Both posting methods add the session token as "sid" and
 * build their URL from a path supplied by ChatUrls. requestByType does not use the requester; it
 * sends a repository update chosen by play type.
 */
package app.chat;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.socket.ChatStatusEntity;
import com.qz.video.utils.ShareUtils;

import app.chat.invite.AppPreferences;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ChatStatusClient {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile ChatStatusClient instance;
    /**
     * Static, but assigned in the constructor; every instance method calls through it.
     */
    private static ChatRequester requester;
    private final Context appContext;
    private AppPreferences cacheStore;

    private ChatStatusClient(Context context) {
        this.appContext = context.getApplicationContext();
        requester = ChatRequester.getInstance(context);
        this.cacheStore = AppPreferences.getInstance(context);
    }

    private String buildUrl(String host, String port, String path) {
        StringBuilder s = new StringBuilder();
        s.append("http://");
        s.append(host);
        s.append(":");
        s.append(port);
        s.append("/");
        s.append(path);
        return s.toString();
    }

    /**
     * The context argument is ignored; the instance is always built from the application instance.
     */
    public static ChatStatusClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ChatStatusClient.class) {
                if (instance == null) {
                    instance = new ChatStatusClient(YZBApplication.getInstance());
                }
            }
        }
        return instance;
    }

    // Adds the GPS coordinates, falling back to the cached location or "0".
    public static Map<String, String> addLocationParams(Map<String, String> params) {
        // With a fresh fix, the coordinates are cached as "lat,lon" and ShareUtils' location cache
        // is cleared. Without one, the cached string is reused, e.g. "30.5,114.3" gives latitude
        // "30.5" and longitude "114.3", and an empty cache gives "0" for both. The map passed in
        // is changed and returned.
        Location location = ShareUtils.getLastLocation(EVBaseNetworkClient.getContext());
        if (location != null) {
            params.put("gps_latitude", location.getLatitude() + "");
            params.put("gps_longitude", location.getLongitude() + "");
            AppPreferences.getInstance(EVBaseNetworkClient.getContext()).putString("cache_location", location.getLatitude() + "," + location.getLongitude());
            ShareUtils.clearLocationCache(EVBaseNetworkClient.getContext());
        } else {
            String cacheLocation = AppPreferences.getInstance(EVBaseNetworkClient.getContext()).getString("cache_location");
            if (TextUtils.isEmpty(cacheLocation)) {
                params.put("gps_latitude", "0");
                params.put("gps_longitude", "0");
            } else {
                // Relies on the "lat,lon" format written above.
                String[] split = cacheLocation.split(",");
                params.put("gps_latitude", split[0]);
                params.put("gps_longitude", split[1]);
            }
        }
        return params;
    }

    /**
     * Called by LeaveAction.
     */
    public void release() {
        requester.release();
    }

    @Deprecated
    public void leaveChat(String host, String urlPort, String vid, RequestCallback<String> notify) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppLocalConfig.getToken());
        params.put("vid", vid);
        requester.postForString(buildUrl(host, urlPort, ChatUrls.getLeavePath()), params, notify);
    }

    @Deprecated
    public void requestChatStatus(String host, String port, String vid, int cnt, String leavetype, long aid, long cid, long gid, long hid, RequestCallback<ChatStatusEntity> notify) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", AppLocalConfig.getToken());
        params.put("vid", vid);
        params.put("cnt", cnt + "");
        params.put("lt", leavetype);
        params.put("aid", aid + "");
        params.put("cid", cid + "");
        params.put("gid", gid + "");
        params.put("hid", hid + "");
        requester.postForEntity(buildUrl(host, port, ChatUrls.getStatusPath()), params, ChatStatusEntity.class, notify);
    }

    public void requestDefaultChatStatus(String host, String port, String vid, RequestCallback<ChatStatusEntity> notify) {
        // Defaults: count 0, leave type "0", aid and cid 0, gid and hid -1.
        requestChatStatus(host, port, vid, 0, "0", 0L, 0L, -1L, -1L, notify);
    }

    /**
     * Types 1, 2 and 3 update video, user and group info; any other type sends nothing and never
     * subscribes the observer. Concatenating with "" turns a null id into "null".
     */
    public void requestByType(String childId, String id, int playType, NetworkObserver<String> observer) {
        if (playType == 1) {
            AppgwRepository.INSTANCE.updateVideoInfo("" + id, "" + childId).subscribe(observer);
        } else if (playType == 2) {
            AppgwRepository.INSTANCE.updateUserInform("" + id, "" + childId).subscribe(observer);
        } else if (playType == 3) {
            AppgwRepository.INSTANCE.updateGroupInfo("" + id, "" + childId).subscribe(observer);
        }
    }
}
