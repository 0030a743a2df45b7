/*
 * Builds the visual pieces of a user profile: level and title badges, gender and age tags, avatars
 * and head frames, certification and location labels, and fan icons. It also keeps the per-user
 * remark store and saves or refreshes login data and the IM token. Many badge paths first look for
 * a locally stored image path or URL in AppPreferences under a level-specific key, and fall back
 * to a bundled drawable when none is stored. The ys channel flag switches several defaults, such
 * as the avatar placeholder and the gender tag style. Every method is static, and all lasting
 * state lives in SharedPreferences or AppPreferences.
 */
package com.qz.video.utils;

import com.brivatix.common.util.JsonUtils;
import com.brivatix.common.util.LogUtils;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.session.UserSession;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.UserRemarks;
import com.talteren.network.response.ImTokenInfoEntity;
import com.talteren.network.response.UserAuthEntity;
import com.talteren.network.response.UserInfoEntity;
import com.google.gson.reflect.TypeToken;
import com.qz.flavor.activity.LoginActivity;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.app.YZBApplication;
import com.talteren.network.bean.CertificationEntity;
import com.qz.video.mvp.bean.ContributorUser;
import com.qz.video.mvp.event.LoginSuccessEvent;
import com.qz.video.view.CenteredImageSpan;
import com.rose.lily.R;

import org.greenrobot.eventbus.EventBus;

import app.chat.service.AppgwRepository;
import app.chat.invite.AppPreferences;
import app.chat.StartupDataLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so calls share state only through the preference stores they read and write;
 * most view helpers return early on a null context or target instead of throwing.
 */
