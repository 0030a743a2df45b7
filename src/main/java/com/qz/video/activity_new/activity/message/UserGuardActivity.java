package com.qz.video.activity_new.activity.message;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.qz.video.adapter.UserGuardListRvAdapter;
import com.qz.video.base.BaseActivity;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;
import com.talteren.network.bean.GuardUserInfoEntity;
import com.talteren.network.bean.PersonalListEntity;
import com.talteren.network.bean.PersonalListEntityArray;
import com.talteren.network.repository.appgw.AppgwRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchors the user guards, as the personal menu (personallist) lists them; a tap on a row
 * opens that anchor's page.
 */
public class UserGuardActivity extends BaseActivity {
    private UserGuardListRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserGuardListRvAdapter() {
        };
        adapter.context = this;
        adapter.setOnItemClickListener((holder, item, position) ->
                UserDisplayHelper.openUserCenter(this, item.getName()));
        recyclerView.setAdapter(adapter);
        setTitle(R.string.guard_tab);
        // the plain title bar (back, title) over the list
        setContentView(R.layout.activity_load_fragment);
        initTitleBar();
        ((ViewGroup) findViewById(R.id.real_content)).addView(recyclerView);
        load();
    }

    private void load() {
        AppgwRepository.INSTANCE.getPersonalList().subscribe(new NetworkObserver<PersonalListEntityArray>() {
            @Override
            public void onSuccess(@Nullable PersonalListEntityArray data) {
                if (isFinishing()) return;
                List<GuardUserInfoEntity> guarded = new ArrayList<>();
                if (data != null && data.getPersonal_info() != null) {
                    for (PersonalListEntity entry : data.getPersonal_info()) {
                        if (entry.getGuarded_peoples() != null) guarded.addAll(entry.getGuarded_peoples());
                    }
                }
                adapter.setList(guarded);
            }

            @Override
            public void onFail(@Nullable BaseResponse<PersonalListEntityArray> response) {
            }

            @Override
            public void onOtherError(@NonNull Throwable throwable) {
            }
        });
    }
}
