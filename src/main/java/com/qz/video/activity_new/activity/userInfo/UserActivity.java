/*
 * Shows one user's profile page, either the signed-in account's own or another user's, with a
 * collapsing header and a single list that switches between three tabs: profile data, an activity
 * feed and a personal image list. handleIntent reads the required user id and sets isSelf, which
 * initViews then reads to choose which buttons to show, so handleIntent must run before initViews.
 * loadData calls loadUserInfo, and when that request finishes it requests the image list and a
 * fresh first page of the feed. Each result is stored in its own list field, and the adapter only
 * receives the list that matches currentTab, so a load for a hidden tab never replaces what is on
 * screen. Clicks, the edit screen's result and event bus messages all lead back into these same
 * loaders.
 */
package com.qz.video.activity_new.activity.userInfo;

import android.animation.ArgbEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.NumberUtils;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.PersonalImageArrayEntity;
import com.talteren.network.bean.TagEntity;
import com.talteren.network.repository.UserRepository;
import com.talteren.network.response.FollowFriendEntity;
import com.talteren.network.response.UserInfoEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qz.video.activity.CenterUserInfoActivity;
import com.qz.video.activity.list.SelectPersonalImageActivity;
import com.qz.video.activity_new.activity.message.AttentionActivity;
import com.qz.video.activity_new.activity.message.FansActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.adapter_new.NewUserCenterRvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.FindEntity;
import com.qz.video.bean.LiveNoticeEntity;
import com.talteren.network.bean.PageBean;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.utils.BottomSheetUtils;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.FileConstants;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lib.core.share.content.ShareContent2;

