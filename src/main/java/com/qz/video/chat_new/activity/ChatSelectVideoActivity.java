/*
 * Lists the device's videos in a three-column grid, lets the user pick one, uploads it, and hands
 * the uploaded media back to the calling activity. A MediaStore cursor loader feeds
 * onLoadFinished, which on a background runner turns each video row plus a thumbnail lookup into a
 * MediaItem, then gives the list to the adapter on the UI thread. Pull-to-refresh reloads through
 * the same loader. Pressing send takes the adapter's selected item, checks its length and starts
 * an OSS upload; on success the server callback body becomes a ChatMediaEntity returned with
 * RESULT_OK. onDestroy cancels a started loader and any running upload.
 */
package com.qz.video.chat_new.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.base.BaseActivity;
import com.qz.video.chat_new.adapter.ChatSelectMediaRvAdapter;
import com.qz.video.chat_new.object.entity.ChatMediaEntity;
import com.qz.video.oss.OssUploadResult;
import com.qz.video.oss.OssUploader;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.thread.BackgroundTaskRunner;
import com.rose.lily.R;
import lib.media.picker.data.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天时选择本地的视频
 */
public class ChatSelectVideoActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>
{
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Filled by the background loop in onLoadFinished and then passed to the adapter; it is
     * cleared at the start of each load, so a refresh replaces the items rather than appending to
     * them.
     */
    private List<MediaItem> mMediaList;
    private ChatSelectMediaRvAdapter mAdapter;
    /**
     * Held only so onDestroy can cancel an upload still running when the screen closes; each send
     * press replaces it.
     */
    private OssUploader mUploadTask;

    @Override
    protected boolean isSwipeBackEnabled()
    {
        return true;
    }

    /**
     * Shows a loading dialog, then either re-runs the existing loader with forceLoad or, on the
     * first call, creates it through initLoader, which calls onCreateLoader. Both paths end in
     * onLoadFinished. Called from onCreate and from pull-to-refresh.
     */
    private void loadData()
    {
        showLoadingDialog("", false, false);
        LoaderManager instance = LoaderManager.getInstance(this);
        // This loader id must match the one passed to initLoader below and the one looked up in
        // onDestroy.
        Loader<Cursor> loader = instance.getLoader(1638);
        if (loader != null)
        {
            loader.forceLoad();
        } else
        {
            Bundle bundle = new Bundle();
            bundle.putString("key", "value");
            instance.initLoader(1638, bundle, this);
        }
    }

