package com.qz.video.activity_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.MessageFollowUser;
import com.qz.video.bean.NewMessageGroupEntityArray;
import com.qz.video.bean.chat.PrivateLetter;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.qz.video.chat_new.greendao.ChatUserEntity;
import com.qz.video.chat_new.object.entity.ChatLivingEntity;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.DateUtils;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.rose.lily.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import common.module.base.chat.ChatLauncher;
import common.module.base.chat.ImUserLookup;
import common.module.base.chat.MessageConverter;

/**
 * Renders one row of the message list from either a group entry or a private letter; any other
 * object leaves the reused row unchanged.
 */
public class MessageAdapterItem implements ItemViewDelegate<Object> {
    private Context context;
    private SwipeRecyclerView recyclerView;

    public MessageAdapterItem(Context context, SwipeRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public void bindData(CommonBaseRVHolder<Object> holder, Object o, int position) {
        // The swipe menu is set on every bind because rows are reused: off for group entries, on
        // for private letters.
        if (o instanceof NewMessageGroupEntityArray.MessageEntity) {
            recyclerView.setSwipeItemMenuEnabled(position, false);
            NewMessageGroupEntityArray.MessageEntity entity = (NewMessageGroupEntityArray.MessageEntity) o;
            UserDisplayHelper.loadAvatarDefault(context, entity.getIcon(), viewHolder.ivMessagePhoto);
            viewHolder.tvMessageTitle.setText(entity.getTitle());
            // Types 0, 3, 4 and 5 preview the latest content's text, and type 1 shows the
            // follower's remark or name. Any other type leaves the content text unchanged.
            if (entity.getType() == 0 || entity.getType() == 3 || entity.getType() == 4 || entity.getType() == 5) {
                // A missing content or data level clears the text so a reused row shows no stale
                // preview.
                if (entity.getLatestContent() != null && entity.getLatestContent().getData() != null) {
                    viewHolder.tvMessageContent.setText(entity.getLatestContent().getData().getText());
                } else {
                    viewHolder.tvMessageContent.setText("");
                }
            } else if (entity.getType() == 1) {
                MessageFollowUser followUser = (entity.getLatestContent() != null) ? entity.getLatestContent().getData() : null;
               if (followUser != null) {
                   viewHolder.tvMessageContent.setText(UserDisplayHelper.getRemarkOrDefault(context, followUser.getName(), followUser.getNickname()));
               } else {
                   viewHolder.tvMessageContent.setText("");
               }
            }
            // Removes compound drawables so none carries over on a reused row.
            viewHolder.tvMessageContent.setCompoundDrawables(null, null, null, null);
            // Shows a two-digit year, then month and day.
            viewHolder.tvMessageTime.setText(DateUtils.formatDate(entity.getUpdateTime(), "yy-MM-dd"));
            // The badge is capped at 99: 42 shows "42" and 150 shows "99+". Zero or a negative
            // count hides it.
            if (entity.getUnread() > 0) {
                String msgCount;
                if (entity.getUnread() <= 99) {
                    msgCount = entity.getUnread() + "";
                } else {
                    msgCount = "99+";
                }
                viewHolder.tvMessageCount.setText(msgCount);
                viewHolder.tvMessageCount.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvMessageCount.setVisibility(View.GONE);
            }
        } else if (o instanceof PrivateLetter) {
            recyclerView.setSwipeItemMenuEnabled(position, true);
            PrivateLetter info = (PrivateLetter) o;
            // The time is shown before the stored last message may overwrite messageTime below, so
            // the new time only appears on a later bind.
            viewHolder.tvMessageTime.setText(DateUtils.formatMessageTime(info.getMessageTime()));
            ChatUserEntity chatUserEntity = ImUserLookup.findUser(info.getImUser());
            // The default avatar and an empty title are used unless the cached user has both an
            // avatar URL and a nickname.
            if (chatUserEntity == null || TextUtils.isEmpty(chatUserEntity.getLogourl()) || TextUtils.isEmpty(chatUserEntity.getNickname())) {
                // The default avatar depends on the channel.
                if (ChannelFlags.isYsChannel()) {
                    viewHolder.ivMessagePhoto.setImageResource(R.mipmap.ys_default_profile);
                } else {
                    viewHolder.ivMessagePhoto.setImageResource(R.mipmap.zj_head_n_img);
                }
                viewHolder.tvMessageTitle.setText("");
                // 缓存本地。没获取到，就拉取一次
                ChatLauncher.loadUserInfo(context, info.getImUser(), 9);
            } else {
                // The avatar comes from the letter itself and the title from the cached user's
                // nickname.
                UserDisplayHelper.loadAvatarDefault(context, info.getAvatar(), viewHolder.ivMessagePhoto);
                viewHolder.tvMessageTitle.setText(chatUserEntity.getNickname());
            }
            // Same 99 cap as group rows.
            int num = info.getUnReadMessageCount();
            if (num > 0) {
                String msgCount;
                if (num <= 99) {
                    msgCount = num + "";
                } else {
                    msgCount = "99+";
                }
                viewHolder.tvMessageCount.setText(msgCount);
                viewHolder.tvMessageCount.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvMessageCount.setVisibility(View.GONE);
            }
            // Updates the letter in place from the last stored message, so the preview reflects
            // local storage. A null result keeps the letter's own fields.
            ChatMessageEntity2 messageEntity = ChatLauncher.queryLastMessage(MessageConverter.convert(info));
            if (messageEntity != null) {
                info.setMessageContent(messageEntity.getMessageContent());
                info.setMessageContentType(messageEntity.getMessageContentType());
                info.setMessageType(messageEntity.getMessageType());
                info.setMessageTime(messageEntity.getMessageSendTime());
                info.setMessageId(messageEntity.getServerId());
            }
            // Content type codes map to labels. "0" shows the raw text, "6" parses JSON and shows
            // its title, and unknown or null codes show the unsupported text.
            if ("2".equals(info.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(R.string.red_pack_new);
            } else if ("3".equals(info.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(R.string.private_solo);
            } else if ("1".equals(info.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(R.string.private_img);
            } else if ("4".equals(info.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(R.string.private_video);
            } else if ("0".equals(info.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(info.getMessageContent());
            } else if ("5".equals(info.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(R.string.chat_gift);
            } else if ("6".equals(info.getMessageContentType())) {
                ChatLivingEntity livingEntity = JsonUtils.fromJson(info.getMessageContent(), ChatLivingEntity.class);
                // If parsing gives null, the content text keeps whatever an earlier bind of this
                // row set.
                if (livingEntity != null) {
                    viewHolder.tvMessageContent.setText(livingEntity.getTitle());
                }
            } else if (TextUtils.equals("8", info.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(R.string.tease_you);
            } else {
                viewHolder.tvMessageContent.setText(context.getString(R.string.txt_not_support));
            }
        }
    }

    /**
     * initViewHolder must run before bindData, or bindData throws a NullPointerException on this
     * field.
     */
    ViewHolder viewHolder = null;

    @Override
    public void initHolder(CommonBaseRVHolder<Object> holder) {
        viewHolder = new ViewHolder(holder.itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_layout;
    }

    /**
     * ButterKnife fills these fields, so each id must exist in item_message_layout with a matching
     * view type.
     */
    class ViewHolder {
        @BindView(R.id.iv_message_photo)
        CircleImageView ivMessagePhoto;
        @BindView(R.id.tv_message_title)
        AppCompatTextView tvMessageTitle;
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.tv_message_count)
        TextView tvMessageCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