public class UserDisplayHelper {
    /**
     * 将等级图标作为图片 span 追加到 builder 末尾。
     * type 2 使用 wealthSpan，type 5 使用 nobleSpan，type 9 使用 imageSpan 并加载 imagePath。
     */
    public static void appendLevelSpan(Context context, int type, int level, String imagePath,
                                       SpannableString imageSpan, SpannableString wealthSpan,
                                       SpannableString nobleSpan, SpannableStringBuilder builder) {
        if (context == null)
            return;
        // Starts as an empty ColorDrawable so the variable is never null before a branch replaces
        // it; a type other than 2, 5 or 9, or type 9 with an empty imagePath, appends nothing.
        Drawable drawable = new ColorDrawable();
        if (type == 2) {
            // A non-empty stored file path for this wealth level takes precedence over the bundled
            // icon, which lets configured artwork replace the built-in set without a rebuild.
            String path = AppPreferences.getDefault().getString("ui_comment_wealth_prefix_" + level, "");
            int id = 0;
            // Only levels 1 to 30 map to a bundled icon; any other level leaves id at 0, so
            // without a stored path the method returns and the builder is unchanged.
            if (level == 1) {
                id = R.mipmap.icon_vip_1;
            } else if (level == 2) {
                id = R.mipmap.icon_vip_2;
            } else if (level == 3) {
                id = R.mipmap.icon_vip_3;
            } else if (level == 4) {
                id = R.mipmap.icon_vip_4;
            } else if (level == 5) {
                id = R.mipmap.icon_vip_5;
            } else if (level == 6) {
                id = R.mipmap.icon_vip_6;
            } else if (level == 7) {
                id = R.mipmap.icon_vip_7;
            } else if (level == 8) {
                id = R.mipmap.icon_vip_8;
            } else if (level == 9) {
                id = R.mipmap.icon_vip_9;
            } else if (level == 10) {
                id = R.mipmap.icon_vip_10;
            } else if (level == 11) {
                id = R.mipmap.icon_vip_11;
            } else if (level == 12) {
                id = R.mipmap.icon_vip_12;
            } else if (level == 13) {
                id = R.mipmap.icon_vip_13;
            } else if (level == 14) {
                id = R.mipmap.icon_vip_14;
            } else if (level == 15) {
                id = R.mipmap.icon_vip_15;
            } else if (level == 16) {
                id = R.mipmap.icon_vip_16;
            } else if (level == 17) {
                id = R.mipmap.icon_vip_17;
            } else if (level == 18) {
                id = R.mipmap.icon_vip_18;
            } else if (level == 19) {
                id = R.mipmap.icon_vip_19;
            } else if (level == 20) {
                id = R.mipmap.icon_vip_20;
            } else if (level == 21) {
                id = R.mipmap.icon_vip_21;
            } else if (level == 22) {
                id = R.mipmap.icon_vip_22;
            } else if (level == 23) {
                id = R.mipmap.icon_vip_23;
            } else if (level == 24) {
                id = R.mipmap.icon_vip_24;
            } else if (level == 25) {
                id = R.mipmap.icon_vip_25;
            } else if (level == 26) {
                id = R.mipmap.icon_vip_26;
            } else if (level == 27) {
                id = R.mipmap.icon_vip_27;
            } else if (level == 28) {
                id = R.mipmap.icon_vip_28;
            } else if (level == 29) {
                id = R.mipmap.icon_vip_29;
            } else if (level == 30) {
                id = R.mipmap.icon_vip_30;
            }
            if (TextUtils.isEmpty(path)) {
                if (id == 0) {
                    return;
                }
                drawable = ResourcesCompat.getDrawable(context.getResources(), id, null);
            } else {
                drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(path));
            }
            if (drawable != null) {
                // Fixes the icon at 40 by 40 pixels, so a large decoded file and a small bundled
                // icon take the same space in the line of text.
                drawable.setBounds(0, 0, 40, 40);
                wealthSpan.setSpan(new CenteredImageSpan(drawable), 0, wealthSpan.length(), 33);
                // The leading space keeps the icon apart from the text before it; the span covers
                // the whole of wealthSpan, so the caller should pass a span string made only for
                // this icon.
                builder.append(" ");
                builder.append(wealthSpan);
            }
        } else if (type == 5) {
            // The noble path mirrors the wealth path, but only levels 1 to 7 have bundled icons;
            // level 8 with no stored path appends nothing.
            String path = AppPreferences.getDefault().getString("ui_comment_noble_prefix_" + level, "");
            int id = 0;
            if (level == 1) {
                id = R.drawable.ic_vip_comment1;
            } else if (level == 2) {
                id = R.drawable.ic_vip_comment2;
            } else if (level == 3) {
                id = R.drawable.ic_vip_comment3;
            } else if (level == 4) {
                id = R.drawable.ic_vip_comment4;
            } else if (level == 5) {
                id = R.drawable.ic_vip_comment5;
            } else if (level == 6) {
                id = R.drawable.ic_vip_comment6;
            } else if (level == 7) {
                id = R.drawable.ic_vip_comment7;
            }
            if (TextUtils.isEmpty(path)) {
                if (id == 0) {
                    return;
                }
                drawable = ResourcesCompat.getDrawable(context.getResources(), id, null);
            } else {
                drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(path));
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, 40, 40);
                nobleSpan.setSpan(new CenteredImageSpan(drawable), 0, nobleSpan.length(), 33);
                builder.append(" ");
                builder.append(nobleSpan);
            }
        } else if (type == 9 && !TextUtils.isEmpty(imagePath)) {
            // Type 9 keeps the image's own intrinsic width and forces only the height to 40, so
            // wide title images are not squeezed into a square.
            drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(imagePath));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), 40);
            imageSpan.setSpan(new CenteredImageSpan(drawable), 0, imageSpan.length(), 33);
            builder.append(" ");
            builder.append(imageSpan);
        }
    }

    /**
     * Always shows the age, even 0 when birthday is empty, on a gender background; any sex other
     * than "male", null included, is drawn as the female badge.
     */
    public static void setGenderAgeBadge(@NonNull TextView target, String sex, String birthday) {

        if (target == null)
            return;
        int age = 0;
        if (!TextUtils.isEmpty(birthday)) {
            age = DateUtils.getAge(birthday);
        }
        // The ys channel draws the tag with its own rounded background and left icon, and the rest
        // of this method is skipped.
        if (ChannelFlags.isYsChannel()) {
            setGenderAgeStyle(target, sex, age);
            return;
        }
        Drawable level = null;
        if ("male".equals(sex)) {
            level = ResourcesCompat.getDrawable(target.getResources(), R.drawable.personal_icon_boy_with_age, null);
        } else {
            level = ResourcesCompat.getDrawable(target.getResources(), R.drawable.personal_icon_girl_with_age, null);

        }
        if (level == null) {
            target.setVisibility(View.GONE);
        } else {
            target.setBackgroundDrawable(level);
            // A string is built so setText receives text rather than an int, which TextView would
            // treat as a string resource id.
            target.setText("" + age);
        }
    }

    /**
     * Sizes the frame view relative to a 240-unit reference head, using design width and height
     * stored under "<type>_wd" and "<type>_ht" (each defaults to 1), then loads the URL into it.
     */
    public static void setFrameScaledImage(Context context, AppCompatImageView imageView, AppCompatImageView head, String url, int type) {
        int wd = AppPreferences.getDefault().getInt(type + "_wd", 1);
        int ht = AppPreferences.getDefault().getInt(type + "_ht", 1);
        ViewGroup.LayoutParams layp = imageView.getLayoutParams();
        // Float division keeps fractions before the cast, for example head width 120 and wd 310
        // gives 120 / 240 * 310 = 155 pixels; the head's layout params must hold a concrete size
        // for the result to mean anything.
        layp.width = (int) ((float) head.getLayoutParams().width / 240 * wd);
        layp.height = (int) ((float) head.getLayoutParams().height / 240 * ht);
        LogUtils.d("自定义-frameRelative", "url=" + url + "   head.width=" + head.getLayoutParams().width + "   head.height=" + head.getLayoutParams().height + "   layp.width:=" + layp.width + "   layp.height=" + layp.height);

        imageView.setLayoutParams(layp);
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Unlike setFrameScaledImage, takes the frame's design size from the downloaded bitmap itself,
     * so the layout change waits until Glide delivers the image.
     */
    public static void loadScaledBitmapFrame(Context context, AppCompatImageView imageView, AppCompatImageView head, String url) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Example: head 120 by 120 and a 300 by 360 bitmap give a frame of 120 / 240 * 300
                // = 150 by 120 / 240 * 360 = 180 pixels.
                layoutParams.width = (int) ((float) head.getLayoutParams().width / 240 * resource.getWidth());
                layoutParams.height = (int) ((float) head.getLayoutParams().height / 240 * resource.getHeight());
                LogUtils.d("自定义-frameRelativeold", "url=" + url + "   head.width=" + head.getLayoutParams().width + "   head.height=" + head.getLayoutParams().height + "   layp.width:=" + layoutParams.width + "   layp.height=" + layoutParams.height);
                imageView.setLayoutParams(layoutParams);
                // The bitmap already in hand is used only for its size; the image is requested
                // again straight into the view, so Glide manages the view's request.
                Glide.with(context).asBitmap().load(url).into(imageView);
            }
        });
    }

    /**
     * Same 240-based scaling as setFrameScaledImage, but with design sizes given by the caller and
     * a bundled resource, so no network load is needed; setNobleHeadFrame passes 310 by 368 here.
     */
    public static void setScaledResourceFrame(AppCompatImageView imageView, AppCompatImageView head, int resid, int wd, int ht) {
        ViewGroup.LayoutParams layp = imageView.getLayoutParams();
        layp.width = (int) ((float) head.getLayoutParams().width / 240 * wd);
        layp.height = (int) ((float) head.getLayoutParams().height / 240 * ht);
        LogUtils.d("自定义-frameRelativeold_rs", "   wd=" + wd + "   ht=" + ht + "   head.width=" + head.getLayoutParams().width + "   head.height=" + head.getLayoutParams().height + "   layp.width:=" + layp.width + "   layp.height=" + layp.height);
        imageView.setLayoutParams(layp);
        imageView.setImageResource(resid);
    }


    /**
     * Hides the label unless the certification id has a name in the list stored under
     * "key_param_certification".
     */
    public static void setCertificationText(Context context, @NonNull TextView target, int certification) {
        if (context == null || target == null)
            return;

        // Values of 0 or below mean no certification and skip the JSON parse entirely.
        if (certification < 1) {
            target.setVisibility(View.GONE);
            return;
        }

        String cert = getCertificationName(context, certification);

        if (TextUtils.isEmpty(cert)) {
            target.setVisibility(View.GONE);
        } else {
            target.setText(cert);
            target.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats the raw location with DateUtils.formatText and hides the view whenever the result is
     * empty, so a blank location never leaves an empty gap.
     */
    public static void setLocationText(@NonNull TextView target, String location) {
        if (target == null)
            return;

        String loc = "";
        if (!TextUtils.isEmpty(location))
            loc = DateUtils.formatText(target.getContext(), location);

        if (TextUtils.isEmpty(loc)) {
            target.setVisibility(View.GONE);
        } else {
            target.setText(loc);
            target.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fills a three-part age and gender tag; unlike the other gender helpers it has no null
     * checks, so every view and the context must be non-null.
     */
    public static void setAgeGenderBackground(Context context,
                                              View backgroundContainer,
                                              TextView ageView, ImageView genderView,
                                              String sex, String birthday) {
        int age = 0;
        if (!TextUtils.isEmpty(birthday)) {
            age = DateUtils.getAge(birthday);
        }
        // The age view is always made visible and shows 0 when birthday is empty.
        ageView.setText("" + age);
        ageView.setVisibility(View.VISIBLE);
        if ("male".equals(sex)) {
            backgroundContainer.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.shape_male_bg));
            genderView.setImageResource(R.drawable.ic_male);
        } else {
            backgroundContainer.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.shape_female_bg));
            genderView.setImageResource(R.drawable.ic_female);
        }
        // The ys channel replaces only the container background set just above; the gender icon
        // chosen there is kept.
        if (ChannelFlags.isYsChannel()) {
            if ("male".equals(sex)) {
                backgroundContainer.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.shape_man_bg_ys));
            } else {
                backgroundContainer.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.shape_woman_bg_ys));
            }
        }
    }

    /**
     * Passing an empty birthday forces age 0, so the icon-only branch of setGenderAgeDrawable
     * runs.
     */
    public static void setGenderIcon(TextView imageView, String sex) {
        setGenderAgeDrawable(imageView, sex, "");
    }

    /**
     * 设置性别对应的图标。
     *
     * @param birthday 生日。有生日显示包含年龄的图标；没有生日显示不包含年龄的图标。
     */
    public static void setGenderAgeDrawable(@Nullable TextView target, String sex, String birthday) {
        if (target == null) {
            return;
        }
        // Age stays 0 when birthday is empty, and a 0 result from DateUtils.getAge is treated the
        // same way, as no age.
        int age = 0;
        if (!TextUtils.isEmpty(birthday)) {
            age = DateUtils.getAge(birthday);
        }
        Drawable level = null;
        if ("male".equals(sex)) {
            if (age > 0) {
                level = ResourcesCompat.getDrawable(target.getResources(), R.drawable.personal_icon_boy_with_age, null);

            } else {
                if (ChannelFlags.isYsChannel()) {
                    level = ResourcesCompat.getDrawable(target.getResources(), R.mipmap.icon_man, null);
                } else {
                    level = ResourcesCompat.getDrawable(target.getResources(), R.drawable.personal_icon_boy, null);
                }
            }
        } else {
            if (age > 0) {
                level = ResourcesCompat.getDrawable(target.getResources(), R.drawable.personal_icon_girl_with_age, null);
            } else {
                level = ResourcesCompat.getDrawable(target.getResources(), R.drawable.personal_icon_girl, null);
            }
        }
        if (level == null) {
            target.setVisibility(View.GONE);
        } else {
            // With an age, the drawable becomes the whole background and any compound icon left
            // over from an earlier age-0 call is cleared, so a recycled view does not show both.
            if (age > 0) {
                if (ChannelFlags.isYsChannel()) {
                    setGenderAgeStyle(target, sex, age);
                } else {
                    target.setBackgroundDrawable(level);
                    target.setCompoundDrawables(null, null, null, null);
                    target.setText("" + age);
                }
            } else {
                // Without an age, the background from an earlier call is removed and the icon is
                // set as the end (right) compound drawable; setCompoundDrawables needs explicit
                // bounds, hence setBounds first.
                target.setBackgroundDrawable(null);
                level.setBounds(0, 0, level.getMinimumWidth(), level.getMinimumHeight());
                target.setCompoundDrawables(null, null, level, null);
            }
        }
    }

    /**
     * 设置等级徽章。
     * @param target ImageView或TextView。
     * @param type 2财富值、3主播等级、5贵族等级。
     */
    public static void setLevelBadge(View target, int type, int level) {
        if (target == null)
            return;

        // Visibility is reset to VISIBLE first so a view hidden for level 0 on an earlier bind
        // shows again; a type other than 1, 2, 3 or 5 only does this.
        target.setVisibility(View.VISIBLE);
        // Type 1 is handled as well and sets a level range background; a TextView target also gets
        // the level number as text.
        if (type == 1) {
            if (level == 0) {
                target.setVisibility(View.GONE);
            } else {
                setBadgeDrawable(target.getContext(), type, level, target);
                if (target instanceof TextView) {
                    ((TextView) target).setText("" + level);
                }
            }
        } else if (type == 2) {
            // Types 2, 3 and 5 cast the target to ImageView, so callers must pass an ImageView for
            // them or the cast throws.
            ImageView level_iv = (ImageView) target;
            if (level == 0) {
                level_iv.setVisibility(View.GONE);
            } else {
                setBadgeDrawable(target.getContext(), type, level, target);
            }
        } else if (type == 3) {
            ImageView levelIv = (ImageView) target;
            // Anchor levels 1 to 9 each have an icon; level 10 and above, and also any negative
            // level, fall to the default level 10 icon.
            switch (level) {
                case 0:
                    levelIv.setVisibility(View.GONE);
                    break;
                case 1:
                    levelIv.setImageResource(R.drawable.live_icon_anchor_level_1);
                    break;
                case 2:
                    levelIv.setImageResource(R.drawable.live_icon_anchor_level_2);
                    break;
                case 3:
                    levelIv.setImageResource(R.drawable.live_icon_anchor_level_3);
                    break;
                case 4:
                    levelIv.setImageResource(R.drawable.live_icon_anchor_level_4);
                    break;
                case 5:
                    levelIv.setImageResource(R.drawable.live_icon_anchor_level_5);
                    break;
                case 6:
                    levelIv.setImageResource(R.drawable.live_icon_anchor_level_6);
                    break;
                case 7:
                    levelIv.setImageResource(R.drawable.live_icon_anchor_level_7);
                    break;
                case 8:
                    levelIv.setImageResource(R.drawable.live_icon_anchor_level_8);
                    break;
                case 9:
                    levelIv.setImageResource(R.drawable.live_icon_anchor_level_9);
                    break;
                default:
                    levelIv.setImageResource(R.drawable.live_icon_anchor_level_10);
                    break;
            }

        } else if (type == 5) {
            // The drawable is applied before the level 0 check, and setBadgeDrawable returns
            // without touching the view for levels with no icon or stored path, so level 0 ends up
            // hidden with its old image still set.
            setBadgeDrawable(target.getContext(), type, level, target);
            ImageView level_iv = (ImageView) target;
            if (level == 0) {
                level_iv.setVisibility(View.GONE);
            } else {
                level_iv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the bundled noble comment icon for noble levels 1 to 7 and hides the view for any
     * other level, without looking at stored paths as setBadgeDrawable does.
     */
    public static void setNobleLevelIcon(ContributorUser contributorUser, ImageView titleLevel) {
        if (contributorUser == null || titleLevel == null) {
            return;
        }
        int drawableId = 0;
        switch (contributorUser.getNobleLevel()) {
            case 1:
                drawableId = R.drawable.ic_vip_comment1;
                break;
            case 2:
                drawableId = R.drawable.ic_vip_comment2;
                break;
            case 3:
                drawableId = R.drawable.ic_vip_comment3;
                break;
            case 4:
                drawableId = R.drawable.ic_vip_comment4;
                break;
            case 5:
                drawableId = R.drawable.ic_vip_comment5;
                break;
            case 6:
                drawableId = R.drawable.ic_vip_comment6;
                break;
            case 7:
                drawableId = R.drawable.ic_vip_comment7;
                break;
        }
        if (drawableId != 0) {
            titleLevel.setImageResource(drawableId);
            titleLevel.setVisibility(View.VISIBLE);
        } else {
            titleLevel.setVisibility(View.GONE);
        }
    }

    public static void setBadgeDrawable(Context context, int type, int level, View target) {
        if (context == null)
            return;
        Drawable drawable = null;
        // Type 1 picks a background by level range: up to 50 uses level_0, 51–100 level_50,
        // 101–130 level_100, 131–150 level_150, 151–200 level_200, above 200 level_300; for
        // example level 120 gives live_icon_level_100.
        if (type == 1) {
            int id = R.drawable.live_icon_level_0;
            if (level < 51) {
                id = R.drawable.live_icon_level_0;
            } else if (level < 101) {
                id = R.drawable.live_icon_level_50;
            } else if (level < 131) {
                id = R.drawable.live_icon_level_100;
            } else if (level < 151) {
                id = R.drawable.live_icon_level_150;
            } else if (level < 201) {
                id = R.drawable.live_icon_level_200;
            } else {
                id = R.drawable.live_icon_level_300;
            }
            target.setBackgroundResource(id);
        } else if (type == 2) {
            int id = 0;
            String path = "";
            // Same wealth lookup as appendLevelSpan: a stored file path for the level wins,
            // otherwise levels 1 to 30 use the bundled icon.
            path = AppPreferences.getDefault().getString("ui_comment_wealth_prefix_" + level, "");
            if (level == 1) {
                id = R.mipmap.icon_vip_1;
            } else if (level == 2) {
                id = R.mipmap.icon_vip_2;
            } else if (level == 3) {
                id = R.mipmap.icon_vip_3;
            } else if (level == 4) {
                id = R.mipmap.icon_vip_4;
            } else if (level == 5) {
                id = R.mipmap.icon_vip_5;
            } else if (level == 6) {
                id = R.mipmap.icon_vip_6;
            } else if (level == 7) {
                id = R.mipmap.icon_vip_7;
            } else if (level == 8) {
                id = R.mipmap.icon_vip_8;
            } else if (level == 9) {
                id = R.mipmap.icon_vip_9;
            } else if (level == 10) {
                id = R.mipmap.icon_vip_10;
            } else if (level == 11) {
                id = R.mipmap.icon_vip_11;
            } else if (level == 12) {
                id = R.mipmap.icon_vip_12;
            } else if (level == 13) {
                id = R.mipmap.icon_vip_13;
            } else if (level == 14) {
                id = R.mipmap.icon_vip_14;
            } else if (level == 15) {
                id = R.mipmap.icon_vip_15;
            } else if (level == 16) {
                id = R.mipmap.icon_vip_16;
            } else if (level == 17) {
                id = R.mipmap.icon_vip_17;
            } else if (level == 18) {
                id = R.mipmap.icon_vip_18;
            } else if (level == 19) {
                id = R.mipmap.icon_vip_19;
            } else if (level == 20) {
                id = R.mipmap.icon_vip_20;
            } else if (level == 21) {
                id = R.mipmap.icon_vip_21;
            } else if (level == 22) {
                id = R.mipmap.icon_vip_22;
            } else if (level == 23) {
                id = R.mipmap.icon_vip_23;
            } else if (level == 24) {
                id = R.mipmap.icon_vip_24;
            } else if (level == 25) {
                id = R.mipmap.icon_vip_25;
            } else if (level == 26) {
                id = R.mipmap.icon_vip_26;
            } else if (level == 27) {
                id = R.mipmap.icon_vip_27;
            } else if (level == 28) {
                id = R.mipmap.icon_vip_28;
            } else if (level == 29) {
                id = R.mipmap.icon_vip_29;
            } else if (level == 30) {
                id = R.mipmap.icon_vip_30;
            }
            // Returning here leaves the target unchanged, so a view keeps whatever badge it had
            // before when the level has neither icon nor path.
            if (TextUtils.isEmpty(path)) {
                if (id == 0) {
                    return;
                }
                drawable = ResourcesCompat.getDrawable(context.getResources(), id, null);
            } else {
                drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(path));
            }

            // The drawable goes where the view type can show it: ImageView content first, then the
            // start compound drawable of a TextView, otherwise the view background; the ImageView
            // test must come first because an ImageView is not a TextView.
            if (target != null) {
                if (target instanceof ImageView) {
                    ((ImageView) target).setImageDrawable(drawable);
                } else if (target instanceof TextView) {
                    // TextView的挂件方式来展示。
                    ((TextView) target).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    target.setBackground(drawable);
                }
            }
        } else if (type == 5) {

            int id = 0;
            String path = AppPreferences.getDefault().getString("ui_comment_noble_prefix_" + level, "");
            if (level == 1) {
                id = R.drawable.ic_vip_comment1;
            } else if (level == 2) {
                id = R.drawable.ic_vip_comment2;
            } else if (level == 3) {
                id = R.drawable.ic_vip_comment3;
            } else if (level == 4) {
                id = R.drawable.ic_vip_comment4;
            } else if (level == 5) {
                id = R.drawable.ic_vip_comment5;
            } else if (level == 6) {
                id = R.drawable.ic_vip_comment6;
            } else if (level == 7) {
                id = R.drawable.ic_vip_comment7;
            }
            // Returns when there is no stored noble path and no bundled icon for levels outside 1
            // to 7, leaving the target unchanged.
            if (TextUtils.isEmpty(path) && id <= 0) {
                return;
            }
            if (TextUtils.isEmpty(path)) {
                if (id == 0) {
                    return;
                }
                drawable = ResourcesCompat.getDrawable(context.getResources(), id, null);
            } else {
                drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(path));
            }

            if (target != null) {
                if (target instanceof ImageView) {
                    ((ImageView) target).setImageDrawable(drawable);
                } else if (target instanceof TextView) {
                    // TextView的挂件方式来展示。
                    ((TextView) target).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    target.setBackground(drawable);
                }
            }
        } else if (type == 6) {
            // Type 6 has images only for levels 3 to 7; other levels apply the empty
            // ColorDrawable, which clears what the view showed instead of leaving it unchanged.
            drawable = new ColorDrawable();
            switch (level) {
                case 3:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_join_bg3, null);
                    break;
                case 4:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_join_bg4, null);
                    break;
                case 5:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_join_bg5, null);
                    break;
                case 6:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_join_bg6, null);
                    break;
                case 7:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_join_bg7, null);
                    break;
            }
            if (target != null) {
                if (target instanceof ImageView) {
                    ((ImageView) target).setImageDrawable(drawable);
                } else if (target instanceof TextView) {
                    // TextView的挂件方式来展示。
                    ((TextView) target).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    target.setBackground(drawable);
                }
            }
        } else if (type == 7) {
            //头像
            drawable = new ColorDrawable();
            // Type 7 covers levels 1 to 7; an unlisted level applies the empty ColorDrawable and
            // so blanks the target.
            switch (level) {
                case 1:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head1, null);
                    break;
                case 2:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head2, null);
                    break;
                case 3:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head3, null);
                    break;
                case 4:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head4, null);
                    break;
                case 5:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head5, null);
                    break;
                case 6:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head6, null);
                    break;
                case 7:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_head7, null);
                    break;
            }
            if (target != null) {
                if (target instanceof ImageView) {
                    ((ImageView) target).setImageDrawable(drawable);
                } else if (target instanceof TextView) {
                    // TextView的挂件方式来展示。
                    ((TextView) target).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    target.setBackground(drawable);
                }

            }
        } else if (type == 8) {
            //个人信息页
            drawable = new ColorDrawable();
            // Type 8 follows the same rule as type 7 with the info images: levels 1 to 7 only, any
            // other level blanks the target.
            switch (level) {
                case 1:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info1, null);
                    break;
                case 2:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info2, null);
                    break;
                case 3:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info3, null);
                    break;
                case 4:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info4, null);
                    break;
                case 5:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info5, null);
                    break;
                case 6:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info6, null);
                    break;
                case 7:
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_vip_info7, null);
                    break;
            }
            if (target != null) {
                if (target instanceof ImageView) {
                    ((ImageView) target).setImageDrawable(drawable);
                } else if (target instanceof TextView) {
                    // TextView的挂件方式来展示。
                    ((TextView) target).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    target.setBackground(drawable);
                }

            }
        }
    }

    /**
     * Clears the whole remarks file, which holds nothing but remarks, so no other settings are
     * lost.
     */
    public static void removeAllUserRemarks(Context context) {
        getRemarksPrefs(context).edit().clear().apply();
    }

    /**
     * A remark is stored under the given key, and getRemark and getRemarkOrDefault must be called
     * with the same key to read it back.
     */
    public static void saveRemark(Context context, String key, String remark) {
        putRemark(context, key, remark);
    }

    /**
     * Each entry is stored under its name as the key; a later entry with the same name overwrites
     * an earlier one, and the list must be non-null.
     */
    public static void saveRemarkList(Context context, List<UserRemarks.RemarkListEntity> remarkListEntityList) {
        for (int i = 0; i < remarkListEntityList.size(); i++) {
            UserRemarks.RemarkListEntity item = remarkListEntityList.get(i);
            putRemark(context, item.getName(), item.getRemarks());
        }
    }

    public static String getRemarkOrDefault(Context context, String key, String defaultValue) {
        String remark = getRemarksPrefs(context).getString(key, "");
        // Falls back to defaultValue when either the stored remark or the key is empty, so an
        // empty remark never replaces a display name.
        return !TextUtils.isEmpty(remark) && !TextUtils.isEmpty(key) ? remark : defaultValue;
    }

    /**
     * Returns "" when no remark is stored for the key.
     */
    public static String getRemark(Context context, String key) {
        return getRemarksPrefs(context).getString(key, "");
    }

    /**
     * A null context yields an empty ColorDrawable rather than null, so callers can set the result
     * without a check.
     */
    public static Drawable getTitleBackground(Context context, int liveType) {
        if (context == null)
            return new ColorDrawable();
        return ResourcesCompat.getDrawable(context.getResources(), getTitleBackgroundRes(liveType), null);
    }

    /** Loads the remarks store at start, so the first list that shows remarks does not wait for the disk. */
    public static void init(Context context) {
        getRemarksPrefs(context);
    }

    /**
     * Saves login data from userInfo, then runs the startup loaders and posts LoginSuccessEvent
     * whether or not userInfo is null.
     */
    public static void saveUserInfo(UserInfoEntity userInfo) {
        Context context = YZBApplication.getInstance().getApplicationContext();

        if (userInfo != null) {

            List<UserAuthEntity> auth = userInfo.getAuth();
            // A missing or empty auth list marks the phone as not bound.
            if (auth != null && !auth.isEmpty()) {
                for (int i = 0; i < auth.size(); i++) {
                    // The first "phone" entry writes "1" and stops the loop; each earlier entry of
                    // another type writes "0", so the last value written is "1" exactly when some
                    // entry is phone.
                    if (TextUtils.equals("phone", auth.get(i).getType())) {
                        AppPreferences.getDefault().putString("key_param_phone_bind", "1");
                        break;
                    } else {
                        AppPreferences.getDefault().putString("key_param_phone_bind", "0");
                    }
                }
            } else {
                AppPreferences.getDefault().putString("key_param_phone_bind", "0");
            }

            AppLocalConfig.saveUserInfo(userInfo);

            // An empty token removes the stored key instead of saving an empty string, so a stale
            // token from an earlier login is not left behind.
            String feedbackToken = userInfo.getUserToken();
            if (!TextUtils.isEmpty(feedbackToken)) {
                AppPreferences.get(YZBApplication.getInstance()).putString("user_feed_back_token", feedbackToken);
            } else {
                AppPreferences.get(YZBApplication.getInstance()).remove("user_feed_back_token");
            }

            ImTokenInfoEntity imTokenInfoEntity = userInfo.getImTokenInfo();
            // saveImToken ignores a null token, so the stored IM token stays as it was when the
            // response carries none.
            saveImToken(context, imTokenInfoEntity);
        }

        // These run after the block above, so the loaders can read the login data it has just
        // stored; the event is posted last, once all this work has been started.
        StartupDataLoader.cacheSplashScreens(context);
        StartupDataLoader.cacheAppConfig(context);
        StartupDataLoader.loadUserModel(context);
        StartupDataLoader.syncUserRemarks();
        StartupDataLoader.cacheGuardManagers(context);
        PostLoginTasks.run(context);
        EventBus.getDefault().post(new LoginSuccessEvent());
    }

    /**
     * Calling saveUserInfo with null skips every store step but still runs the loaders,
     * PostLoginTasks and the LoginSuccessEvent post.
     */
    public static void clearUserInfo() {
        saveUserInfo(null);
    }

    public static void openUserCenter(Context context, String userId) {
        if (context == null)
            return;
        if (!TextUtils.isEmpty(userId)) {
            Intent it = new Intent(context, UserCenterActivity.class);
            it.putExtra("extra_user_id", userId);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start
            // the screen.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }

    public static void openUserCenterWithName(Context context, String userId, String contactName) {
        if (context == null)
            return;
        // Does nothing for the signed-in user's own id, as given by UserSession, as well as for an
        // empty id; the contact name travels as an extra for the opened screen.
        if (!UserSession.getUserId().equals(userId) && !TextUtils.isEmpty(userId)) {
            Intent it = new Intent(context, UserCenterActivity.class);
            it.putExtra("extra_user_id", userId);
            it.putExtra("extra_contact_name", contactName);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }

    /**
     * Compares with the account stored in AppLocalConfig, not UserSession, and an empty id is
     * never the current user.
     */
    public static boolean isCurrentUser(String userId) {
        return !TextUtils.isEmpty(userId) && userId.equals(AppLocalConfig.INSTANCE.getAccount());
    }

    /**
     * Chooses the source by prefix of imageUrl: "http" (which also matches "https") loads from the
     * network, "/" loads a local file, "secret" shows the mystery icon, and empty or anything else
     * shows the channel's default avatar.
     */
    public static void loadAvatar(Context context, String imageUrl, ImageView target) {
        if (target == null || context == null)
            return;
        if (TextUtils.isEmpty(imageUrl)) {
            if (ChannelFlags.isYsChannel()) {
                target.setImageResource(R.mipmap.ys_default_profile);
            } else {
                target.setImageResource(R.mipmap.zj_head_n_img);
            }
        } else if (imageUrl.startsWith("http")) {
            loadAvatarDefault(context, imageUrl, target);
        } else if (imageUrl.startsWith("/")) {
            loadLocalAvatar(context, new File(imageUrl), target);
        } else if (imageUrl.startsWith("secret")) {
            target.setImageResource(R.drawable.ic_mystery_man);
        } else {
            if (ChannelFlags.isYsChannel()) {
                target.setImageResource(R.mipmap.ys_default_profile);
            } else {
                target.setImageResource(R.mipmap.zj_head_n_img);
            }
        }
    }

    /**
     * A null or missing file shows the channel's default avatar at once; a null context with an
     * existing file changes nothing.
     */
    private static void loadLocalAvatar(Context context, File file, ImageView target) {
        if (target == null)
            return;
        if ((file == null) || (!file.exists())) {
            if (ChannelFlags.isYsChannel()) {
                target.setImageResource(R.mipmap.ys_default_profile);
            } else {
                target.setImageResource(R.mipmap.zj_head_n_img);
            }
            return;
        }
        // The default avatar serves as both placeholder and error image, so the view never stays
        // empty while loading or after a failed decode.
        if (context != null) {
            if (ChannelFlags.isYsChannel()) {
                Glide.with(context)
                        .load(file)
                        .fitCenter()
                        .centerInside()
                        .error(R.mipmap.ys_default_profile)
                        .placeholder(R.mipmap.ys_default_profile)
                        .into(target);
            } else {
                Glide.with(context)
                        .load(file)
                        .fitCenter()
                        .centerInside()
                        .error(R.mipmap.zj_head_n_img)
                        .placeholder(R.mipmap.zj_head_n_img)
                        .into(target);
            }
        }
    }

    /**
     * Picks the channel's default avatar as the failure image and passes it to the four-argument
     * overload.
     */
    public static void loadAvatarDefault(Context context, String imageUrl, ImageView target) {

        if (ChannelFlags.isYsChannel()) {
            loadAvatarDefault(context, imageUrl, target, R.mipmap.ys_default_profile);
        } else {
            loadAvatarDefault(context, imageUrl, target, R.mipmap.zj_head_n_img);
        }
    }

    /**
     * Returns on a null context before touching Glide; failUrl is passed as the error image in
     * both branches.
     */
    public static void loadAvatarDefault(Context context, String imageUrl, ImageView target, @DrawableRes int failUrl) {
        if (context == null) {
            return;
        }
        if (ChannelFlags.isYsChannel()) {
            Glide.with(context)
                    .load(imageUrl)
                    .error(R.mipmap.ys_default_profile)
                    .error(failUrl)
                    .into(target);
        } else {
            // Only this branch sets a placeholder, so outside the ys channel the default avatar
            // shows while the image loads.
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.mipmap.zj_head_n_img)
                    .error(failUrl)
                    .into(target);
        }
    }

    private static SharedPreferences getRemarksPrefs(Context context) {
        // Remarks live in this file on their own, so
        // removeAllUserRemarks can clear them all in one call.
        return context.getApplicationContext().getSharedPreferences("user_remarks.dbfile", Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background, and a later read in the same process already sees
     * the new value.
     */
    private static void putRemark(Context context, String key, String remark) {
        SharedPreferences prefs = getRemarksPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, remark);
        editor.apply();
    }

    /**
     * Sends the user to the login screen once when the session is rejected; if LoginActivity is
     * already in front, no toast, launch or flag change happens.
     */
    public static void showSessionInvalid() {
        if (LoginActivity.class.getName().equals(ActivityTracker.currentActivityName))
            return;

        ToastUtils.show(YZBApplication.getInstance(), R.string.msg_session_invalid, Toast.LENGTH_LONG);

        Intent intent = new Intent(YZBApplication.getInstance(), LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK drops the existing back stack, so Back from login
        // cannot return to screens that need the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YZBApplication.getInstance().startActivity(intent);
        // The logout flag is set after the launch call; other code that reads it learns the
        // session ended.
        AppPreferences.get(YZBApplication.getInstance()).setLogout(true);
    }

    /**
     * Parses the stored certification list on every call and returns the name of the first entry
     * whose id matches, or "" when nothing matches or the context is null.
     */
    private static String getCertificationName(Context context, int value) {
        if (context == null)
            return "";
        String json = AppPreferences.get(context).readString("key_param_certification");
        List<CertificationEntity> list = (List<CertificationEntity>) JsonUtils.fromJson(json, new TypeToken<List<CertificationEntity>>() {
        }.getType());

        // A null parse result, from missing or bad JSON, is logged and treated as an empty list,
        // so the lookup returns "".
        if (list == null) {
            EventTracker.log("Utils", "getCertification() list is null");
            list = new ArrayList<>();
        }

        for (CertificationEntity item : list) {
            if (item.id == value) {
                return item.name;
            }
        }
        return "";
    }

    /**
     * Live type 1 gives blue, 2 black, 3 purple; 0 and every other value keep the red default.
     */
    public static int getTitleBackgroundRes(int liveType) {
        int drawableId = R.drawable.bg_title_red_new;
        switch (liveType) {
            case 3:
                drawableId = R.drawable.bg_title_purple_new;
                break;
            case 2:
                drawableId = R.drawable.bg_title_black_new;
                break;
            case 1:
                drawableId = R.drawable.bg_title_blue_new;
                break;
            case 0:
            default:
                break;
        }
        return drawableId;
    }

    /**
     * Applies the ys style tag: a gender-coloured background, the gender icon at the start, the
     * age as text; non-"male" values, null included, get the female style.
     */
    public static void setGenderAgeStyle(TextView imageView, String sex, int age) {

        Drawable level = null;
        if ("male".equals(sex)) {
            imageView.setBackgroundResource(R.drawable.shape_man_bg_ys);
            level = ResourcesCompat.getDrawable(imageView.getResources(), R.drawable.ic_male, null);
        } else {
            level = ResourcesCompat.getDrawable(imageView.getResources(), R.drawable.ic_female, null);
            imageView.setBackgroundResource(R.drawable.shape_woman_bg_ys);
        }
        // setCompoundDrawables needs bounds, so they are set to the drawable's minimum size before
        // attaching.
        level.setBounds(0, 0, level.getMinimumWidth(), level.getMinimumHeight());
        imageView.setCompoundDrawables(level, null, null, null);
        // Padding and drawable padding are given in raw pixels, so the spacing does not scale with
        // screen density.
        imageView.setPadding(9, 3, 15, 3);
        imageView.setText("" + age);
        imageView.setCompoundDrawablePadding(3);

    }

    /**
     * Requests a new IM token when the stored expiry is near, and only while a user is logged in.
     */
    public static void refreshImToken(Context context) {

        try {

            // key_im_token_time holds the expiry saved by saveImToken and is compared with the
            // current time in whole seconds; a missing value reads as 0, which always triggers a
            // refresh.
            int lastTime = AppPreferences.get(context).getInt("key_im_token_time", 0);
            int now = (int) (System.currentTimeMillis() / 1000);
            // token 剩余有效期不足 7 天时刷新
            if (lastTime - now < 7 * 24 * 3600) {
                // The token is marked unusable before the request; only saveImToken on success
                // sets the flag back to true, so after a failure it stays false until a later
                // refresh succeeds.
                AppPreferences.get(context).putBoolean("key_im_token_enable", false);
                if (AppLocalConfig.INSTANCE.isLoggedIn()) {

                    AppgwRepository.refreshImToken().subscribe(new NetworkObserver<ImTokenInfoEntity>() {
                        @Override
                        public void onSuccess(@Nullable ImTokenInfoEntity data) {
                            if (data != null) {
                                saveImToken(context, data);
                            }
                        }

                        // Failure and error callbacks do nothing, so a failed refresh leaves the
                        // old token stored but marked disabled.
                        @Override
                        public void onFail(@Nullable BaseResponse<ImTokenInfoEntity> response) {

                        }

                        @Override
                        public void onOtherError(@NonNull Throwable e) {

                        }
                    });

                }
            }
        } catch (Exception e) {
            // Any exception while reading preferences or starting the request is printed and
            // swallowed, so a caller never sees the refresh fail.
            e.printStackTrace();
        }
    }

    /**
     * A null token is a no-op, which keeps the earlier values; otherwise every field is written
     * and the token is marked enabled again.
     */
    public static void saveImToken(Context context, ImTokenInfoEntity imTokenInfo) {
        if (imTokenInfo == null) {
            return;
        }
        AppPreferences preferences = AppPreferences.get(context);
        preferences.putBoolean("key_im_token_enable", true);
        preferences.putString("key_im_token", imTokenInfo.getToken());
        preferences.putString("key_im_token_url", imTokenInfo.getPath());
        // This is the expiry that refreshImToken checks against the current time in seconds.
        preferences.putInt("key_im_token_time", imTokenInfo.getExpireTime());
        preferences.putString("key_im_person_channel", imTokenInfo.getChannel());
    }

    /**
     * Fan types 1 to 3 each set their own icon; any other value leaves the view's current image in
     * place.
     */
    public static void setFanTypeIcon(int fanType, ImageView fanTypeIcon) {
        switch (fanType) {
            case 1:
                fanTypeIcon.setImageResource(R.drawable.icon_silent_fan);
                break;
            case 2:
                fanTypeIcon.setImageResource(R.drawable.icon_life_fan);
                break;
            case 3:
                fanTypeIcon.setImageResource(R.drawable.icon_love_fan);
                break;
        }
    }

    /**
     * Like setFanTypeIcon but also sets the matching background, and an unmatched type changes
     * neither view.
     */
    public static void setFanTypeIconAndBackground(int fanType, ImageView fanTypeIcon, ViewGroup fanBackground) {
        switch (fanType) {
            case 1:
                fanTypeIcon.setImageResource(R.drawable.icon_silent_fan);
                fanBackground.setBackgroundResource(R.drawable.shape_silent_fans_bg);
                break;
            case 2:
                fanTypeIcon.setImageResource(R.drawable.icon_life_fan);
                fanBackground.setBackgroundResource(R.drawable.shape_life_fans_bg);
                break;
            case 3:
                fanTypeIcon.setImageResource(R.drawable.icon_love_fan);
                fanBackground.setBackgroundResource(R.drawable.shape_love_fans_bg);
                break;
        }
    }

    /**
     * Levels 1 to 9 map to icons; 0 or any higher level leaves the previous image, so callers hide
     * the view themselves when needed.
     */
    public static void setFanLevelIcon(int fanLevel, ImageView fanLevelIcon) {
        switch (fanLevel) {
            case 1:
                fanLevelIcon.setImageResource(R.drawable.icon_fan_level1);
                break;
            case 2:
                fanLevelIcon.setImageResource(R.drawable.icon_fan_level2);
                break;
            case 3:
                fanLevelIcon.setImageResource(R.drawable.icon_fan_level3);
                break;
            case 4:
                fanLevelIcon.setImageResource(R.drawable.icon_fan_level4);
                break;
            case 5:
                fanLevelIcon.setImageResource(R.drawable.icon_fan_level5);
                break;
            case 6:
                fanLevelIcon.setImageResource(R.drawable.icon_fan_level6);
                break;
            case 7:
                fanLevelIcon.setImageResource(R.drawable.icon_fan_level7);
                break;
            case 8:
                fanLevelIcon.setImageResource(R.drawable.icon_fan_level8);
                break;
            case 9:
                fanLevelIcon.setImageResource(R.drawable.icon_fan_level9);
                break;
        }
    }

    /**
     * Levels 1 to 5 show the fixed frame image unless a frame URL is stored under
     * "ui_noble_<level>", in which case the scaled relative view loads it instead; levels 6 and 7
     * always use the scaled relative view; any other level changes no view.
     */
    public static void setNobleHeadFrame(int nobleLevel, ImageView headFrame, AppCompatImageView headFrameRelative, AppCompatImageView headNoobleImageview) {

        switch (nobleLevel) {
            case 1://头像框
                // For levels 1 to 5 without a stored URL, headFrameRelative is not hidden, so a
                // view shown for an earlier higher level stays visible.
                String frame = AppPreferences.getDefault().getString("ui_noble_1", "");
                if (TextUtils.isEmpty(frame)) {
                    headFrame.setVisibility(View.VISIBLE);
                    headFrame.setImageResource(R.drawable.ic_vip_head1);
                } else {
                    headFrame.setVisibility(View.GONE);
                    headFrameRelative.setVisibility(View.VISIBLE);
                    UserDisplayHelper.loadScaledBitmapFrame(headFrameRelative.getContext(), headFrameRelative, headNoobleImageview, frame);
                }
                break;
            case 2:
                String frame2 = AppPreferences.getDefault().getString("ui_noble_2", "");
                if (TextUtils.isEmpty(frame2)) {
                    headFrame.setVisibility(View.VISIBLE);
                    headFrame.setImageResource(R.drawable.ic_vip_head2);
                } else {
                    headFrame.setVisibility(View.GONE);
                    headFrameRelative.setVisibility(View.VISIBLE);
                    UserDisplayHelper.loadScaledBitmapFrame(headFrameRelative.getContext(), headFrameRelative, headNoobleImageview, frame2);
                }
                break;
            case 3:
                String frame3 = AppPreferences.getDefault().getString("ui_noble_3", "");
                if (TextUtils.isEmpty(frame3)) {
                    headFrame.setVisibility(View.VISIBLE);
                    headFrame.setImageResource(R.drawable.ic_vip_head3);
                } else {

                    headFrame.setVisibility(View.GONE);
                    headFrameRelative.setVisibility(View.VISIBLE);
                    UserDisplayHelper.loadScaledBitmapFrame(headFrameRelative.getContext(), headFrameRelative, headNoobleImageview, frame3);
                }
                break;
            case 4:
                String frame4 = AppPreferences.getDefault().getString("ui_noble_4", "");
                if (TextUtils.isEmpty(frame4)) {
                    headFrame.setVisibility(View.VISIBLE);
                    headFrame.setImageResource(R.drawable.ic_vip_head4);
                } else {

                    headFrame.setVisibility(View.GONE);
                    headFrameRelative.setVisibility(View.VISIBLE);
                    UserDisplayHelper.loadScaledBitmapFrame(headFrameRelative.getContext(), headFrameRelative, headNoobleImageview, frame4);
                }
                break;
            case 5:
                String frame5 = AppPreferences.getDefault().getString("ui_noble_5", "");
                if (TextUtils.isEmpty(frame5)) {
                    headFrame.setVisibility(View.VISIBLE);
                    headFrame.setImageResource(R.drawable.ic_vip_head5);
                } else {

                    headFrame.setVisibility(View.GONE);
                    headFrameRelative.setVisibility(View.VISIBLE);
                    UserDisplayHelper.loadScaledBitmapFrame(headFrameRelative.getContext(), headFrameRelative, headNoobleImageview, frame5);
                }
                break;
            case 6:
                String frame6 = AppPreferences.getDefault().getString("ui_noble_6", "");
                // Levels 6 and 7 hide the fixed frame in both branches, because their bundled
                // crown images are larger than the head and must be scaled like the remote frames.
                headFrameRelative.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(frame6)) {
                    // Example: a 240-pixel head gives the bundled frame 240 / 240 * 310 = 310 by
                    // 368 pixels; a 120-pixel head gives 155 by 184.
                    UserDisplayHelper.setScaledResourceFrame(headFrameRelative, headNoobleImageview, R.drawable.ic_king, 310, 368);
                    headFrame.setVisibility(View.GONE);
                } else {
                    headFrame.setVisibility(View.GONE);
                    UserDisplayHelper.loadScaledBitmapFrame(headFrameRelative.getContext(), headFrameRelative, headNoobleImageview, frame6);

                }
                break;
            case 7:
                String frame7 = AppPreferences.getDefault().getString("ui_noble_7", "");
                headFrameRelative.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(frame7)) {
                    UserDisplayHelper.setScaledResourceFrame(headFrameRelative, headNoobleImageview, R.drawable.ic_emperor, 310, 368);

                    headFrame.setVisibility(View.GONE);
                } else {
                    headFrame.setVisibility(View.GONE);
                    UserDisplayHelper.loadScaledBitmapFrame(headFrameRelative.getContext(), headFrameRelative, headNoobleImageview, frame7);
                }
                break;
        }
    }

    /**
     * Builds a left-to-right gradient from the colour strings, in list order, as a rectangle with
     * 32-pixel rounded corners; colors must be non-null.
     */
    public static void setGradientBackground(View target, List<String> colors) {
        if (target == null)
            return;
        int[] colorValues = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything it cannot parse, which stops the method before
            // the background changes.
            colorValues[i] = Color.parseColor(colors.get(i));
        }
        // The array keeps list order, so the first string is the left edge and the last is the
        // right edge.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorValues);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(32.0F);
        target.setBackground(drawable);
    }
}
