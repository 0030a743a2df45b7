/*
 * Fills a discover-page header with an auto-turning ConvenientBanner of banner entries and routes
 * taps on its pages. setViews, which needs bindViews to have found the banner view, takes the
 * banner list from a JSON string cached in AppPreferences, or fetches it through
 * VideoListRepository when no cache exists. Both paths end in bindBanners, which rebuilds the
 * shared beans list that backs the pages drawn by NetImageHolder and the click handler's lookup by
 * position. releaseBanner stops turning and clears the banner reference, so late network results
 * do nothing.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.repository.VideoListRepository;
import com.talteren.network.response.BannerInfoEntity;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.reflect.TypeToken;
import com.qz.video.activity.WebViewActivity;
import com.qz.video.activity.LiveNoticeDetailActivity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter_new.HeaderBean;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.utils.EventTracker;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.JumpUtils;
import com.rose.lily.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.chat.invite.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class HeaderSliderAdapterItem implements AdapterItem {

    private Context context;

    /**
     * Null until bindViews runs and again after releaseBanner; the network callbacks test it
     * before touching the view.
     */
    private ConvenientBanner banner;

    /**
     * Rebuilt on every bind; the banner's pages and the click handler both index into it by page
     * position, so it has to stay in step with the pages.
     */
    private List<HeaderBean> beans = new ArrayList<>();
    private final AppPreferences cacheManager;
    private boolean loopEnabled = true;

    public HeaderSliderAdapterItem(Context context,String TAG) {
        this.context = context;
        cacheManager = AppPreferences.getInstance(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_header_discover_slider;
    }

    @Override
    public void bindViews(View convertView) {
        banner = (ConvenientBanner) convertView.findViewById(R.id.recommend_header_slider);
    }

    @Override
    public void bindData(Object item, int position) {

    }

    @Override
    public void setViews() {
        // Cached banners are shown directly; the request is only made without a cache
        String cachedJson = AppPreferences.getInstance(context).getString("key_cached_carousel_info_json");
        // A missing or empty cached string triggers the request. The cached path calls bindBanners
        // without a null check, so bindViews must have run first.
        if (TextUtils.isEmpty(cachedJson)) {
            requestBanners();
        } else {
            // The TypeToken carries the generic List<BannerInfoEntity> type for parsing; a null or
            // empty result hides the banner.
            List<BannerInfoEntity> cachedList = JsonUtils.fromJson(cachedJson, new TypeToken<List<BannerInfoEntity>>() {
            }.getType());
            bindBanners(cachedList);
        }
    }

    private void requestBanners() {
        // Fetches on the io scheduler and delivers on the Android main thread, since the callbacks
        // change views.
        VideoListRepository.INSTANCE
                .getBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<BannerInfoEntity>, Object>() {
                    @Override
                    public void onSuccess(List<BannerInfoEntity> data) {
                        // The response can arrive after releaseBanner has nulled the view, in
                        // which case it is dropped.
                        if (banner != null) {
                            bindBanners(data);
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> errorInfo) {
                        // A failed request hides the header rather than leaving an empty slider.
                        if (banner != null) {
                            banner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                    }
                });
    }

    private void bindBanners(List<BannerInfoEntity> list) {
        // Null or empty input hides the view and leaves beans as it was.
        if (list == null || list.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // Old entries are cleared so a re-bind replaces the pages instead of appending to them.
        beans.clear();
        for (int i = 0, size = list.size(); i < size; i++) {
            BannerInfoEntity entity = list.get(i);
            // Null entries are skipped, so beans can be shorter than the list.
            if (entity == null) {
                continue;
            }
            HeaderBean headerBean = new HeaderBean();
            headerBean.setUrl(entity.getWebUrl());
            headerBean.setThumb(entity.getThumb());
            headerBean.setTitle(entity.getTitle());
            headerBean.setType(entity.getType());
            headerBean.setShare(entity.isShare());
            beans.add(headerBean);
        }
        setupBanner(list);
    }

    private void setupBanner(List<BannerInfoEntity> list) {
        // Looping and the indicator dots are on only when the incoming list has more than one
        // entry: one banner gives false, two give true.
        loopEnabled = list.size() > 1;
        banner.startTurning(5000);
        banner.setPages(new CBViewHolderCreator() {

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_recycler_banner;
                    }

                    @Override
                    public Holder createHolder(View itemView) {
                        return new NetImageHolder(itemView);
                    }

                }, beans)
                .setPageIndicator(new int[]{R.drawable.ic_indicator_gray, R.drawable.ic_indicator_white})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(loopEnabled)
                .setPointViewVisible(loopEnabled)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        EventTracker.onEvent("discover_recommend_slider_click");
                        // Guests are redirected by LoginRedirectKt.redirectIfGuest and the tap
                        // goes no further; the click is tracked before this check, so guest taps
                        // are counted too.
                        if (LoginRedirectKt.redirectIfGuest(context)) {
                            return;
                        }

                        int type = beans.get(position).getType();
                        String target = beans.get(position).getUrl();
                        Intent intent = null;
                        // Router links are resolved first; otherwise the banner type decides the target
                        if (target.startsWith("oupai://")) {
                            intent = Routers.resolve(context, target);
                        } else {
                            // Type 0 passes the URL field as the live notice id rather than as a
                            // link.
                            if (type == 0) {
                                intent = new Intent(context, LiveNoticeDetailActivity.class);
                                intent.putExtra("extra_live_notice_id", target);
                            } else if (type == 2) {
                                String title = beans.get(position).getTitle();
                                // Only the banner whose title matches the doudizhu string opens
                                // WebViewActivity directly with account parameters.
                                if (context.getString(R.string.doudizhu).equals(title)) {
                                    intent = new Intent(context, WebViewActivity.class);
                                    // No separator is added, so the parameters join whatever the
                                    // stored URL ends with; a URL ending in '?' becomes
                                    // '...?uid=<account>&nick=<nickname>'.
                                    target += "uid="
                                            + AppLocalConfig.getAccount()
                                            + "&nick="
                                            + AppLocalConfig.getNickname();
                                    intent.putExtra("extra_key_url", target);
                                } else {
                                    // Other type 2 banners navigate through JumpUtils with type 14
                                    // and the banner's share flag; intent stays null, so nothing
                                    // is started below.
                                    JumpUtils.jump(context,
                                            JumpUtils.JumpBuilder.create()
                                                    .setUrl(target)
                                                    .setShare(beans.get(position).isShare())
                                                    .setType(14)
                                                    .setTitle(title));
                                }
                            }
                        }
                        // Intent is still null for types other than 0 and 2, and when
                        // Routers.resolve returns null, so such taps start nothing.
                        if (intent != null) {
                            // NEW_TASK lets startActivity work when context is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }

                });
    }

    public class NetImageHolder extends Holder<HeaderBean> {
        private ImageView iv_banner;

        public NetImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            iv_banner = (ImageView) itemView.findViewById(R.id.iv_banner);
            iv_banner.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(HeaderBean header) {
            // Load failures are printed and swallowed so one bad page cannot break the banner.
            try {
                if (context != null) {
                    GlideImageLoader.instance
                            .loadRoundedUrlSized(
                                    iv_banner,
                                    10,
                                    header.getThumb(),
                                    R.drawable.ic_round_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Call when the header goes away: stops auto-turning and nulls the banner, so later network
     * callbacks skip binding. Repeated calls do nothing.
     */
    public void releaseBanner() {
        if (banner != null) {
            banner.stopTurning();
            banner = null;
        }
    }

}
