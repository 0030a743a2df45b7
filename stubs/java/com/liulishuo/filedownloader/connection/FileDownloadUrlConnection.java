/*
 * Stand-in for FileDownloader's connection settings (com.liulishuo.filedownloader, not served
 * here): the connect and read timeouts and the proxy that downloads use. The stand-in downloads
 * with OkHttp, so the Creator only carries these settings to FileDownloader.
 */
package com.liulishuo.filedownloader.connection;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.net.Proxy;

public class FileDownloadUrlConnection {

    public static class Configuration {
        private Proxy mProxy;
        private Integer mReadTimeout;
        private Integer mConnectTimeout;

        public Configuration proxy(Proxy proxy) {
            mProxy = proxy;
            return this;
        }

        public Configuration readTimeout(int readTimeout) {
            mReadTimeout = readTimeout;
            return this;
        }

        public Configuration connectTimeout(int connectTimeout) {
            mConnectTimeout = connectTimeout;
            return this;
        }

        public Proxy getProxy() {
            return mProxy;
        }

        public Integer getReadTimeout() {
            return mReadTimeout;
        }

        public Integer getConnectTimeout() {
            return mConnectTimeout;
        }
    }

    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        private final Configuration mConfiguration;

        public Creator(Configuration configuration) {
            mConfiguration = configuration;
        }

        @Override
        public Configuration getConfiguration() {
            return mConfiguration;
        }
    }
}
