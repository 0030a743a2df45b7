/*
 * Stand-in for FileDownloader's helper types (com.liulishuo.filedownloader, not served here): a
 * ConnectionCreator supplies the connection settings the downloads use.
 */
package com.liulishuo.filedownloader.util;

import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

public class FileDownloadHelper {
    public interface ConnectionCreator {
        FileDownloadUrlConnection.Configuration getConfiguration();
    }
}
