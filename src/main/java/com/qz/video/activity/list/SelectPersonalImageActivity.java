/*
 * Lists matching videos from the device's MediaStore and lets the user mark one. On confirm it
 * starts uploads of the chosen video and its thumbnail image, one after the other without waiting,
 * and then registers both with the server. The query result is turned into entries on a
 * BackgroundTaskRunner thread, where each video gets a thumbnail file, and those entries are then
 * copied into videoList on the UI thread. Confirming resets coverUrl, coverDone and videoResult,
 * which the two upload callbacks share, so that submitUpload runs only after the cover has ended
 * and the video has succeeded, in whichever order that happens. Pull to refresh reruns the same
 * loader, and onDestroy cancels the loader and both uploads.
 */
package com.qz.video.activity.list;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import app.chat.service.LotusApi;
import com.qz.video.adapter.SelectLocalVideoAdapter;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.base.BaseActivity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.solo.LocalVideoEntity;
import com.qz.video.oss.OssUploadResult;
import com.qz.video.oss.OssUploader;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.thread.BackgroundTaskRunner;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view_new.EmptyLayout;
import com.rose.lily.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows local videos lasting 5 to 15 seconds in a four-column grid and lets the user pick one.
 * Uploads its thumbnail and the video to OSS, then registers the result through
 * LotusApi.uploadCover. The MediaStore query runs through a CursorLoader with id 1638.
 */
