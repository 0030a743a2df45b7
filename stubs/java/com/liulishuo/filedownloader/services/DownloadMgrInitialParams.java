/*
 * Stand-in for FileDownloader's start-up settings (com.liulishuo.filedownloader, not served here):
 * the application sets the connection creator once and commits it.
 */
package com.liulishuo.filedownloader.services;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

public class DownloadMgrInitialParams {

    public static class InitCustomMaker {
        private FileDownloadHelper.ConnectionCreator mCreator;

        public InitCustomMaker connectionCreator(FileDownloadHelper.ConnectionCreator creator) {
            mCreator = creator;
            return this;
        }

        public void commit() {
            FileDownloader.getImpl().setConnectionCreator(mCreator);
        }
    }
}
