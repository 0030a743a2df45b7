package app.core.biz.mvp.view;

import com.talteren.network.bean.ShortVideoDetails;
import com.talteren.network.bean.ShortVideoListBean;

import java.util.List;

/** The full-screen short-video pager, as its presenter sees it. */
public interface TikTokView {

    /** A page of videos; an empty page is still handed on. */
    void onVideoList(List<ShortVideoListBean> beans);

    /** No video at all. */
    void showEmpty();

    /** A list request ended; false when it failed. */
    void onLoadFinished(boolean success);

    /** The last page came back empty. */
    void onNoMoreVideo(boolean isNext);

    /** Full details of the video at position. */
    void onVideoDetails(int position, String clipsId, ShortVideoDetails details);

    void onLikeResult(int position, boolean like);

    void onFollowResult(int position, boolean isAttention);

    /** The paid video at position is now bought. */
    void onBuySuccess(int position);

    void onShareSuccess(int position);
}
