/*
 * Renders a text message on the sender or friend side. In tease mode the content is URL-decoded
 * and parsed as JSON into a TeaseMessage, and its message text is shown. When no TeaseMessage
 * results, the tease_you string is shown instead. Outside tease mode the raw content is shown as
 * it is. Both sides forward long presses to the listener with the row position.
 */
package app.chat.message.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.chat_new.adapter.MessageRvAdapter;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.qz.video.mvp.bean.TeaseMessage;
import com.brivatix.common.util.JsonUtils;
import com.rose.lily.R;

import java.net.URLDecoder;

public class TextMessageItem extends BaseMessageItem {
    /**
     * Fixed per renderer; for every row it decides whether the content is read as an encoded tease
     * payload or as plain text.
     */
    private boolean teaseMode;
    /**
     * Same Context as the inherited field; used for the tease_you lookup.
     */
    private Context context6;

    public TextMessageItem(Context context, MessageRvAdapter.MessageActionListener listener, boolean teaseMode) {
        super(context, listener);
        this.teaseMode = teaseMode;
        this.context6 = context;
    }

    @Override
    public void bindContent(CommonBaseRVHolder<ChatMessageEntity2> holder, ChatMessageEntity2 item, final int position, boolean isPublisher) {
        if (isPublisher) {
            if (teaseMode) {
                String messageContent = item.getMessageContent();
                // Empty content in tease mode sets no text, so the view keeps whatever the
                // recycled row showed before.
                if (!TextUtils.isEmpty(messageContent)) {
                    // A malformed escape, or a result that parses to null, shows the tease_you
                    // string instead.
                    TeaseMessage teaseMessage;
                    try {
                        // The one-argument decode uses the platform default charset; e.g. "+"
                        // becomes a space and "%7B" becomes "{" before the JSON parse.
                        teaseMessage = JsonUtils.fromJson(URLDecoder.decode(messageContent), TeaseMessage.class);
                    } catch (IllegalArgumentException e) {
                        teaseMessage = null;
                    }
                    if (teaseMessage == null) {
                        holder.setText(R.id.iv_sender_content, context6.getString(R.string.tease_you));
                    } else {
                        holder.setText(R.id.iv_sender_content, teaseMessage.getMessage());
                    }
                }
            } else {
                // Plain mode shows the stored content as it is, with no decoding.
                holder.setText(R.id.iv_sender_content, item.getMessageContent());
            }
            holder.getView(R.id.iv_sender_content).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onMessageLongClick(position);
                    }
                    // Returning true consumes the long press so no click follows.
                    return true;
                }
            });
        } else {
            // Mirrors the sender branch, including the tease_you fallback, but writes to
            // iv_friend_content.
            if (teaseMode) {
                String messageContent = item.getMessageContent();
                if (!TextUtils.isEmpty(messageContent)) {
                    TeaseMessage teaseMessage;
                    try {
                        teaseMessage = JsonUtils.fromJson(URLDecoder.decode(messageContent), TeaseMessage.class);
                    } catch (IllegalArgumentException e) {
                        teaseMessage = null;
                    }
                    if (teaseMessage == null) {
                        holder.setText(R.id.iv_friend_content, context6.getString(R.string.tease_you));
                    } else {
                        holder.setText(R.id.iv_friend_content, teaseMessage.getMessage());
                    }
                }
            } else {
                holder.setText(R.id.iv_friend_content, item.getMessageContent());
            }
            holder.getView(R.id.iv_friend_content).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onMessageLongClick(position);
                    }
                    return true;
                }
            });
        }

    }

    /**
     * Nothing is prepared per holder; text and listeners are set on every bind.
     */
    @Override
    public void initHolder(CommonBaseRVHolder<ChatMessageEntity2> holder) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_send_msg_type_text;
    }


}
