/*
 * Lets the user search for other users by keyword and offers shortcuts for finding friends through
 * social sharing, an interest page and a nearby page. Typing in the keyword box, or pressing the
 * keyboard search key, resets page to 0 and calls requestData with refresh false. requestData runs
 * AppgwRepository.searchUsers on an IO thread and delivers the results on the main thread into
 * users, which UserRvAdapter displays. Tapping the box enters a search mode that hides the
 * category shortcuts; cancel restores them and clears the field and the results. loadData, not
 * initAdapter, creates the list and the adapter, so searches rely on it having already run.
 */
package com.qz.video.activity_new.activity.message;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.UserEntity;
import com.talteren.network.bean.UserEntityArray;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.qz.video.activity_new.base.BaseRefreshListActivity;
import com.qz.video.activity_new.item.UserRvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.FileConstants;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import lib.core.share.content.ShareContent;
import lib.core.share.content.ShareContent2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友的页面
 */
public class InviteFriendsActivity extends BaseRefreshListActivity {

    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    private UserRvAdapter userAdapter;

    /**
     * Holds the results of the current search across the pages loaded so far; it is created in
     * loadData.
     */
    private List<UserEntity> users;
    @BindView(R.id.et_invite_keywords)
    EditText etInviteKeywords;
    @BindView(R.id.iv_invite_delete)
    ImageView ivInviteDelete;
    @BindView(R.id.tv_invate_cancel)
    TextView tvInvateCancel;
    @BindView(R.id.invate_space)
    Space invateSpace;
    @BindView(R.id.invite_top)
    View mInviteTop;
    @BindView(R.id.friends_category)
    LinearLayout mFriendsCategoryView;
    @BindView(R.id.ll_find_qq)
    View mLLFindQQ;
    @BindView(R.id.ll_find_weibo)
    View mLlFindWeibo;
    @BindView(R.id.ll_find_wechat)
    View mLlFindWeChat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void requestData(boolean refresh, int page) {
        // This keyword snapshot is captured by the observer and compared with the box text when
        // the reply arrives.
        String keywords = etInviteKeywords.getText().toString().trim();

        // An empty keyword sends no request: both refresh and load-more spinners stop and a toast
        // asks for input.
        if (TextUtils.isEmpty(keywords)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            ToastUtils.show(this, R.string.msg_keyword_is_empty);
            return;
        }

        // The search uses the page field, which each new search resets to 0, with 20 results per
        // page.
        AppgwRepository.INSTANCE.searchUsers(keywords, this.page, 20)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetworkObserver<UserEntityArray>() {
                    @Override
                    public void onSuccess(@Nullable UserEntityArray userEntityArray) {
                        // Drops replies for a keyword that is no longer in the box. For example, a
                        // reply for "ab" that arrives after the user has typed "abc" is discarded,
                        // so only the latest search fills the list.
                        if (!keywords.equals(etInviteKeywords.getText().toString().trim())) {
                            return;
                        }
                        // A false refresh starts a fresh result set. The clear runs before the
                        // null check, so even a null reply removes the old entries from users.
                        if (!refresh) {
                            users.clear();
                        }
                        if (isFinishing() || userEntityArray == null) {
                            return;
                        }

                        // A null user array adds nothing, but the adapter and paging state are
                        // still updated.
                        if (userEntityArray.getUsers() != null) {
                            users.addAll(userEntityArray.getUsers());
                        }
                        userAdapter.setList(users);
                        onLoadFinished(refresh, userEntityArray.getNext(), userEntityArray.getCount());
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        onLoadFailed(refresh);
                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<UserEntityArray> response) {
                        // A failed response marks the load failed. onFinish then closes the
                        // loading state.
                        onLoadFailed(refresh);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the spinner that matches this request's refresh flag.
                        finishLoading(refresh);
                    }
                });
    }

    @Override
    protected void initAdapter(RecyclerView recyclerView) {

    }

    /**
     * The list, the adapter and the layout manager are set up here rather than in initAdapter.
     */
    @Override
    protected void loadData() {
        users = new ArrayList<>();
        userAdapter = new UserRvAdapter(this,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(userAdapter);
        // Adds white item decorations between result rows.
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.white), 100, ShareUtils.dp2px(this, 20)));
    }

    @OnClick({2131297952, 2131298062, 2131298662, 2131298663, 2131298666, 2131298665, 2131298667, 2131298664,
            2131300495})
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any other id reaches default and does nothing.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.ll_find_weibo:
                // The click is tracked before the Weibo friend page opens.
                EventTracker.onEvent("mine_find_friend_weibo");
                Intent intent = new Intent(mContext, WeiboActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_find_qq:
                EventTracker.onEvent("mine_find_friend_qq");
                // The QQ share starts right after this request is issued and does not wait for its
                // reply.
                app.chat.service.AppgwRepository.getInviteUsers().subscribe(new NetworkObserver<UserEntityArray>() {
                    @Override
                    public void onSuccess(@Nullable UserEntityArray inviteUsers) {

                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<UserEntityArray> response) {

                    }
                });
                ShareUtils.share(mContext, "qq", buildShareParams(), "app");

                break;
            case R.id.ll_find_wechat:
                EventTracker.onEvent("mine_find_friend_weixin");

                // Issues the same invite-user request as the QQ path before starting the WeChat
                // share.
                requestContacts();

                ShareUtils.share(mContext, "weixin", buildShareParams(), "app");
                break;
            case R.id.ll_find_interest:
                Intent interIntent = new Intent(mContext, InterestActivity.class);
                startActivity(interIntent);
                break;
            case R.id.ll_find_locate:
                Intent nearbyIntent = new Intent(mContext, NearByActivity.class);
                startActivity(nearbyIntent);
                EventTracker.onEvent("nearby_users_btn_click");
                break;
            // Leaves search mode by restoring the header, the space and the shortcuts. Clearing
            // the text also triggers afterTextChanged with empty text; the adapter is then emptied
            // and loading ends here as well.
            case R.id.tv_invate_cancel:
                mInviteTop.setVisibility(View.VISIBLE);
                tvInvateCancel.setVisibility(View.GONE);
                invateSpace.setVisibility(View.VISIBLE);
                mFriendsCategoryView.setVisibility(View.VISIBLE);
                etInviteKeywords.setText("");
                userAdapter.setList(new ArrayList<>());
                finishLoading(false);
                hideKeyboard();
                break;
            case R.id.iv_invite_delete:
                // Clearing the text fires afterTextChanged, which hides this icon and empties the
                // results; focus then returns to the box.
                etInviteKeywords.setText("");
                etInviteKeywords.requestFocus();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only for touches that no child view consumed; the keyboard is hidden and false
        // leaves the event unhandled.
        hideKeyboard();
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setStatusHeight(statusSpace);
        tvCommonTitle.setText(R.string.invite_friend);

        if (TextUtils.isEmpty("")) {
            mLLFindQQ.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty("")) {
            mLlFindWeibo.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty("YOUR_WECHAT_APP_ID")) {
            mLlFindWeChat.setVisibility(View.GONE);
        }

        // The empty-state icon depends on whether the build is the main channel.
        if (ChannelFlags.isMainChannel()) {
            setEmptyIcon(R.drawable.ic_default_empty);
        } else {
            setEmptyIcon(R.drawable.ic_no_author);
        }
        setEmptyText(R.string.no_more_data);


        Intent intent = getIntent();
        // An optional extra_title extra replaces the default title.
        if (intent != null) {
            String title = intent.getStringExtra("extra_title");
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }

        // Tapping the box enters search mode by hiding the header, the space and the
        // friend-category shortcuts, and showing cancel.
        etInviteKeywords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInviteTop.setVisibility(View.GONE);
                tvInvateCancel.setVisibility(View.VISIBLE);
                invateSpace.setVisibility(View.GONE);
                mFriendsCategoryView.setVisibility(View.GONE);
            }
        });

        etInviteKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isParsed = false;
                // Only the keyboard search action starts a search; returning true consumes it, and
                // other actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Resetting page to 0 before calling requestData with false makes the first
                    // page replace any earlier results.
                    page = 0;
                    requestData(false, page);
                    hideKeyboard();
                    isParsed = true;
                }
                return isParsed;
            }
        });


        etInviteKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit starts a new search from page 0. The stale-keyword check in
                // onSuccess discards replies overtaken by later typing.
                if (s.toString().length() >= 1) {
                    ivInviteDelete.setVisibility(View.VISIBLE);
                    page = 0;
                    requestData(false, page);
                } else {
                    // An empty box hides the delete icon, shows no results and stops any spinner,
                    // without sending a request.
                    ivInviteDelete.setVisibility(View.GONE);
                    userAdapter.setList(new ArrayList<>());
                    finishLoading(false);
                }
            }
        });
    }

    /**
     * 构建分享参数
     */
    private ShareContent buildShareParams() {
        String cover = getResources().getString(R.string.share_to_friends) + AppLocalConfig.getAccount() + getResources().getString(R.string.attention_me);

        String[] textsUrls = ShareUtils.getShareTexts(InviteFriendsActivity.this, 12,
                YZBApplication.getUserInfo().getNickname(), "", YZBApplication.getUserInfo().getName(), "");

        // The first two entries from getShareTexts, the user's invite URL and the share image path
        // under the app files directory are combined into the share content.
        return new ShareContent2(textsUrls[0], textsUrls[1], YZBApplication.getUserInfo().getInviteUrl(), getFilesDir() + File.separator + FileConstants.SHARE_IMAGE_NAME);
    }

    /**
     * Sends the invite-user request used before the WeChat share.
     */
    private void requestContacts() {
        app.chat.service.AppgwRepository.getInviteUsers().subscribe(new NetworkObserver<UserEntityArray>() {
            @Override
            public void onSuccess(@Nullable UserEntityArray inviteUsers) {

            }

            @Override
            public void onOtherError(@NonNull Throwable e) {

            }

            @Override
            public void onFail(@Nullable BaseResponse<UserEntityArray> response) {

            }
        });
    }
}
