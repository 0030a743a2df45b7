/*
 * Lets the user search the branches of one bank and returns the chosen branch to the caller. The
 * bank number comes from the starting intent. Typing only toggles the clear icon and empties the
 * list when the text is erased; a search runs from the search button, the keyboard action or
 * pull-to-refresh. requestBranches sends the text and page number to CashRepository, and its
 * observer fills branchList, the list handed to BankSearchRcvAdapter, then updates paging and the
 * empty view. Scrolling to the end loads the next page through the same method, and tapping a row
 * finishes with RESULT_OK and the branch under choose_bank.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.ui.view.RefreshView;
import com.talteren.network.bean.BankBranchInfoEntity;
import com.talteren.network.bean.BankBranchListEntity;
import com.talteren.network.repository.content.CashRepository;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.EmptyView;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支行搜索
 */
public class BankSearchActivity extends BaseInjectActivity {
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.iv_search_clean)
    ImageView mIvSearchClean;
    @BindView(R.id.et_search_content)
    EditText mEtContent;
    @BindView(R.id.refresh_layout)
    RefreshView mRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.bank_recycler_view)
    SwipeRecyclerView mRecyclerView;

    private BankSearchRcvAdapter adapter;
    /**
     * Mutated in place and then followed by notifyDataSetChanged; it is the same instance passed
     * to the adapter in initViews.
     */
    private List<BankBranchInfoEntity> branchList;
    /**
     * Page to request next: reset to 1 for a new search, then replaced with the value the server
     * returns from getNext.
     */
    private int nextPage = 1;
    /**
     * Whether the latest request was a load-more; the observer callbacks read it to choose between
     * appending and replacing, and to decide which loading indicator to end.
     */
    private boolean loadingMore;
    private String bankNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_bank;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        branchList = new ArrayList<>();
        bankNumber = getIntent().getStringExtra("bank_number");
        mEmptyView.setEmptyIcon(R.drawable.icon_no_result);
        mEmptyView.setTitle(getString(R.string.no_result));
        adapter = new BankSearchRcvAdapter(context, branchList);

        // Pull-to-refresh only restarts the search. Paging is driven by the recycler view's own
        // auto load-more, so load-more on the refresh layout is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRecyclerView.setOnItemClickListener(this::onItemClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setLoadMoreListener(this::onLoadMore);

        mRecyclerView.setAdapter(adapter);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override

            public void afterTextChanged(Editable s) {
                // Erasing the text empties the list and shows the blank list rather than the
                // no-result view; it sends no request.
                if (s.length() == 0) {
                    mIvSearchClean.setVisibility(View.INVISIBLE);
                    branchList.clear();
                    adapter.notifyDataSetChanged();
                    showEmptyState(false);
                }else {
                    mIvSearchClean.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtContent.requestFocus();
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done, or an Enter key counted on ACTION_DOWN starts a search, but only
                // when the field has text. Returning false leaves the event to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                                event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            mEtContent.getWindowToken(), 0);
                    if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
                        requestBranches(false);
                    }
                }
                return false;
            }
        });
    }


    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_back, R.id.iv_search_clean, R.id.tv_search_btn})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_clean:
                mEtContent.setText("");
                mIvSearchClean.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_search_btn:
                requestBranches(false);
                break;
        }
    }

    private void requestBranches(boolean isLoadMore) {
        // Kept in a field rather than passed along, because the observer callbacks read it when
        // they run; the loading dialog shown below is dismissed in onFinish.
        loadingMore = isLoadMore;
        if (!isLoadMore) {
            nextPage = 1;
        }
        showLoadingDialog(R.string.loading_data, false, true);
        CashRepository.getBankBranches(bankNumber,mEtContent.getText().toString(), nextPage)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BankBranchListEntity, Object>() {
                    // Per-request flag, set once onSuccess has updated the load-more footer, so
                    // onFinish resets the footer only after a load-more that did not succeed.
                    private boolean loadMoreStateSet;

                    @Override
                    public void onSuccess(BankBranchListEntity data) {
                        if (isFinishing() || data == null) {
                            return;
                        }
                        nextPage = data.getNext();
                        if (!loadingMore) {
                            branchList.clear();
                        }
                        if (data.getList() != null) {
                            for(int i=0;i<data.getList().size();i++){
                                // Keeps an entry if either the branch name or the bank name is
                                // non-empty; an entry with both empty is dropped.
                                if(!TextUtils.isEmpty(data.getList().get(i).getBranchname()) || !TextUtils.isEmpty(data.getList().get(i).getBankname())){
                                    branchList.add(data.getList().get(i));
                                }
                            }
                        }
                        //剔除空的数据
                        adapter.notifyDataSetChanged();
                        //根据返回的list，判定是否为空
                        loadMoreStateSet = true;
                        // Footer state follows the raw response size, before filtering. Any
                        // entries mean more may follow (dataEmpty false, hasMore true), and an
                        // empty page marks the data as exhausted. A page whose entries were all
                        // filtered out still reports more.
                        if (data.getList() != null && data.getList().size() > 0) {
                            mRecyclerView.loadMoreFinish(false, true);
                        } else {
                            mRecyclerView.loadMoreFinish(true, false);
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.showToast(BankSearchActivity.this, failResponse.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isFinishing()) {
                            return;
                        }
                        dismissLoadingDialog();
                        // For a new search, ends the pull-to-refresh and shows the no-result view
                        // when branchList is empty. After a success the list has just been
                        // replaced; after a failure it still holds the previous results.
                        if (!loadingMore) {
                            mRefreshLayout.finishRefresh();
                            if (branchList.size() <= 0) {
                                showEmptyState(true);
                            }else {
                                showEmptyState(false);
                            }
                        }else if (!loadMoreStateSet) {
                            mRecyclerView.loadMoreFinish(false, true);
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.showToastRes(BankSearchActivity.this, R.string.msg_network_bad_check_retry);
                    }
                });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestBranches(false);
    }

    /**
     * adapterPosition indexes branchList directly; the chosen entity goes back to the caller as
     * the choose_bank extra.
     */
    private void onItemClick(View view, int adapterPosition) {
        LogUtils.logDebug("cai==",branchList.get(adapterPosition).getBranchname());
        Intent intent = new Intent();
        intent.putExtra("choose_bank", branchList.get(adapterPosition));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onLoadMore() {
        requestBranches(true);
    }

    /**
     * Switches between the no-result view and the list, so that exactly one of the two is visible.
     */
    private void showEmptyState(boolean empty) {
        if (empty) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage messageEvent) {
        if (isFinishing() || messageEvent == null) {
            return;
        }
        switch (messageEvent.getWhat()) {
            default:
                break;
        }
    }
}
