/*
 * Stand-in for the kongqw network monitor (com.kongqw.network.monitor), which no registry here
 * serves. Written from the app's calls: after init it follows the system's default network; when
 * the network changes and stays changed for the given delay, every registered object's
 * @NetworkMonitor method is called on the main thread with the new NetworkState.
 */
package com.kongqw.network.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.kongqw.network.monitor.enums.NetworkState;
import com.kongqw.network.monitor.interfaces.NetworkMonitor;
import com.kongqw.network.monitor.util.NetworkStateUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkMonitorManager {
    private static final NetworkMonitorManager INSTANCE = new NetworkMonitorManager();

    private final Map<Object, List<Method>> mSubscribers = new ConcurrentHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private long mDelayMs;
    private NetworkState mLastState;

    private final Runnable mNotify = new Runnable() {
        @Override
        public void run() {
            NetworkState state = NetworkStateUtils.getNetworkState(mContext);
            if (state == mLastState) {
                return;
            }
            mLastState = state;
            for (Map.Entry<Object, List<Method>> entry : mSubscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    try {
                        method.invoke(entry.getKey(), state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public static NetworkMonitorManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, long delayMs) {
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext();
        mDelayMs = delayMs;
        mLastState = NetworkStateUtils.getNetworkState(mContext);
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                changed();
            }

            @Override
            public void onLost(Network network) {
                changed();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                changed();
            }
        });
    }

    private void changed() {
        mMainHandler.removeCallbacks(mNotify);
        mMainHandler.postDelayed(mNotify, mDelayMs);
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.isAnnotationPresent(NetworkMonitor.class) && params.length == 1 && params[0] == NetworkState.class) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        mSubscribers.put(subscriber, methods);
    }

    public void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }
}
