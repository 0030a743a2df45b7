/*
 * Renders a live-stream share message. The user's own message shows only a fixed hint string. For
 * a friend's message, the JSON content is parsed into a living entity whose nickname, cover and
 * title fill the card, and tapping the row enters that stream's watcher room by its vid. The
 * anchor name, nickname and logo passed in at construction stay fixed for this renderer rather
 * than being read from each message.
 */
package app.chat.message.render;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.chat_new.adapter.MessageRvAdapter;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.qz.video.chat_new.object.entity.ChatLivingEntity;
import com.brivatix.common.util.JsonUtils;
import com.rose.lily.R;

public class LivingMessageItem extends BaseMessageItem {
    /**
     * Set once per renderer, so every row it draws shares this value and the two fields below.
     */
    private final String anchorName;
    private final String anchorNickname;
    private final String logoUrl;
    /**
     * Same Context as the inherited field; it is cast to Activity when the room is entered.
     */
    private Context context5;

    public LivingMessageItem(Context context, MessageRvAdapter.MessageActionListener listener, String anchorName, String anchorNickname, String logoUrl) {
        super(context, listener);
        this.context5 = context;
        this.anchorName = anchorName;
        this.anchorNickname = anchorNickname;
        this.logoUrl = logoUrl;
    }

    @Override
    public void bindContent(CommonBaseRVHolder<ChatMessageEntity2> holder, ChatMessageEntity2 item, int position, boolean isPublisher) {
        if (isPublisher) {
            holder.setTextRes(R.id.iv_sender_content, R.string.message_item_video_hint);
        } else {
            //显示图片
            final ChatLivingEntity livingEntity = JsonUtils.fromJson(item.getMessageContent(), ChatLivingEntity.class);
            if (livingEntity != null) {
                holder.setText(R.id.tv_anchor_name, livingEntity.getNickname());
                holder.setImageUrl(R.id.ic_living_cover, livingEntity.getCover());
                holder.setText(R.id.tv_living_desc, livingEntity.getTitle());
                // The handler captures this row's entity, so each card enters its own stream.
                holder.setOnItemClickListener(v -> enterLiveStudio(livingEntity, v));
            }
        }

    }

    /**
     * Fills a VideoEntity from the constructor's anchor fields and the message's cover, permission
     * and vid, then enters the room by passing the vid alone.
     */
    private void enterLiveStudio(ChatLivingEntity livingEntity, View v) {
        VideoEntity videoEntity = new VideoEntity();
        videoEntity.setName(anchorName);
        videoEntity.setNickname(anchorNickname);
        videoEntity.setLogourl(livingEntity.getCover());
        videoEntity.setThumb(livingEntity.getCover());
        videoEntity.setPermission(livingEntity.getPermission());
        videoEntity.setVid(livingEntity.getVid());
        try {
            // The cast needs an Activity context; a ClassCastException or any failure while
            // entering the room is caught and only printed, so the tap shows nothing.
            LiveStudioManager.enterWatcherRoom((Activity) context5, livingEntity.getVid());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_living_type;
    }
}
