package com.talteren.network.zeus;

/**
 * One entry of the Zeus host table: the host a virtual host stands for, a fixed address for it
 * (empty: resolve the host by DNS), the path prefix its requests take, and whether it is reached
 * over HTTP or over a websocket.
 */
public class ZeusServiceBean {

    public static final String TYPE_HTTP = "http";
    public static final String TYPE_WEBSOCKET = "websocket";

    public String host;
    public String ip;
    public String path;
    public String type;

    public ZeusServiceBean(String host, String ip, String path, String type) {
        this.host = host;
        this.ip = ip;
        this.path = path;
        this.type = type;
    }

    public static ZeusServiceBean getDefault(String host, String ip, String path) {
        return new ZeusServiceBean(host, ip, path, TYPE_HTTP);
    }

    public static ZeusServiceBean getWbeSocketZeusServiceBean(String host, String ip, String path) {
        return new ZeusServiceBean(host, ip, path, TYPE_WEBSOCKET);
    }
}
