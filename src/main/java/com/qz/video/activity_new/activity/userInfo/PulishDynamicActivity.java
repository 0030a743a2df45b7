/*
 * Lets the user write a post of up to 200 shown characters with either a grid of images or one
 * video, uploading each picked file right away and then sending the text plus the returned network
 * paths. Picker dialogs hand results to handleSelectedMedia, which fixes EXIF rotation or grabs a
 * video thumbnail off the main thread and calls uploadFile. A successful upload moves the item
 * from pendingMedia into selectedMedia, and notifyUploadComplete pulls the next queued image from
 * pendingImages. The publish button is enabled by the text watcher and upload results, and a
 * throttled click runs submitPost. The screen can also open with a path and type already set
 * through start, in which case that file is uploaded at once.
 */
package com.qz.video.activity_new.activity.userInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.FileLocalCacheManager;
import com.brivatix.common.util.LogUtils;
import com.brivatix.common.util.ToastUtil;
import com.brivatix.ui.dialog.BasicDialog;
import com.brivatix.ui.dialog.MediaSelectDialog;
import com.brivatix.ui.view.LoadingDialog;
import com.talteren.network.model.PulishDynamicVModel;
import com.talteren.network.repository.PostRepository;
import com.talteren.network.util.AnalyticsEvents;
import com.prirara.furo.mediaselector.MediaSelector;
import com.prirara.furo.mediaselector.model.LocalMedia2;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.adapter_new.GridImageAdapter;
import com.qz.video.bean.LocalMedia;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.brivatix.common.util.DensityUtils;
import com.qz.video.utils.KeyboardUtil;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.RxUtils.RxViews;
import com.rose.lily.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import me.bzcoder.mediapicker.SmartMediaPicker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class PulishDynamicActivity extends BaseInjectActivity {
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_text_number)
    TextView tvTextNumber;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.ll_image)
    View mLlImage;
    private Disposable disposable;
    /**
     * The two picker modes are stored in mode so that the grid's add cell (openPicker) reopens the
     * same kind of dialog as the entry button last tapped.
     */
    private static int MODE_TAKE_PHOTO = 2;
    private static int MODE_SELECT_IMAGE = 1;
    private int mode = MODE_SELECT_IMAGE;

    private File currentFile;
    /**
     * Media already uploaded, each with its network path set. The same list is handed to the
     * adapter and read by the grid spacing and by submitPost.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Holds only the one item being uploaded now. It is cleared and refilled before each
     * uploadFile call, so showUploadedMedia knows which item the returned path belongs to.
     */
    private List<LocalMedia> pendingMedia = new ArrayList<>();
    private GridImageAdapter adapter;
    private PulishDynamicVModel viewModel;
    /**
     * Taken from the "type" extra. The value 2 marks a video, and anything else is treated as an
     * image.
     */
    private int mediaType = 1;
    private static int TYPE_IMAGE = 1;
    private static int TYPE_VIDEO = 2;
    private String filePath;
    /**
     * Upper limit used to work out how many more images the gallery picker may return.
     */
    private final int maxCount = 9;

    private GridImageAdapter.OnAddClickListener addListener = this::openPicker;

    /**
     * The path and type become filePath and mediaType in initViews. A non-empty path is uploaded
     * as soon as the screen opens.
     */
    public static void start(Context context, String path, int type) {
        Intent intent = new Intent(context, PulishDynamicActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pulish_dynamic;
    }

    protected void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null until the window's decor exists, and then there is no token
        // to hide the keyboard from.
        View v = getWindow().peekDecorView();
        if (null != v) {
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void loadData() {
        KeyboardUtil.showKeyboard(etContent);
        // The second callback resets the grid and placeholder visibility and recomputes the
        // publish state when the adapter invokes it.
        adapter = new GridImageAdapter(mContext, addListener, () -> updatePublishState());
        adapter.setList(selectedMedia);
        rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvImage.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> onImageItemClick(position, v));
        //设置图片九宫格样式
        rvImage.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every column gets half of 10dp on each side. A bottom gap is added under every
                // row except the last.
                int divider = 10;
                int dividerWh = DensityUtils.dp2px(mContext, divider);//分割线的宽度，或高度
                int itemPosition = parent.getChildAdapterPosition(view);//position of child in adapter
                // Counts one cell more than the selected media.
                int totalCount = selectedMedia.size() + 1;
                int spanNum = 3;//列数
                int current = (itemPosition) % spanNum;//列位置

                if (current == 0) {
                    outRect.left = dividerWh / 2;
                    outRect.right = dividerWh / 2;
                } else if (current == 1) {
                    outRect.left = dividerWh / 2;
                    outRect.right = dividerWh / 2;
                } else if (current == 2) {
                    outRect.left = dividerWh / 2;
                    outRect.right = dividerWh / 2;
                }

                // Example: with 4 selected, totalCount is 5 and lastRowSize is 2, so positions 0–2
                // get a bottom gap and 3–4 get none. With 5 selected, 6 % 3 is 0, so lastRowSize
                // becomes 3 and only positions 0–2 get the gap. With 3 cells or fewer there is a
                // single row and no gap.
                if (totalCount > 3) {
                    int lastRowSize = totalCount % spanNum;
                    lastRowSize = lastRowSize == 0 ? spanNum : lastRowSize;
                    if (itemPosition < totalCount - lastRowSize) {
                        outRect.bottom = dividerWh;//每一行 下面加分隔线
                    } else {
                        outRect.bottom = 0;
                    }
                } else {
                    outRect.bottom = 0;
                }
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.ll_select_iamge, R.id.ll_take_photo})
    public void onClick(View view) {
        // Both picker buttons hide the keyboard first so it does not cover the dialog, and they
        // record the mode for later add-cell taps.
        switch (view.getId()) {
            case R.id.ll_select_iamge:
                hideKeyboard();
                mode = MODE_SELECT_IMAGE;
                showImagePicker();
                break;
            case R.id.ll_take_photo:
                hideKeyboard();
                mode = MODE_TAKE_PHOTO;
                showMediaPicker();
                break;
            case R.id.iv_close:
                finish();
        }
    }

    /**
     * Reached from the grid's add cell. It replays whichever dialog matches the last recorded
     * mode.
     */
    private void openPicker(){
        hideKeyboard();
        if (mode == MODE_TAKE_PHOTO) {
            showMediaPicker();
        } else {
            showImagePicker();
        }
    }

    private void showImagePicker(){
        // True when nothing is selected yet or the first item is not an image. Once images are in
        // the grid, only image sources are offered, so images and video are never mixed.
        boolean mIsVideo = selectedMedia.size() <= 0 || !(selectedMedia.get(0).getMediaType() == TYPE_IMAGE);

        WeakReference<Activity> weakReference = new WeakReference<>(this);
        if (mIsVideo) {
            // The first option opens the video gallery picker and the second opens the image
            // gallery picker.
            new MediaSelectDialog(getSupportFragmentManager())
                    .setLocalVideoAndLocalImg(dialog -> openVideoPicker(weakReference, dialog), dialog -> openImagePicker(weakReference, dialog));
        } else {
            // The first option calls takePhoto and the second opens the gallery image picker. Both
            // feed the upload path.
            new MediaSelectDialog(getSupportFragmentManager())
                    .setPhotographAndLocalImg(dialog -> openMediaRecorder(weakReference, dialog), dialog -> openCameraPicker(weakReference, dialog));
        }
    }

    /**
     * With nothing selected, or a video first, this offers recording a video or taking a photo.
     * When images are already selected it falls back to the image-only dialog.
     */
    private void showMediaPicker(){
        boolean mIsVideo = selectedMedia.size() <= 0 || !(selectedMedia.get(0).getMediaType() == TYPE_IMAGE);
        WeakReference<Activity> weakReference = new WeakReference<>(this);
        if (mIsVideo) {
            new MediaSelectDialog(getSupportFragmentManager())
                    .setVideotapeAndPhotograph(dialog -> openCropPicker(weakReference, dialog), dialog -> openVideoRecorder(weakReference, dialog));
        } else {
            showImagePicker();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the throttled publish-click subscription that was stored in initViews.
        if(!disposable.isDisposed()){
            disposable.dispose();
        }
        for(int i = 0; i < uploadedPaths.size(); i++){
        }
    }

    /**
     * Queue of images from a multi-selection that are still waiting to upload. totalCount is the
     * size of that batch and drives the "(n/total)" progress text.
     */
    ArrayList<LocalMedia2> pendingImages = new ArrayList<>();
    private int totalCount = 0;
    /**
     * Gets the absolute path of every file passed to uploadFile.
     */
    private ArrayList<String> uploadedPaths = new ArrayList<>();

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            mediaType = getIntent().getIntExtra("type", 1);
            filePath = getIntent().getStringExtra("path");
        }
        loadingDialog = new LoadingDialog(PulishDynamicActivity.this);
        viewModel = new ViewModelProvider(this).get(PulishDynamicVModel.class);
        setStatusHeight(vStatusSpace);
        // Publishing starts disabled and is enabled only by non-blank text or a finished upload.
        btnPublish.setAlpha(0.5f);
        btnPublish.setEnabled(false);
        // throttleFirst ignores further clicks for 2000 ms after one is handled, so rapid taps
        // send a single post.
        RxViews.clicks(btnPublish).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                submitPost();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                tvTextNumber.setText(length + "/200");
                // Whitespace-only text disables publishing even when media is present. Empty text
                // disables it only when there is no media; otherwise the state is left as it was.
                if (length > 0) {
                    if (s.toString().trim().isEmpty()) {
                        btnPublish.setEnabled(false);
                        btnPublish.setAlpha(0.5f);
                    } else {
                        btnPublish.setAlpha(1f);
                        btnPublish.setEnabled(true);
                    }
                } else {
                    if (selectedMedia == null || selectedMedia.size() == 0) {
                        btnPublish.setAlpha(0.5f);
                        btnPublish.setEnabled(false);
                    }
                }
            }
        });
        // A file preloaded through start() is uploaded straight away. For type 2 its thumbnail is
        // read on the main thread.
        if (!TextUtils.isEmpty(filePath)) {
            LocalMedia media = new LocalMedia();
            currentFile = new File(filePath);
            media.setPath(filePath);
            if (mediaType == 2) {
                media.setMediaType(TYPE_VIDEO);
                media.setVideoPhoto(SmartMediaPicker.getVideoPhoto(filePath));
            } else {
                media.setMediaType(TYPE_IMAGE);
            }
            pendingMedia.clear();
            pendingMedia.add(media);
            uploadFile(currentFile);
        }
        AnalyticsEvents.onEvent(AnalyticsEvents.postEvent);
    }

    /**
     * One-based position of the current file within the batch, shown with totalCount in the
     * loading dialog.
     */
    int uploadIndex;
    LoadingDialog loadingDialog;

    /**
     * Accepts a duration from 5000 to 15000 inclusive; anything outside that range is rejected
     * with a toast and not uploaded. Like the other MediaSelector callbacks it returns a Kotlin
     * Unit, here null.
     */
    private Unit onCapturedVideo(LocalMedia2 videoCache) {
        LogUtils.d("takePhoto", "" + videoCache.getDuration());
        if (videoCache.getDuration() >= (5000) && videoCache.getDuration() <= (15000)) {
            handleSelectedMedia(videoCache);
        } else {
            ToastUtil.show(EVBaseNetworkClient.getAppContext(), "111视频长度需5~15秒");
        }

        return null;
    }

    private Unit onCapturedImage(LocalMedia2 imageCache) {
        handleSelectedMedia(imageCache);
        return null;
    }

    private Unit onGalleryImage(LocalMedia2 imageCache) {
        handleSelectedMedia(imageCache);
        return null;
    }

    /**
     * A null or empty result is ignored. Otherwise this replaces the queue, fixes the batch size
     * and starts the first upload; the rest follow through notifyUploadComplete.
     */
    private Unit onPendingImagesSet(ArrayList<LocalMedia2> it) {
        if (it != null && it.size() > 0) {
            pendingImages.clear();
            pendingImages.addAll(it);
            totalCount = pendingImages.size();
            uploadNextFile();
        }
        return null;
    }

    private Unit onSingleMedia(LocalMedia2 imageCache) {
        handleSelectedMedia(imageCache);
        return null;
    }

    private Unit onSelectedImages(ArrayList<LocalMedia2> it) {
        if (it != null && it.size() > 0) {
            pendingImages.clear();
            pendingImages.addAll(it);
            totalCount = pendingImages.size();
            uploadNextFile();
        }
        return null;
    }

    /**
     * Resolves the picked item to a file path and branches on whether its MIME type contains
     * "image" or "video". Each branch ends by uploading exactly one file.
     */
    private void handleSelectedMedia(LocalMedia2 localMedia){
        String mimeType = localMedia.getMimeType();
        filePath = MediaSelector.INSTANCE.resolveFilePath(EVBaseNetworkClient.getAppContext(), localMedia.getLocalMediaPath());
        LogUtils.d("selectImage",  mimeType+ "   " + filePath);
        if (!TextUtils.isEmpty(mimeType)) {
            if (mimeType.contains("image")) {
                currentFile = new File(filePath);
                // Gives 0, 90, 180 or 270, and only a positive value triggers the rotation work.
                final int digress = readExifRotation(filePath);
                LogUtils.d("selectImage",  "degress="+ digress);
                if (digress > 0) {

                    // Decoding, rotating and saving run on a new thread. filePath is reassigned to
                    // the saved file before onNext runs on the main thread and uploads it.
                    Observable.just("")
                            .doOnNext(s -> {
                                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                                bitmap = rotateBitmap(bitmap, digress);
                                filePath = FileLocalCacheManager.Companion.saveBitmap(new File(filePath), bitmap);
                            })
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull String s) {
                                    LocalMedia media = new LocalMedia();
                                    media.setMediaType(TYPE_IMAGE);
                                    media.setPath(filePath);
                                    pendingMedia.clear();
                                    pendingMedia.add(media);
                                    currentFile = new File(filePath);
                                    uploadFile(currentFile);
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // On a decode or save failure, notifyUploadComplete is still
                                    // called so a queued batch moves on to its next image.
                                    ToastUtils.show(mContext, R.string.file_error);
                                    notifyUploadComplete();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });


                } else {
                    // Without rotation the original file is uploaded; currentFile was already set
                    // above.
                    LocalMedia media = new LocalMedia();
                    media.setMediaType(TYPE_IMAGE);
                    media.setPath(filePath);
                    pendingMedia.clear();
                    pendingMedia.add(media);
                    uploadFile(currentFile);
                }


            } else if (mimeType.contains("video")) {
                LocalMedia media = new LocalMedia();
                media.setPath(filePath);
                // Thumbnail extraction runs on a new thread. The media type and thumbnail are
                // filled in before the upload starts on the main thread.
                Observable.<Bitmap>create(
                        emitter -> {
                            emitter.onNext(SmartMediaPicker.getVideoPhoto(filePath));
                            emitter.onComplete();
                        }
                ).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Bitmap>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull Bitmap s) {
                                media.setMediaType(TYPE_VIDEO);
                                media.setPath(filePath);
                                media.setVideoPhoto(s);
                                currentFile = new File(filePath);
                                pendingMedia.clear();
                                pendingMedia.add(media);
                                uploadFile(currentFile);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                ToastUtils.show(mContext, R.string.file_error);
            }
        } else {
            ToastUtils.show(mContext, R.string.file_error);
        }
    }

    /**
     * The three callbacks go to showUploadedMedia with the returned path, to
     * onUploadProgressChanged with a percentage, and finally to notifyUploadComplete.
     */
    private void uploadFile(File currentFile) {
        uploadedPaths.add(currentFile.getAbsolutePath());
        // The position is the batch size minus what is still queued. Example: for 3 images, the
        // first pop leaves 2, giving 1/3, then 2/3 and 3/3.
        uploadIndex = totalCount - pendingImages.size();
        // A single pick outside a batch has totalCount 0, so the dialog shows 1/1 instead of 0/0.
        if (uploadIndex == 0 || totalCount <= 0) {
            uploadIndex = 1;
            totalCount = 1;
        }
        loadingDialog.showWithText("上传中...\n(" + uploadIndex + "/" + totalCount + ")" + "0" + "%");
        viewModel.uploadFile(currentFile, result -> showUploadedMedia(result),
                progressValue -> onUploadProgressChanged(progressValue),
                () -> notifyUploadComplete());
    }

    private Unit onUploadProgressChanged(Integer progressValue) {
        loadingDialog.showWithText("上传中...\n(" + uploadIndex + "/" + totalCount + ")" + progressValue + "%");
        return null;
    }

    /**
     * When the queue is empty the dialog closes and totalCount is reset, so the next single pick
     * shows 1/1. Otherwise the next image is started.
     */
    private Unit notifyUploadComplete() {
        if (pendingImages.size() == 0) {
            loadingDialog.dismiss();
            totalCount = 0;

        } else {
            uploadNextFile();
        }
        return null;
    }

    /**
     * Removes the queue head before handling it, which is what makes the uploadIndex arithmetic in
     * uploadFile count upward.
     */
    private void uploadNextFile() {
        if (pendingImages.size() > 0) {
            handleSelectedMedia(pendingImages.remove(0));
        }
    }

    private Unit openMediaRecorder(WeakReference<Activity> activityWeakReference, BasicDialog dialog) {
        dialog.dismissIfShowing();
        MediaSelector.INSTANCE.takePhoto(activityWeakReference.get(), result -> onCapturedImage(result));
        return null;
    }

    /**
     * Records a video, and the result goes through handleSelectedMedia like any other pick.
     */
    private Unit openCropPicker(WeakReference<Activity> activityWeakReference, BasicDialog dialog) {
        dialog.dismissIfShowing();
        MediaSelector.INSTANCE.recordVideo(activityWeakReference.get(), 0, 60 * 20, false, it -> onSingleMedia(it));
        return null;

    }

    private Unit openVideoRecorder(WeakReference<Activity> activityWeakReference, BasicDialog dialog){
        dialog.dismissIfShowing();
        MediaSelector.INSTANCE.takePhoto(activityWeakReference.get(), it -> onGalleryImage(it));
        return null;
    }
    private Unit openImagePicker(WeakReference<Activity> activityWeakReference, BasicDialog dialog){
        dialog.dismissIfShowing();
        // The limit is maxCount minus the adapter's item count plus one; for example, an item
        // count of 3 allows 9 - 3 + 1 = 7 more images. The result becomes an upload batch.
        MediaSelector.INSTANCE.selectImages(activityWeakReference.get(), maxCount - adapter.getItemCount() + 1, false, false, it -> onSelectedImages(it));
        return null;
    }
    private Unit openVideoPicker(WeakReference<Activity> activityWeakReference, BasicDialog dialog){
        dialog.dismissIfShowing();
        // The picked video goes through onCapturedVideo, which checks its duration before
        // uploading.
        MediaSelector.INSTANCE.selectVideos(activityWeakReference.get(), 5, 15, false, false, it -> onCapturedVideo(it));
        return null;
    }
    private Unit openCameraPicker(WeakReference<Activity> activityWeakReference, BasicDialog dialog){
        dialog.dismissIfShowing();
        // The limit is the same as in openImagePicker, and the results are queued through
        // onPendingImagesSet.
        MediaSelector.INSTANCE.selectImages(activityWeakReference.get(), maxCount - adapter.getItemCount() + 1, false, false, it -> onPendingImagesSet(it));
        return null;
    }

    /**
     * Stamps the returned path on the pending item and appends it to the grid. A video first caps
     * the adapter at 1 item, otherwise 9. It then shows the grid, hides the placeholder and
     * enables publishing.
     */
    private Unit showUploadedMedia(String path) {
        if (pendingMedia != null && pendingMedia.size() > 0) {
            pendingMedia.get(0).setNetworkPath(path);
            selectedMedia.addAll(pendingMedia);
            if (selectedMedia != null && selectedMedia.size() > 0) {
                if (selectedMedia.get(0).getMediaType() == TYPE_VIDEO) {
                    adapter.setSelectMax(1);
                } else {
                    adapter.setSelectMax(9);
                }
            }
            adapter.setList(selectedMedia);
            adapter.notifyDataSetChanged();
            if (selectedMedia.size() > 0) {
                rvImage.setVisibility(View.VISIBLE);
                mLlImage.setVisibility(View.GONE);
                btnPublish.setAlpha(1f);
                btnPublish.setEnabled(true);
            }
        }
        return null;
    }

    private void submitPost() {
        // Refuses only when both the text and the media list are empty.
        if (TextUtils.isEmpty(etContent.getText())) {
            if (selectedMedia == null || selectedMedia.size() == 0) {
                ToastUtils.show(mContext, R.string.upload_image);
                return;
            }
        }
        JSONArray jsonArray = new JSONArray();
        String urls = "";
        String video = "";
        // Image paths are collected into a JSON array, while video is a single string, so if more
        // than one video were present the last one wins. Example: two images and a video give urls
        // ["a","b"] and video "v".
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia media = selectedMedia.get(i);
            if (media.getMediaType() == TYPE_VIDEO) {
                video = media.getNetworkPath();
            } else {
                jsonArray.put(media.getNetworkPath());
            }
        }

        // With no images, urls stays an empty string rather than "[]".
        if (jsonArray.length() > 0) {
            urls = jsonArray.toString();
        }
        showLoadingDialog(R.string.loading_data, false, false);
        PostRepository.INSTANCE.postContent(etContent.getText().toString(), urls, video)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Object, Object>() {
                    @Override
                    public void onFail(@Nullable FailResponse<Object> result) {
                        ToastUtil.show(getApplicationContext(), result.getMessage());
                    }

                    @Override
                    public void onSuccess(Object successResult) {
                        ToastUtils.show(mContext, R.string.publish_success);
                        // Broadcasts EventBusMessage(50) before closing the screen.
                        EventBus.getDefault().post(new EventBusMessage(50));

                        finish();
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable error) {
                        ToastUtil.show(getApplicationContext(), "发布异常，请稍后重试。");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The loading dialog opened before the request is dismissed here.
                        dismissLoadingDialog();
                    }

                });

    }

    private void onImageItemClick(int position, View v) {
        if (selectedMedia.size() > 0) {
            LocalMedia media = selectedMedia.get(position);
        }
    }

    /**
     * Hides the grid and shows the placeholder, then enables publishing only if there is text.
     */
    private void updatePublishState() {
        rvImage.setVisibility(View.GONE);
        mLlImage.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            btnPublish.setAlpha(.5f);
            btnPublish.setEnabled(false);
        } else {
            btnPublish.setAlpha(1f);
            btnPublish.setEnabled(true);
        }
    }


    /**
     * 读取图片属性：旋转的角度
     *
     * @return degree旋转的角度
     */
    private static int readExifRotation(String path) {
        // Any other orientation value, or an IOException while reading the file, leaves degree at
        // 0, so the image is uploaded as it is.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            LogUtils.d("selectImage",  ""+orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转图片
     *
     * @return Bitmap
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        // Returns a new filtered bitmap whose size follows the rotation; for example, 4000×3000
        // rotated 90 degrees becomes 3000×4000.
        Matrix m = new Matrix();
        m.reset();
        m.setRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }

}
