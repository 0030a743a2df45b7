/*
 * Renders a gift message: the content is parsed as JSON into a gift entity, and its icon and a
 * caption go into the sender or friend bubble according to isPublisher. The caption comes from the
 * chat_type_gift string filled with the gift's number and name. When parsing yields null, the body
 * views are left as they were.
 */
package app.chat.message.render;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.chat_new.adapter.MessageRvAdapter;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.qz.video.chat_new.object.entity.ChatGiftTypeEntity;
import com.brivatix.common.util.JsonUtils;
import com.rose.lily.R;

public class GiftMessageItem extends BaseMessageItem {
    /**
     * Holds the same Context as the inherited context field; it is used only for the string
     * lookup.
     */
    private Context context4;

    public GiftMessageItem(Context context, MessageRvAdapter.MessageActionListener listener) {
        super(context, listener);
        this.context4 = context;
    }

    @Override
    public void bindContent(CommonBaseRVHolder<ChatMessageEntity2> holder, ChatMessageEntity2 item, int position, boolean isPublisher) {
        ChatGiftTypeEntity giftTypeEntity = JsonUtils.fromJson(item.getMessageContent(), ChatGiftTypeEntity.class);
        if (giftTypeEntity != null) {
            if (isPublisher) {
                holder.setImageUrl(R.id.iv_send_gift, giftTypeEntity.getIcon());
                // Number and name are passed as format arguments in that order, so the string
                // resource's placeholders must expect them that way.
                String giftText = context4.getString(R.string.chat_type_gift, giftTypeEntity.getNumber(), giftTypeEntity.getName());
                holder.setText(R.id.tv_send_gift, giftText);
            } else {
                holder.setImageUrl(R.id.iv_friend_gift, giftTypeEntity.getIcon());
                String giftText = context4.getString(R.string.chat_type_gift, giftTypeEntity.getNumber(), giftTypeEntity.getName());
                holder.setText(R.id.tv_friend_gift, giftText);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_gift_type;
    }
}