import app.chat.StartupDataLoader;
import app.chat.invite.AppPreferences;
import app.chat.service.LotusApi;
import common.module.base.chat.ChatLauncher;
import common.module.base.chat.ImUserLookup;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserActivity extends BaseInjectActivity {
    @BindView(R.id.collapseToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_go_back)
    ImageView mIvBack;
    @BindView(R.id.iv_mine_share)
    ImageView mIvShare;
    @BindView(R.id.iv_mine_edit)
    ImageView mIvEdit;
    @BindView(R.id.common_header)
    LinearLayout mLLHeader;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_mine_nickname)
    TextView mTvUserNickname;
    @BindView(R.id.iv_user_sex)
    AppCompatImageView ivUserSex;
    @BindView(R.id.ll_user_sex_bg)
    LinearLayout llUserSexBg;
    @BindView(R.id.icon_mine_state)
    ImageView mIvUserState;
    @BindView(R.id.tv_mine_user_auth)
    TextView mTvUserAuth;
    @BindView(R.id.tv_user_fans)
    TextView mTvUserFansCount;
    @BindView(R.id.tv_user_follow)
    TextView mTvUserFollowCount;
    @BindView(R.id.iv_user_photo)
    ImageView mIvImageLogo;
    @BindView(R.id.ll_user_layout)
    View mUserOtherBtn;
    @BindView(R.id.ll_mine_layout)
    View mUserMineBtn;
    @BindView(R.id.rv_data_list)
    RecyclerView mRvDataList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_follow_state)
    CheckedTextView mIvUserFollow;
    @BindView(R.id.iv_user_send_activity)
    ImageView mIvAddActivity;
    @BindView(R.id.iv_user_add_video)
    ImageView mIvAddVideo;
    @BindView(R.id.tv_mine_state_activity)
    TextView mTvLabelActivity;
    @BindView(R.id.tv_mine_index_activity)
    ImageView mIvIndexActivity;
    @BindView(R.id.tv_mine_state_video)
    TextView mTvLabelVideo;
    @BindView(R.id.tv_mine_index_video)
    ImageView mIvIndexVideo;
    @BindView(R.id.tv_mine_state_data)
    TextView mTvLabelData;
    @BindView(R.id.tv_mine_index_data)
    ImageView mIvIndexData;
    @BindView(R.id.ll_user_follow_info)
    LinearLayout mLlUserFollowInfo;
    @BindView(R.id.status_view)
    Space mSpaceStatus;
    @BindView(R.id.tv_user_age)
    AppCompatTextView tvUserAge;

    //分享渠道
    private int shareChannel;
    /**
     * Null until setupShareDialog runs at the end of initViews, which is why the share click
     * checks it before showing.
     */
    private BottomSheet shareDialog;//分享弹窗
    /**
     * Taken from the "extra_user_id" extra; the activity finishes if it is empty, and every
     * request and the chat launch use it.
     */
    private String userId;//用户id
    /**
     * Stays null until the first profile load succeeds, so the fans, follow and follow-toggle
     * clicks do nothing before that.
     */
    private UserInfoEntity userInfo;//用户个人信息
    private ArrayList<TagEntity> tags;//用户标签
    private List<Object> activityList;//动态列表
    private List<Object> videoList;//视频列表
    private NewUserCenterRvAdapter userCenterAdapter;
    private List<Object> dataList;//资料列表
    /**
     * 0 is the data tab, 1 the activity feed and 2 the image list. Async loaders check it before
     * calling setList so they do not swap out the visible list.
     */
    private int currentTab = 0;//当前选中tab
    /**
     * One evaluator, reused on every AppBar offset change to blend the header colours.
     */
    private ArgbEvaluator argbEvaluator;
    /**
     * Set by the last feed page received, and read by switchTab to decide whether load-more is
     * enabled on tab 1.
     */
    private boolean hasMore = false;//是否有更多动态数据，用于动态列表上拉加载更多功能
    /**
     * Defaults to true until handleIntent compares the user id with the signed-in account.
     */
    private boolean isSelf = true;//当前进入的是否是自己的个人中心页面
    /**
     * Feed cursor returned by the server in data.getNext(); loadVideoList(true) resets it to 0.
     */
    private int nextPage;//页码
    /**
     * Filled by bindUserInfo only on the user's own page and handed to the edit screen. If edit is
     * tapped before the first load, an empty bundle is sent.
     */
    private Bundle userExtras = new Bundle();
    /**
     * Reset to 0 together with nextPage on a refresh and passed to searchFind as its third
     * argument.
     */
    int pageNum = 0;

    @Override
    @OnClick({2131298012, 2131298124, 2131298123, 2131298745, 2131298741, 2131298751, 2131298337, 2131298358,
            2131298356, 2131298331, 2131298747, 2131298746, 2131300433})
    public void onViewClick(View mView) {
        // The base class sees every click first; the switch below then handles the ids this page
        // owns.
        super.onViewClick(mView);
        switch (mView.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.iv_mine_share://进行分享
                if (shareDialog != null) {
                    shareDialog.show();
                }
                break;
            case R.id.iv_mine_edit://编辑
                EventTracker.onEvent("mine_edit_userinfo");
                Intent intent = new Intent(mContext, CenterUserInfoActivity.class);
                intent.putExtra("extra_is_register", false);//标识从编辑资料跳转
                intent.putExtras(userExtras);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Request code 3 is the one onActivityResult checks to reload the profile after
                // editing.
                startActivityForResult(intent, 3);
                break;
            case R.id.ll_user_data_tab://资料tab
                // switchTab updates currentTab before the list is swapped, so later async results
                // are routed by the new tab.
                switchTab(0);
                userCenterAdapter.setList(dataList);
                break;
            case R.id.ll_user_activity_tab://动态tab
                switchTab(1);
                userCenterAdapter.setList(activityList);
                break;
            case R.id.ll_user_video_tab://视频tab
                switchTab(2);
                userCenterAdapter.setList(videoList);
                break;
            case R.id.iv_user_send_activity://发动态的+
                Intent activityIntent = new Intent(mContext, PulishDynamicActivity.class);
                startActivity(activityIntent);
                break;
            case R.id.ll_user_fans://粉丝总数
                if (userInfo != null) {
                    EventTracker.onEvent("mine_fans");
                    Intent fansIntent = new Intent(getApplicationContext(), FansActivity.class);
                    fansIntent.putExtra("extra_user_id", userInfo.getName());
                    startActivity(fansIntent);
                }
                break;
            case R.id.ll_user_follow://关注总数
                if (userInfo != null) {
                    EventTracker.onEvent("mine_followers");
                    Intent followIntent = new Intent(getApplicationContext(), AttentionActivity.class);
                    followIntent.putExtra("extra_user_id", userInfo.getName());
                    startActivity(followIntent);
                }
                break;
            case R.id.tv_follow_state://关注和取消关注
                EventTracker.onEvent("other_add_follow");
                if (userInfo == null) {
                    return;
                }
                // The old state is captured now; the callback sets both the entity and the
                // checkbox to its inverse rather than reading the current state again.
                final boolean followed = userInfo.getFollowed();//初始关注状态
                StartupDataLoader.followUserWithCallback(mContext, this.userInfo.getName(), !followed, new Function1<FollowFriendEntity, Unit>() {
                    @Override
                    public Unit invoke(FollowFriendEntity followFriendEntity) {
                        UserActivity.this.userInfo.setFollowed(!followed);
                        UserActivity.this.mIvUserFollow.setChecked(!followed);
                        // Message 38 is also handled by this class's onMessageEvent, where it
                        // calls loadData, so a follow change can lead to a full profile reload
                        // here.
                        EventBusMessage busMessage = new EventBusMessage(38);
                        EventBus.getDefault().post(busMessage);
                        return null;
                    }
                });
                break;
            //跳转私聊页面
            case R.id.iv_user_chat://聊天
                // Uses the id from the intent, so chat works even before userInfo has loaded.
                ChatLauncher.startChat(mContext, userId);
                break;
            case R.id.iv_user_add_video://添加视频
                startActivity(new Intent(mContext, SelectPersonalImageActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void loadData() {
        loadUserInfo();
    }

    @Override
    protected void initViews() {
        //设置状态栏高度
        setStatusHeight(mSpaceStatus);
        //初始化toolbar
        initToolbar();
        //初始化数据集合
        dataList = new ArrayList<>();
        // The three lists are created here and are never replaced later, only cleared and
        // refilled, so every loader and the adapter share the same instances.
        activityList = new ArrayList<>();
        videoList = new ArrayList<>();
        argbEvaluator = new ArgbEvaluator();
        //监听AppBar偏移量
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The listener can fire while the views are unavailable; it returns early to avoid
                // touching null views.
                if (mCollapsingToolbarLayout == null || mToolbar == null) {
                    return;
                }
                //头布局高度
                float expandedHeight = (float) mCollapsingToolbarLayout.getMeasuredHeight();
                //toolbar高度
                float toolbarHeight = (float) mToolbar.getMeasuredHeight();
                // The collapse fraction is the scrolled distance over the collapsible range. For
                // example, with a 600 px header, a 150 px toolbar and an offset of -225, the ratio
                // is 225 / 450 = 0.5; at -450 it reaches 1, the fully collapsed state.
                float ratio = Math.abs(verticalOffset) / (expandedHeight - toolbarHeight);
                //根据偏移量从白色过渡到黑色
                int imgColor = (int) argbEvaluator.evaluate(ratio, 0xFFFFFFFF, 0xFF000000);
                //根据偏移量过渡透明到白色
                int bgColor = (int) argbEvaluator.evaluate(ratio, 0X00000000, 0XFFFFFFFF);
                //编辑按钮颜色过渡
                int strokeColor = (int) argbEvaluator.evaluate(ratio, 0, ContextCompat.getColor(mContext, R.color.colorBlack3));
                mIvBack.setColorFilter(imgColor);
                mIvShare.setColorFilter(imgColor);
                mIvEdit.setColorFilter(strokeColor);
                mLLHeader.setBackgroundColor(bgColor);
            }
        });
        //用户信息列表
        mRvDataList.setLayoutManager(new LinearLayoutManager(mContext));
        userCenterAdapter = new NewUserCenterRvAdapter(mContext);
        mRvDataList.setAdapter(userCenterAdapter);
        //下拉刷新、上拉加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout1) {
                // Pull-to-refresh reloads the whole profile; the spinner stops in
                // loadVideoList(true)'s onFinish, which that reload chains to.
                loadUserInfo();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout2) {
                // Only tab 1 pages: loadVideoList(false) appends the next feed page to
                // activityList. On other tabs the load-more gesture is ended at once so the footer
                // does not stay spinning.
                if (currentTab == 1) {
                    loadVideoList(false);
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
        //设置相关UI的显示状态
        if (isSelf) {//自己
            mIvUserFollow.setVisibility(View.GONE);
            mUserMineBtn.setVisibility(View.VISIBLE);//发送视频和动态的+
            mUserOtherBtn.setVisibility(View.GONE);
            mIvEdit.setVisibility(View.VISIBLE);
        } else {//其他人
            mIvEdit.setVisibility(View.GONE);
            mIvUserFollow.setVisibility(View.VISIBLE);//关注按钮
            mUserMineBtn.setVisibility(View.GONE);//发送视频和动态的+
            mUserOtherBtn.setVisibility(View.GONE);
        }
        setupShareDialog();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without a user id nothing can be loaded, so the page closes at once.
        userId = intent.getStringExtra("extra_user_id");

        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        // isSelf is true only when the requested id equals the signed-in account's id.
        isSelf = AppLocalConfig.getAccount().equals(userId);
    }

    private void setupShareDialog() {
        shareDialog = BottomSheetUtils.createShareSheet(UserActivity.this)
                .grid()
                .title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           // which is the id of the tapped sheet item. It is kept in a field
                           // because shareToPlatform's onPostExecute reads it later, after the
                           // image download.
                           shareChannel = which;
                           String imageUrl = "";
                           String shareUrl = "";
                           String nickname = "";
                           int type = 4;
                           // For another user the loaded userInfo is used with type 5; if it has
                           // not loaded yet, the empty strings and type 4 remain. For one's own
                           // page the app-wide user info is used with type 4.
                           if (!isSelf) {
                               if (userInfo != null) {
                                   imageUrl = userInfo.getAvatar();
                                   shareUrl = userInfo.getShareUrl();
                                   nickname = userInfo.getName();
                                   type = 5;
                               }
                           } else {
                               imageUrl = YZBApplication.getUserInfo().getAvatar();
                               shareUrl = YZBApplication.getUserInfo().getShareUrl();
                               nickname = YZBApplication.getUserInfo().getName();
                               type = 4;
                           }
                           String content = BottomSheetUtils.formatShareUrl(shareUrl);
                           // result[0] serves as the share subject and result[1] as the body text
                           // for both branches below.
                           String[] result = ShareUtils.getShareTexts(mContext, type, mTvUserNickname.getText().toString(), "", nickname, "");
                           if (shareChannel == R.id.menu_share_copy_url) {
                               // Copying the link joins the body text and the formatted share URL,
                               // and needs no image download.
                               ShareUtils.copyToClipboard(mContext.getApplicationContext(), result[1] + content);
                               return;
                           } else {
                               shareToPlatform(result[0], result[1], content, imageUrl);
                               return;
                           }
                       }
                   }
                ).build();
    }

    private void loadUserInfo() {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks below may touch views.
        LotusApi.getUserFullInfo(userId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoEntity, Object>() {

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onSuccess(UserInfoEntity userInfoEntity) {
                        // The response can arrive after the page is closing; the guard stops views
                        // from being updated then.
                        if (isFinishing()) {
                            return;
                        }
                        if (null != userInfoEntity) {
                            userInfo = userInfoEntity;
                            if (isSelf) {
                                //保存UserInfo
                                AppLocalConfig.saveUserInfo(userInfoEntity);
                            }
                            ImUserLookup.saveUser(userInfoEntity);
                            bindUserInfo(userInfoEntity);
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> errorObj) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {
                            // When the profile request finishes, the image tab and the first feed
                            // page are requested, unless the page is closing.
                            loadPersonalImages();
                            loadVideoList(true);
                        }
                    }
                });

    }

    private void loadPersonalImages() {
        // Requests the personal image list with the arguments 0 and 20; the result is delivered on
        // the main thread.
        UserRepository.getPersonalImages(userId, 0, 20).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<PersonalImageArrayEntity, Object>() {

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onSuccess(PersonalImageArrayEntity data) {
                        if (isFinishing()) {
                            return;
                        }
                        if (null != data) {
                            // The list is replaced in full. A null response leaves the old list as
                            // it is, while null images leave it empty.
                            videoList.clear();
                            if (null != data.getImages()) {
                                videoList.addAll(data.getImages());
                            }
                            // Data for a hidden tab is stored but not shown; the tab click shows
                            // it later through setList.
                            if (currentTab == 2) {
                                userCenterAdapter.setList(videoList);
                            }
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> errorObj) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    //把用户信息绑定到界面
    private void bindUserInfo(UserInfoEntity userInfoEntity) {
        UserDisplayHelper.loadAvatarDefault(mContext, userInfoEntity.getAvatar(), mIvImageLogo);
        //自己的页面时保存编辑资料所需的参数
        if (isSelf) {
            userExtras.putString("nickname", userInfoEntity.getNickname());
            userExtras.putString("headimgurl", userInfoEntity.getAvatar());
            userExtras.putString("sex", userInfoEntity.getSex());
            userExtras.putString("city", userInfoEntity.getLocation());
            userExtras.putString("description", userInfoEntity.getSignature());
            userExtras.putString("birthday", userInfoEntity.getBirthday());
            // The anchor level is converted to an int with NumberUtils.toInt before being stored.
            userExtras.putInt("anchor_level", NumberUtils.toInt(userInfoEntity.getAnchorLevel()));
            userExtras.putString("aclocation", userInfoEntity.getAcLocation());
            // The "KEY_ANCHOR_LOCATION" preference defaults to false when unset, and its value is
            // passed through to the edit screen.
            boolean acloationType = AppPreferences.getInstance(mContext).getBoolean("KEY_ANCHOR_LOCATION", false);
            userExtras.putBoolean("acloation_type", acloationType);
            tags = userInfoEntity.getTags();
            userExtras.putSerializable("extra_users_tags", tags);
        }
        dataList.clear();
        // The data tab always holds exactly one item, the profile entity itself.
        dataList.add(userInfoEntity);
        if (currentTab == 0) {
            userCenterAdapter.setList(dataList);
        }
        //加载昵称
        mTvUserNickname.setText(userInfoEntity.getNickname());
        UserDisplayHelper.setAgeGenderBackground(
                this
                , llUserSexBg
                , tvUserAge
                , ivUserSex
                , userInfoEntity.getSex()
                , userInfoEntity.getBirthday());
        //加载粉丝总数
        mTvUserFansCount.setText(String.valueOf(userInfoEntity.getFansCount()));
        mTvUserFollowCount.setText(String.valueOf(userInfoEntity.getFollowCount()));
        //认证状态
        if (userInfoEntity.isCert() == 1) {//1认证，0未认证
            mTvUserAuth.setVisibility(View.VISIBLE);
        } else {
            mTvUserAuth.setVisibility(View.GONE);
        }
        //状态设置：0、空闲，1、繁忙，2、离线
        if (userInfoEntity.getSoloStatus() == 0) {
            mIvUserState.setImageResource(R.drawable.icon_state_free);//空闲
        } else if (userInfoEntity.getSoloStatus() == 1) {
            mIvUserState.setImageResource(R.drawable.icon_state_busy);//繁忙
        } else if (userInfoEntity.getSoloStatus() == 2) {
            mIvUserState.setImageResource(R.drawable.icon_state_offline);//离线
        }

        // Reads the userInfo field rather than the parameter; when called from loadUserInfo the
        // two are the same object, assigned just before.
        final boolean followed = userInfo.getFollowed();//初始关注状态
        mIvUserFollow.setChecked(followed);

    }

    private void loadVideoList(boolean refresh) {
        // A refresh restarts paging from the first page. A load-more keeps the cursor saved from
        // the last response.
        if (refresh) {
            nextPage = 0;
            pageNum = 0;
        }
        LotusApi.searchFind(nextPage, userId, pageNum).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<PageBean<FindEntity>, Object>() {
                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onSuccess(PageBean<FindEntity> data) {
                        if (isFinishing()) {
                            return;
                        }
                        if (null != data) {
                            // Old items are cleared only once a new first page has arrived, so a
                            // failed refresh keeps the current feed.
                            if (refresh) {
                                activityList.clear();
                            }
                            List<FindEntity> list = data.getList();
                            // Any non-empty page keeps load-more on, and an empty page turns it
                            // off. For example, pages of 10 and then 0 items give hasMore true and
                            // then false.
                            if (null != list && !list.isEmpty()) {
                                activityList.addAll(list);
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            // The server's next cursor is stored for the following load-more call.
                            nextPage = data.getNext();
                            // Load-more is only enabled while the feed tab is showing; switchTab
                            // enables it again from hasMore when the user comes back to tab 1.
                            if (currentTab == 1) {
                                mRefreshLayout.setEnableLoadMore(hasMore);
                                userCenterAdapter.setList(activityList);
                            } else {
                                //加载动态，但当前不在动态页
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> errorObj) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {
                            // Ends whichever gesture started this request: a refresh for page
                            // zero, otherwise a load-more.
                            if (refresh) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
    }

    private void shareToPlatform(final String suject, final String content, final String currentContent, final String imageData) {
        // The loading dialog stays up until onPostExecute has handed the content to the share
        // channel.
        showLoadingDialog(R.string.sharing, false, true);
        new AsyncTask<Object, Integer, String>() {

            @Override
            protected String doInBackground(Object... objects) {
                String result = "";
                // The image URL arrives through execute(imageData) and is downloaded off the main
                // thread; with no argument the result stays empty.
                if (objects != null && objects.length > 0) {
                    String url = objects[0].toString();
                    result = ShareUtils.downloadImage(url);
                }
                return result;
            }

            @Override
            protected void onPostExecute(String filePath) {
                super.onPostExecute(filePath);
                String path = "";
                if (TextUtils.isEmpty(filePath)) {
                    // If the download gives no path, a fixed file under the app's files directory
                    // is used as the share image instead.
                    path = mContext.getFilesDir() + File.separator + FileConstants.SHARE_IMAGE_NAME;
                } else {
                    path = filePath;
                }
                ShareContent2 shareContent2 = new ShareContent2(suject, content, currentContent, path);
                // shareChannel is the sheet item id saved in the dialog's click listener.
                ShareUtils.shareToChannel(mContext, shareChannel, shareContent2, "video");
                dismissLoadingDialog();
            }
        }.execute(imageData);
    }

    private void switchTab(int index) {
        switch (index) {
            case 0:
            // Any unknown index falls through to the data tab, so currentTab always ends up as 0,
            // 1 or 2.
            default:
                currentTab = 0;
                mTvLabelData.setTextColor(ContextCompat.getColor(mContext, R.color.black3));//黑
                mIvIndexData.setVisibility(View.VISIBLE);//小红点
                mTvLabelActivity.setTextColor(ContextCompat.getColor(mContext, R.color.color_9));//灰
                mIvIndexActivity.setVisibility(View.GONE);
                mTvLabelVideo.setTextColor(ContextCompat.getColor(mContext, R.color.color_9));//灰
                mIvIndexVideo.setVisibility(View.GONE);
                // The data and image tabs never page; only tab 1 enables load-more, and only when
                // hasMore is set.
                mRefreshLayout.setEnableLoadMore(false);
                // The plus buttons are only changed on one's own page; on another user's page
                // their parent view is already hidden.
                if (isSelf) {
                    mIvAddActivity.setVisibility(View.GONE);//发布动态+号
                    mIvAddVideo.setVisibility(View.GONE);//发布视频+号
                }
                break;
            case 1:
                currentTab = 1;
                mTvLabelData.setTextColor(ContextCompat.getColor(mContext, R.color.color_9));//灰
                mIvIndexData.setVisibility(View.GONE);
                mTvLabelActivity.setTextColor(ContextCompat.getColor(mContext, R.color.black3));//黑
                mIvIndexActivity.setVisibility(View.VISIBLE);//小红点
                mTvLabelVideo.setTextColor(ContextCompat.getColor(mContext, R.color.color_9));//灰
                mIvIndexVideo.setVisibility(View.GONE);
                mRefreshLayout.setEnableLoadMore(hasMore);
                if (isSelf) {
                    mIvAddActivity.setVisibility(View.VISIBLE);//发布动态+号
                    mIvAddVideo.setVisibility(View.GONE);//发布视频+号
                }
                break;
            case 2:
                currentTab = 2;
                mTvLabelData.setTextColor(ContextCompat.getColor(mContext, R.color.color_9));//灰
                mIvIndexData.setVisibility(View.GONE);
                mTvLabelActivity.setTextColor(ContextCompat.getColor(mContext, R.color.color_9));//灰
                mIvIndexActivity.setVisibility(View.GONE);
                mTvLabelVideo.setTextColor(ContextCompat.getColor(mContext, R.color.black3));//黑
                mIvIndexVideo.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);
                if (isSelf) {
                    mIvAddActivity.setVisibility(View.GONE);//发布动态+号
                    mIvAddVideo.setVisibility(View.VISIBLE);//发布视频+号
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //未取消时刷新
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 3) {//编辑个人资料的返回
                loadUserInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        // Events can arrive while the page is closing; they are ignored then.
        if (isFinishing()) {
            return;
        }
        if (null != eventBusMessage) {
            // Either of these messages reloads the image tab.
            if (5 == eventBusMessage.getWhat() || 20 == eventBusMessage.getWhat()) {
                loadPersonalImages();
            }
            if (34 == eventBusMessage.getWhat()) {
                // This message must carry a bundle with "extra_live_notice_id"; the matching
                // LiveNoticeEntity is removed from the image list.
                String nid = eventBusMessage.getBundle().getString("extra_live_notice_id");
                if (!TextUtils.isEmpty(nid)) {
                    for (Object obj : videoList) {
                        if (obj instanceof LiveNoticeEntity
                                && nid.equals(((LiveNoticeEntity) obj).getNid())) {
                            videoList.remove(obj);
                            if (currentTab == 2) {
                                userCenterAdapter.setList(videoList);
                            }
                            // Breaking right after remove matters: continuing the for-each loop
                            // over the changed list would throw a ConcurrentModificationException.
                            // Only the first match is removed.
                            break;
                        }
                    }
                }
            }
            if (35 == eventBusMessage.getWhat() || 36 == eventBusMessage.getWhat()) {
                // These messages only turn off load-more; they do not reload anything.
                mRefreshLayout.setEnableLoadMore(false);
            }
            //刷新列表
            if (38 == eventBusMessage.getWhat()) {
                // loadData goes through loadUserInfo, so this reloads the profile, the image list
                // and the first feed page.
                loadData();
            }
        }
    }

}
