/*
 * Shows the signed-in user's profile header and a three-column grid of menu entries fetched from
 * the server, and routes taps on those entries to screens, web pages or router links. onCreateView
 * binds the views with ButterKnife, resets the unread counter and builds the share sheet once.
 * Every onResume, including one fired by pull-to-refresh, reloads the user info and the menu list.
 * Both network callbacks check isAdded() before touching state, because onDestroyView unbinds and
 * nulls the view fields. The certification URL and phone-bind status pass through AppPreferences:
 * the list load writes the URL, and the click handler reads both back.
 */
package com.qz.video.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.CommonHelper;
import com.brivatix.common.util.NumberUtils;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.PersonalListEntity;
import com.talteren.network.bean.PersonalListEntityArray;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.talteren.network.response.UserInfoEntity;
import com.github.mzule.activityrouter.router.Routers;
import com.qz.video.activity.CashInActivityEx;
import com.qz.video.activity.FreeFlowWebViewActivity;
import com.qz.video.activity.SettingActivity;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.activity_new.activity.message.InviteFriendsActivity;
import com.qz.video.activity_new.activity.message.UserGuardActivity;
import com.qz.video.activity_new.activity.profit.MyProfitNewActivity;
import com.qz.video.activity_new.item.BananaCenterRvAdapter;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.base.BaseFragment;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.FileConstants;
import com.qz.video.utils.UserDisplayHelper;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.JumpUtils;
import com.qz.video.utils.BottomSheetUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.DialogUtils;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lib.core.share.content.ShareContent2;
import common.module.base.chat.ImUserLookup;
import app.chat.invite.AppPreferences;
import app.chat.service.LotusApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineBananaFragment extends BaseFragment {
    /**
     * Created lazily by showBindPhoneDialog on first use and then reused, so it keeps the
     * certificationUrl that was current when it was first built.
     */
    private Dialog certificationDialog;
    private BottomSheet shareDialog;
    private AppPreferences sharedPrefs;
    /**
     * Id of the share-sheet item last tapped; shareToPlatform reads it after its background
     * download, so it must be set before that task starts.
     */
    protected int selectedMenuId;
    private View rootView;
    @BindView(R.id.my_user_photo)
    MyUserPhoto myUserPhoto;
    @BindView(R.id.mine_share)
    ImageView mineShare;
    @BindView(R.id.mine_name)
    TextView mineName;

    @BindView(R.id.user_gender_tv)
    TextView userGenderTv;
    @BindView(R.id.user_title_tv)
    TextView userTitleTv;
    @BindView(R.id.user_level_tv)
    TextView userLevelTv;
    @BindView(R.id.user_vip_level_iv)
    ImageView userVipLevelIv;
    @BindView(R.id.user_anchor_level_iv)
    ImageView userAnchorLevelIv;
    @BindView(R.id.user_noble_level_iv)
    ImageView userNobleLevelIv;


    @BindView(R.id.user_info_ll)
    LinearLayout userInfoLl;
    @BindView(R.id.mine_id)
    TextView mineId;
    @BindView(R.id.mine_fans)
    TextView mineFans;
    @BindView(R.id.mine_attention)
    TextView mineAttention;
    @BindView(R.id.official_cert_level_name)
    TextView certificationTv;
    @BindView(R.id.rv_personal)
    RecyclerView mRecyclerView;
    @BindView(R.id.space_status)
    View space_status;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    private BananaCenterRvAdapter bananaAdapter;
    /**
     * Holds the same entries the adapter shows, in the same order; the click listener indexes into
     * it by adapter position.
     */
    private List<PersonalListEntity> personalList;

    protected String phoneBindStatus;
    protected String certificationUrl;
    /**
     * Replaces an entry's url when its redirect flag is 1; it starts as "" so the startsWith
     * checks in handleEntityClick never see null.
     */
    protected String redirectUrl = "";
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mycenter_banana_layout, container, false);
        // Binding must run before initViews and setupShareSheet, because both touch fields that
        // ButterKnife fills in here.
        unbinder = ButterKnife.bind(this, rootView);
        sharedPrefs = AppPreferences.getInstance(getActivity());
        sharedPrefs.putInt("unread_message_count", 0);
        initViews();
        // The share sheet is built once per view; its listener reads mineName and user info when
        // an item is tapped, not when the sheet is built.
        setupShareSheet();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so async callbacks that finish later must check
        // isAdded()/getView() before using views.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both loads run on every resume and also from pull-to-refresh, which calls onResume
        // directly.
        loadUserInfo();
        loadPersonalList();
    }


    /**
     * Fetches the menu entries and swaps them in place. On failure, or when personal_info is null,
     * the grid keeps its previous entries. Every success also stores the certification URL for
     * later clicks.
     */
    private void loadPersonalList() {
        AppgwRepository.INSTANCE.getPersonalList()
                .subscribe(new NetworkObserver<PersonalListEntityArray>() {
                    @Override
                    public void onSuccess(@Nullable PersonalListEntityArray personalist) {
                        if (personalist != null && isAdded()) {
                            if (personalist.getPersonal_info() != null) {
                                // The list is cleared and refilled rather than replaced, so the
                                // same list object stays behind the click listener's
                                // personalList.get(position).
                                personalList.clear();
                                personalList.addAll(personalist.getPersonal_info());
                                bananaAdapter.setList(personalList);
                                saveCertificationUrl(personalList);
                            }
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable obj) {

                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<PersonalListEntityArray> baseResponse) {

                    }
                });
    }

    private void initViews() {
        // Only pull-to-refresh is enabled; the grid has no paging.
        refresh_layout.setEnableLoadMore(false);
        applyStatusBarHeight(space_status);
        personalList = new ArrayList<>();
        bananaAdapter = new BananaCenterRvAdapter(getActivity());
        mRecyclerView.setAdapter(bananaAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        bananaAdapter.setOnItemClickListener(new CommonBaseRvAdapter.ItemClickListener<PersonalListEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, PersonalListEntity bean, int position) {
                // The entry is looked up by position in personalList rather than taken from the
                // bean argument, which relies on the list matching the adapter's order.
                PersonalListEntity item = personalList.get(position);
                handleEntityClick(item);
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 10 dp on every side, so two neighbouring cells end up 20 dp apart
                // while the outer edges get 10 dp.
                int horizontal = CommonHelper.dp2px(EVBaseNetworkClient.appContext, 10);
                int vertical = CommonHelper.dp2px(EVBaseNetworkClient.appContext, 10);
                outRect.left = outRect.right = horizontal;
                outRect.top = outRect.bottom = vertical;
            }
        });
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-runs both loads. The spinner is stopped only by loadUserInfo (early return or
                // onFinish), not by loadPersonalList.
                onResume();
            }
        });
    }

    private void handleEntityClick(PersonalListEntity entity) {
        if (entity == null) return;
        String url = entity.getUrl() == null ? "" : entity.getUrl();
        String title = entity.getTitle();
        int redirect = entity.getRedirect();
        boolean isShare = entity.isIs_share();
        if (url.equals(getString(R.string.e_coin_cash_in))) {
            EventTracker.onEvent("nav_left_cach_in");
            startActivity(new Intent(getActivity(), CashInActivityEx.class));
        } else if (url.equals(getString(R.string.my_profit))) {
            EventTracker.onEvent("nav_left_profile");
            startActivity(new Intent(getActivity(), MyProfitNewActivity.class));
        } else if (getString(R.string.free_flow).equals(title)) {
            Intent intent = new Intent(getContext(), FreeFlowWebViewActivity.class);
            // Passes the entity's raw url, not the normalised local copy.
            intent.putExtra("extra_free_flow_url", entity.getUrl());
            startActivityForResult(intent, 7021);
        } else {
            if (entity.getType() == 100) {
                startActivity(new Intent(activity, UserGuardActivity.class));
                return;
            }
            if(entity.getType() == 101) {
                EventTracker.onEvent("message_friends_search_btn");
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                return;
            }
            Intent intent = null;
            // With redirect 1 the url becomes redirectUrl before the scheme checks; an empty
            // redirectUrl falls into the last else branch.
            if (redirect == 1) {
                url = redirectUrl;
            }
            // Router links are resolved into an Intent that carries the title. If the router
            // returns null, nothing starts.
            if (url.startsWith("oupai://")) {
                intent = Routers.resolve(getActivity(), url);
                if (intent != null) {
                    intent.putExtra("extra_title", title);
                }
            } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("www.")) {
                // For the attestation entry: status "1" plus a stored certification URL opens the
                // page, and status "0" shows the bind-phone dialog. Any other status falls through
                // to openCertification. For example, if status is null and a URL is stored, the
                // page opens; if status is "1" and nothing is stored, openCertification also finds
                // nothing and no page opens.
                if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.attestation_name))) {
                    phoneBindStatus = sharedPrefs.getString("key_param_phone_bind");
                    certificationUrl = sharedPrefs.getString("key_param_certifacation_url");
                    if (!TextUtils.isEmpty(phoneBindStatus) && phoneBindStatus.equals("1") && !TextUtils.isEmpty(certificationUrl)) {
                        JumpUtils.JumpBuilder mBuilder = JumpUtils.JumpBuilder.create().setUrl(url).setShare(isShare).setType(14).setTitle(title);
                        JumpUtils.jump(activity, mBuilder);
                    } else if (!TextUtils.isEmpty(phoneBindStatus) && phoneBindStatus.equals("0")) {
                        showBindPhoneDialog();
                    } else {
                        openCertification(url, isShare, title);
                    }
                } else {
                    JumpUtils.JumpBuilder mBuilder = JumpUtils.JumpBuilder.create().setUrl(url).setShare(isShare).setType(14).setTitle(title);
                    JumpUtils.jump(activity, mBuilder);
                }
            } else {
                // A url with no known scheme does nothing, except for the flow-cash entry with an
                // empty url, which shows a toast.
                if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.flow_cash)) && TextUtils.isEmpty(url)) {
                    ToastUtils.show(getActivity(), R.string.huawei_not_bind_phone_tip);
                }
            }
            if (intent != null) startActivity(intent);
        }
    }

    /**
     * Each entry titled as attestation overwrites the stored key, so the last match in the list
     * wins.
     */
    private void saveCertificationUrl(List<PersonalListEntity> list) {
        for (PersonalListEntity entity : list) {
            if (getString(R.string.attestation_name).equals(entity.getTitle())) {
                AppPreferences.getInstance(getActivity()).putString("key_param_certifacation_url", entity.getUrl());
            }
        }
    }

    /**
     * Reloads both fields from preferences but gates only on the stored certification URL. It
     * opens the url passed in, not the stored one.
     */
    private void openCertification(String url, boolean isShare, String title) {
        certificationUrl = sharedPrefs.getString("key_param_certifacation_url");
        phoneBindStatus = sharedPrefs.getString("key_param_phone_bind");
        if (!TextUtils.isEmpty(certificationUrl)) {
            JumpUtils.JumpBuilder mBuilder = JumpUtils.JumpBuilder.create().setUrl(url).setShare(isShare).setType(14).setTitle(title);
            JumpUtils.jump(activity, mBuilder);
        }
    }

    /**
     * Reached through the debouncing listeners set up by the generated binding for these three
     * ids.
     */
    @OnClick({R.id.mine_settings, R.id.mine_share, R.id.fl_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_share:
                shareDialog.show();
                break;
            case R.id.mine_settings:
                activity.startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.fl_center:
                // Opens the user center for the signed-in account, using the id kept in local
                // config.
                String accountId = AppLocalConfig.getUserId();
                Intent intent = new Intent(activity, UserCenterActivity.class);
                intent.putExtra("extra_user_id", accountId);
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * The tap listener reads avatar, share URL and name from YZBApplication's user info at tap
     * time. The copy-link item puts text plus link on the clipboard; any other item goes to
     * shareToPlatform with element 0 as the title and element 1 as the content.
     */
    private void setupShareSheet() {
        shareDialog = BottomSheetUtils.createBuilder(activity).grid().title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedMenuId = which;
                        String avatarUrl = YZBApplication.getUserInfo().getAvatar();
                        String shareUrl = YZBApplication.getUserInfo().getShareUrl();
                        // Uses whatever mineName currently shows, so before bindUserInfo runs this
                        // is the layout's initial text.
                        String[] shareContents = ShareUtils.getShareTexts(getActivity(), 4, mineName.getText().toString(), "", YZBApplication.getUserInfo().getName(), "");
                        String shareVideoUrl = BottomSheetUtils.formatShareUrl(shareUrl);
                        if (selectedMenuId == R.id.menu_share_copy_url) {
                            ShareUtils.copyToClipboard(activity, shareContents[1] + shareVideoUrl);
                        } else {
                            shareToPlatform(shareContents[0], shareContents[1], shareVideoUrl, avatarUrl);
                        }
                    }
                }).build();
    }

    /**
     * Shows a loading dialog, downloads the avatar off the main thread, then on the main thread
     * builds the share content, shares to the platform chosen by selectedMenuId and dismisses the
     * loading dialog.
     */
    private void shareToPlatform(final String title, final String content, final String url, final String avatarUrl) {
        showLoadingById(R.string.sharing, false, true);//显示正在分享loading
        new AsyncTask<Object, Integer, String>() {

            @Override
            protected String doInBackground(Object... params) {
                if (params != null && params.length > 0) {
                    return ShareUtils.downloadImage(params[0].toString());//比如头像url
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // An empty download result falls back to a share icon file under the app's files
                // directory.
                String avatarDefault = TextUtils.isEmpty(result) ? EVBaseNetworkClient.appContext.getFilesDir() + File.separator + FileConstants.SHARE_ICON_FILE : result;
                ShareContent2 shareContent = new ShareContent2(title, content, url, avatarDefault);
                ShareUtils.share(activity, selectedMenuId, shareContent, "video");
                dismissLoadingDialog();
            }
        }.execute(avatarUrl);
    }

    private void showBindPhoneDialog() {
        if (certificationDialog == null) {
            // Request code 111 and the current certificationUrl are fixed into the dialog when it
            // is first created.
            certificationDialog = DialogUtils.createBindPhoneDialog(getActivity(), 111, certificationUrl);
        }
        certificationDialog.show();
    }

    /**
     * Without a stored user id or token it only stops the refresh spinner. Otherwise it fetches
     * the full profile on the io scheduler and handles it on the main thread. On failure the
     * header keeps its current contents.
     */
    private void loadUserInfo() {
        String accountId = AppLocalConfig.getUserId();
        String clientToken = AppLocalConfig.getToken();
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(clientToken)) {
            refresh_layout.finishRefresh();
            return;
        }
        LotusApi.INSTANCE.getUserFullInfo(accountId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoEntity, Object>() {
                    @Override
                    public void onSuccess(UserInfoEntity u) {
                        // The response can arrive after the fragment is detached, so the profile
                        // is cached and bound only while the fragment is added.
                        if (isAdded() && u != null) {
                            // The profile is saved to the chat user lookup and to local config
                            // before the views are bound.
                            ImUserLookup.saveUser(u);
                            AppLocalConfig.saveUserInfo(u);
                            if (getView() != null) bindUserInfo(u);

                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> e) {
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The view check matters because refresh_layout is nulled once the
                        // bindings are cleared.
                        if (isAdded() && getView() != null) refresh_layout.finishRefresh();
                    }
                });
    }

    private void bindUserInfo(UserInfoEntity user) {
        // Returns early while the activity is finishing, so nothing is drawn onto a closing
        // screen.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (user != null) {
            UserDisplayHelper.loadAvatar(getActivity(), user.getAvatar(), myUserPhoto);
            // The user's name is shown with an "ID:" prefix; a name of "12345" shows as
            // "ID:12345".
            mineId.setText("ID:" + user.getName());
            mineName.setText(user.getNickname());
            //年龄，性别
            UserDisplayHelper.setGenderAgeBadge(userGenderTv, user.getSex(), user.getBirthday());
            //VIP等级
            myUserPhoto.setIsVip(NumberUtils.toInt(user.getVipLevel()));
            //主播等级
            UserDisplayHelper.setLevelBadge(userAnchorLevelIv, 3, NumberUtils.toInt(user.getAnchorLevel()));
            //贵族等级
            UserDisplayHelper.setLevelBadge(userNobleLevelIv, 5, NumberUtils.toInt(user.getNobleLevel()));
            // A title name takes priority: with a title, only userTitleTv is visible; without one,
            // only userLevelTv is visible. Exactly one of the two is shown either way.
            if (TextUtils.isEmpty(user.getTitleName())) {//优先显示头衔
                userLevelTv.setVisibility(View.VISIBLE);//用户等级
                userTitleTv.setVisibility(View.GONE);
                UserDisplayHelper.setLevelBadge(userLevelTv, 1, NumberUtils.toInt(user.getUserLevel()));
            } else {
                userLevelTv.setVisibility(View.GONE);
                userTitleTv.setVisibility(View.VISIBLE);
                userTitleTv.setBackground(UserDisplayHelper.getTitleBackground(getContext(), NumberUtils.toInt(user.getTitleColor())));
                userTitleTv.setText(user.getTitleName());
            }
            UserDisplayHelper.setLevelBadge(userVipLevelIv, 2, NumberUtils.toInt(user.getVipLevel()));
            //官方认证
            UserDisplayHelper.setCertificationText(getContext(), certificationTv, NumberUtils.toInt(user.getCertification()));

            mineFans.setText(user.getFansCount());
            mineAttention.setText(user.getFollowCount());
        }
    }
}
