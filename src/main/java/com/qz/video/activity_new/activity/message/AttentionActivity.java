/*
 * Shows the users that a given account follows, loaded 20 at a time and displayed through a
 * UserRvAdapter. initViews takes the user id from the launching intent and falls back to the
 * logged-in account when the id is missing. requestData passes that id to
 * LotusApi.getFollowersPage. Each NewUserEntity in a reply is copied into a UserEntity and
 * collected in followingUsers, and the whole list is then handed to the adapter. Success, failure
 * and completion are reported through the refresh-list hooks inherited from
 * BaseRefreshListActivity.
 */
package com.qz.video.activity_new.activity.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.UserEntity;
import com.qz.video.activity_new.base.BaseRefreshListActivity;
import com.qz.video.activity_new.item.UserRvAdapter;
import com.qz.video.bean.FollowersFansEntityArray;
import com.qz.video.bean.NewUserEntity;
import com.rose.lily.R;

import app.chat.invite.AppPreferences;
import app.chat.service.LotusApi;

import java.util.ArrayList;
import java.util.List;

/*
 * 关注列表页面
 * */
public class AttentionActivity extends BaseRefreshListActivity {
    /**
     * Holds the converted users from every page loaded so far; after each successful reply the
     * adapter is given this list.
     */
    private List<UserEntity> followingUsers;
    private UserRvAdapter userAdapter;

    AppPreferences userManager;
    private String userId;

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        followingUsers = new ArrayList<>();
        userAdapter = new UserRvAdapter(this,5);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(userAdapter);
    }

    @Override
    protected void requestData(boolean refresh, int page) {

        // The request uses the inherited page field, not the page parameter, and asks for 20 users
        // per page.
        LotusApi.getFollowersPage(userId, this.page, 20).subscribe(new ResponseObserver<FollowersFansEntityArray, Object>() {
            @Override
            public void onSuccess(FollowersFansEntityArray followersFansArray) {
                // A reply that arrives while the activity is finishing, or that has a null body,
                // is ignored and the list is left unchanged.
                if (!isFinishing() && followersFansArray != null) {
                    // When refresh is false the earlier entries are cleared, so this page replaces
                    // them; when it is true the page is appended.
                    if (!refresh) {
                        followingUsers.clear();
                    }
                    // A null or empty user list adds nothing, but the adapter and paging state are
                    // still updated below.
                    if (followersFansArray.getList() != null && followersFansArray.getList().size() > 0) {
                        for (int i = 0; i < followersFansArray.getList().size(); i++) {
                            NewUserEntity followFans = followersFansArray.getList().get(i);
                            UserEntity user = new UserEntity();
                            // Boolean flags are stored as ints, so isFaned() true becomes 1 and
                            // false becomes 0; followed is stored the same way.
                            user.setFaned(followFans.isFaned() ? 1 : 0);
                            user.setLogourl(followFans.getLogoUrl());
                            user.setName(followFans.getName());
                            user.setNickname(followFans.getNickname());
                            user.setGender(followFans.getGender());
                            user.setFollowed(followFans.isFollowed() ? 1 : 0);
                            followingUsers.add(user);
                        }
                    }
                    userAdapter.setList(followingUsers);
                    // Passes the reply's next and count values to the base class with the same
                    // refresh flag.
                    onLoadFinished(refresh, followersFansArray.getNext(), followersFansArray.getCount());
                }
            }


            @Override
            public void onOtherError(@NonNull Throwable throwable) {
                // Transport errors and failure replies are both reported as a failed load for this
                // refresh flag.
                onLoadFailed(refresh);
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> failResponse) {
                onLoadFailed(refresh);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the refresh or load-more state that matches the refresh flag of this
                // request.
                finishLoading(refresh);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleRes(R.string.follow);

        // Callers choose whose follow list is shown through the extra_user_id extra.
        userId = getIntent().getStringExtra("extra_user_id");
        userManager = AppPreferences.getInstance(this);

        emptyLayout.getmBtnEmpty().setText(R.string.live_start);

        if (TextUtils.isEmpty(userId)) {
            // With no user id supplied, the current account's own follow list is shown.
            userId = AppLocalConfig.getAccount();
        }
    }
}
