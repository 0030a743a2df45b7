/*
 * Stand-in for FileDownloader (com.liulishuo.filedownloader), which no registry here serves.
 * Written from the app's calls: create(url).setPath(path).setListener(listener).start() downloads
 * the URL with OkHttp (served) into a temporary file next to the path, reports pending, progress
 * and then completed (the file is moved to the path), error or paused on the main thread, and
 * pause(id) stops a running download. The connect and read timeouts and the proxy come from the
 * connection creator set at application start.
 */
package com.liulishuo.filedownloader;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL over OkHttp on a worker thread into the path plus ".temp", then renames that
 * file onto the path, posting every listener callback to the main thread; in this stub each
 * started task runs on its own daemon thread, whereas FileDownloader runs downloads through its
 * download service.
 */
public class FileDownloader {
    private static final long PROGRESS_INTERVAL_MS = 100;
    private static final FileDownloader INSTANCE = new FileDownloader();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger mNextId = new AtomicInteger(1);
    private final Map<Integer, Task> mRunning = new ConcurrentHashMap<>();
    private volatile OkHttpClient mClient;

    /**
     * The application is ignored in this stub, while FileDownloader keeps its context for its own
     * use.
     */
    public static DownloadMgrInitialParams.InitCustomMaker setupOnApplicationOnCreate(Application application) {
        return new DownloadMgrInitialParams.InitCustomMaker();
    }

    public static FileDownloader getImpl() {
        return INSTANCE;
    }

    public BaseDownloadTask create(String url) {
        return new Task(url);
    }

    /** Stops the download with this id; its listener is told paused. */
    public void pause(int id) {
        Task task = mRunning.get(id);
        if (task != null) {
            task.mPaused = true;
            Call call = task.mCall;
            if (call != null) {
                call.cancel();
            }
        }
    }

    public void setConnectionCreator(FileDownloadHelper.ConnectionCreator creator) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        FileDownloadUrlConnection.Configuration configuration = creator == null ? null : creator.getConfiguration();
        if (configuration != null) {
            if (configuration.getConnectTimeout() != null) {
                builder.connectTimeout(configuration.getConnectTimeout(), TimeUnit.MILLISECONDS);
            }
            if (configuration.getReadTimeout() != null) {
                builder.readTimeout(configuration.getReadTimeout(), TimeUnit.MILLISECONDS);
            }
            if (configuration.getProxy() != null) {
                builder.proxy(configuration.getProxy());
            }
        }
        mClient = builder.build();
    }

    private OkHttpClient client() {
        if (mClient == null) {
            setConnectionCreator(null);
        }
        return mClient;
    }

    private class Task implements BaseDownloadTask, Runnable {
        private final String mUrl;
        private final int mId = mNextId.getAndIncrement();
        private String mPath;
        private FileDownloadListener mListener;
        private volatile Call mCall;
        private volatile boolean mPaused;
        private int mSoFar;
        private int mTotal = -1;

        Task(String url) {
            mUrl = url;
        }

        @Override
        public BaseDownloadTask setPath(String path) {
            mPath = path;
            return this;
        }

        @Override
        public BaseDownloadTask setListener(FileDownloadListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public int getId() {
            return mId;
        }

        @Override
        public String getUrl() {
            return mUrl;
        }

        @Override
        public String getPath() {
            return mPath;
        }

        @Override
        public int start() {
            mRunning.put(mId, this);
            Thread thread = new Thread(this, "FileDownloader-" + mId);
            thread.setDaemon(true);
            thread.start();
            return mId;
        }

        @Override
        public void run() {
            post(() -> mListener.pending(this, 0, mTotal));
            File target = new File(mPath);
            File temp = new File(mPath + ".temp");
            try {
                File dir = target.getAbsoluteFile().getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                mCall = client().newCall(new Request.Builder().url(mUrl).build());
                if (mPaused) {
                    mCall.cancel();
                }
                try (Response response = mCall.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + mUrl);
                    }
                    mTotal = (int) body.contentLength();
                    long lastReport = 0;
                    byte[] buffer = new byte[8192];
                    // A new task for the same path always writes the temp file from its first
                    // byte, and no byte range is requested, so, unlike FileDownloader, a paused
                    // download does not resume where it stopped.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            mSoFar += read;
                            long now = SystemClock.uptimeMillis();
                            if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                                lastReport = now;
                                final int soFar = mSoFar;
                                final int total = mTotal;
                                post(() -> mListener.progress(this, soFar, total));
                            }
                        }
                    }
                }
                if (target.exists() && !target.delete()) {
                    throw new IOException("cannot replace " + target);
                }
                if (!temp.renameTo(target)) {
                    throw new IOException("cannot move the download to " + target);
                }
                final int soFar = mSoFar;
                post(() -> mListener.progress(this, soFar, soFar));
                post(() -> mListener.completed(this));
            } catch (final Exception e) {
                if (mPaused) {
                    final int soFar = mSoFar;
                    final int total = mTotal;
                    post(() -> mListener.paused(this, soFar, total));
                } else {
                    temp.delete();
                    post(() -> mListener.error(this, e));
                }
            } finally {
                mRunning.remove(mId);
            }
        }

        private void post(Runnable callback) {
            if (mListener != null) {
                mMainHandler.post(callback);
            }
        }
    }
}
