/*
 * Shows one cooperation channel as a paged two-column grid whose first row is the cooperation
 * itself, followed by live notices and videos built from the server's mixed content. handleIntent
 * builds the cooperation from either deep-link extras or a passed entity, and closes the page when
 * it cannot. initViews then adds a share button and caches the cover image on disk, and
 * initStatusBar starts the first load through autoRefresh. requestData fetches pages of 20,
 * addContentItems turns them into list items, and the shared items list plus shareUrl feed both
 * the adapter and the share dialog. Taps on rows lead to user pages, tag search, live rooms,
 * playback, notice details, subscription toggles and notice deletion.
 */
package com.qz.video.activity_new;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.activity.LiveNoticeDetailActivity;
import com.qz.video.activity_new.base.BaseRefreshListActivity;
import com.qz.video.adapter_new.CooperationDetailRvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.app.AppLinks;
import com.qz.video.bean.CooperationEntity;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.bean.MultiContentEntity;
import com.qz.video.bean.MultiContentEntityArray;
import com.qz.video.bean.MultiTypeContentEntity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.FileConstants;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.BottomSheetUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.DialogUtils;
import com.rose.lily.R;

import app.chat.common.share.ShareData;
import app.chat.service.AppgwRepository;
import app.chat.service.LotusApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.github.mzule.activityrouter.annotation.Router;

@Router("channel/detail")
public class CooperationDetailListActivity extends BaseRefreshListActivity {

    /**
     * thumbPath is fixed in initViews, while title is set only from a passed entity, so the
     * deep-link path leaves it null when sharing.
     */
    private String coid, thumbPath, title;
    private CooperationEntity cooperation;
    /**
     * Rows shown by the adapter: the cooperation header first on each refresh, then converted
     * notices and videos appended page by page.
     */
    private List<Object> items = new ArrayList<>();
    private CooperationDetailRvAdapter adapter;
    /**
     * Share link from the most recent response; it stays null until a page has loaded, and each
     * new page overwrites it.
     */
    private String shareUrl;
    /**
     * Created on the first share tap and reused afterwards; it reads thumbPath and shareUrl when
     * clicked, so it sees their latest values.
     */
    private DialogInterface.OnClickListener shareListener;

    @Override
    protected void requestData(final boolean isLoadMore, int requestPage) {
        // Requests page requestPage of the channel's content, 20 per page; isLoadMore decides
        // whether the rows are appended or rebuilt.
        AppgwRepository.getMultiContentByCooperation(coid, requestPage, 20).subscribe(new NetworkObserver<MultiContentEntityArray>() {
            @Override
            public void onSuccess(@Nullable MultiContentEntityArray entityArray) {
                // A reply arriving after the page started closing, or an empty body, is dropped;
                // onFinish still runs finishLoading.
                if (isFinishing() || entityArray == null) {
                    return;
                }
                shareUrl = entityArray.getShare_cooperation_url();
                // 非加载更多时重置列表，合作信息放在第一项
                if (!isLoadMore) {
                    // On a refresh the old rows are dropped and the header goes back on top, so
                    // header and first page arrive together; on load more the existing rows stay.
                    items.clear();
                    if (cooperation != null) {
                        items.add(cooperation);
                    }
                }
                List<MultiTypeContentEntity> contents = entityArray.getObjects();
                addContentItems(contents);
                // The next marker and total count from the server are handed to the base class
                // along with the load mode.
                onLoadFinished(isLoadMore, entityArray.getNext(), entityArray.getCount());
            }

            @Override
            public void onOtherError(@NonNull Throwable throwable) {
                onLoadFailed(isLoadMore);
            }

            @Override
            public void onFail(@Nullable BaseResponse<MultiContentEntityArray> response) {
                onLoadFailed(isLoadMore);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success, failure or error alike, so the refresh or load-more
                // indicator is stopped in every case.
                finishLoading(isLoadMore);
            }
        });
    }

