/*
 * Supplies chat host base URLs with their port removed and the two request paths used by
 * ChatStatusClient. Host URLs come from the network client's base URL for a looked-up host, with
 * "/" appended before the port is stripped.
 */
package app.chat;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import sdk.network.host.config.UrlHost;

import java.net.URI;
import java.net.URISyntaxException;

@Deprecated
public class ChatUrls {
    public static String urlPrefix = "86_";

    // Removes the ":<port>" part from the given URL.
    private static String stripPort(String baseUrl) {
        try {
            URI uri = new URI(baseUrl);
            return baseUrl.replace(String.format(":%s", Integer.valueOf(uri.getPort())), "");
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return baseUrl;
        }
    }

    public static String getHostUrl() {
        return stripPort(EVBaseNetworkClient.getInstance().getBaseUrl(UrlHost.getHost(EVBaseNetworkClient.getContext())) + "/");
    }

    public static String getAltHostUrl() {
        return stripPort(EVBaseNetworkClient.getInstance().getBaseUrl(UrlHost.getMainHost(EVBaseNetworkClient.getContext())) + "/");
    }

    public static String getLeavePath() {
        return "leave?";
    }

    public static String getStatusPath() {
        return "getstatus?";
    }
}
