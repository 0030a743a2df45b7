/*
 * Binds one guard entry to a row: avatar, name, days left, guardian-tier artwork, level badge,
 * gender, and the follow, delete and manager buttons. initHolder must run before bindData, because
 * it caches the views that bindData and the observers use. Each bind attaches new click listeners
 * that capture the current entity and position. Those listeners call toggleFollow or
 * toggleManager, which run the request on the io scheduler and deliver the result on the main
 * thread to FollowObserver, UnfollowObserver or ManagerRequestObserver.
 */
package com.qz.video.adapter_new;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.api.LiveStudioRepository;
import com.lorvedor.module.livestudio.bean.message.BooleanBean;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.repository.FollowFriendRepository;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.guard.GuardListEntityArray.GuardEntity;
import com.qz.video.utils.DateUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

import app.chat.invite.AppPreferences;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class GuardItemHolder implements ItemViewDelegate<GuardEntity> {
    private MyUserPhoto photoView;
    private TextView nameView;
    private TextView signView;
    private ImageView levelView;
    /**
     * Package-visible so the follow and unfollow observers can flip its selected state after a
     * response.
     */
    TextView followButton;
    private TextView deleteButton;
    private TextView genderView;
    private android.widget.TextView managerButton;
    private android.widget.ImageView headBgView;
    private android.widget.ImageView headBgLevelView;
    private android.widget.TextView guardLevelView;
    
    /**
     * Owning adapter that supplies context, managerMode, countListener and dataList to this holder
     * and its callbacks.
     */
    final AnchorGuardAdapter adapter;

    GuardItemHolder(AnchorGuardAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * followed is the button's current selected state: true calls getFollowFriendInfo with
     * UnfollowObserver, and false calls getFollowFriends with FollowObserver.
     * observeOn(mainThread) lets those observers update views directly.
     */
    final void toggleFollow(GuardEntity entity, boolean followed) {
        if (followed) {
            FollowFriendRepository.getFollowFriendInfo(entity.getName(), null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UnfollowObserver(this, entity));
        } else {
            FollowFriendRepository.getFollowFriends(entity.getName(), null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FollowObserver(this, entity));
        }
    }

    /**
     * 设置/解除管理员
     */
    final void toggleManager(int type, boolean isManager, String name, int positon) {
        Observable<BooleanBean> observable;
        // isManager true calls setManagerStatus(name, false), and false calls
        // setSuperManager(name, false). Both branches get the same schedulers, so only the
        // repository call differs.
        if (isManager) {
            observable = LiveStudioRepository.INSTANCE
                    .setManagerStatus(name, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            observable = LiveStudioRepository.INSTANCE
                    .setSuperManager(name, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // The observer reads dataList.get(positon) in its constructor, so positon must still be a
        // valid index when this runs.
        observable.subscribe(new ManagerRequestObserver(this, type, name, positon, isManager));
    }

    /**
     * Caches the row's views by id; bindData and the observers rely on these fields being set
     * first.
     */
    @Override
    public void initHolder(CommonBaseRVHolder<GuardEntity> holder) {
        this.photoView = (MyUserPhoto) holder.getView(R.id.my_user_photo);
        this.nameView = (TextView) holder.getView(R.id.tv_name);
        this.signView = (TextView) holder.getView(R.id.tv_sign);
        this.levelView = (ImageView) holder.getView(R.id.user_level_tv);
        this.followButton = (TextView) holder.getView(R.id.iv_focus);
        this.deleteButton = (TextView) holder.getView(R.id.btn_delete);
        this.genderView = (TextView) holder.getView(R.id.tv_gender);
        this.managerButton = (TextView) holder.getView(R.id.iv_setManager);
        this.headBgView = (ImageView) holder.getView(R.id.iv_headBg);
        this.headBgLevelView = (ImageView) holder.getView(R.id.iv_headBg_level);
        this.guardLevelView = (TextView) holder.getView(R.id.user_guard_level_tv);
    }

    @Override
    public void bindData(CommonBaseRVHolder<GuardEntity> holder, GuardEntity entity, int position) {
        UserDisplayHelper.loadAvatar(this.adapter.context, entity.getLogourl(), this.photoView);
        // A fresh listener on every bind captures this entity, so a tap acts on whatever entry was
        // bound last.
        this.photoView.setOnClickListener(new AvatarClickListener(this, entity));

        String displayName = entity.getNickname();
        // 普通粉丝名字控制10个字符(7位数字符+3位...)
        if (entity.getType() == 1) {
            if (!TextUtils.isEmpty(displayName)
                    && displayName.length() > 8) {
                displayName = displayName.substring(0, 7) + "...";
            }
        }
        this.nameView.setText(displayName);
        // A zero or negative expire_time clears the text; otherwise the days counted by
        // DateUtils.getDaysUntil fill the guard_deadline_str format.
        if (entity.getExpire_time() > 0) {
            this.signView.setText(String.format(this.adapter.context.getString(R.string.guard_deadline_str), DateUtils.getDaysUntil(entity.getExpire_time())));
        } else {
            this.signView.setText("");
        }

        // Concatenating with "" passes a String; setText with a bare int would be read as a string
        // resource id.
        this.guardLevelView.setText("" + entity.getGuardian_level());

        // Guardian types 3, 2 and 1 each read an image URL from preference key guard_list_N. An
        // empty or missing URL falls back to a bundled drawable; otherwise Glide loads the URL.
        // Each branch sets its own level icon, background and text color and shows all three guard
        // views, and any other type hides them.
        if (entity.getGuardian_type() == 3) {
            String url = AppPreferences.getInstance().getString("guard_list_3", "");
            if (TextUtils.isEmpty(url)) {
                this.headBgView.setImageResource(R.drawable.ic_guard_love1);
            } else {
                Glide.with(this.adapter.context)
                        .load(url)
                        .into(this.headBgView);
            }

            this.headBgView.setVisibility(View.VISIBLE);
            this.headBgLevelView.setVisibility(View.VISIBLE);
            this.guardLevelView.setVisibility(View.VISIBLE);
            this.headBgLevelView.setImageResource(R.drawable.ic_guard_love_icon);
            this.guardLevelView.setBackgroundResource(R.drawable.ic_guard_love_level);
            this.guardLevelView.setTextColor(this.adapter.context.getResources().getColor(R.color.guard_love));
        } else if (entity.getGuardian_type() == 2) {
            String url = AppPreferences.getInstance().getString("guard_list_2", "");

            if (TextUtils.isEmpty(url)) {
                this.headBgView.setImageResource(R.drawable.ic_guard_live1);
            } else {
                Glide.with(this.adapter.context)
                        .load(url)
                        .into(this.headBgView);
            }
            this.headBgLevelView.setImageResource(R.drawable.ic_guard_live_icon);
            this.guardLevelView.setBackgroundResource(R.drawable.ic_guard_live_level);
            this.guardLevelView.setTextColor(this.adapter.context.getResources().getColor(R.color.guard_live));

            this.headBgView.setVisibility(View.VISIBLE);
            this.headBgLevelView.setVisibility(View.VISIBLE);
            this.guardLevelView.setVisibility(View.VISIBLE);
        } else if (entity.getGuardian_type() == 1) {
            String url = AppPreferences.getInstance().getString("guard_list_1", "");
            if (TextUtils.isEmpty(url)) {
                this.headBgView.setImageResource(R.drawable.ic_guard_normal1);
            } else {
                Glide.with(this.adapter.context)
                        .load(url)
                        .into(this.headBgView);
            }
            this.headBgLevelView.setImageResource(R.drawable.ic_guard_normal_icon);
            this.headBgView.setVisibility(View.VISIBLE);
            this.headBgLevelView.setVisibility(View.VISIBLE);
            this.guardLevelView.setVisibility(View.VISIBLE);
            this.guardLevelView.setBackgroundResource(R.drawable.ic_guard_normal_level);
            this.guardLevelView.setTextColor(this.adapter.context.getResources().getColor(R.color.guard_normal));
        } else {
            this.headBgView.setVisibility(View.GONE);
            this.headBgLevelView.setVisibility(View.GONE);
            this.guardLevelView.setVisibility(View.GONE);
        }

        UserDisplayHelper.setLevelBadge(this.levelView, 1, entity.getLevel());

        // Selected mirrors is_followed == 1; FollowClickListener reads this state back to choose
        // between follow and unfollow.
        this.followButton.setSelected(entity.getIs_followed() == 1);
        this.followButton.setOnClickListener(new FollowClickListener(this, entity));

        // 区分粉丝 = 1 与其他类型
        if (entity.getType() == 1) {
            this.followButton.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.INVISIBLE);
            this.genderView.setVisibility(View.GONE);
        } else {
            // Other types keep the follow button's space but hide it, show the delete button and
            // show a gender icon.
            this.followButton.setVisibility(View.INVISIBLE);
            this.deleteButton.setVisibility(View.VISIBLE);
            this.genderView.setVisibility(View.VISIBLE);
            UserDisplayHelper.setGenderIcon(this.genderView, entity.getGender());
        }

        // 去除关注自己
        if (AppLocalConfig.getAccount().equals(entity.getName())) {
            // This runs after the type split, so a row for the logged-in account hides the follow
            // button even when its type is 1.
            this.followButton.setVisibility(View.INVISIBLE);
        } else if (entity.getType() == 1) {
            this.followButton.setVisibility(View.VISIBLE);
        }

        //删除
        this.deleteButton.setOnClickListener(new DeleteClickListener(this, entity, position));

        // 设置管理员
        if (this.adapter.managerMode && entity.getType() == 1) {
            // In manager mode, type 1 names are cut to 4 characters plus "...", replacing the
            // 7-character cut above; for example, a 6-character name shows 4 characters plus
            // "...". The button background then shows cancel or set according to is_manager.
            this.managerButton.setVisibility(View.VISIBLE);
            if (entity.getNickname().length() > 4) {
                this.nameView.setText(entity.getNickname().substring(0, 4) + "...");
            }
            if (entity.isIs_manager()) {
                // 已经是管理员
                this.managerButton.setBackgroundResource(R.drawable.icon_live_cancel_manager);
            } else {
                this.managerButton.setBackgroundResource(R.drawable.icon_live_set_manager);
            }
        } else {
            this.managerButton.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is GONE, and it reads is_manager at tap
        // time.
        this.managerButton.setOnClickListener(new ManagerClickListener(this, entity, position));
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in initHolder.
        return R.layout.item_open_guard;
    }

}
