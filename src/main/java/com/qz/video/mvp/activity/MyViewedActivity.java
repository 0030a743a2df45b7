/*
 * Lists the videos the user has watched in a swipeable, refreshable, paged list, with a swipe
 * delete action per row and a clear-all button in the title bar. createPageDataSource uses views
 * found in initView, so it must run after it. Pages are requested through loadPage, and the
 * presenter answers deletions through onRecordDeleted and onRecordsCleared. A single delete waits
 * 200 ms, then ClearOneSubscriber shows a confirmation and ConfirmClearCallback sends the request.
 * The clear-all button is shown with content and hidden in the empty, error and network-error
 * states.
 */
package com.qz.video.mvp.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import common.core.base.mvp.presenter.MyViewedPresenter;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.qz.video.adapter_new.MyViewedAdapter;
import com.qz.video.base.list.ListPageBuilder;
import com.qz.video.base.list.PageDataSource;
import com.qz.video.base.mvp.MVPBaseRefreshListActivity;
import com.qz.video.bean.video2.MyViewedVideoEntity;
import com.brivatix.common.util.DensityUtils;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.RxUtils.CountdownTimer;
import com.rose.lily.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import common.core.base.mvp.view.MyViewedView;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyViewedActivity extends MVPBaseRefreshListActivity<MyViewedVideoEntity, MyViewedView<MyViewedVideoEntity>, MyViewedPresenter>
        implements MyViewedView<MyViewedVideoEntity> {
    private RefreshLayout refreshLayout;
    private SwipeRecyclerView swipeRecyclerView;
    private MyViewedAdapter viewedAdapter;
    private TextView clearAllButton;
    private void showClearAllDialog() {
        DialogUtils.showConfirmDialog(this, R.string.hint_clear_viewed_record, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                // Clear-all sends an empty header map. The list is emptied only when
                // onRecordsCleared arrives.
                presenter.clearAllRecords(Collections.emptyMap());
            }
            @Override
            public void onCancel() {}
        });
    }
    // 延迟200毫秒后弹出单条删除确认框
    private void clearOneViewedRecord(MyViewedVideoEntity entity, int position) {
        CountdownTimer.start(200L, TimeUnit.MILLISECONDS, new ClearOneSubscriber(this, entity, position));
    }
    private void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(context);
        deleteItem.setBackgroundColor(ContextCompat.getColor(context,R.color.left_delete_color));
        deleteItem.setTextColor(Color.WHITE);
        deleteItem.setText(R.string.delete);
        deleteItem.setTextSize(12);
        // A height of -1 is MATCH_PARENT, so the item fills the row height. The width is 63 dp
        // converted to pixels.
        deleteItem.setHeight(-1);
        deleteItem.setWidth(DensityUtils.dp2px(context,63));
        // Only the right menu gets an item, so the one at menu position 0 is this delete action.
        rightMenu.addMenuItem(deleteItem);
    }
    private void onMenuItemClick(SwipeMenuBridge menuBridge, int position) {
        menuBridge.closeMenu();
        // Positions at or beyond the adapter's item count are ignored, so a stale position cannot
        // index past dataList.
        if (position >= viewedAdapter.getItemCount()) return;
        if (menuBridge.getPosition() == 0) {
            clearOneViewedRecord(viewedAdapter.dataList.get(position), position);
        }
    }

    private void onItemClick(View itemView, int position) {
        if (position >= viewedAdapter.getItemCount()) return;
        MyViewedVideoEntity entity = viewedAdapter.dataList.get(position);
        if (entity == null) {
            return;
        }
        // Rows without a vid cannot open a watcher room, so they are ignored.
        if(TextUtils.isEmpty(entity.getVid())) return;

        LiveStudioManager.enterWatcherRoomFromContext(context,entity.getVid());
    }
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        clearAllButton.setVisibility(View.GONE);
    }
    @Override
    public void onRecordDeleted(int position) {
        // position is the one captured when the delete was requested. When the last row goes, the
        // empty view replaces the list.
        viewedAdapter.remove(position);
        if (viewedAdapter.dataList.isEmpty()) {
            showEmptyView();
        }
    }
    @Override
    public void showErrorView() {
        super.showErrorView();
        clearAllButton.setVisibility(View.GONE);
    }
    @Override
    protected void initView() {
        setStateLayout(findViewById(R.id.state_layout));
        stateLayout.setEmptyImageRes(R.mipmap.my_viewed_list_empty);
        ((TextView) stateLayout.getNoDataView().findViewById(R.id.state_layout_empty_hint)).setText(R.string.empty_no_data_hint);

        setStatusBarColor(R.color.white);
        findViewById(R.id.iv_common_back).setOnClickListener(this);
        TextView tvTitle = ((TextView) findViewById(R.id.tv_common_title));
        tvTitle.setText(R.string.text_my_viewed);
        tvTitle.setTextColor(this.getResources().getColor(R.color.color_3));
        clearAllButton = (TextView)findViewById(R.id.tv_title_fun);
        clearAllButton.setOnClickListener(this);
        clearAllButton.setText(R.string.text_clear_by_one_key);
        clearAllButton.setTextColor(this.getResources().getColor(R.color.color_3));

        swipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.recycler_view);
        swipeRecyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> createSwipeMenu(leftMenu, rightMenu, viewType));
        swipeRecyclerView.setOnItemMenuClickListener((menuBridge, position) -> onMenuItemClick(menuBridge, position));
        swipeRecyclerView.setOnItemClickListener((itemView, position) -> onItemClick(itemView, position));

        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setPrimaryColorsId(R.color.header_tab_color);
        refreshLayout.setHeaderInsetStart(-4.0f);
        refreshLayout.setDragRate(1.0f);
        refreshLayout.autoRefresh();
    }
    @Override
    protected PageDataSource<MyViewedVideoEntity> createPageDataSource() {
        return new ListPageBuilder<MyViewedVideoEntity>()
                .setAdapter(viewedAdapter = new MyViewedAdapter(this))
                .setRecyclerView(swipeRecyclerView)
                .setRefreshLayout(refreshLayout)
                .setLayoutManager(new LinearLayoutManager(this))
                .setRefreshEnabled(true)
                .setLoadMoreEnabled(true)
                .setAutoRefresh(true)
                .build();
    }
    @Override
    public void showNetworkErrorView() {
        super.showNetworkErrorView();
        clearAllButton.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_viewed;
    }
    @Override
    protected void loadPage(Map<String, String> header) {
        // The base class supplies the header contents; this method only forwards them to the
        // presenter.
        presenter.loadRecords(header);
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_title_fun:
                showClearAllDialog();
                break;
            case R.id.iv_common_back:
                finish();
                break;
        }
    }
    @Override
    public void showContentView() {
        super.showContentView();
        clearAllButton.setVisibility(View.VISIBLE);
    }
    @Override
    public void onRecordsCleared() {
        // The list is emptied only after the presenter reports the clear, and the empty view then
        // hides the clear-all button.
        viewedAdapter.clear();
        showEmptyView();
    }
}
