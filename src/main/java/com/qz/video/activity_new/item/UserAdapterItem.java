/*
 * Renders a user row with the avatar, display name, gender and age, signature, and a follow
 * button. Tapping the button runs a follow or unfollow request. layoutType is fixed per item and
 * decides the follow label, whether distance or level is shown, and what a row tap opens: chat for
 * type 1, the user center otherwise. initHolder wraps each new row in a ButterKnife ViewHolder
 * kept in the viewHolder field, and bindData reaches all its views through that field.
 * toggleFollow sends the request on an IO thread and handles the reply on the main thread. On
 * success it updates the entity's followed flag and the button it was given.
 */
package com.qz.video.activity_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.lorvedor.sdk.network.session.UserSession;
import com.brivatix.common.util.ToastUtil;
import com.talteren.network.bean.UserEntity;
import com.talteren.network.repository.FollowFriendRepository;
import com.talteren.network.response.FollowFriendEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.utils.UserDisplayHelper;
import com.qz.video.utils.ToastUtils;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.rose.lily.R;
import common.module.base.chat.ChatLauncher;

public class UserAdapterItem implements ItemViewDelegate<UserEntity> {

    private Context context;
    /**
     * Read on every bind and again in the follow success callback, which uses the mutual label
     * only for types 2, 5 and 6.
     */
    private int layoutType; //列表类型：1 隐藏关注按钮，2/5/6 显示相互关注，3 显示距离，4 显示等级
    /**
     * Replaced on each initHolder call, so it holds the views of the most recently created row.
     */
    ViewHolder viewHolder = null;

    public UserAdapterItem(Context context, int layoutType) {
        this.context = context;
        this.layoutType = layoutType;
    }

    @Override
    public void initHolder(CommonBaseRVHolder<UserEntity> holder) {
        viewHolder = new ViewHolder(holder.itemView);

    }

