/*
 * Renders one cooperation entry in a list: a rounded thumbnail, display text taken from either the
 * title or the description, an optional call row, and up to two participant avatars. bindViews
 * must run before bindData, because bindData writes to the views cached in fields. Text after the
 * first '#' in the chosen text is stored as a phone number, and the call button's listener reads
 * it at click time. Taps on the call button and on the avatars do nothing for guest logins.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.talteren.network.bean.UserEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.bean.CooperationEntity;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

public class CooperationItem implements AdapterItem<CooperationEntity> {

    private TextView titleTv;
    private ImageView thumbImage;
    private MyUserPhoto userPhoto;
    private MyUserPhoto userPhoto2;
    private TextView userNameTv;
    private TextView userNameTv2;
    private RelativeLayout callPhoneLayout;
    private TextView callPhoneTv;
    private Context context;
    /**
     * Holds the number from the most recent bind whose text had a '#'. It is not reset when a
     * later entry has none, but the call row is hidden in that case.
     */
    private String phoneNumber = "";
    private View shadowView;

    /**
     * A value of 1 selects the entity's title as the display text; any other value selects its
     * description.
     */
    private int contentType;

    public CooperationItem(Context context, int contentType) {
        this.context = context;
        this.contentType = contentType;
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call. NEW_TASK is set
     * because the context given to the constructor need not be an Activity.
     */
    private void dial(String url) {
        Intent phoneIntent = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:" + url));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(phoneIntent);
    }

    @Override
    public void bindViews(View view) {
        userPhoto = view.findViewById(R.id.my_user_photo);
        userPhoto2 = view.findViewById(R.id.my_user_photo_1);
        userNameTv = view.findViewById(R.id.user_name_tv);
        userNameTv2 = view.findViewById(R.id.user_name_tv_1);
        titleTv = view.findViewById(R.id.title_tv);
        thumbImage = view.findViewById(R.id.cooperation_thumb_iv);

        callPhoneLayout = view.findViewById(R.id.call_phone_rl);
        callPhoneTv = view.findViewById(R.id.call_phone_tv);
        shadowView = view.findViewById(R.id.shadow_bg);
    }

    @Override
    public void bindData(CooperationEntity cooperationEntity, int i) {
        // The thumbnail load is skipped when no context was supplied.
        if (context != null){
            GlideImageLoader.INSTANCE.loadRoundedUrlSized(thumbImage, 11, cooperationEntity.getThumb(), R.mipmap.zj_head_n_img);
        }
        String title = "";
        if (contentType == 1) {
            title = cooperationEntity.getTitle();
            // For example, "Shop opening#12345" shows "Shop opening" and leaves "12345" for the
            // call row. Only the first '#' splits the text.
            if (title.contains("#")) {
                String shortTitle = title.substring(0, title.indexOf("#"));
                titleTv.setText(shortTitle);
            } else {
                titleTv.setText(cooperationEntity.getTitle());
            }
        } else {
            title = cooperationEntity.getDescription();
            if (title.contains("#")) {
                String shortTitle = title.substring(0, title.indexOf("#"));
                titleTv.setText(shortTitle);
            } else {
                titleTv.setText(cooperationEntity.getDescription());
            }
        }
        // the phone number follows the '#' in the text
        if (title.contains("#")) {
            // Everything after the first '#' is kept, including any later '#' characters.
            phoneNumber = title.substring(title.indexOf("#") + 1);
            callPhoneLayout.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.GONE);
            callPhoneTv.setText(context.getString(R.string.call_phone) + phoneNumber);
        } else {
            callPhoneLayout.setVisibility(View.GONE);
            shadowView.setVisibility(View.VISIBLE);
        }
        // The listener is attached again on every bind and reads the field when clicked. A text
        // ending in '#', such as "Title#", leaves an empty number, so the tap does nothing.
        callPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginRedirectKt.isGuestLogin(context)) return;
                if (!TextUtils.isEmpty(phoneNumber)) {
                    dial(phoneNumber);
                }
            }
        });

        // All user slots are hidden first, so a recycled row never keeps avatars from an earlier
        // entry. Only the slots filled below are shown again.
        userPhoto.setVisibility(View.GONE);
        userNameTv.setVisibility(View.GONE);
        userPhoto2.setVisibility(View.GONE);
        userNameTv2.setVisibility(View.GONE);
        if (cooperationEntity.getUsers() == null) {
            return;
        }
        int size = cooperationEntity.getUsers().size();
        // Only the first two users get a slot. At index 2 the default branch returns, so a list of
        // five users shows two.
        for (int con = 0; con < size; con++) {
            // Declared final so that the click listeners below can capture this user.
            final UserEntity userEntity = cooperationEntity.getUsers().get(con);
            switch (con) {
                case 0:
                    UserDisplayHelper.loadAvatar(context, userEntity.getLogourl(), userPhoto);
                    userNameTv.setText(userEntity.getNickname());
                    userPhoto.setIsVip(userEntity.getVip());
                    userPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoginRedirectKt.isGuestLogin(context)) return;
                            UserDisplayHelper.openUserCenter(context, userEntity.getName());
                        }
                    });
                    userNameTv.setVisibility(View.VISIBLE);
                    userPhoto.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    UserDisplayHelper.loadAvatar(context, userEntity.getLogourl(), userPhoto2);
                    userNameTv2.setText(userEntity.getNickname());
                    userPhoto2.setIsVip(userEntity.getVip());
                    userPhoto2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoginRedirectKt.isGuestLogin(context)) return;
                            UserDisplayHelper.openUserCenter(context, userEntity.getName());
                        }
                    });
                    userNameTv2.setVisibility(View.VISIBLE);
                    userPhoto2.setVisibility(View.VISIBLE);
                    break;
                default:
                    return;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cooperation;
    }

    @Override
    public void onRecycle() {

    }
}