    /**
     * Runs only after a successful upload. The callback body is parsed as JSON; a null result or
     * an empty URL shows an error toast and leaves the screen open, so the user can press send
     * again.
     */
    private void handleUploadResult(PutObjectResult result, MediaItem mediaItem)
    {
        OssUploadResult uploadResult = JsonUtils.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        if (uploadResult == null || TextUtils.isEmpty(uploadResult.getUrl()))
        {
            ToastUtils.showText(mContext, getString(R.string.upload_error));
        } else
        {
            ChatMediaEntity mediaEntity = new ChatMediaEntity(uploadResult);
            // The local path is stored next to the uploaded data, so the caller gets both.
            mediaEntity.setFilePath(mediaItem.getFilePath());
            Intent intent = new Intent();
            // The caller must read the entity back under this exact extra key.
            intent.putExtra("ChatMediaEntity", mediaEntity);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_select_media_layout);
        mTvTitle.setText(getString(R.string.txt_video));
        translucentStatusBar = false;
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.header_tab_color));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadData();
            }
        });
        mMediaList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new ChatSelectMediaRvAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // Tapping only moves the selection; nothing is sent until tv_send is pressed. A tap on the
        // cell that is already selected does nothing. Otherwise the full data-set refresh rebinds
        // every cell, including the previously selected one.
        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.ItemClickListener<MediaItem>()
        {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, MediaItem mediaItem, int position)
            {
                if (mAdapter.getSelectedPosition() != position)
                {
                    mAdapter.setSelectedPosition(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        loadData();
    }

    /**
     * Queries every video on external storage for its row id, file path and duration. There is no
     * selection or sort order, so the provider's default order is used. The id is used later to
     * look up a thumbnail.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args)
    {
        //视频文件地址
        String[] projectionVideo = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION
        };
        return new CursorLoader(mContext, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projectionVideo, null, null, null);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // A started loader is asked to cancel its pending load, and a running upload is cancelled
        // and dropped, so neither keeps working for a destroyed screen.
        Loader<Cursor> loader = LoaderManager.getInstance(this).getLoader(1638);
        if (loader != null && loader.isStarted())
        {
            loader.cancelLoad();
        }
        if (mUploadTask != null)
        {
            mUploadTask.cancel();
            mUploadTask = null;
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClick(View view)
    {
        // The two checks are separate ifs; a view id can match at most one of them.
        if (view.getId() == R.id.iv_back)
        {
            finish();
        }
        if (view.getId() == R.id.tv_send)
        {
            MediaItem mediaItem = mAdapter.getSelectedItem();
            if (mediaItem != null)
            {
                // MediaStore durations are in milliseconds, so the limit is 60 × 1000 = 60000 ms.
                // A 59,500 ms clip is uploaded, exactly 60,000 ms also passes, and a 61,000 ms
                // clip shows the length warning instead.
                if (mediaItem.getDuration() <= 60 * 1000)
                {
                    // The returned uploader is stored so onDestroy can cancel it. The captured
                    // mediaItem supplies the local path again once the upload succeeds.
                    mUploadTask = OssUploader.create(mContext, "privateLetter").setType
                            (2).setNeedCallback(true).setFile(new File(mediaItem.getFilePath())).upload(new OssUploader.UploadCallback()
                    {
                        @Override
                        public void onStart()
                        {
                            showLoadingDialog("", false, true);
                        }

                        @Override
                        public void onFinish()
                        {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(PutObjectResult result)
                        {
                            // Skips the result if the activity is already finishing, for example
                            // after the user pressed back during the upload, so no result is set
                            // and finish is not called again.
                            if (isFinishing())
                            {
                                return;
                            }
                            handleUploadResult(result, mediaItem);
                        }


                        @Override
                        public void onError()
                        {
                            ToastUtils.showTextRes(mContext, R.string.upload_error);

                        }
                    });
                } else
                {
                    ToastUtils.showTextRes(mContext, R.string.chat_video_length);
                }
            } else
            {
                ToastUtils.showTextRes(mContext, R.string.txt_please_select);
            }
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, @Nullable Cursor data)
    {
        // Walking the cursor and running one thumbnail query per row happen off the main thread.
        // Only the adapter update and the spinner stop are posted back with runOnUiThread.
        BackgroundTaskRunner.getInstance().execute(new Runnable()
        {
            @Override
            public void run()
            {
                // With a null cursor nothing changes: the previous list stays, and the refresh
                // indicator is not reset here.
                if (data != null)
                {
                    mMediaList.clear();
                    try
                    {
                        while (data.moveToNext())
                        {
                            int id = data.getInt(data.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            int duration = data.getInt(data.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            String dataUrl = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            String videoUrl = null;
                            String[] projectionThumb = {MediaStore.Video.Thumbnails.DATA};
                            // Thumbnails are matched by VIDEO_ID equal to the row id, and only the
                            // first match is used. With no match, or a null cursor, the thumb path
                            // stays null.
                            Cursor thumbCursor = mContext.getContentResolver()
                                    .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projectionThumb,
                                            MediaStore.Video.Thumbnails.VIDEO_ID + "=? ", new String[]{"" + id}, null);
                            if (thumbCursor != null)
                            {
                                if (thumbCursor.moveToNext())
                                {
                                    videoUrl = thumbCursor.getString(thumbCursor
                                            .getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                                }
                                // Closed on every iteration so that one cursor per video is not
                                // left open.
                                thumbCursor.close();
                            }
                            // Rows without a file path are skipped, because that path is what gets
                            // shown and later uploaded.
                            if (!TextUtils.isEmpty(dataUrl))
                            {
                                MediaItem mediaItem = new MediaItem();
                                mediaItem.setMediaType(2);
                                mediaItem.setThumbPath(videoUrl);
                                mediaItem.setDuration(duration);
                                mediaItem.setFilePath(dataUrl);
                                mMediaList.add(mediaItem);
                            }
                        }

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    } finally
                    {
                        dismissLoadingDialog();
                    }
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mAdapter.setList(mMediaList);
                            mRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader)
    {

    }
}
