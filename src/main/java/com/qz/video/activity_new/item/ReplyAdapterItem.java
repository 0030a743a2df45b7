/*
 * Renders one reply in a comment thread: avatar, name, publish time, text with the replied-to name
 * colored, an author badge and a delete button. initHolder creates the shared ViewHolder, then
 * bindData fills it from a ReplyEntity and installs the click handlers. Avatar taps open the
 * user's page unless the viewer is a guest, and a row tap reports a reply through the listener.
 * Delete shows only when currentUserName matches the logged-in user.
 */
package com.qz.video.activity_new.item;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.brivatix.common.util.CommonHelper;
import com.talteren.network.bean.ReplyEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.app.YZBApplication;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.DateUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.rose.lily.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 回复
 */
public class ReplyAdapterItem implements ItemViewDelegate<ReplyEntity> {

    private Context context;
    /**
     * Compared with the logged-in user's name on each bind to decide whether delete is offered.
     * setCurrentUserName affects later binds only.
     */
    private String currentUserName;
    /**
     * Null until setListener is called, and while null, delete and reply taps do nothing.
     */
    private ReplyActionListener listener;

    public ReplyAdapterItem(Context context, String currentUserName) {
        this.context = context;
        this.currentUserName = currentUserName;
    }

    /**
     * keyWord is a regular expression, and every match in content gets its own color span. For
     * example, content "ab ab" with keyWord "ab" colors ranges 0 to 2 and 3 to 5. An invalid or
     * null pattern is caught, and the text comes back uncolored.
     */
    public static SpannableString highlightText(int color, String content, String keyWord) {
        //上色
        SpannableString spannableString = new SpannableString(content);
        //这个是实现对应位置上色
        try {
            Pattern p = Pattern.compile(keyWord);
            //"content" 是要搜索的文字
            Matcher m = p.matcher(spannableString);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                spannableString.setSpan(new ForegroundColorSpan(color),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Shared by every row. Each initHolder replaces it, and bindData writes to the latest one.
     */
    ViewHolder viewHolder;
    private RecyclerView.ItemDecoration itemDecoration;

    @Override
    public void initHolder(CommonBaseRVHolder<ReplyEntity> holder) {
        viewHolder = new ViewHolder(holder.itemView);
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Applies the same 5 dp inset on all four sides, converted to pixels with the app
                // context.
                int space = CommonHelper.dp2px(EVBaseNetworkClient.appContext, 5);
                outRect.left = space;
                outRect.right = space;
                outRect.top = space;
                outRect.bottom = space;
            }
        };
    }

    @Override
    public void bindData(CommonBaseRVHolder<ReplyEntity> holder, ReplyEntity reply, int position) {
        // A null reply hides the row and leaves every child view as previously bound.
        if (reply == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Recycled rows may have been hidden by a null reply, so visibility is restored here.
        holder.itemView.setVisibility(View.VISIBLE);
        ReplyEntity.UserInfoBean userInfo = reply.getUserInfo();
        // Without user info, the avatar and name keep whatever the recycled row showed.
        if (userInfo != null) {
            UserDisplayHelper.loadAvatarDefault(holder.getContext(), userInfo.getLogoUrl(), viewHolder.ivUserLogo);
            viewHolder.tvUserName.setText(userInfo.getNickname());
        }

        viewHolder.ivUserLogo.setOnClickListener(v -> {
            // Guests are redirected and stop here. The user page is opened by name, not nickname.
            if (LoginRedirectKt.redirectIfGuest(holder.getContext())){
                return;
            }
            if (userInfo == null) {
                return;
            }
            UserDisplayHelper.openUserCenter(holder.getContext(), userInfo.getName());
        });

        viewHolder.tvTime.setText(DateUtils.formatPublishTime(context, reply.getPublishTime()));
        String content = reply.getContent();
        String replyTo = reply.getReplyTo();
        if (!TextUtils.isEmpty(replyTo)) {
            // Every occurrence of the name in the combined text is colored, including any inside
            // the reply content itself.
            String finalContent = context.getResources().getString(R.string.reply) + replyTo + ":" + content;
            // 按字面匹配被回复人的名字
            SpannableString spannableString = highlightText(context.getResources().getColor(R.color.reply_blue), finalContent, Pattern.quote(replyTo));
            viewHolder.tvContent.setText(spannableString);
        } else {
            viewHolder.tvContent.setText(content);
        }
        if (reply.getAuthor()) {
            // The badge background is set only for the Qz channel family and is otherwise left as
            // the layout or an earlier bind set it.
            if (ChannelFlags.isQzFamily()) {
                viewHolder.trend_author.setBackgroundResource(R.drawable.qz_btn_bg);
            }
            viewHolder.trend_author.setVisibility(View.VISIBLE);
        } else {
            viewHolder.trend_author.setVisibility(View.GONE);
        }
        if (TextUtils.equals(currentUserName, YZBApplication.getUserInfo().getName())) {
            viewHolder.author_delete.setVisibility(View.VISIBLE);
            viewHolder.author_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time, so it reflects moves since binding. It
                        // is NO_POSITION when the row is no longer in the adapter.
                        listener.onDelete(reply.getCid(), holder.getAdapterPosition());
                    }
                }
            });
        } else {
            viewHolder.author_delete.setVisibility(View.GONE);
        }
        viewHolder.reply_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both a listener and user info, and the reply target is passed as cid,
                // nickname and name.
                if (listener != null && userInfo != null) {
                    listener.onReply(reply.getCid(), userInfo.getNickname(), userInfo.getName());
                }
            }
        });
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public void setListener(ReplyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reply_layout;
    }

    /**
     * onDelete gets the reply cid and adapter position. onReply gets the cid plus the author's
     * nickname and name.
     */
    public interface ReplyActionListener {
        void onDelete(int replyCid, int position);
        void onReply(int replyCid, String nickName, String name);
    }

    static class ViewHolder {
        @BindView(R.id.iv_user_logo)
        CircleImageView ivUserLogo;
        @BindView(R.id.tv_user_name)
        AppCompatTextView tvUserName;
        @BindView(R.id.tv_time_reply)
        AppCompatTextView tvTime;
        @BindView(R.id.tv_reply_comment)
        AppCompatTextView tvContent;
        @BindView(R.id.trend_author)
        TextView trend_author;
        @BindView(R.id.reply_layout)
        LinearLayout reply_layout;
        @BindView(R.id.author_delete)
        TextView author_delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
