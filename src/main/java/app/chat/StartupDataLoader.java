/*
 * Fetches server-side configuration and user data and stores it in local preferences or other
 * local holders, so later screens can read it without a network round trip. It also offers helpers
 * that follow or unfollow a user. Each public static method starts its own RxJava request and
 * returns at once. Most requests run on the io scheduler and deliver results on the Android main
 * thread, so preference writes and toasts happen on the UI thread. cacheAppConfig first calls
 * cacheCarouselInfo and then starts the gift-resource and base-info requests, with no fixed order
 * between their callbacks. Many failure handlers are empty, so values cached earlier stay in place
 * when a request fails.
 */
package app.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.NumberUtils;
import com.talteren.bridge.model.UserModel;
import com.talteren.network.AppResources;
import com.talteren.network.bean.GiftAllBean;
import com.talteren.network.bean.GiftsBean;
import com.talteren.network.bean.SplashScreenEntity;
import com.talteren.network.bean.UserRemarks;
import com.talteren.network.repository.FollowFriendRepository;
import com.talteren.network.repository.VideoListRepository;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.talteren.network.repository.content.SplashRepository;
import com.talteren.network.response.BannerInfoEntity;
import com.talteren.network.response.FollowFriendEntity;
import com.talteren.network.response.UserInfoEntity;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.guard.GuardManager;
import com.qz.video.bean.serverparam.BaseInfoEntity;
import com.talteren.network.bean.CertificationEntity;
import com.qz.video.bean.serverparam.RecommendTypeEntity;
import com.talteren.network.bean.ShareEntity;
import com.brivatix.common.util.JsonUtils;
import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.qz.video.utils.thread.BackgroundTaskRunner;
import com.rose.lily.R;

import app.chat.invite.AppPreferences;
import app.chat.service.LotusApi;
import app.cover.cache.CoverWallCacheUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 数据预加载工具类。
 */
