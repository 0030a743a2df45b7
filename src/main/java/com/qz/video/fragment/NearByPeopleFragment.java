/*
 * Lists nearby users in a vertical list, loading pages from the nearby-users endpoint with the
 * current GPS position. initAdapter installs the adapter and calls reload. requestData builds
 * string parameters, and its observer merges each response into users, removes name duplicates and
 * reports to the base class. Failure is signalled only from onFinish, using a per-request
 * succeeded flag that onSuccess sets.
 */
package com.qz.video.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.talteren.network.bean.UserEntity;
import com.talteren.network.bean.UserEntityArray;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.qz.video.activity_new.base.BaseRefreshListFragment;
import com.qz.video.adapter_new.NearByPeopleRvAdapter;
import com.qz.video.bean.NearByUsersEntity;
import com.qz.video.manager.WrapContentLinearLayoutManager;
import com.qz.video.utils.LocationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearByPeopleFragment extends BaseRefreshListFragment {

    private List<UserEntity> users = new ArrayList<>();
    private NearByPeopleRvAdapter adapter;
    private LocationUtil.LocationInfo location;

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        adapter = new NearByPeopleRvAdapter(activity);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        reload();
    }

    @Override
    protected void requestData(boolean loadMore, int page) {
        location = LocationUtil.getLocation();
        HashMap<String, String> params = new HashMap<>();
        // The page value from the base class is sent under the key mindistance, with 20 results
        // per request and the coordinates turned into strings.
        params.put("mindistance", "" + page);
        params.put("count", "20");
        params.put("gps_longitude", "" + location.longitude);
        params.put("gps_latitude", "" + location.latitude);
        AppgwRepository.INSTANCE.getUsersNearby(params).subscribe(new NetworkObserver<UserEntityArray>() {
            // Each request gets its own observer and so its own flag. The flag stays false when
            // the response ends in onFail or onOtherError.
            private boolean succeeded;

            @Override
            public void onFinish() {
                super.onFinish();
                // Loading ends here through onLoadFailed when onSuccess did not run, since onFail and onOtherError do nothing.
                if (!succeeded) {
                    onLoadFailed(loadMore);
                }
            }
            @Override
            public void onSuccess(@Nullable UserEntityArray usersArray) {
                // Set before anything else, so onFinish treats this request as handled even if the
                // body below is null.
                succeeded = true;
                List<Integer> dists = new ArrayList<>();
                int preSize = 0;
                int curSize = 0;
                // A null body or a detached fragment leaves dists empty, which leads to
                // onLoadFinished with 0 and 0 rather than onLoadFailed.
                if (usersArray != null && isAdded()) {
                    if (usersArray.getUsers() != null) {
                        if (!loadMore) {
                            users.clear();
                        }
                        preSize = users.size();
                        users.addAll(usersArray.getUsers());
                    }
                    removeDuplicateUsers(users);
                    curSize = users.size();
                    if (users != null && !users.isEmpty()) {
                        adapter.setData(users);
                        for (int i = 0; i < users.size(); i++) {
                            dists.add(users.get(i).getDistance());
                        }
                    }
                }

                // Only a response that adds at least one new name reports the largest distance
                // over all held users and the server count. Example: 20 users held and 20 arrive,
                // all duplicates, so 0 and 0 are reported.
                if (!dists.isEmpty() && preSize != curSize) {
                    onLoadFinished(loadMore, Collections.max(dists), usersArray.getCount());
                } else {
                    onLoadFinished(loadMore, 0, 0);
                }
            }

            @Override
            public void onFail(@Nullable BaseResponse<UserEntityArray> response) {

            }

            @Override
            public void onOtherError(@NonNull Throwable e) {

            }
        });
    }

    // Removes later entries whose name matches an earlier one.
    protected void removeDuplicateUsers(List users) {
        UserEntity user = null;
        UserEntity user2 = null;
        // Same scan as the video version: j moves downward, so indices below j stay valid while
        // removing. Example: names x,y,x; i=0 removes index 2, leaving x,y.
        for (int i = 0; i < users.size() - 1; i++) {
            for (int j = users.size() - 1; j > i; j--) {
                user = (UserEntity) users.get(j);
                user2 = (UserEntity) users.get(i);
                if (user.getName().equals(user2.getName())) {
                    users.remove(j);
                }
            }
        }
    }
}