    @Override
    public void bindData(CommonBaseRVHolder<UserEntity> holder, final UserEntity obj, int position) {
        UserDisplayHelper.loadAvatarDefault(context, obj.getLogourl(), viewHolder.ivUserPhoto);
        // An avatar tap always opens the user center for this entry's name, whatever the layout
        // type.
        viewHolder.ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDisplayHelper.openUserCenter(context, obj.getName());
            }
        });
        String userName = UserDisplayHelper.getRemarkOrDefault(context, obj.getName(), obj.getNickname());
        viewHolder.tvUserName.setText(userName);
        UserDisplayHelper.setGenderAgeDrawable(viewHolder.tvUserSex, obj.getGender(), obj.getBirthday());
        viewHolder.tvUserSign.setText(obj.getSignature());
        // This sets the base label: followed 1 gives a checked "已关注", any other value an unchecked
        // "+ 关注". The switch below can override it.
        if (obj.getFollowed() == 1) {
            viewHolder.ivUserAttention.setChecked(true);
            viewHolder.ivUserAttention.setText("已关注");
        } else {
            viewHolder.ivUserAttention.setChecked(false);
            viewHolder.ivUserAttention.setText("+ 关注");
        }
        // Types not listed here keep the base label. Type 7 is never routed to this class, because
        // UserRvAdapter sends it to SecretaryMessageAdapterItem.
        switch (layoutType) {
            case 1:
                viewHolder.ivUserAttention.setVisibility(View.GONE);
                break;
            case 2:
            case 5:
            case 6:
                // Only followed rows are relabelled. With faned 1 they show "相互关注"; otherwise they
                // keep "已关注". Unfollowed rows keep the base label.
                if (obj.getFollowed() == 1) {
                    //都关注了
                    if (obj.getFaned() == 1) {
                        viewHolder.ivUserAttention.setChecked(true);
                        viewHolder.ivUserAttention.setText("相互关注");
                    } else {
                        viewHolder.ivUserAttention.setChecked(true);
                        viewHolder.ivUserAttention.setText("已关注");
                    }

                }
                break;
            case 3:
                viewHolder.tvUserDistance.setVisibility(View.VISIBLE);
                viewHolder.tvUserLevel.setVisibility(View.GONE);
                // Distances of 1000 or more are shown in km with one decimal, so 1500 gives
                // "1.5km" and 1000 gives "1.0km"; 999 gives "999m". String.format uses the default
                // locale, so the decimal separator can be a comma.
                String distance = obj.getDistance() >= 1000 ? String.format("%.1f", obj.getDistance() / 1000f) + "km" : obj.getDistance() + "m";
                viewHolder.tvUserDistance.setText(distance);
                break;
            case 4:
                viewHolder.tvUserLevel.setVisibility(View.VISIBLE);
                break;
        }
        viewHolder.ivUserAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action;
                // The action is chosen at tap time from the entity's current followed flag. A
                // successful request updates that flag, so repeated taps alternate between follow
                // and unfollow.
                if (obj.getFollowed() == 1) {
                    action = "unfollow";
                } else {
                    action = "follow";
                }
                toggleFollow(action, viewHolder.ivUserAttention, obj);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens a chat, and only when the entry has a non-empty name. Every other
                // type opens the user center.
                if (layoutType == 1) {
                    if (obj != null && !TextUtils.isEmpty(obj.getName())) {
                        ChatLauncher.startChat(context, obj.getName());
                    }
                } else {
                    UserDisplayHelper.openUserCenter(context, obj.getName());
                }
            }
        });

    }

    /**
     * 切换关注状态
     *
     * @param action       follow/unfollow
     */
    private void toggleFollow(String action, final AppCompatCheckedTextView ivAttention, final UserEntity entity) {
        // Appending "" turns a null name into the text "null", so equals never throws. A tap on
        // the session user's own row shows a toast and sends no request.
        if ((entity.getName() + "").equals(UserSession.INSTANCE.getUserName())) {
            ToastUtil.show(EVBaseNetworkClient.appContext, "不能关注自己");
            return;
        }
        // Only "follow" and "unfollow" send a request; any other action does nothing.
        if ("follow".equals(action)) {
            //关注
            FollowFriendRepository.getFollowFriends(entity.getName(), null)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<FollowFriendEntity, Object>() {
                        @Override
                        public void onSuccess(FollowFriendEntity result) {
                            // Nothing changes unless the result is non-null and getData() is true.
                            // On success it posts EventBusMessage 38, marks the entity as
                            // followed, and relabels the button.
                            if (result != null && result.getData()) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage(38));
                                entity.setFollowed(1);
                                ToastUtils.showMessage(context, R.string.msg_follow_success);
                                // The mutual label is used only when the other user also follows
                                // (faned 1) and the type is 2, 5 or 6. All other cases show "已关注".
                                if (entity.getFaned() == 1 && (layoutType == 5 || layoutType == 2 || layoutType == 6)) {
                                    ivAttention.setChecked(true);
                                    ivAttention.setText("互相关注");
                                } else {
                                    ivAttention.setChecked(true);
                                    ivAttention.setText("已关注");
                                }

                            }
                        }

                        @Override
                        public void onFail(@Nullable FailResponse<Object> failResponse) {
                            // A null failure response ends silently with no toast.
                            if (failResponse == null) {
                                return;
                            }
                            String code = failResponse.getCode();
                            // Two known error codes map to string resources. Any other code is
                            // shown as raw text.
                            if ("E_USER_FOLLOW_SELF".equals(code)) {
                                ToastUtils.showMessage(context, R.string.msg_is_yourself);
                            } else if ("E_USER_NOT_EXISTS".equals(code)) {
                                ToastUtils.showMessage(context, R.string.user_not_exists);
                            } else {
                                ToastUtils.showText(context, code);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                        }


                        // Other errors produce no toast and no change to the button.
                        @Override
                        public void onOtherError(@NonNull Throwable e) {

                        }
                    });
        } else if ("unfollow".equals(action)) {
            //取消关注
            FollowFriendRepository.getFollowFriendInfo(entity.getName(), null)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<FollowFriendEntity, Object>() {
                        @Override
                        public void onSuccess(FollowFriendEntity result) {
                            // Unfollow success resets the entity to 0 and the button to an
                            // unchecked "+ 关注". This path posts no EventBus message.
                            if (result != null && result.getData()) {
                                ToastUtils.showMessage(context, R.string.msg_unfollow_success);
                                entity.setFollowed(0);
                                ivAttention.setChecked(false);
                                ivAttention.setText("+ 关注");
                            }
                        }

                        @Override
                        public void onFail(@Nullable FailResponse<Object> failResponse) {
                            if (failResponse == null) {
                                return;
                            }
                            // Here the failure message, not the code, is compared with the two
                            // error strings, and it is shown as text otherwise.
                            String s = failResponse.getMessage();
                            if ("E_USER_FOLLOW_SELF".equals(s)) {
                                ToastUtils.showMessage(context, R.string.msg_is_yourself);
                            } else if ("E_USER_NOT_EXISTS".equals(s)) {
                                ToastUtils.showMessage(context, R.string.user_not_exists);
                            } else {
                                ToastUtils.showText(context, s);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                        }


                        @Override
                        public void onOtherError(@NonNull Throwable e) {

                        }
                    });

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_list_layout;
    }

    /**
     * ButterKnife.bind fills these fields through UserAdapterItem$ViewHolder_ViewBinding and
     * throws if the row layout lacks any of the required ids. The Unbinder it returns is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.iv_user_photo)
        CircleImageView ivUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_sex)
        TextView tvUserSex;
        @BindView(R.id.tv_user_level)
        TextView tvUserLevel;
        @BindView(R.id.tv_user_sign)
        TextView tvUserSign;
        @BindView(R.id.tv_user_distance)
        TextView tvUserDistance;
        @BindView(R.id.iv_user_attention)
        AppCompatCheckedTextView ivUserAttention;
        @BindColor(R.color.notice_subcribe_text_color_selector_footheels)
        int color;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
