/*
 * Lists device images from MediaStore in a three-column grid, lets the user pick one, uploads it
 * with OssUploader under "privateLetter", and returns a ChatMediaEntity as the activity result.
 * Loading goes through a CursorLoader with id 1638: loadData starts or reloads it, and
 * onLoadFinished turns rows into MediaItems for the adapter. The adapter holds the selection,
 * which the send button reads. onDestroy cancels a running load and any upload.
 */
package com.qz.video.chat_new.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.rose.lily.R;
import lib.media.picker.data.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatSelectImageActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Reused on every load: it is cleared, refilled, and then handed to the adapter.
     */
    private List<MediaItem> mediaList;
    private ChatSelectMediaRvAdapter mediaAdapter;
    /**
     * Assigned only when send is tapped with a selection, so onDestroy can cancel an upload that
     * is still running.
     */
    private OssUploader ossUploader;

    private void loadData() {
        // Shown on every load, including pull-to-refresh; it is dismissed in onLoadFinished only
        // when a cursor arrives.
        showLoadingDialog("", false, false);
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // On the first call no loader exists, so initLoader builds one through onCreateLoader.
        // Later calls force the existing loader to reload, which delivers onLoadFinished again.
        Loader loader = loaderManager.getLoader(1638);
        if(loader != null) {
            loader.forceLoad();
        }else {
            Bundle args = new Bundle();
            // onCreateLoader never reads these arguments.
            args.putString("key", "value");
            loaderManager.initLoader(1638, args, this);
        }
    }

    private void handleUploadResult(PutObjectResult result, String filePath) {
        // The upload counts as failed when the callback body does not parse or has no url; the
        // user gets a toast and the screen stays open.
        OssUploadResult resultData = JsonUtils.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        if(resultData == null || TextUtils.isEmpty(resultData.getUrl())) {
            ToastUtils.showText(mContext, getString(R.string.upload_error));
            return;
        }
        ChatMediaEntity media = new ChatMediaEntity(resultData);
        media.setFilePath(filePath);
        Intent intent = new Intent();
        intent.putExtra("ChatMediaEntity", media);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_select_media_layout);
        mTvTitle.setText(getString(R.string.txt_image));
        mOptionEnabled = false;
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.header_tab_color));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mediaList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mediaAdapter = new ChatSelectMediaRvAdapter(mContext);
        mRecyclerView.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(new CommonBaseRvAdapter.ItemClickListener<MediaItem>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, MediaItem data, int position) {
                // Tapping the item that is already selected does nothing. Otherwise a full refresh
                // redraws every cell, so the old highlight clears.
                if(mediaAdapter.getSelectedPosition() != position) {
                    mediaAdapter.setSelectedPosition(position);
                    mediaAdapter.notifyDataSetChanged();
                }
            }
        });
        loadData();
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        // With no selection or sort order, the query returns every image in external storage in
        // the provider's default order.
        return new CursorLoader(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor leaves the list, the loading dialog and the refresh spinner unchanged.
        if(data != null) {
            mediaList.clear();
            try {
                // Rows with an empty path are skipped; media type 1 marks each item as an image.
                while (data.moveToNext()) {
                    String filePath = data.getString(data.getColumnIndex(MediaStore.Images.Media.DATA));
                    if(!TextUtils.isEmpty(filePath)) {
                        MediaItem mediaItem = new MediaItem();
                        mediaItem.setPath(filePath);
                        mediaItem.setMediaType(1);
                        mediaList.add(mediaItem);
                    }
                }
            }catch (Exception e) {
                // If a row fails, the rows read before it are kept and shown.
                e.printStackTrace();
            }finally {
                // The dialog is dismissed whether or not reading the cursor threw.
                dismissLoadingDialog();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mediaAdapter.setList(mediaList);
                    mRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Loader loader = LoaderManager.getInstance(this).getLoader(1638);
        // Only a started load is cancelled, since the loader may exist without running.
        if(loader != null && loader.isStarted()) {
            loader.cancelLoad();
        }
        if(ossUploader != null) {
            ossUploader.cancel();
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClick(View v) {
        if(v.getId() == R.id.iv_back) {
            finish();
        }
        if(v.getId() == R.id.tv_send) {
            MediaItem selectedItem = mediaAdapter.getSelectedItem();
            // Nothing is uploaded without a selection; a toast asks the user to pick an image.
            if (selectedItem != null) {
                // The server callback is requested because handleUploadResult reads the url from
                // its return body.
                ossUploader = OssUploader.create(mContext, "privateLetter")
                        .setFile(new File(selectedItem.getPath()))
                        .setNeedCallback(true)
                        .setType(1)
                        .upload(new OssUploader.UploadCallback() {
                            @Override
                            public void onFinish() {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showText(mContext, getString(R.string.upload_error));
                            }

                            @Override
                            public void onStart() {
                                showLoadingDialog("", false, true);
                            }

                            @Override
                            public void onSuccess(PutObjectResult result) {
                                // Once the activity is finishing, the result is neither parsed nor
                                // returned.
                                if (!isFinishing()) {
                                    handleUploadResult(result, selectedItem.getPath());
                                }
                            }
                        });
            }else {
                ToastUtils.showToast(mContext, R.string.txt_please_select);
            }
        }
    }
}
