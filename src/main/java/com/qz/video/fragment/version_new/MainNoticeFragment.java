/*
 * Shows the paged list of live notices in a pull-to-load recycler. loadData fetches pages of
 * PAGE_SIZE. A refresh clears the list, puts a synthetic header entry first and then the page's
 * notices, and page moves to the server's next cursor. The adapter's listener either deletes a
 * notice on the server and removes it locally, or reloads as a refresh when a subscription
 * changes. Event 36 also triggers a refresh.
 */
package com.qz.video.fragment.version_new;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.adapter.item.LiveNoticeItem;
import com.qz.video.adapter.recycler.NoticeRcvAdapter;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.video.LiveInfoEntityArray;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.chat.service.LotusApi;

/**
 * The notice tab: the live notices (announced shows) of the followed anchors, under a header
 * whose button publishes a notice of one's own. Own notices can be deleted from the list.
 */
public class MainNoticeFragment extends AbstractBaseRvFragment {
    private static final int PAGE_SIZE = 20;
    /**
     * This list is passed to the adapter at construction. The code changes it in place and then
     * calls notifyDataSetChanged.
     */
    private final List<LiveNoticeEntity> notices = new ArrayList<>();
    private NoticeRcvAdapter adapter;

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new NoticeRcvAdapter(activity, notices, 2);
        adapter.setNoticeListener(new LiveNoticeItem.ActionListener() {
            @Override
            public void onItemAction(View v, LiveNoticeEntity notice) {
                deleteNotice(notice);
            }

            @Override
            public void onSubscribeChanged() {
                // A subscription change reloads as a refresh (loadMore false), so the list is
                // rebuilt rather than one item patched.
                loadData(false);
            }
        });
        // One header row is declared to the pull-to-load view, matching the header entry that each
        // refresh inserts at index 0.
        mPullToLoadView.setHeaderCount(1);
        mPullToLoadView.getRecyclerView().setAdapter(adapter);
        registerEventBus();
    }

    /** Event 36: PublishActivity published a notice; the list reloads to show it. */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        if (isAdded() && message != null && message.getWhat() == 36) loadData(false);
    }

    @Override
    protected void loadData(boolean loadMore) {
        // While loading is set, a new request is dropped, so a pull and an event arriving together
        // don't both fill the list.
        if (loading) return;
        super.loadData(loadMore);
        LotusApi.getNoticeList(page, PAGE_SIZE, null)
                .subscribe(new ResponseObserver<LiveInfoEntityArray, Object>() {
                    @Override
                    public void onSuccess(LiveInfoEntityArray result) {
                        if (!isAdded()) return;
                        List<LiveNoticeEntity> list = result.getList();
                        if (!loadMore) {
                            notices.clear();
                            LiveNoticeEntity header = new LiveNoticeEntity();
                            // The header is a blank entity marked with pinned value 110. Its
                            // showEmptyView is set when the first page comes back null or empty.
                            header.setPinned(110);
                            header.showEmptyView = list == null || list.isEmpty();
                            notices.add(header);
                        }
                        if (list != null) notices.addAll(list);
                        // The server's next value is the cursor of the following page, and a
                        // negative value ends paging. For example, next = -1 turns load-more off
                        // and reports 0 to onRequestSuccess, while next = 40 keeps it on and
                        // reports 1.
                        page = result.getNext();
                        mPullToLoadView.setHasMore(result.getNext() >= 0);
                        adapter.notifyDataSetChanged();
                        onRequestSuccess(result.getNext() < 0 ? 0 : 1);
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> response) {
                        // A failure with no response body passes an empty message.
                        if (isAdded()) onRequestFailed(response != null ? response.getMessage() : "");
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        if (isAdded()) onRequestFailed(e.getMessage());
                    }
                });
    }

    private void deleteNotice(LiveNoticeEntity notice) {
        LotusApi.deleteNotice(notice.getNid())
                .subscribe(new ResponseObserver<Object, Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (!isAdded()) return;
                        // The deleted notice is removed from the local list without a reload; a
                        // failed delete leaves the list as it was.
                        notices.remove(notice);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> response) {
                        if (isAdded() && response != null) ToastUtils.showToast(activity, response.getMessage());
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        if (isAdded()) ToastUtils.show(activity, R.string.Network_error);
                    }
                });
    }
}
