/*
 * Shows a list of level descriptions on one of two tabs, guard levels or fan levels. The user can
 * switch tabs or pull to refresh. The boolean guardMode picks the tab. loadLevelDesc reads it,
 * styles the tabs, sends the matching LotusApi request on an IO thread and handles the result on
 * the main thread. Results are written into contentList, the same list the adapter was built with,
 * so clearing, refilling and notifying the adapter redraws the rows. initView must create
 * contentList and the adapter before any success response is delivered.
 */
package com.qz.video.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.chat.invite.AppPreferences;
import app.chat.service.LotusApi;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.gartelor.tree.databinding.ActivityGuardLevelIntroBinding;
import com.talteren.bridge.activity.BaseActivity;
import com.talteren.network.jetpackmvvm.BaseViewModel;
import com.qz.video.adapter.GuardLevelAdapter;
import com.qz.video.bean.guard.Content;
import com.qz.video.bean.guard.GuardianlevelDesc;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class GuardLevelIntroActivity extends BaseActivity<BaseViewModel, ActivityGuardLevelIntroBinding> {
    /**
     * Created in initView and passed by reference to the adapter. It is only changed in place and
     * never reassigned afterwards, so the adapter always sees the current rows.
     */
    private List<Content> contentList;
    private GuardLevelAdapter adapter;
    /**
     * True selects the guard tab and getGuardOptionList; false selects the fan tab and
     * getGuardLevels. The success handlers also read it to drop results for a tab the user has
     * already left.
     */
    private boolean guardMode;

    @Override
    public void setListeners() {

        Intent intent = getIntent();
        // A missing extra defaults to false, which opens the fan tab.
        guardMode = intent.getBooleanExtra("guard_or_fan", false);
        loadLevelDesc();

    }

    @Override
    public void initData() {
        // Pull to refresh reloads whichever tab guardMode currently selects.
        binding.refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadLevelDesc();
            }

        });
        binding.tvGuardDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTab(binding.tvGuardDesc, binding.tvFanDesc);
                // guardMode must be set before loadLevelDesc, which branches on it. The highlight
                // just above is repeated inside loadLevelDesc.
                guardMode = true;
                loadLevelDesc();
            }
        });

        binding.tvFanDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTab(binding.tvFanDesc, binding.tvGuardDesc);
                guardMode = false;
                loadLevelDesc();

            }
        });
        binding.ivCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // An empty or absent value hides the fan tab. The guard tab and the tab chosen by the
        // intent extra are left unchanged.
        String fanClubControl = AppPreferences.getInstance(this).getString("key_fans_club_control");
        if (TextUtils.isEmpty(fanClubControl)) {
            binding.tvFanDesc.setVisibility(View.GONE);
        }
        contentList = new ArrayList<>();
        adapter = new GuardLevelAdapter( this, contentList);
        binding.refreshLv.setAdapter(adapter);

        // Only pull-down refresh is used, since each request returns the whole list in one
        // response.
        binding.refreshView.setEnableLoadMore(false);

    }

    /**
     * Makes tab1 bold with color_3 and sets tab2 to normal weight with color_9.
     */
    private void highlightTab(TextView tab1, TextView tab2) {
        tab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tab1.setTextColor(ContextCompat.getColor(this, R.color.color_3));
        tab2.setTextColor(ContextCompat.getColor(this, R.color.color_9));
    }

    private void loadLevelDesc(){
        if (guardMode) {
            highlightTab(binding.tvGuardDesc, binding.tvFanDesc);
            LotusApi.getGuardOptionList()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<GuardianlevelDesc, Object>() {
                        @Override
                        public void onSuccess(GuardianlevelDesc guardianlevelDesc) {
                            // Skips a null body or a finishing activity. The guardMode check also
                            // drops a guard response that arrives after the user switched to the
                            // fan tab, so a slow request cannot overwrite the fan list.
                            if (guardianlevelDesc != null && !isFinishing() && guardMode) {
                                List<Content> content = guardianlevelDesc.getContent();
                                // Replaces the rows rather than appending, so a refresh returning
                                // three entries shows exactly those three.
                                contentList.clear();
                                contentList.addAll(content);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onOtherError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onFail(@Nullable FailResponse<Object> failResponse) {
                            // A null failure carries no message, so no toast is shown.
                            if (failResponse == null) return;
                            ToastUtils.show(getApplicationContext(), failResponse.getMessage());
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Stops the pull-to-refresh indicator when the request ends, after the
                            // base handling in super.onFinish.
                            binding.refreshView.finishRefresh();
                        }
                    });
            // Keeps the fan request below from also being sent.
            return;
        }

        // 粉丝守护
        highlightTab(binding.tvFanDesc, binding.tvGuardDesc);
        LotusApi.getGuardLevels()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GuardianlevelDesc, Object>() {
                    @Override
                    public void onSuccess(GuardianlevelDesc guardianlevelDesc) {
                        // Mirrors the guard check: a fan response is kept only while guardMode is
                        // still false.
                        if (guardianlevelDesc != null && !isFinishing() && !guardMode) {
                            List<Content> content = guardianlevelDesc.getContent();
                            contentList.clear();
                            contentList.addAll(content);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        if (failResponse == null) return;
                        // Same toast as the guard branch, but shown through the base class context
                        // field.
                        ToastUtils.show(context, failResponse.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        binding.refreshView.finishRefresh();
                    }
                });

    }
}
