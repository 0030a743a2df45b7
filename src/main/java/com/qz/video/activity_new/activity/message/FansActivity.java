/*
 * Lists the fans of a target user, loaded 20 per page from LotusApi.getUserPage and displayed
 * through a UserRvAdapter. The target id must arrive in the extra_user_id intent extra; if it is
 * missing the activity finishes. There is no fallback to the current account. Each reply's
 * NewUserEntity items are converted into UserEntity objects and collected in fanUsers, which is
 * then passed to the adapter. Paging and loading state are reported through the
 * BaseRefreshListActivity hooks.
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
import com.qz.video.bean.NewUserEntity;
import com.qz.video.bean.user.FansEntityArray;
import com.rose.lily.R;

import app.chat.invite.AppPreferences;
import app.chat.service.LotusApi;

import java.util.ArrayList;
import java.util.List;

/*
 * 粉丝列表页面
 * */
public class FansActivity extends BaseRefreshListActivity {
    /**
     * Collects the converted fans from every page loaded so far; this is the list handed to the
     * adapter.
     */
    private List<UserEntity> fanUsers;
    private UserRvAdapter userAdapter;

    AppPreferences userManager;

    private String localUserId;
    private String targetUserId;

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        fanUsers = new ArrayList<>();
        userAdapter = new UserRvAdapter(this,2);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(userAdapter);
    }

    @Override
    protected void requestData(boolean refresh, int page) {
        // The request uses the inherited page field, not the page parameter, with a page size of
        // 20.
        LotusApi.getUserPage(targetUserId, this.page, 20).subscribe(new ResponseObserver<FansEntityArray, Object>() {
            @Override
            public void onSuccess(FansEntityArray fansArray) {
                // Replies that arrive after the activity has started finishing, or that have a
                // null body, leave the list untouched.
                if (!isFinishing() && fansArray != null) {
                    // A false refresh flag clears the earlier pages, so this reply replaces them;
                    // a true flag appends to them.
                    if (!refresh) {
                        fanUsers.clear();
                    }
                    if (fansArray.getList() != null && fansArray.getList().size() > 0) {
                        for (int i = 0; i < fansArray.getList().size(); i++) {
                            NewUserEntity fans = fansArray.getList().get(i);
                            UserEntity user = new UserEntity();
                            // The faned and followed booleans become 1 or 0; for example,
                            // isFollowed() true stores 1.
                            user.setFaned(fans.isFaned() ? 1 : 0);
                            user.setLogourl(fans.getLogoUrl());
                            user.setName(fans.getName());
                            user.setNickname(fans.getNickname());
                            user.setGender(fans.getGender());
                            user.setFollowed(fans.isFollowed() ? 1 : 0);
                            fanUsers.add(user);
                        }
                    }
                    userAdapter.setList(fanUsers);
                    // Hands the reply's next and count values to the base class so it can update
                    // its paging state.
                    onLoadFinished(refresh, fansArray.getNext(), fansArray.getCount());
                }
            }


            @Override
            public void onOtherError(@NonNull Throwable throwable) {
                // Errors and failure replies both end as a failed load for this refresh flag.
                onLoadFailed(refresh);
            }


            @Override
            public void onFail(@Nullable FailResponse<Object> failResponse) {
                onLoadFailed(refresh);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more indicator for the same flag after the request
                // completes.
                finishLoading(refresh);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleRes(R.string.fans);

        // The empty state uses a dedicated icon and a no-fans message.
        setEmptyIcon(R.drawable.personal_follow_empty);
        setEmptyText(R.string.no_fans_tips);

        localUserId = AppLocalConfig.getAccount();

        targetUserId = getIntent().getStringExtra("extra_user_id");

        userManager = AppPreferences.getInstance(this);

        // Without a target id there is no user to list, so the screen closes.
        if (TextUtils.isEmpty(targetUserId)) {
            finish();
        }
    }
}
