/*
 * Renders one chat message row: bindData decides whether the logged-in user sent the message by
 * comparing the current IM id with the sender id. It then shows only the matching half of the row
 * (sender or friend), and fills in the time, the avatar and, for own messages, the send-state
 * indicators. Finally it hands off to the subclass's bindContent with isPublisher set to match.
 * Subclasses supply only the message body and the layout id, and their click handlers read the
 * shared context and listener fields.
 */
package app.chat.message.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.app.YZBApplication;
import com.qz.video.chat_new.adapter.MessageRvAdapter;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.qz.video.chat_new.greendao.ChatUserEntity;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.DateUtils;
import com.rose.lily.R;
import common.module.base.chat.ChatLauncher;
import common.module.base.chat.ImUserLookup;

public abstract class BaseMessageItem implements ItemViewDelegate<ChatMessageEntity2> {
    /**
     * Context given at construction; subclasses use it to start activities, show dialogs and
     * toasts, and read strings.
     */
    protected Context context;
    /**
     * Receives row callbacks keyed by adapter position; the calls in this class check it for null
     * first.
     */
    protected MessageRvAdapter.MessageActionListener listener;

    public BaseMessageItem(Context context, MessageRvAdapter.MessageActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Nothing is prepared per holder; bindData sets every view it touches on each bind, so
     * recycled rows get fresh state.
     */
    @Override
    public void initHolder(CommonBaseRVHolder<ChatMessageEntity2> commonBaseRVHolder) {

    }

    @Override
    public void bindData(CommonBaseRVHolder<ChatMessageEntity2> holder, final ChatMessageEntity2 item, final int position) {
        // An empty login id sends every message to the friend branch, because the own-message test
        // below needs a non-empty match.
        String loginImId = YZBApplication.getUserInfo().getImUser();
        String msgTime = DateUtils.formatChatTime(holder.getContext(), item.getMessageSendTime());
        // A message is treated as the user's own only when loginImId is non-empty and equals the
        // sender id; e.g. login "a" with sender "a" takes the else branch, while sender "b" or a
        // blank login lands here.
        if (TextUtils.isEmpty(loginImId) || !loginImId.equals(item.getSenderImuser())) {
            holder.setVisibility(R.id.ll_sender_layout, View.GONE);
            holder.setVisibility(R.id.ll_friend_layout, View.VISIBLE);
            holder.setText(R.id.tv_chat_time_friend, msgTime);
            // The listener is set again on every bind, so the captured position always belongs to
            // the item now shown in this row.
            holder.getView(R.id.iv_friend_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMessageClick(position);
                    }
                }
            });
            // On a lookup miss, no avatar is loaded in this bind and ChatLauncher.loadUserInfo is
            // called with the sender id instead.
            ChatUserEntity chatUserEntity = ImUserLookup.findUser(item.getSenderImuser());
            if (chatUserEntity != null) {
                // The channel flag only picks the placeholder drawable; the URL is the same in
                // both cases.
                if (ChannelFlags.isYsChannel()) {
                    holder.loadAvatar(R.id.iv_friend_head, chatUserEntity.getLogourl(), R.mipmap.ys_default_profile);
                } else {
                    holder.loadAvatar(R.id.iv_friend_head, chatUserEntity.getLogourl(), R.mipmap.zj_head_n_img);
                }
            } else {
                ChatLauncher.loadUserInfo(holder.getContext(), item.getSenderImuser(), 8);
            }
            bindContent(holder, item, position, false);
        } else {
            holder.setVisibility(R.id.ll_sender_layout, View.VISIBLE);
            holder.setVisibility(R.id.ll_friend_layout, View.GONE);
            holder.setText(R.id.tv_chat_time_self, msgTime);
            // 16: sent, 17: failed, anything else: still sending
            int sendState = item.getSendState();
            // The progress bar and the failure icon are never visible together for any state
            // value.
            if (sendState == 16) {
                holder.setVisibility(R.id.pb_send_message, View.INVISIBLE);
                holder.setVisibility(R.id.iv_send_state, View.INVISIBLE);
            } else if (sendState == 17) {
                holder.setVisibility(R.id.pb_send_message, View.INVISIBLE);
                holder.setVisibility(R.id.iv_send_state, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.pb_send_message, View.VISIBLE);
                holder.setVisibility(R.id.iv_send_state, View.INVISIBLE);
            }
            // The user's own avatar is looked up by the login id rather than by the message's
            // sender field; a miss is handled the same way as on the friend side.
            ChatUserEntity chatUserEntity = ImUserLookup.findUser(loginImId);
            if (chatUserEntity != null) {
                if (ChannelFlags.isYsChannel()) {
                    holder.loadAvatar(R.id.iv_sender_head, chatUserEntity.getLogourl(), R.mipmap.ys_default_profile);
                } else {
                    holder.loadAvatar(R.id.iv_sender_head, chatUserEntity.getLogourl(), R.mipmap.zj_head_n_img);
                }
            } else {
                ChatLauncher.loadUserInfo(holder.getContext(), loginImId, 8);
            }
            bindContent(holder, item, position, true);
        }

    }

    /**
     * Fills the message body for one type; implementations must write to the sender-side views
     * when isPublisher is true and to the friend-side views otherwise.
     */
    public abstract void bindContent(CommonBaseRVHolder<ChatMessageEntity2> commonBaseRVHolder, final ChatMessageEntity2 item, final int position, boolean isPublisher);
}
