/*
 * Fallback renderer that puts the fixed txt_message_not_support string in whichever bubble matches
 * the sender and ignores the message content.
 */
package app.chat.message.render;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.chat_new.adapter.MessageRvAdapter;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.rose.lily.R;

public class UnsupportedMessageItem extends BaseMessageItem {
    public UnsupportedMessageItem(Context context, MessageRvAdapter.MessageActionListener listener) {
        super(context, listener);
    }

    @Override
    public void bindContent(CommonBaseRVHolder<ChatMessageEntity2> holder, ChatMessageEntity2 item, int position, boolean isPublisher) {
        // Resolved through the holder's context rather than the one stored at construction.
        String text = holder.getContext().getString(R.string.txt_message_not_support);
        if (isPublisher) {
            holder.setText(R.id.iv_sender_content, text);
        } else {
            holder.setText(R.id.iv_friend_content, text);
        }

    }

    @Override
    public void initHolder(CommonBaseRVHolder<ChatMessageEntity2> holder) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_send_msg_type_not_surpport;
    }
}
