/*
 * Renders a chat conversation by choosing a view delegate for each message. getItemViewType reads
 * each ChatMessageEntity2's content-type string, checks that its JSON content parses with the
 * field that row needs, and returns a view-type number. createItemDelegate turns that number into
 * a text, red envelope, invite, image, video, ticket or gift item, or a fallback item. While
 * attached to a RecyclerView the adapter also listens on EventBus and redraws every row when event
 * 8 arrives.
 */
package com.qz.video.chat_new.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.qz.video.chat_new.object.entity.ChatGiftTypeEntity;
import com.qz.video.chat_new.object.entity.ChatLabelInfo;
import com.qz.video.chat_new.object.entity.ChatLivingEntity;
import com.qz.video.chat_new.object.entity.ChatMediaEntity;
import com.qz.video.chat_new.object.entity.ChatRedDevelopEntity;
import com.brivatix.common.util.JsonUtils;
import com.brivatix.common.util.LogUtils;

import app.chat.message.render.GiftMessageItem;
import app.chat.message.render.ImageMessageItem;
import app.chat.message.render.LivingMessageItem;
import app.chat.message.render.RedEnvelopeMessageItem;
import app.chat.message.render.SoloInviteMessageItem;
import app.chat.message.render.TextMessageItem;
import app.chat.message.render.UnsupportedMessageItem;
import app.chat.message.render.VideoMessageItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageRvAdapter extends CommonBaseRvAdapter<ChatMessageEntity2> {
    /**
     * Handed to each delegate when it is created, so setListener must run before rows are first
     * created for the delegates to receive it.
     */
    private MessageActionListener listener;
    /**
     * Only reaches SoloInviteMessageItem; the four-argument constructor always leaves it false.
     */
    private boolean isInviteMode;
    /**
     * liveId, anchorId and liveTitle only reach LivingMessageItem and are set only by the
     * four-argument constructor.
     */
    private String liveId;
    private String anchorId;
    private String liveTitle;

    public MessageRvAdapter(Context context, String liveId, String anchorId, String liveTitle) {
        this(context, false);
        this.liveId = liveId;
        this.anchorId = anchorId;
        this.liveTitle = liveTitle;
    }

    /**
     * 文本消息（type=0）
     * 图片消息（type=1）
     * 视频消息（type=4）
     * 礼物消息（type=5）
     * 私密消息（type=3）
     * 红包消息（type=2）
     * 飞机票消息（type=6）
     */
    @Override
    public int getItemViewType(int position) {
        // The content JSON is parsed again on every call, and a type whose check fails does not
        // return early but drops to the -1 at the end; for example type "1" with a non-empty url
        // gives 2, while type "1" with an empty url gives -1.
        ChatMessageEntity2 bean = getDataList().get(position);
        String content = bean.getMessageContent();
        String type = bean.getMessageContentType();
        if (TextUtils.equals("0", type)) {//0:文字消息
            return 1;
        } else if (TextUtils.equals("2", type)) {//2:红包
            ChatRedDevelopEntity result = JsonUtils.fromJson(content, ChatRedDevelopEntity.class);
            if (result != null && !TextUtils.isEmpty(result.getContent())) {
                return 4;
            }
        } else if (TextUtils.equals("3", type)) {//3:私密消息
            ChatLabelInfo result = JsonUtils.fromJson(content, ChatLabelInfo.class);
            if (result != null && !TextUtils.isEmpty(result.getLabel())) {
                LogUtils.debug("ssss", "密聊正常");
                return 5;
            }
        } else if (TextUtils.equals("1", type)) {//1:图片消息
            ChatMediaEntity result = JsonUtils.fromJson(content, ChatMediaEntity.class);
            if (result != null && !TextUtils.isEmpty(result.getUrl())) {
                return 2;
            }
        } else if (TextUtils.equals("4", type)) {//4:视频消息
            ChatMediaEntity result = JsonUtils.fromJson(content, ChatMediaEntity.class);
            if (result != null && !TextUtils.isEmpty(result.getUrl())) {
                return 3;
            }
        } else if (TextUtils.equals("6", type)) {//6 飞机票消息
            ChatLivingEntity result = JsonUtils.fromJson(content, ChatLivingEntity.class);
            if (result != null && !TextUtils.isEmpty(result.getVid())) {
                LogUtils.debug("ssss", "飞机票正常");
                return 6;
            }
        } else if (TextUtils.equals("5", type)) {//5:礼物消息
            ChatGiftTypeEntity result = JsonUtils.fromJson(content, ChatGiftTypeEntity.class);
            if (result != null && !TextUtils.isEmpty(result.getIcon())) {
                return 8;
            }
        } else if (TextUtils.equals("8", type)) {
            return 9;
        }
        LogUtils.debug("ssss", "走了 TYPE_NOT_SUPPORT" + type);
        return -1;
    }

    @Override
    protected ItemViewDelegate<ChatMessageEntity2> createItemDelegate(int viewType) {
        // Each branch matches a value returned by getItemViewType; view type 9 reuses
        // TextMessageItem with its flag set to true, and -1 or any other value lands on
        // UnsupportedMessageItem.
        if (viewType == 1) {// 1:文字消息
            return new TextMessageItem(context, listener, false);
        }
        if (viewType == 4) {//4:红包
            return new RedEnvelopeMessageItem(context, listener);
        }
        if (viewType == 5) {//5:密聊
            LogUtils.debug("ssss", "TYPE_CHAT_SOLO_INVITATE " + viewType);
            return new SoloInviteMessageItem(context, listener, isInviteMode);
        }
        if (viewType == 2) {// 2:图片消息
            return new ImageMessageItem(context, listener);
        }
        if (viewType == 3) {// 3:视频消息
            return new VideoMessageItem(context, listener);
        }
        if (viewType == 6) {// 6:飞机票
            LogUtils.debug("ssss", "TYPE_CHAT_LIVING " + viewType);
            return new LivingMessageItem(context, listener, liveId, anchorId, liveTitle);
        }
        if (viewType == 8) {// 8:礼物消息
            return new GiftMessageItem(context, listener);
        }
        if (viewType == 9) {
            return new TextMessageItem(context, listener, true);
        }
        LogUtils.debug("ssss", "不支持的消息 " + viewType);
        return new UnsupportedMessageItem(context, listener);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Paired with unregisterEventBus in onDetachedFromRecyclerView, so events reach the
        // adapter only while a RecyclerView holds it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        unregisterEventBus();
    }

    /**
     * Runs on the main thread because it touches the adapter; only event code 8 is handled, and it
     * rebinds every row, while other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        if (message == null) {
            return;
        }
        switch (message.getWhat()) {
            case 8:
                notifyDataSetChanged();
                break;
        }
    }

    public void unregisterEventBus() {
        // The isRegistered check turns a repeated call, or a call made before attaching, into a
        // no-op.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public MessageRvAdapter(Context context, boolean isInviteMode) {
        super(context);
        this.isInviteMode = isInviteMode;
    }

    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    public interface MessageActionListener {
        void onMessageClick(int position);

        void onMessageLongClick(int position);
    }
}
