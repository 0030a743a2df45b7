/*
 * Relative layout that inflates a watching-user item and shows one viewer's avatar, with an
 * optional guard frame. setDefault picks a display mode from the entity's getGt value. A positive
 * value shows the guard photo with a level-specific border and background. Any other value shows
 * the plain logo photo with the entity's real VIP flag. In both modes the three ranked photos and
 * their labels are hidden and the main logo photo stays visible.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.brivatix.resources.bean.WatchingUserEntity;
import com.brivatix.ui.view.ImageLoader;
import com.rose.lily.R;

public class WatchingUserView extends RelativeLayout {
    MyUserPhoto logoPhoto;
    MyUserPhoto logoPhotoOne;
    MyUserPhoto logoPhotoTwo;
    MyUserPhoto logoPhotoThree;
    TextView rankOneText;
    TextView rankTwoText;
    TextView rankThreeText;
    TextView rankOneHeadText;
    TextView rankTwoHeadText;
    TextView rankThreeHeadText;
    private Context context;
    private ImageView guardBackground;
    private MyUserPhoto guardPhoto;

    public WatchingUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public WatchingUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated without a parent, so the root's XML layout params are not applied; addView then
        // gives it this layout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_watching_user, null);
        logoPhoto = view.findViewById(R.id.watching_user_logo_iv);
        logoPhotoOne = view.findViewById(R.id.watching_user_logo_iv_one);
        logoPhotoTwo = view.findViewById(R.id.watching_user_logo_iv_two);
        logoPhotoThree = view.findViewById(R.id.watching_user_logo_iv_three);
        rankOneText = (TextView) view.findViewById(R.id.rice_ranking_one_tv);
        rankTwoText = (TextView) view.findViewById(R.id.rice_ranking_two_tv);
        rankThreeText = (TextView) view.findViewById(R.id.rice_ranking_three_tv);
        rankOneHeadText = (TextView) view.findViewById(R.id.rice_ranking_one_head_tv);
        rankTwoHeadText = (TextView) view.findViewById(R.id.rice_ranking_two_head_tv);
        rankThreeHeadText = (TextView) view.findViewById(R.id.rice_ranking_three_head_tv);
        guardBackground = (ImageView) view.findViewById(R.id.iv_guardBg);
        guardPhoto = (MyUserPhoto) view.findViewById(R.id.watching_user_logo_guard);

        addView(view);
    }

    private void setDefault(WatchingUserEntity watchingUserEntity) {
        if (watchingUserEntity.getGt() > 0) {
            guardBackground.setVisibility(View.VISIBLE);
            guardPhoto.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, guardPhoto, watchingUserEntity.getLogourl(), R.drawable.guestavatar);
            // Levels 3 and 2 get their own border color and frame. Any other positive value, such
            // as 1 or 5, falls through to level 1.
            if (watchingUserEntity.getGt() == 3) {
                guardPhoto.setBorderColor(getResources().getColor(R.color.color_guard_border3));
                guardBackground.setBackgroundResource(R.drawable.icon_head_guard3);
            } else if (watchingUserEntity.getGt() == 2) {
                guardPhoto.setBorderColor(getResources().getColor(R.color.color_guard_border2));
                guardBackground.setBackgroundResource(R.drawable.icon_head_guard2);
            } else {
                guardPhoto.setBorderColor(getResources().getColor(R.color.color_guard_border1));
                guardBackground.setBackgroundResource(R.drawable.icon_head_guard1);
            }

            // In guard mode the avatar is loaded into guardPhoto and the logo photo's VIP mark is
            // cleared with 0.
            logoPhoto.setIsVip(0);
        } else {
            guardBackground.setVisibility(View.GONE);
            guardPhoto.setVisibility(View.GONE);
            // The non-guard branch hides both guard views, so a guard frame from an earlier call
            // does not stay on screen.
            ImageLoader.loadImage(context, logoPhoto, watchingUserEntity.getLogourl(), R.drawable.guestavatar);
            logoPhoto.setIsVip(watchingUserEntity.getRealVip());
        }

        // Rank views are hidden on every call in either mode, leaving only the single avatar.
        logoPhotoOne.setVisibility(View.GONE);
        logoPhotoTwo.setVisibility(View.GONE);
        logoPhotoThree.setVisibility(View.GONE);
        logoPhoto.setVisibility(View.VISIBLE);
        rankOneText.setVisibility(View.GONE);
        rankOneHeadText.setVisibility(View.GONE);
        rankTwoText.setVisibility(View.GONE);
        rankTwoHeadText.setVisibility(View.GONE);
        rankThreeText.setVisibility(View.GONE);
        rankThreeHeadText.setVisibility(View.GONE);
    }

    /**
     * Exposes the main logo photo so callers can change it directly.
     */
    public MyUserPhoto getmLogoIv() {
        return logoPhoto;
    }
}
