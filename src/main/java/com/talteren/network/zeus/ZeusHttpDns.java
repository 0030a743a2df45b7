/*
 * Holds host tables for a set of service hosts and resolves names for OkHttp. SERVER_MAPPING gives
 * each host a target host. initServerParams builds a matching table of ZeusServiceBean entries,
 * one path per host, and returns it as JSON. lookup checks the hostname against SERVER_MAPPING's
 * values, but both of its branches resolve the unchanged hostname through Dns.SYSTEM.
 */
package com.talteren.network.zeus;

import android.text.TextUtils;

import com.brivatix.common.util.JsonUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

public class ZeusHttpDns implements Dns {
    /**
     * Public, mutable map filled in an anonymous subclass initializer. Keys are lorvedor hosts and
     * values are the hosts they point to.
     */
    public static Map<String, String> SERVER_MAPPING = new HashMap<String, String>() {{
        //dev环境
        put("dev.appgw.lorvedor.com", "backend.sandbox.example");
        put("dev.log.lorvedor.com", "backend.sandbox.example");
        put("dev.msg.lorvedor.com", "backend.sandbox.example");
        put("dev.gw.lorvedor.com", "backend.sandbox.example");
        //生产环境
        put("appgw.lorvedor.com", "api.prod.example");
        put("log.lorvedor.com", "events.prod.example");
        put("msg.lorvedor.com", "messaging.prod.example");
        put("gw.lorvedor.com", "gateway.prod.example");

        // msg and wmsg both point to messaging.prod.example, so a reverse search on that value can
        // return either key.
        put("dev.wmsg.lorvedor.com", "socket.sandbox.example");
        put("wmsg.lorvedor.com","messaging.prod.example");

    }};

    public static String initServerParams() {
        Map<String, ZeusServiceBean> serviceMap = new HashMap<>();
        // All four dev hosts share one target host and differ only by path: /appgw, /, /msg and
        // /gateway.
        serviceMap.put("dev.appgw.lorvedor.com", ZeusServiceBean.getDefault("backend.sandbox.example", "", "/appgw"));
        serviceMap.put("dev.log.lorvedor.com", ZeusServiceBean.getDefault("backend.sandbox.example", "", "/"));
        serviceMap.put("dev.msg.lorvedor.com", ZeusServiceBean.getDefault("backend.sandbox.example", "", "/msg"));
        serviceMap.put("dev.gw.lorvedor.com", ZeusServiceBean.getDefault("backend.sandbox.example", "", "/gateway"));

        serviceMap.put("appgw.lorvedor.com",ZeusServiceBean.getDefault("api.prod.example", "","/v2"));
        serviceMap.put("log.lorvedor.com",ZeusServiceBean.getDefault("events.prod.example", "","/"));
        serviceMap.put("msg.lorvedor.com",ZeusServiceBean.getDefault("messaging.prod.example", "","/"));
        serviceMap.put("gw.lorvedor.com",ZeusServiceBean.getDefault("gateway.prod.example", "","/"));

        // Both websocket entries come from getWbeSocketZeusServiceBean with the path
        // /connection/websocket.
        serviceMap.put("dev.wmsg.lorvedor.com",ZeusServiceBean.getWbeSocketZeusServiceBean("socket.sandbox.example", "","/connection/websocket"));
        serviceMap.put("wmsg.lorvedor.com",ZeusServiceBean.getWbeSocketZeusServiceBean("messaging.prod.example", "","/connection/websocket"));
        // HashMap keeps no insertion order, so keys may appear in the JSON in any order.
        return JsonUtils.toJson(serviceMap);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // The query result only picks a branch. Either way the system resolver gets the original
        // hostname, and its UnknownHostException passes on to the caller.
        if (!TextUtils.isEmpty(queryVirtualHost(hostname))) {
            return Dns.SYSTEM.lookup(hostname);
        } else {
            return Dns.SYSTEM.lookup(hostname);
        }
    }

    /**
     * Reverse search: compares host exactly against each value and returns the first matching key
     * in iteration order, or "" for null, empty or unmatched input. E.g. "api.prod.example" gives
     * "appgw.lorvedor.com".
     */
    private String queryVirtualHost(String host) {
        String mVirtualHost = "";
        if (!TextUtils.isEmpty(host)) {
            for (Map.Entry<String, String> entry : SERVER_MAPPING.entrySet()) {
                if (host.equals(entry.getValue())) {
                    mVirtualHost = entry.getKey();
                    break;
                }
            }
        }

        return mVirtualHost;
    }
}
