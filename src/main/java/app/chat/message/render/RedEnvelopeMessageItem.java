/*
 * Renders a red-envelope message: the JSON content is parsed into an envelope entity, and tapping
 * the bubble opens RedEnvelopInfoDialog for it. The dialog gets an extra true flag when the
 * envelope is the user's own. Only the sender bubble forwards long presses to the listener.
 */
package app.chat.message.render;

import android.content.Context;
import android.view.View;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.chat_new.adapter.MessageRvAdapter;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.qz.video.chat_new.object.entity.ChatRedDevelopEntity;
import com.qz.video.dialog.RedEnvelopInfoDialog;
import com.brivatix.common.util.JsonUtils;
import com.rose.lily.R;

public class RedEnvelopeMessageItem extends BaseMessageItem {
    public RedEnvelopeMessageItem(Context context, MessageRvAdapter.MessageActionListener listener) {
        super(context, listener);
    }

    @Override
    public void bindContent(CommonBaseRVHolder<ChatMessageEntity2> holder, ChatMessageEntity2 item, final int position, boolean isPublisher) {
        // Parsed once per bind and captured by the handlers below; a null result is handed to the
        // dialog as it is.
        final ChatRedDevelopEntity entity = JsonUtils.fromJson(item.getMessageContent(), ChatRedDevelopEntity.class);

        if (isPublisher) {
            View view = holder.getView(R.id.chat_red_pack_by_self);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three-argument form with true is used for the user's own envelope; the
                    // friend side uses the two-argument form.
                    new RedEnvelopInfoDialog(context, entity, true).showAndLoad();
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onMessageLongClick(position);
                    }
                    // Consumes the long press so the click dialog does not also open.
                    return true;
                }
            });
        } else {
            View view = holder.getView(R.id.chat_red_pack_by_friend);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RedEnvelopInfoDialog(context, entity).showAndLoad();
                }
            });
        }
    }

    /**
     * Nothing is prepared per holder; bindContent sets the listeners on every bind.
     */
    @Override
    public void initHolder(CommonBaseRVHolder<ChatMessageEntity2> holder) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_send_msg_type_red_envelop;
    }
}
