/*
 * Stand-in for FileDownloader's download task (com.liulishuo.filedownloader, not served here):
 * one URL to download to a file path, reporting to its listener; start returns the task's id.
 */
package com.liulishuo.filedownloader;

public interface BaseDownloadTask {
    BaseDownloadTask setPath(String path);

    BaseDownloadTask setListener(FileDownloadListener listener);

    int start();

    int getId();

    String getUrl();

    String getPath();
}
