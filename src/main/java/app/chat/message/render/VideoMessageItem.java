/*
 * Renders a video message: the JSON content parses to a media entity, and the bubble shows a
 * thumbnail built from the remote URL on a background thread. Tapping opens
 * ChatDisplayVideoActivity with that URL when the host is a SingleChatActivity. Recycled rows
 * reuse their ImageViews, so thumbUrls records the URL each view was last asked to show, and a
 * finished thumbnail is applied only if its URL still matches. The user's own messages also show
 * the local file path first and forward long presses.
 */
package app.chat.message.render;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.chat_new.activity.ChatDisplayVideoActivity;
import com.qz.video.chat_new.activity.SingleChatActivity;
import com.qz.video.chat_new.adapter.MessageRvAdapter;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.qz.video.chat_new.object.entity.ChatMediaEntity;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.VideoThumbnailUtils;
import com.qz.video.utils.thread.BackgroundTaskRunner;
import com.rose.lily.R;

import java.util.Map;
import java.util.WeakHashMap;

public class VideoMessageItem extends BaseMessageItem {
    /**
     * Weak keys let ImageViews that are no longer referenced drop out without explicit removal;
     * each value is the latest URL requested for that view.
     */
    private final Map<ImageView, String> thumbUrls = new WeakHashMap<>();

    public VideoMessageItem(Context context, MessageRvAdapter.MessageActionListener listener) {
        super(context, listener);
    }

    private void loadVideoThumb(final String url, final ImageView imageView) {
        // The view is registered before the task starts, so a later bind of the same view
        // overwrites this entry before an older result can land.
        thumbUrls.put(imageView, url);
        BackgroundTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; a null bitmap leaves the view unchanged.
                final Bitmap bitmap = VideoThumbnailUtils.createThumbnail(url, 1);
                if (bitmap != null) {
                    // runOnUiThread needs an Activity, so with any other context no thumbnail is
                    // ever shown.
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stale-result guard: if the view was rebound to URL B while A's
                                // thumbnail was being made, the map holds B and A's bitmap is
                                // dropped.
                                if (TextUtils.equals(url, thumbUrls.get(imageView))) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void bindContent(CommonBaseRVHolder<ChatMessageEntity2> holder, ChatMessageEntity2 item, final int position, boolean isPublisher) {
        final ChatMediaEntity media = JsonUtils.fromJson(item.getMessageContent(), ChatMediaEntity.class);
        if (media != null) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof SingleChatActivity) {
                        Intent intent = new Intent(context, ChatDisplayVideoActivity.class);
                        intent.putExtra("key_path", media.getUrl());
                        context.startActivity(intent);
                    }
                }
            };
            if (isPublisher) {
                // The local file path, when present, is shown first; the generated thumbnail
                // replaces it once ready, provided it is still current.
                if (!TextUtils.isEmpty(media.getFilePath())) {
                    holder.setImageUrl(R.id.iv_sender_content, media.getFilePath());
                }
                ImageView send_image = holder.getView(R.id.iv_sender_content);
                send_image.setOnClickListener(listener);
                loadVideoThumb(media.getUrl(), send_image);
                send_image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        VideoMessageItem.this.listener.onMessageLongClick(position);
                        // Consumes the long press so the video viewer does not also open.
                        return true;
                    }
                });
            } else {
                // Friend videos get the tap handler and the thumbnail but no long-press handler.
                ImageView mRivFriendContent = holder.getView(R.id.iv_friend_content);
                mRivFriendContent.setOnClickListener(listener);
                loadVideoThumb(media.getUrl(), mRivFriendContent);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_send_msg_type_video;
    }
}
