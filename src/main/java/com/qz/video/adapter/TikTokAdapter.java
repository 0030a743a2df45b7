/*
 * Binds full-screen short-video pages: author avatar, cover image, description, and counters for
 * likes, comments, shares and gifts, plus follow and buy buttons. The data comes from setBeans and
 * one shared click listener from setClickListener. onBindViewHolder formats the counters through
 * setCountText and works out, after layout, whether the description needs the expand control. When
 * a listener is present it is attached to every clickable control, and the row's position is
 * stored as a tag on the root and item views.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.view.EmptyControlVideo;
import com.talteren.network.bean.ShortVideoListBean;
import com.brivatix.common.util.LogUtils;
import com.rose.lily.R;

import java.text.DecimalFormat;
import java.util.List;

public class TikTokAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ShortVideoListBean> beans;
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first view holder is
     * created.
     */
    private Context context;
    View.OnClickListener clickListener;

    /**
     * A count of zero or less shows the label passed in instead of a number. Counts from 10000 up
     * are divided by 10000, formatted with one decimal place and given the ten-thousand unit
     * suffix: 12345 gives 1.2345, which prints as "1.2". Smaller counts print as plain integers.
     */
    private void setCountText(int count, String hintMsg, TextView textView) {
        if (count <= 0) {
            textView.setText(hintMsg);
            return;
        }

        if (count >= 10000) {
            Double awan = count / 10000.0;
            textView.setText(new DecimalFormat("#.0").format(awan) + "万");
        } else
            textView.setText(String.valueOf(count));
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void setBeans(List<ShortVideoListBean> beans) {
        this.beans = beans;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        TikTokHolder h = (TikTokHolder) holder;
        ShortVideoListBean bean;
        // The list is read without a null check, so binding relies on setBeans having been called
        // with a list matching getItemCount.
        bean = beans.get(i);
        Glide.with(h.avatarView.getContext()).load(bean.getLogoUrl()).into(h.avatarView);

        // Each counter passes its own placeholder label, shown when the count is zero.
        setCountText(bean.getLikeCount(), "点赞", h.praiseView);
        setCountText(bean.getCommentCount(), "评论", h.commentView);
        setCountText(bean.getShareCount(), "分享", h.shareView);
        setCountText(bean.getGiftCount(), "礼物", h.giftView);

        // The selected state drives the follow and like button appearance, so it is set on every
        // bind to overwrite a recycled row's state.
        h.addAttentionView.setSelected(bean.isFollowed());
        h.praiseView.setSelected(bean.isLiked());
        h.nickNameView.setText(bean.getNickname());
        // The follow button is hidden when the viewer already follows the author or is the author;
        // the buy button shows only for paid videos not owned by the viewer.
        h.addAttentionView.setVisibility(bean.isFollowed() || bean.isAuthor() ? View.GONE : View.VISIBLE);
        h.buyView.setVisibility(bean.isNeedPay() && !bean.isAuthor() ? View.VISIBLE : View.GONE);

        Glide.with(h.coverImageView).load(bean.getThumb()).into(h.coverImageView);
        // The cover is made visible on each bind so that a recycled page starts with its cover
        // showing.
        h.coverImageView.setVisibility(View.VISIBLE);


        // With no description, both the text and the expand control are cleared so a recycled page
        // shows nothing left over.
        if(TextUtils.isEmpty(bean.getDescription())){
            h.titleView.setText("");
            h.expandView.setVisibility(View.GONE);
        }else{
            // Posting defers the work until the view has been laid out, so getLineCount reflects
            // the real wrapped width rather than returning 0.
            h.titleView.post(() -> {
                // Multi-line mode is turned on first so the full text can be measured; a recycled
                // view may still be single-line from an earlier bind.
                h.titleView.setSingleLine(false);
                h.titleView.setText(bean.getDescription());
                int lineCount = h.titleView.getLineCount();
                LogUtils.d("短视频","  当前line："+lineCount + "内容："+bean.getDescription());
                if(lineCount <= 1){
                    h.expandView.setVisibility(View.GONE);
                }else{
                    // Text longer than one line is collapsed to a single line ending in an
                    // ellipsis, and the expand control is shown.
                    h.titleView.setSingleLine(true);
                    h.titleView.setEllipsize(TextUtils.TruncateAt.END);
                    h.expandView.setVisibility(View.VISIBLE);
                }
            });


        }

        if (clickListener != null) {
            // The position is kept as a tag on the row's root and item views, while the listener
            // itself is the same object for every control and every row.
            h.rootView.setTag(i);
            h.itemView.setTag(i);
            h.avatarView.setOnClickListener(clickListener);
            h.praiseView.setOnClickListener(clickListener);
            h.commentView.setOnClickListener(clickListener);
            h.giftView.setOnClickListener(clickListener);
            h.shareView.setOnClickListener(clickListener);
            h.addAttentionView.setOnClickListener(clickListener);
            h.buyView.setOnClickListener(clickListener);
            h.expandView.setOnClickListener(clickListener);
            h.saySomethingView.setOnClickListener(clickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        context = parent.getContext();
        return new TikTokHolder(LayoutInflater.from(context).inflate(R.layout.tik_tok_item, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        TikTokHolder h = (TikTokHolder) holder;
        // Reads the row's adapter position, which does not depend on a click listener being set.
        int p = holder.getAdapterPosition();
    }



    /**
     * Holds the views of one video page, looked up once when the page is inflated.
     */
    public static class TikTokHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView praiseView;
        TextView commentView;
        TextView giftView;
        TextView shareView;
        AppCompatCheckedTextView expandView;
        TextView titleView;
        AppCompatCheckedTextView addAttentionView;
        ConstraintLayout rootView;
        TextView buyView;
        AppCompatTextView nickNameView;
        TextView saySomethingView;
        /**
         * Looked up here but not used by this adapter's binding.
         */
        EmptyControlVideo videoView;
        ImageView coverImageView;

        public TikTokHolder(@NonNull View itemView) {
            super(itemView);
            this.avatarView = itemView.findViewById(R.id.avatar);
            this.praiseView = itemView.findViewById(R.id.praise);
            this.commentView = itemView.findViewById(R.id.comment);
            this.giftView = itemView.findViewById(R.id.gift);
            this.shareView = itemView.findViewById(R.id.share);
            this.expandView = itemView.findViewById(R.id.zhan_kai);
            this.titleView = itemView.findViewById(R.id.title);
            this.addAttentionView = itemView.findViewById(R.id.add_attention);
            this.videoView = itemView.findViewById(R.id.texture_view);
            this.rootView = itemView.findViewById(R.id.root);
            this.buyView = itemView.findViewById(R.id.buy);
            this.nickNameView = itemView.findViewById(R.id.nick_name);
            this.saySomethingView = itemView.findViewById(R.id.say_something);
            this.coverImageView = itemView.findViewById(R.id.cover_image);
        }
    }

}
