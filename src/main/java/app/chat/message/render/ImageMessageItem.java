/*
 * Renders an image message whose JSON content parses to a media entity with a local file path and
 * a remote URL. On the user's own messages the image opens a viewer on tap and forwards long
 * presses to the inherited listener. A friend's image gets the tap handler only. The viewer starts
 * only when the host context is a SingleChatActivity, and it receives the remote URL under
 * key_path.
 */
package app.chat.message.render;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.chat_new.activity.ChatDisplayImageActivity;
import com.qz.video.chat_new.activity.SingleChatActivity;
import com.qz.video.chat_new.adapter.MessageRvAdapter;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.qz.video.chat_new.object.entity.ChatMediaEntity;
import com.qz.video.utils.ChannelFlags;
import com.brivatix.common.util.JsonUtils;
import com.rose.lily.R;

public class ImageMessageItem extends BaseMessageItem {
    public ImageMessageItem(Context context, MessageRvAdapter.MessageActionListener listener) {
        super(context, listener);
    }

    @Override
    public void bindContent(CommonBaseRVHolder<ChatMessageEntity2> holder, ChatMessageEntity2 item, final int position, boolean isPublisher) {
        //显示图片
        final ChatMediaEntity media = JsonUtils.fromJson(item.getMessageContent(), ChatMediaEntity.class);
        if (media != null) {
            // One tap handler serves both sides; it captures this row's parsed media, so each row
            // opens its own URL.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In any other host context the tap does nothing.
                    if (context instanceof SingleChatActivity) {
                        Intent intent = new Intent(context, ChatDisplayImageActivity.class);
                        intent.putExtra("key_path", media.getUrl());
                        context.startActivity(intent);
                    }
                }
            };
            if (isPublisher) {
                // The local file path, when present, is applied first; the remote URL load with
                // its channel placeholder is then applied to the same view.
                if (!TextUtils.isEmpty(media.getFilePath()))
                    holder.setImageUrl(R.id.iv_sender_content, media.getFilePath());
                if (ChannelFlags.isYsChannel()) {
                    holder.setImageUrl(R.id.iv_sender_content, media.getUrl(), R.mipmap.ys_default_profile);
                } else {
                    holder.setImageUrl(R.id.iv_sender_content, media.getUrl(), R.mipmap.zj_head_n_img);
                }
                ImageView send_image = holder.getView(R.id.iv_sender_content);
                send_image.setOnClickListener(listener);
                send_image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Qualified to reach the inherited listener field, because the local
                        // OnClickListener named listener shadows it inside this method.
                        if (ImageMessageItem.this.listener != null) {
                            ImageMessageItem.this.listener.onMessageLongClick(position);
                        }
                        // Returning true consumes the long press, so no click fires after it.
                        return true;
                    }
                });
            } else {
                if (ChannelFlags.isYsChannel()) {
                    holder.setImageUrl(R.id.iv_friend_content, media.getUrl(), R.mipmap.ys_default_profile);
                } else {
                    holder.setImageUrl(R.id.iv_friend_content, media.getUrl(), R.mipmap.zj_head_n_img);
                }
                // Friend images get the tap handler but no long-press handler.
                holder.getView(R.id.iv_friend_content).setOnClickListener(listener);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_send_msg_type_image;
    }
}
