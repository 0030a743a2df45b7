/*
 * Renders a message row with the sender's avatar, the time formatted as "MM/dd HH:mm", and the
 * content text. The content goes through two link passes, URLs first and then mentions, with
 * showEmoji forwarded to both. initHolder looks the three views up and stores them in fields that
 * bindData writes to, so initHolder must run before a bind. UserRvAdapter uses this item for
 * layout type 7, with showEmoji false.
 */
package com.qz.video.activity_new.item;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteren.network.bean.UserEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.utils.UserDisplayHelper;
import com.qz.video.utils.DateUtils;
import com.qz.video.utils.TextLinkUtils;
import com.rose.lily.R;

public class SecretaryMessageAdapterItem implements ItemViewDelegate<UserEntity> {
    private Context context;
    private boolean showEmoji;

    public SecretaryMessageAdapterItem(Context context, boolean showEmoji) {
        this.context = context;
        this.showEmoji = showEmoji;
    }

    ImageView logoView;
    TextView contentView;
    TextView timeView;

    @Override
    public void initHolder(CommonBaseRVHolder<UserEntity> holder) {
        // The fields are replaced on each initHolder call and hold the views of the most recently
        // created holder.
        logoView = (ImageView) holder.getView(R.id.user_logo_iv);
        contentView = (TextView) holder.getView(R.id.msg_content_tv);
        timeView = (TextView) holder.getView(R.id.msg_date_time_tv);
    }

    @Override
    public void bindData(CommonBaseRVHolder<UserEntity> holder, UserEntity item, int position) {
        UserDisplayHelper.loadAvatarDefault(context, item.getLogourl(), logoView);
        timeView.setText(DateUtils.formatTime(item.getTime(), "MM/dd HH:mm"));
        String text = item.getContent();
        // Null or empty content sets "", so a recycled row does not keep the previous message's
        // text.
        if (!TextUtils.isEmpty(text)) {
            CharSequence spannable = TextLinkUtils.linkifyUrls(context, text,showEmoji);
            // Mention linking takes the CharSequence returned by the URL pass as its input, not
            // the raw text.
            spannable = TextLinkUtils.linkifyMentions(context, spannable,showEmoji);
            // LinkMovementMethod is attached only when the result is a Spannable, because it is
            // what makes clickable spans respond to taps. Other results are set as plain text.
            if (!TextUtils.isEmpty(spannable) && spannable instanceof Spannable) {
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.setText((Spannable) spannable);
            } else {
                contentView.setText(spannable);
            }
        } else {
            contentView.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message1;
    }
}