public class SelectPersonalImageActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    private SelectLocalVideoAdapter videoAdapter;
    private List<LocalVideoEntity> videoList;
    /**
     * Kept so onDestroy can cancel a running upload: imageUploader sends the video file and
     * coverUploader sends the thumbnail.
     */
    private OssUploader imageUploader;
    private OssUploader coverUploader;
    /**
     * URL read from the cover upload's callback body. It stays null when that body cannot be
     * parsed, and submitUpload then reports an error.
     */
    private String coverUrl;
    // Whether the cover upload has ended, and the video's result while it waits for that end
    private boolean coverDone;
    private PutObjectResult videoResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_personal_iamge);
        swipeBackEnabled = false;
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.header_tab_color));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        videoList = new ArrayList<>();
        videoAdapter = new SelectLocalVideoAdapter(mContext, videoList);
        mRecyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the item that is already selected changes nothing, so a selection can be
                // moved to another item but not cleared by tapping.
                if (videoAdapter.getSelectedPosition() != position) {
                    videoAdapter.setSelectedPosition(position);
                    videoAdapter.notifyDataSetChanged();
                }
            }
        });
        // The first query starts here. The loading dialog that loadData shows is dismissed from
        // onLoadFinished's background task.
        loadData();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.button_complete})
    public void onViewClick(View view) {
        // The two checks are independent, and a view matches at most one of the ids.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view.getId() == R.id.button_complete) {
            int selectedPosition = videoAdapter.getSelectedPosition();
            // The selected position is checked against the current item count. With no selection
            // (a negative value), or an index past the end after a refresh shrank the list,
            // confirming does nothing.
            if (selectedPosition >= 0 && selectedPosition < videoAdapter.getItemCount()) {
                LocalVideoEntity entity = videoAdapter.getData().get(selectedPosition);

                // The cover upload starts first and runs independently, with no dialog. coverUrl
                // is set only by its result. A video result that comes first waits for its end.
                coverUrl = null;
                coverDone = false;
                videoResult = null;
                coverUploader = OssUploader.create(mContext, "userShowCover")
                        .setFile(new File(entity.getLogo()))
                        .setType(1).upload(new OssUploader.UploadCallback() {
                    @Override
                    public void onFinish() {
                        coverDone = true;
                        // A video result that arrived earlier is submitted now; isFinishing stops
                        // this once the activity is closing.
                        if (videoResult != null && !isFinishing()) {
                            submitUpload(videoResult, entity);
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(PutObjectResult object) {
                        if (!isDestroyed()) {
                            // The callback body is JSON, and only its url field is kept here for a
                            // later submitUpload.
                            OssUploadResult ossUploadResult = JsonUtils.fromJson(object.getServerCallbackReturnBody(), OssUploadResult.class);
                            if (ossUploadResult != null) {
                                coverUrl = ossUploadResult.getUrl();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });

                imageUploader = OssUploader.create(mContext, "userImage")
                        .setFile(new File(entity.getFilePath()))
                        .setType(2).upload(new OssUploader.UploadCallback() {
                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onStart() {
                        // Only the video upload drives the loading dialog, which its onFinish
                        // closes again.
                        showLoadingDialog("", false, true);
                    }

                    @Override
                    public void onSuccess(PutObjectResult object) {
                        // If the cover upload is still running, the result is parked in
                        // videoResult and the cover's onFinish submits it; otherwise it is
                        // submitted at once. Example: cover ends at 1 s and video succeeds at 4 s,
                        // so submission happens here; in the reverse order it happens in the
                        // cover's onFinish.
                        if (!isFinishing()) {
                            if (coverDone) {
                                submitUpload(object, entity);
                            } else {
                                videoResult = object;
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast(mContext, getString(R.string.upload_error));
                    }
                });

            }
        }
    }

    /**
     * Parses the OSS callback body of the video upload. An unparsable body, an empty filename or
     * no cover URL (the cover upload failed) counts as failure, and no request is sent.
     */
    private void submitUpload(PutObjectResult result, LocalVideoEntity entity) {
        OssUploadResult ossUploadResult = JsonUtils.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        if (ossUploadResult != null && !TextUtils.isEmpty(ossUploadResult.getFilename()) && !TextUtils.isEmpty(coverUrl)) {
            // Sends the cover URL together with the video's size, filename and MIME type taken
            // from the callback body. The request runs on the io scheduler, and its callbacks run
            // on the main thread, where the toasts and finish happen.
            LotusApi.uploadCover(
                    coverUrl,
                    ossUploadResult.getSize(),
                    ossUploadResult.getFilename(),
                    ossUploadResult.getMimeType())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<Object, Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            // Success posts an EventBusMessage with code 5, shows a toast and
                            // closes the screen. Both failure paths only show a toast and leave
                            // the screen open for another try.
                            EventBus.getDefault().post(new EventBusMessage(5));

                            ToastUtils.showToast(mContext, getString(R.string.operate_success));
                            finish();
                        }

                        @Override
                        public void onFail(@Nullable FailResponse<Object> failResponse) {
                            ToastUtils.showToast(mContext, getString(R.string.upload_error));
                        }

                        @Override
                        public void onOtherError(@NonNull Throwable e) {
                            ToastUtils.showToast(mContext, getString(R.string.upload_error));
                        }
                    });
        } else {
            ToastUtils.showToast(mContext, getString(R.string.upload_error));
        }
    }

    /**
     * Shows the loading dialog, then reruns the existing loader with forceLoad, or creates the
     * loader on the first call. Both paths end in onLoadFinished, which dismisses the dialog and
     * stops the refresh spinner.
     */
    private void loadData() {
        showLoadingDialog("", false, false);
        LoaderManager lm = getSupportLoaderManager();
        Loader loader = lm.getLoader(1638);
        if (loader != null) {
            //load data
            loader.forceLoad();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key", "value");
            lm.initLoader(1638, bundle, this);
        }
    }

    /**
     * The selection uses strict bounds in milliseconds and sorts the shortest video first; for
     * example, durations 5000, 9000 and 15000 yield only the 9000 ms video. The id and args are
     * not read, so every call builds the same query.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        String[] projection = {
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATA,
                MediaStore.Video.Media.DURATION,
        };

        String select = "duration>? and duration<? ";
        String[] selectArgs = {"5000", "15000"};

        return new CursorLoader(mContext, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, select, selectArgs, MediaStore.Video.Media.DURATION + " asc");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, final Cursor data) {
        // Entries are built off the main thread because each row needs a thumbnail query and a
        // frame decoded from the file. A null cursor leaves videoList unchanged but still
        // refreshes the view state.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                final List<LocalVideoEntity> loaded = new ArrayList<>();
                if (data != null) {
                    // videoList is the list given to the adapter when it was created. It is
                    // refilled in place on the UI thread, and the adapter is notified afterwards.
                    // An exception partway through, other than one from a single file's frame
                    // extraction, stops reading. Entries added before it are still shown.
                    try {
                        // Rewinding to before the first row makes the loop read every row, even if
                        // the cursor's position was moved earlier.
                        data.moveToPosition(-1);
                        while (data.moveToNext()) {
                            int id = data.getInt(data.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                            int duration = data.getInt(data.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            String displayName = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                            String filePath = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                            String logo = null;

                            String[] projection = new String[]{MediaStore.Video.Thumbnails.DATA};
                            // Looks up a MediaStore thumbnail for this video id. The first match
                            // becomes the fallback logo, and the cursor is closed whether or not a
                            // row was found.
                            Cursor cur = mContext.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Thumbnails.VIDEO_ID + "=? ", new String[]{id + ""}, null);
                            if (cur != null) {
                                if (cur.moveToNext()) {
                                    logo = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                                }
                                cur.close();
                            }

                            // Rows without a file path are dropped. For the others, the frame from
                            // getFrameAtTime() is saved to a file whose path replaces the
                            // MediaStore thumbnail as logo; if saveToLocal returns null, the
                            // thumbnail path stays, and it may itself be null.
                            if (!TextUtils.isEmpty(filePath)) {
                                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                Bitmap bitmap;
                                try {
                                    mmr.setDataSource(filePath);
                                    bitmap = mmr.getFrameAtTime();

                                    File thumbFile = com.bytedance.utils.BitmapUtils.saveToLocal(bitmap);
                                    if (thumbFile != null) {
                                        logo = thumbFile.getAbsolutePath();
                                    }
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                    continue;
                                } finally {
                                    mmr.release();
                                }

                                LocalVideoEntity entity = new LocalVideoEntity();
                                entity.set_id(id);
                                entity.setDisplayName(displayName);
                                entity.setFilePath(filePath);
                                entity.setLogo(logo);
                                entity.setDuration(duration);
                                loaded.add(entity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs when the loop ends or stops early, so the dialog is closed on every
                        // path that has a cursor.
                        dismissLoadingDialog();
                    }
                } else {
                    dismissLoadingDialog();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isFinishing()) {
                                // A null cursor keeps the previous entries; otherwise the list is
                                // replaced, even by an empty result.
                                if (data != null) {
                                    videoList.clear();
                                    videoList.addAll(loaded);
                                }
                                videoAdapter.notifyDataSetChanged();
                                mRefreshLayout.setRefreshing(false);
                                // An empty list hides the grid and shows the empty layout with the
                                // duration-limit message instead.
                                if (videoList.size() > 0) {
                                    mEmptyLayout.hide();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    mRecyclerView.setVisibility(View.GONE);
                                    mEmptyLayout.showEmpty(R.drawable.icon_user_center_empty, getString(R.string.add_image_video_limit));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        BackgroundTaskRunner.getInstance().execute(task);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels a started query and both uploads and drops the uploader references. The upload
        // callbacks also check isFinishing or isDestroyed before acting.
        Loader<Object> loader = LoaderManager.getInstance(this).getLoader(1638);
        if (loader != null && loader.isStarted()) {
            loader.cancelLoad();
        }

        if (imageUploader != null) {
            imageUploader.cancel();
            imageUploader = null;
        }
        if (coverUploader != null) {
            coverUploader.cancel();
            coverUploader = null;
        }
    }
}