@Deprecated
public class StartupDataLoader
{
    /**
     * Requests the banner list and stores it as JSON under key_cached_carousel_info_json.
     * cacheAppConfig also calls it, so the banner cache is refreshed on every config load as well
     * as on direct calls.
     */
    public static void cacheCarouselInfo(final Context context)
    {
        VideoListRepository.INSTANCE.getBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<BannerInfoEntity>, Object>()
                {
                    @Override
                    public void onSuccess(List<BannerInfoEntity> bannerInfoEntities)
                    {
                        // A null result skips the write, so the last cached banner JSON survives.
                        // An empty list is still serialized and overwrites it.
                        if (bannerInfoEntities != null)
                        {
                            String json = JsonUtils.toJson(bannerInfoEntities);
                            AppPreferences.getInstance(context).putString("key_cached_carousel_info_json", json);
                        }
                    }

                    // Errors delivered here are ignored, so no message is shown and the previous
                    // cache is kept.
                    @Override
                    public void onOtherError(@NonNull Throwable throwable)
                    {

                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> response)
                    {
                        // With no response object there is no message to show, so the failure
                        // passes silently.
                        if (response == null)
                        {
                            return;
                        }
                        // Shows the server-provided message through ErrorMessageHelper; this is
                        // the only feedback the banner request gives on failure.
                        ErrorMessageHelper.show(response.getMessage());
                    }
                });
    }

    /**
     * Starts three asynchronous loads: banners, gift and UI resources, and base parameter info.
     * The single prefs instance taken here is captured by both anonymous observers below. The
     * method returns before any of them completes, so callers must not read the cached keys right
     * after it.
     */
    public static void cacheAppConfig(final Context context)
    {
        final AppPreferences prefs = AppPreferences.getInstance(context);
        //缓存banner数据
        cacheCarouselInfo(context);
        // Clears the recharge flag at the start of every config load. Nothing in this method
        // writes it back, so it stays absent until other code sets it.
        prefs.remove("key_app_recharge_flag");

        //获取礼物配置
        String resources = "GIFT,CANVAS,IMAGE,LEVEL_ANI,UI,DESKTOP_ICON,ST_FILTERS";
        // resources is one comma-separated string naming every resource category, so all of them
        // arrive in a single GiftAllBean.
        LotusApi.getGiftList(resources).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<GiftAllBean, Object>()
        {
            @Override
            public void onSuccess(final GiftAllBean allBean)
            {
                if (allBean != null)
                {
                    // Saves the whole response into AppResources before the per-section writes, so
                    // sections that are not cached separately below can still be read from there.
                    AppResources.instance.saveEntityJson(JsonUtils.toJson(allBean));

                    // The gift list is written whenever it is non-null, so an empty list replaces
                    // the earlier cache. A null list leaves gift_list untouched.
                    List<GiftsBean> list = allBean.getGifts();
                    if (list != null)
                    {
                        prefs.putString("gift_list", JsonUtils.toJson(list));
                    }
                    // The menu is written only when it is non-empty, so an empty menu from the
                    // server keeps the previously cached gift_list_type.
                    if (allBean.getGiftMenu() != null && !allBean.getGiftMenu().isEmpty())
                    {
                        prefs.putString("gift_list_type", JsonUtils.toJson(allBean.getGiftMenu()));
                    }
                    if (allBean.getCanvas() != null)
                    {
                        prefs.putString("graffiti_canvas", JsonUtils.toJson(allBean.getCanvas()));
                    }
                    // Only UI entries of type 6 and type 7 are acted on. Every other type is
                    // skipped without any write.
                    if (allBean.ui != null && !allBean.ui.isEmpty())
                    {
                        for (int i = 0; i < allBean.ui.size(); i++)
                        {
                            final GiftAllBean.UI ui = allBean.ui.get(i);
                            // For type 6, keys are built from the first level value. For example,
                            // level [5] writes the url under "5", the width under "5_wd" and the
                            // height under "5_ht" in the default preferences. A later entry with
                            // the same first level overwrites the earlier one.
                            if (ui.type == 6 && ui.level != null && !ui.level.isEmpty())
                            {   //自定义头像框
                                AppPreferences.getDefault().putString(String.valueOf(ui.level.get(0)), ui.url);
                                AppPreferences.getDefault().putInt(String.valueOf(ui.level.get(0)) + "_wd", ui.width);
                                AppPreferences.getDefault().putInt(String.valueOf(ui.level.get(0)) + "_ht", ui.height);
                                LogUtils.d("自定义头像框type=6", ": " + ui.toString());
                            } else if (ui.type == 7)
                            {
                                // Type 7 entries need a non-empty level list, because the saved
                                // file name is built from its first element.
                                if (ui.level != null && !ui.level.isEmpty())
                                {
                                    // The condition holds only when position is 18. Type 7 entries
                                    // at any other position cause no download.
                                    if (ui.position != 2 && ui.position == 18)
                                    {   //后台缓存徽章图标
                                        // Saving the image is handed to the background task runner
                                        // because this callback runs on the main thread. For
                                        // example, an entry with level [3] is saved under the name
                                        // badge_icon_3.
                                        BackgroundTaskRunner.getInstance().execute(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                // ui is captured as final, so the task reads the
                                                // entry's url and level at the moment it runs.
                                                ShareUtils.saveImage(ui.url, "badge_icon_" + String.valueOf(ui.level.get(0)));
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                    // The desktop icon list is written as JSON to the default preferences only
                    // when it is non-empty. Otherwise the earlier launcher_icon value stays.
                    if (allBean.desktopIcon != null && !allBean.desktopIcon.isEmpty())
                    {
                        AppPreferences.getDefault().putString("launcher_icon", JsonUtils.toJson(allBean.desktopIcon));
                    }
                }
            }

            // Failures of the gift request are ignored, so every gift-related key keeps its
            // earlier value.
            @Override
            public void onOtherError(@NonNull Throwable throwable)
            {

            }

            // A failed gift response is also ignored, with no toast and no cache change.
            @Override
            public void onFail(@Nullable FailResponse<Object> response)
            {

            }
        });
        //用户参数配置
        LotusApi.getBaseInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseInfoEntity, Object>()
                {
                    // Copies each base-info field into prefs under a fixed key. Plain puts
                    // overwrite the key even with null values. Guarded blocks either remove the
                    // key when the value is empty, or skip the write and keep the old value. A
                    // null entity leaves every key untouched.
                    @Override
                    public void onSuccess(BaseInfoEntity infoEntity)
                    {
                        if (infoEntity == null)
                        {
                            return;
                        }
                        LogUtils.d("右侧菜单", " --> " + JsonUtils.toJson(infoEntity.liveRightMenu));
                        // liveRightMenu is serialized without a null check, so whatever JsonUtils
                        // produces for a missing menu is stored.
                        prefs.putString("living_right_menu", JsonUtils.toJson(infoEntity.liveRightMenu));

                        //直播视频收费开关标题
                        prefs.putString("recorder_change_price_toggle", infoEntity.videoPmDesc);
                        //新人礼包
                        prefs.putString("newer_bag_gift_desc", infoEntity.registerAwardDesc);
                        //主播认证
                        prefs.putString("anchor_authentication", infoEntity.userQualificationUrl);
                        //美颜开关
                        prefs.putString("beauty_switch", JsonUtils.toJson(infoEntity.beautyOpt));
                        LogUtils.d("美颜开关", " --> " + JsonUtils.toJson(infoEntity.beautyOpt));
                        //游戏开关
                        prefs.putInt("game_runny_toggle", infoEntity.trwLmt);
                        //首页新手引导
                        prefs.putString("homeGuideContent", infoEntity.homeGuideContent);
                        // homeGuideContent and homeGuideUrl are stored side by side; readers need
                        // both keys for the first-run home guide.
                        prefs.putString("homeGuideUrl", infoEntity.homeGuideUrl);

                        //缓存分享按钮渠道列表
                        prefs.putString("share_button_list", JsonUtils.toJson(infoEntity.shareButtonList));

                        //显示修改昵称按钮
                        if (!TextUtils.isEmpty(infoEntity.renameDesc))
                        {
                            prefs.putString("key_change_user_name", infoEntity.renameDesc);
                        } else
                        {
                            prefs.remove("key_change_user_name");
                        }
                        //用户认证地址
                        if (!TextUtils.isEmpty(infoEntity.userCertUrl))
                        {
                            prefs.putString("key_param_certifacation_url", infoEntity.userCertUrl);
                        } else
                        {
                            prefs.remove("key_param_certifacation_url");
                        }
                        //联系方式
                        prefs.putString("key_param_contact_info_url", infoEntity.contactURL);
                        //赚钱帮助
                        prefs.putString("key_param_pay_faq_url", infoEntity.earnFAQURL);
                        //虚拟币帮助
                        prefs.putString("key_param_asset_faq_url", infoEntity.coinFAQURL);
                        //使用条款
                        prefs.putString("key_param_free_user_info_us_url", infoEntity.usageSpecificationURL);
                        //我的等级
                        prefs.putString("key_param_user_level_info_url", infoEntity.myLevelURL);
                        //提现信息填写
                        prefs.putString("key_param_user_cashout_info", infoEntity.cashoutinfo);
                        //缓存分享地址信息
                        List<ShareEntity> shareEntityList = infoEntity.shareInfoList;
                        // An empty or null share list removes key_param_share_json, so no stale
                        // share URLs remain.
                        if (shareEntityList != null && shareEntityList.size() != 0)
                        {
                            String shareURLs = JsonUtils.toJson(infoEntity.shareInfoList);
                            prefs.putString("key_param_share_json", shareURLs);
                        } else
                        {
                            prefs.remove("key_param_share_json");
                        }
                        //缓存评论列表
                        List<String> stringList = infoEntity.livePresetCommentList;
                        // Preset live comments follow the same put-or-remove rule as the share
                        // list.
                        if (stringList != null && !stringList.isEmpty())
                        {
                            String jsonComment = JsonUtils.toJson(infoEntity.livePresetCommentList);
                            prefs.putString("key_param_comment_json", jsonComment);
                        } else
                        {
                            prefs.remove("key_param_comment_json");
                        }
                        //用户认证标签
                        List<CertificationEntity> certificationEntityList = infoEntity.certModelList;
                        // Certification labels are written only when non-empty and are never
                        // removed, so an empty list from the server keeps the earlier labels.
                        if (certificationEntityList != null && !certificationEntityList.isEmpty())
                        {
                            String jsonCert = JsonUtils.toJson(infoEntity.certModelList);
                            prefs.putString("key_param_certification", jsonCert);
                        }
                        //视频保存时长
                        long time = infoEntity.videoMinDuration * 1000;
                        prefs.putLong("key_param_switch_save_duration", time);
                        //首页推荐
                        List<RecommendTypeEntity> recommendTypeEntityList = infoEntity.recommendTag;
                        // Recommend tags, like the certification list, are written only when
                        // non-empty and never cleared.
                        if (recommendTypeEntityList != null && !recommendTypeEntityList.isEmpty())
                        {
                            String jsonRecommendType = JsonUtils.toJson(infoEntity.recommendTag);
                            prefs.putString("key_param_recommend_type", jsonRecommendType);
                        }
                        //缓存礼物数量
                        List<Integer> giftSendingOptionList = infoEntity.giftSendingOptionList;
                        // The gift quantity options are cached as JSON only when present;
                        // otherwise the earlier quantities remain.
                        if (giftSendingOptionList != null && !giftSendingOptionList.isEmpty())
                        {
                            String giftQuantity = JsonUtils.toJson(infoEntity.giftSendingOptionList);
                            prefs.putString("key_param_goods_send_quantity", giftQuantity);
                        }

                        //缓存网页地址
                        //推广中心
                        prefs.putString("key_param_promotion_url", infoEntity.dcoinShareURL);
                        //进入游戏中心
                        prefs.putString("key_param_game_room_url", infoEntity.playgroundURL);
                        prefs.putString("key_game_score_shop", infoEntity.gmShopURL);
                        //PSP
                        prefs.putBoolean("key_show91_game", !TextUtils.isEmpty(infoEntity.pspMD5));

                        //声网数据
                        prefs.putString("key_param_agora_app_key", infoEntity.agoraAppID);
                        // The two app IDs are stored under separate keys, so the plain stream and
                        // the PK/mic stream can each read their own value.
                        prefs.putString("key_param_agora_app_key_pk_mic", infoEntity.agoraIeasyAppID);

                        //快捷礼物
                        prefs.putInt("key_memeda", infoEntity.quickGiftID);
                        // The two sign strings are stored as received, without a null or empty
                        // check.
                        prefs.putString("KEY_CHAT_HB", infoEntity.chatRPSign);
                        prefs.putString("KEY_CHAT_ZZ", infoEntity.chatTASign);

                        //主播定位
                        prefs.putBoolean("KEY_ANCHOR_LOCATION", !TextUtils.isEmpty(infoEntity.aclocationDesc));
                        //PK
                        prefs.putString("key_pk_enable", infoEntity.pkSign);
                        // pkSign and micSign are stored as plain strings; readers decide from
                        // their content whether the feature is on.
                        prefs.putString("key_mic_enable", infoEntity.micSign);
                        //视频审核开关
                        prefs.putString("video_check_to_public_desc", infoEntity.videoPbHash);
                        prefs.putString("video_check_to_pay_desc", infoEntity.videoPyHash);
                        prefs.putString("KEY_PARAM_YB_ANDROID_TAG", infoEntity.ybDesc);
                        //首页视频开关
                        prefs.putInt("home_page_vedio", !TextUtils.isEmpty(infoEntity.androidMd5) && TextUtils.isDigitsOnly(infoEntity.androidMd5)? Integer.parseInt(infoEntity.androidMd5):0);
                        //审核开关
                        prefs.putString("key_in_checking", infoEntity.androidMd5);
                        //PayPal
                        prefs.putString("key_pay_pal", infoEntity.pPalDesc);
                        //美洽
                        prefs.putString("key_mei_qia", infoEntity.meiqiaAccessKey);
                        //提现开关
                        prefs.putString("key_app_withdraw", infoEntity.cardMD5);
                        //兑换
                        prefs.putString("key_exchange_coins", infoEntity.exCoinDesc);
                        //倒计时礼物
                        prefs.putInt("key_countdown_gift_id", infoEntity.freeGiftID);

                        // The recharge agreement URL is stored even when null, replacing any
                        // earlier value.
                        prefs.putString("key_recharge_pro", infoEntity.topUpAgreementURL);

                        //pk背景
                        prefs.putString("key_pk_bg", infoEntity.pkBg);
                        //每日任务
                        prefs.putString("key_living_daliy_task", infoEntity.myTaskURL);
                        //主播称号
                        prefs.putString("key_living_chenhao", infoEntity.myTitleURL);
                        //主播成就
                        prefs.putString("key_living_chengjiu", infoEntity.myAchievementURL);
                        //缓存特殊分享链接
                        prefs.putString("key_special_share_url", infoEntity.specShareUrl);
                        //动态描述
                        prefs.putString("key_trend_desc", infoEntity.trendDesc);
                        //短视频描述
                        prefs.putString("dsp_superb", infoEntity.shortVideoDesc);

                        // authSign is stored as received under key_live_auth_desc.
                        prefs.putString("key_live_auth_desc", infoEntity.authSign);

                        //抽奖图片地址

                        prefs.putString("key_cj_pic_path", infoEntity.lotteryShowURL);

                        //直播间收费描述
                        prefs.putString("key_room_charge_desc", infoEntity.roomChargeDesc);

                        //排行榜点击配置
                        prefs.putString("key_rank_click", infoEntity.rankClick);

                        //游戏标签
                        prefs.putBoolean("key_param_show_full_game", !TextUtils.isEmpty(infoEntity.playgroundURL));

                        //粉丝团开关
                        if (!TextUtils.isEmpty(infoEntity.fansClubSign))
                        {
                            prefs.putString("key_fans_club_control", infoEntity.fansClubSign);
                        } else
                        {
                            prefs.remove("key_fans_club_control");
                        }
                        //觅聊开关
                        if (!TextUtils.isEmpty(infoEntity.mlDesc))
                        {
                            prefs.putString("key_mi_liao_control", infoEntity.mlDesc);
                        } else
                        {
                            prefs.remove("key_mi_liao_control");
                        }
                        //直播提示开关
                        if (!TextUtils.isEmpty(infoEntity.liveBroadcastDesc))
                        {
                            prefs.putString("key_living_tips_control", infoEntity.liveBroadcastDesc);
                        } else
                        {
                            prefs.remove("key_living_tips_control");
                        }
                        //pk竞猜
                        prefs.putString("key_pk_guess_desc", infoEntity.battleOptionList != null && infoEntity.battleOptionList.length != 0 ? "竞猜打开" : "");
                        // Arrays.toString turns the options into text such as "[10, 50]". A null
                        // array is stored as the string "null".
                        prefs.putString("key_guess_bets_amount", Arrays.toString(infoEntity.battleOptionList));
                        //微信官方账户
                        if (infoEntity.wxAsset != null)
                        {
                            prefs.putString("key_param_wx_asset_json", JsonUtils.toJson(infoEntity.wxAsset));
                        }
                        //幸运大转盘
                        if (!TextUtils.isEmpty(infoEntity.bigWheelURL))
                        {
                            prefs.putString("key_live_luck_draw", infoEntity.bigWheelURL);
                        } else
                        {
                            prefs.remove("key_live_luck_draw");
                        }
                        // The three integer IDs are written only when the config object exists, so
                        // a missing config keeps the earlier IDs.
                        if (infoEntity.trtcConfig != null)
                        {
                            prefs.putInt("tencent_app_id", infoEntity.trtcConfig.getAppId());
                            prefs.putInt("tencent_biz_id", infoEntity.trtcConfig.getBizId());
                            prefs.putInt("tencent_sdk_app_id", infoEntity.trtcConfig.getSdkappId());
                        }
                        //许愿池
                        List<BaseInfoEntity.BoostOption> boostOptionList = infoEntity.wishBoostOptionList;
                        // A null boost list removes the key, while an empty list is still written
                        // as JSON.
                        if (boostOptionList != null)
                        {
                            String boostOption = JsonUtils.toJson(boostOptionList);
                            prefs.putString("wish_boost_option_list", boostOption);
                        } else
                        {
                            prefs.remove("wish_boost_option_list");
                        }
                        //滑动引导
                        if (!TextUtils.isEmpty(infoEntity.slideDesc))
                        {
                            prefs.putString("KEY_SLIDE_DESC", infoEntity.slideDesc);
                        } else
                        {
                            prefs.remove("KEY_SLIDE_DESC");
                        }
                        //许愿池描述
                        if (!TextUtils.isEmpty(infoEntity.wishDesc))
                        {
                            prefs.putString("key_wish_desc", infoEntity.wishDesc);
                        } else
                        {
                            prefs.remove("key_wish_desc");
                        }
                        //广播频道
                        if (!TextUtils.isEmpty(infoEntity.broadcastChannel))
                        {
                            prefs.putString("broadcast_channel", infoEntity.broadcastChannel);
                        }
                        if (!TextUtils.isEmpty(infoEntity.broadcastSocketChannel))
                        {
                            prefs.putString("BROADCAST_SOCKET_CHANNEL", infoEntity.broadcastSocketChannel);
                        }
                        //审核开关
                        if (!TextUtils.isEmpty(infoEntity.replayPbHash))
                        {
                            prefs.putString("replay_pb_hash", infoEntity.replayPbHash);
                        } else
                        {
                            prefs.remove("replay_pb_hash");
                        }
                        if (!TextUtils.isEmpty(infoEntity.videoPsHash))
                        {
                            prefs.putString("video_ps_hash", infoEntity.videoPsHash);
                        } else
                        {
                            prefs.remove("video_ps_hash");
                        }
                        if (!TextUtils.isEmpty(infoEntity.videoNpsHash))
                        {
                            prefs.putString("video_nps_hash", infoEntity.videoNpsHash);
                        } else
                        {
                            prefs.remove("video_nps_hash");
                        }
                        // The recharge path is stored as received, without an emptiness check.
                        prefs.putString("key_live_room_recharge_path", infoEntity.rcPath);
                        // 封面墙
                        CoverWallCacheUtils.saveCoverWallDescUrl(infoEntity.coverWallDescUrl);
                        LogUtils.d("默认封面", " --> " + infoEntity.defaultCoverWall);
                        CoverWallCacheUtils.saveDefaultCoverWall(infoEntity.defaultCoverWall);
                    }

                    // Errors from the base-info request are ignored, and all cached parameters
                    // keep their last values.
                    @Override
                    public void onOtherError(@NonNull Throwable throwable)
                    {

                    }

                    // A failed base-info response is also ignored, with no toast.
                    @Override
                    public void onFail(@Nullable FailResponse<Object> response)
                    {

                    }
                });
    }

    /**
     * Asks a new UserModel to load the user's assets and, once loadMyAsset runs the callback,
     * posts EventBusMessage 62 so subscribers can refresh. The lambda returns null as the
     * callback's result.
     */
    public static void loadUserModel(Context context)
    {
        // 完成后发送事件通知
        new UserModel().loadMyAsset(() -> {
            EventBus.getDefault().post(new EventBusMessage(62));
            return null;
        });
    }

    /**
     * Requests the splash screen list and stores it as JSON under key_param_screen_list_json.
     */
    public static void cacheSplashScreens(final Context context)
    {
        final AppPreferences prefs = AppPreferences.getInstance(context);
        SplashRepository.getSplashScreens().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ArrayList<SplashScreenEntity>, Object>()
                {
                    @Override
                    public void onSuccess(ArrayList<SplashScreenEntity> screenEntities)
                    {
                        // A null or empty list removes the key, so readers find no cached splash
                        // list instead of an old one.
                        if (screenEntities == null || screenEntities.size() == 0)
                        {
                            prefs.remove("key_param_screen_list_json");
                            return;
                        }
                        String screenListJson = JsonUtils.toJson(screenEntities);
                        prefs.putString("key_param_screen_list_json", screenListJson);
                    }

                    // On failure the existing splash cache is left as it was.
                    @Override
                    public void onFail(@Nullable FailResponse<Object> response)
                    {

                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable)
                    {

                    }
                });
    }

    /**
     * Fetches the guard room's manager and super-manager lists and saves both through ShareUtils.
     * Unlike the other requests, no schedulers are set, so the work and the callbacks run on
     * whatever thread the observable uses.
     */
    public static void cacheGuardManagers(final Context context)
    {
        LotusApi.getGuardRoomInfo().subscribe(new ResponseObserver<GuardManager, Object>()
        {
            @Override
            public void onSuccess(GuardManager guardManager)
            {
                // Managers are saved first and then super managers, each with the supplied
                // context.
                ShareUtils.saveManagers(guardManager.managers, context);
                ShareUtils.saveSuperManagers(guardManager.superManagers, context);
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response)
            {

            }

            @Override
            public void onOtherError(@NonNull Throwable throwable)
            {

            }
        });
    }

    /**
     * Fetches the user's remark list and saves it through UserDisplayHelper. It uses a plain
     * Observer, so success is checked on the response itself, and stream errors and completion are
     * ignored.
     */
    public static void syncUserRemarks()
    {
        AppgwRepository.INSTANCE.getUserRemarks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserRemarks>>()
                {
                    @Override
                    public void onSubscribe(@NonNull Disposable d)
                    {

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<UserRemarks> response)
                    {
                        // Only a successful response with a non-empty remark list is saved. An
                        // empty list does not clear the remarks saved earlier.
                        if (response.isSuccess())
                        {
                            UserRemarks userRemarks = response.getData();
                            if (userRemarks != null)
                            {
                                List<UserRemarks.RemarkListEntity> remarkList = userRemarks.getRemarklist();
                                if (remarkList != null && !remarkList.isEmpty())
                                {
                                    // Saves with the network client's app context rather than a
                                    // caller-supplied one, since this method takes no context.
                                    UserDisplayHelper.saveRemarkList(EVBaseNetworkClient.getAppContext(), remarkList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * Follows (follow true) or unfollows user cu. The optional view is disabled at the start and
     * re-enabled in onFinish, which blocks repeated taps while a request is in flight. On a
     * confirmed result the signed-in user's follow count is moved by one.
     */
    public static void followUser(Context context, String cu, boolean follow, View follow_status)
    {
        if (follow_status != null)
        {
            follow_status.setEnabled(false);
        }
        // title is the toast resource used after a follow and title_cancle the one used after an
        // unfollow. With follow false, title_cancle resolves to msg_unfollow_success.
        final int title = follow ? R.string.msg_follow_success : R.string.msg_follow_success;
        final int title_cancle = follow ? R.string.msg_follow_success : R.string.msg_unfollow_success;
        if (follow)
        {
            // Following calls getFollowFriends with the target id. The unfollow branch below calls
            // getFollowFriendInfo instead.
            FollowFriendRepository.getFollowFriends(cu, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<FollowFriendEntity, Object>()
                    {
                        @Override
                        public void onSuccess(FollowFriendEntity followFriendEntity)
                        {
                            // The toast and the count change happen only when the entity exists
                            // and its data flag is true. Any other result changes nothing locally.
                            if (followFriendEntity != null && followFriendEntity.getData())
                            {
                                ToastUtils.show(context, title);
                                // This local cu is the signed-in user's info, not the cu parameter
                                // that names the target.
                                UserInfoEntity cu = YZBApplication.getUserInfo();
                                // The count is stored as a string, so it is parsed, incremented
                                // and written back; for example, "12" becomes "13".
                                cu.setFollowCount(String.valueOf(NumberUtils.toInt(cu.getFollowCount()) + 1));
                            }
                        }

                        @Override
                        public void onOtherError(@NonNull Throwable throwable)
                        {
                        }

                        @Override
                        public void onFail(@Nullable FailResponse<Object> response)
                        {
                            if (response == null)
                            {
                                return;
                            }
                            // Shows the server message through the network client's application
                            // context rather than the caller's context.
                            ToastUtils.showMessage(EVBaseNetworkClient.appContext, response.getMessage());
                        }

                        @Override
                        public void onFinish()
                        {
                            // Re-enables the view when the request finishes, so it can be tapped
                            // again after a follow attempt.
                            super.onFinish();
                            if (follow_status != null)
                            {
                                follow_status.setEnabled(true);
                            }
                        }
                    });

        } else
        {
            // The unfollow branch mirrors the follow branch, with the other repository call and a
            // count decrement.
            FollowFriendRepository.getFollowFriendInfo(cu, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<FollowFriendEntity, Object>()
                    {

                        @Override
                        public void onSuccess(FollowFriendEntity followFriendEntity)
                        {
                            if (followFriendEntity != null && followFriendEntity.getData())
                            {
                                ToastUtils.show(context, title_cancle);
                                UserInfoEntity cu = YZBApplication.getUserInfo();
                                // Decrements the string count; for example, "12" becomes "11".
                                cu.setFollowCount(String.valueOf(NumberUtils.toInt(cu.getFollowCount()) - 1));
                            }
                        }

                        @Override
                        public void onOtherError(@NonNull Throwable throwable)
                        {
                        }

                        @Override
                        public void onFail(@Nullable FailResponse<Object> response)
                        {
                            if (response == null)
                            {
                                return;
                            }
                            // This branch shows the server message, as the other branch does.
                            ToastUtils.showMessage(EVBaseNetworkClient.appContext, response.getMessage());
                        }

                        @Override
                        public void onFinish()
                        {
                            // Re-enables the view when the unfollow request finishes, as in the
                            // follow branch.
                            super.onFinish();
                            if (follow_status != null)
                            {
                                follow_status.setEnabled(true);
                            }
                        }
                    });
        }
    }

    /**
     * 关注用户，并可以自定义回调
     *
     * @param callback 关注人操作之后要进行的回调
     */
    public static void followUserWithCallback(final Context context, String cu, boolean follow, final Function1<FollowFriendEntity, Unit> callback)
    {
        // Same follow and unfollow flow as followUser without the view handling. title resolves to
        // msg_follow_success whatever the value of follow.
        final int title = follow ? R.string.msg_follow_success : R.string.msg_follow_success;
        final int title_cancle = follow ? R.string.msg_follow_success : R.string.msg_unfollow_success;
        if (follow)
        {
            FollowFriendRepository.getFollowFriends(cu, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<FollowFriendEntity, Object>()
                    {

                        @Override
                        public void onSuccess(FollowFriendEntity followFriendEntity)
                        {
                            if (followFriendEntity != null && followFriendEntity.getData())
                            {
                                ToastUtils.show(context, title);
                                UserInfoEntity cu = YZBApplication.getUserInfo();
                                cu.setFollowCount(String.valueOf(NumberUtils.toInt(cu.getFollowCount()) + 1));
                                // The callback runs only after a confirmed result, after the toast
                                // and the count update, and only when non-null. Failures never
                                // reach it.
                                if (callback != null)
                                {
                                    callback.invoke(followFriendEntity);
                                }
                            }
                        }

                        @Override
                        public void onOtherError(@NonNull Throwable throwable)
                        {
                        }
                        @Override
                        public void onFail(@Nullable FailResponse<Object> response)
                        {
                            if (response == null)
                            {
                                return;
                            }
                            // Two known server codes map to localized messages; any other message
                            // is shown as received.
                            String failMsg = response.getMessage();
                            // Trying to follow oneself maps to msg_is_yourself, and a missing
                            // target maps to user_not_exists.
                            if ("E_USER_FOLLOW_SELF".equals(failMsg))
                            {
                                ToastUtils.show(YZBApplication.getContext(), R.string.msg_is_yourself);
                            } else if ("E_USER_NOT_EXISTS".equals(failMsg))
                            {
                                ToastUtils.show(YZBApplication.getContext(), R.string.user_not_exists);
                            } else
                            {
                                ToastUtils.showMessage(YZBApplication.getContext(), failMsg);
                            }
                        }

                        // onFinish only calls super, since this variant has no view to re-enable.
                        @Override
                        public void onFinish()
                        {
                            super.onFinish();
                        }
                    });

        } else
        {
            FollowFriendRepository.getFollowFriendInfo(cu, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<FollowFriendEntity, Object>()
                    {
                        @Override
                        public void onSuccess(FollowFriendEntity followFriendEntity)
                        {
                            // The unfollow result is checked the same way as the follow result,
                            // and the callback gets the same entity.
                            if (followFriendEntity != null && followFriendEntity.getData())
                            {
                                ToastUtils.show(context, title_cancle);
                                UserInfoEntity cu = YZBApplication.getUserInfo();
                                // The follow count drops by one only on a confirmed unfollow; for
                                // example, "5" becomes "4".
                                cu.setFollowCount(String.valueOf(NumberUtils.toInt(cu.getFollowCount()) - 1));
                                if (callback != null)
                                {
                                    callback.invoke(followFriendEntity);
                                }
                            }
                        }

                        @Override
                        public void onOtherError(@NonNull Throwable throwable)
                        {
                        }
                        @Override
                        public void onFail(@Nullable FailResponse<Object> response)
                        {
                            if (response == null)
                            {
                                return;
                            }
                            // Unfollow failures use the same mapping of server codes to messages
                            // as follow failures.
                            String failMsg = response.getMessage();
                            if ("E_USER_FOLLOW_SELF".equals(failMsg))
                            {
                                ToastUtils.show(YZBApplication.getContext(), R.string.msg_is_yourself);
                            } else if ("E_USER_NOT_EXISTS".equals(failMsg))
                            {
                                ToastUtils.show(YZBApplication.getContext(), R.string.user_not_exists);
                            } else
                            {
                                ToastUtils.showMessage(YZBApplication.getContext(), failMsg);
                            }
                        }

                        @Override
                        public void onFinish()
                        {
                            super.onFinish();
                        }
                    });
        }
    }
}