    /**
     * Converts server entries by type code: 2 becomes a live notice, 0 and 1 both become videos,
     * and any other code or an entry without content is skipped. For example, types [2, 0, 5] add
     * one notice and one video. The adapter is handed the whole items list only when the page had
     * at least one entry.
     */
    private void addContentItems(List<MultiTypeContentEntity> contents){
        if (contents != null && contents.size() > 0) {
            int size = contents.size();
            for (int i = 0; i < size; i++) {
                int type = contents.get(i).getType();
                MultiContentEntity itemData = contents.get(i).getContent();
                if (itemData == null){
                    continue;
                }
                if (type == 2) {
                    items.add(itemData.convertToLiveNoticeEntity());
                } else if (type == 0) {
                    //转化为视频
                    items.add(itemData.convertToVideoEntity());
                } else if (type == 1) {
                    //转化为视频
                    items.add(itemData.convertToVideoEntity());
                }
            }
            adapter.setItems(items);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage msg) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Deep links whose raw URL starts with the channel detail URL carry plain string extras;
        // any other launch is expected to pass a serialized CooperationEntity.
        if (AppLinks.hasRawUrl(this.getIntent()) && AppLinks.getRawUrl(this.getIntent()).startsWith(AppLinks.channelDetailUrl)) {
            coid = getIntent().getStringExtra("coid");
            String thumb = getIntent().getStringExtra("thumb");
            String description = getIntent().getStringExtra("description");
            cooperation = new CooperationEntity();
            // The coid must parse as an int, e.g. "42" gives 42; a value such as "abc", or a
            // missing coid, closes the page before the entity is used.
            try {
                cooperation.setCoid(Integer.parseInt(coid));
            } catch (NumberFormatException e) {
                finish();
                return;
            }
            cooperation.setDescription(description);
            cooperation.setThumb(thumb);
        } else {
            coid = getIntent().getStringExtra("extra_key_coid");
            cooperation = (CooperationEntity) getIntent().getSerializableExtra("extra_key_co_entity");
            title = cooperation != null ? cooperation.getTitle() : null;
        }
        // Without an entity there is nothing to show or share, so the page closes; initViews
        // checks for this same case.
        if (cooperation == null) {
            finish();
            return;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A page that handleIntent closed has no cooperation to show or share.
        if (cooperation == null) {
            return;
        }
        if (funView != null) {
            funView.setImageResource(R.drawable.personal_icon_share);
            funView.setVisibility(View.VISIBLE);
            funView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog();
                }
            });
        }
        // The cover is cached under a name built from the cooperation title, e.g. title "Summer"
        // gives IMAGE_DIR/cooperation_Summer.jpg.
        thumbPath = FileConstants.IMAGE_DIR + File.separator + "cooperation_" + cooperation.getTitle() + ".jpg";
        // Glide cannot start a request for a destroyed activity, so the cover preload is skipped
        // then.
        if (!isDestroyed()) {
            Glide.with(this).asBitmap()
                    .load(cooperation.getThumb())
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The bitmap, fetched at 300 by 300 with no view target, is only
                            // written to thumbPath for sharing; returning false lets Glide
                            // complete the request normally.
                            ShareUtils.saveBitmap(resource, thumbPath);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }
                    }).submit(300, 300);
        }
    }

    private void showShareDialog() {
        if (shareListener == null) {
            shareListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // If the cover was not saved, because the load failed or has not finished, the
                    // default share image is used for this share only.
                    String imagePath = thumbPath;
                    if (!new File(imagePath).exists()) {
                        imagePath = getFilesDir() + File.separator + FileConstants.DEFAULT_SHARE_IMAGE;
                    }
                    String url = BottomSheetUtils.shareUrlWithParams(shareUrl);
                    ShareData data = new ShareData(
                            title,
                            cooperation.getDescription(),
                            url,
                            imagePath
                    );
                    // which, the entry tapped in the sheet, is passed straight to ShareUtils
                    // together with the assembled share data.
                    ShareUtils.shareContent(mContext, which, data, "notice");
                }
            };
        }
        // A fresh grid bottom sheet is built for each tap, but all of them share the one listener.
        BottomSheetUtils.createBuilder(this).grid().title(R.string.share).listener(shareListener).build().show();
    }

    @Override
    protected void initAdapter(RecyclerView listRV) {
        adapter = new CooperationDetailRvAdapter(mContext);
        // Two columns: a video that is not live takes one span so two sit side by side, while the
        // header, notices and live videos take the full width of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Spans are read from the adapter's own list so they match the positions it is
                // displaying.
                Object o = adapter.getItems().get(position);
                if (o instanceof VideoEntity
                        && ((VideoEntity) o).getLiving() != 1) {
                    return 1;
                }
                return 2;
            }
        });
        listRV.setLayoutManager(gridLayoutManager);
        listRV.setAdapter(adapter);
        adapter.setOnItemClickListener(new CooperationDetailRvAdapter.OnItemClickListener() {
            @Override
            public void onUserClick(String uid) {
                //跳转用户中心页面
                if (TextUtils.isEmpty(uid)) {
                    // An empty user id opens nothing.
                    return;
                }
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                intent.putExtra("extra_user_id", uid);
                startActivity(intent);
            }

            @Override
            public void onTagClick(String tag) {
                openTagPage(tag);
            }

            @Override
            public void onVideoClick(VideoEntity videoEntity) {
                //进入播放页
                if (videoEntity == null) {
                    return;
                }
                // A living value of 1 opens the live room; any other value opens playback for the
                // same vid.
                if (videoEntity.getLiving() == 1) {
                    LiveStudioManager.enterWatcherRoomFromContext(mContext, videoEntity.getVid());
                } else {
                    LiveStudioManager.openPlayback(CooperationDetailListActivity.this, videoEntity.getVid());
                }
            }

            @Override
            public void onNoticeClick(LiveNoticeEntity liveNoticeEntity) {
                // A live notice opens its room, a notice whose start-time span is negative opens
                // the notice detail page, and any other notice ignores the tap.
                if (liveNoticeEntity.getLiving() == 1) {
                    // 直播中
                    LiveStudioManager.enterWatcherRoomFromContext(mContext, liveNoticeEntity.getVid());
                } else if (liveNoticeEntity.getLive_start_time_span() < 0) {
                    Intent intent = new Intent(mContext, LiveNoticeDetailActivity.class);
                    intent.putExtra("extra_live_notice_id", liveNoticeEntity.getNid());
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onSubscribeClick(final LiveNoticeEntity liveNoticeEntity) {
                EventTracker.trackEvent("live_notice_subscribe");
                // b is the requested new state: true to subscribe when the notice is not yet
                // subscribed, false to unsubscribe.
                final boolean b = liveNoticeEntity.getSubscribe() != 1;
                LotusApi.setNoticeSubscription(liveNoticeEntity.getNid(), b)
                        .subscribe(new ResponseObserver<Object, Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                if (isFinishing() || data == null) {
                                    return;
                                }
                                // The local entity changes only after the server accepts, e.g.
                                // subscribe 0 with count 5 becomes subscribe 1 with count 6, and
                                // the reverse step subtracts one.
                                if (b) {
                                    liveNoticeEntity.setSubscribe(1);
                                    liveNoticeEntity.setSubscribe_count(liveNoticeEntity.getSubscribe_count() + 1);
                                } else {
                                    liveNoticeEntity.setSubscribe(0);
                                    liveNoticeEntity.setSubscribe_count(liveNoticeEntity.getSubscribe_count() - 1);
                                }
                                // The whole list is redrawn because the notice's position is not
                                // tracked here.
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(@Nullable FailResponse<Object> response) {
                                // A failure without a response shows nothing; otherwise the server
                                // message is shown as a toast.
                                if (response == null) {
                                    return;
                                }
                                ToastUtils.showToast(getApplicationContext(), response.getMessage());
                            }

                            @Override
                            public void onOtherError(@NonNull Throwable throwable) {

                            }
                        });
            }

            @Override
            public void onDeleteClick(final LiveNoticeEntity liveNoticeEntity) {
                showDeleteLiveNoticeDialog(liveNoticeEntity);
            }
        });
    }

    private void showDeleteLiveNoticeDialog(final LiveNoticeEntity liveNoticeEntity) {
        DialogUtils.showConfirmDialog(this, R.string.dialog_title_confirm_delete_live_notice,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading dialog covers the request and is dismissed in onFinish
                        // whatever the outcome.
                        showLoadingDialog(R.string.loading_data, false, false);
                        LotusApi.deleteNotice(liveNoticeEntity.getNid()).subscribe(new ResponseObserver<Object, Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                if (isFinishing()) {
                                    return;
                                }
                                // The notice is removed from both the activity's list and the
                                // adapter's list, so it stays gone whether or not the adapter
                                // holds its own copy; if the server call fails, the row stays.
                                items.remove(liveNoticeEntity);
                                adapter.getItems().remove(liveNoticeEntity);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(@Nullable FailResponse<Object> response) {

                            }

                            @Override
                            public void onOtherError(@NonNull Throwable throwable) {

                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                if (!isFinishing()) {
                                    dismissLoadingDialog();
                                }
                            }
                        });
                    }
                }).show();
    }

    /** A tapped tag is searched for. */
    private void openTagPage(String tag) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        intent.putExtra("extra_key_keyword", tag);
        startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        // The first load starts here through autoRefresh; when the app's home feature flag is on,
        // a toast is shown and the page closes right after.
        statusSpace.setVisibility(View.GONE);
        setupStatusBar();
        autoRefresh();
        if (YZBApplication.getInstance().isHomeFeatureOn()) {
            ToastUtils.showToast(mContext, R.string.push_not_living_massage_advise);
            finish();
        }
    }
}
