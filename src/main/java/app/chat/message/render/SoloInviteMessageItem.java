/*
 * Renders a one-to-one call invitation. The JSON content is parsed into a label info, and its
 * label text is shown on the friend side. Tapping that card asks the server for solo details keyed
 * by the label's value, unless this renderer was built in live mode. On a valid answer it opens
 * LiveWaitingCallActivity and records a tracking event. The request runs on the IO scheduler and
 * reports back on the main thread, so the toasts and the activity start happen on the UI thread.
 */
package app.chat.message.render;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.network.bean.SoloEntity;
import com.qz.video.activity.LiveWaitingCallActivity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.chat_new.adapter.MessageRvAdapter;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.qz.video.chat_new.object.entity.ChatLabelInfo;
import com.qz.video.utils.EventTracker;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;
import app.chat.service.LotusApi;

public class SoloInviteMessageItem extends BaseMessageItem {
    /**
     * Fixed at construction; when true, every tap on a friend's invite shows solo_in_live_forbid
     * instead of calling the server.
     */
    private boolean inLive;

    public SoloInviteMessageItem(Context context, MessageRvAdapter.MessageActionListener listener, boolean inLive) {
        super(context, listener);
        this.inLive = inLive;
    }

    private void requestSoloInvite(ChatLabelInfo labelInfo) {
        // A null label info returns before any request is made.
        if (labelInfo == null) {
            return;
        }
        LotusApi.getSoloDetail(labelInfo.getValue(), "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<SoloEntity, Object>() {
                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        // A fail callback without a response body shows nothing; otherwise the
                        // server's message is toasted.
                        if (failResponse != null) {
                            ToastUtils.showToast(context, failResponse.getMessage());
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        // Errors outside the fail-response path show the generic Network_error
                        // string.
                        ToastUtils.showToastRes(context, R.string.Network_error);
                    }

                    @Override
                    public void onSuccess(SoloEntity soloEntity) {
                        // The waiting screen opens only when the entity exists, has a non-empty
                        // name and has status 1; e.g. status 0 or an empty name ends with no
                        // screen and no toast.
                        if (soloEntity != null && !TextUtils.isEmpty(soloEntity.getName()) && soloEntity.getStatus() == 1 ) {
                            Intent intent = new Intent(context, LiveWaitingCallActivity.class);
                            // The whole SoloEntity travels in the intent under the "data" key.
                            intent.putExtra("data", soloEntity);
                            context.startActivity(intent);
                            EventTracker.trackEvent("one_to_one_invite_url");
                        }
                    }
                });
    }

    @Override
    public void initHolder(CommonBaseRVHolder<ChatMessageEntity2> holder) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_send_msg_solo_invitate;
    }

    @Override
    public void bindContent(CommonBaseRVHolder<ChatMessageEntity2> holder, ChatMessageEntity2 item, int position, boolean isPublisher) {
        // Parsed before the branch but read only on the friend side.
        final ChatLabelInfo labelInfo = JsonUtils.fromJson(item.getMessageContent(), ChatLabelInfo.class);
        if (isPublisher) {
            holder.setTextRes(R.id.iv_sender_content, R.string.message_item_solo_hint);
        } else {
            if (labelInfo != null) {
                holder.setText(R.id.msg_content, labelInfo.getLabel());
            }
            // The handler is set even when parsing failed; its null check then makes the tap do
            // nothing.
            holder.getView(R.id.ll_solo_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (labelInfo != null) {
                        if (inLive) {
                            ToastUtils.showToastRes(context, R.string.solo_in_live_forbid);
                        } else {
                            requestSoloInvite(labelInfo);
                        }
                    }
                }
            });
        }
    }
}
