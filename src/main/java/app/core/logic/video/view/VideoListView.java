package app.core.logic.video.view;

import com.talteren.network.bean.ShortVideoDetails;
import com.talteren.network.bean.ShortVideoListBean;

import java.util.List;

/** The full-screen short-video pager of the plain flavour, as its presenter sees it. */
public interface VideoListView {

    void onVideosLoaded(List<ShortVideoListBean> beans);

    /** A list request ended; hasMore tells whether another page can follow. */
    void onRefreshComplete(boolean hasMore);

    void onLoadingStateChanged(boolean loading);

    void onDetailsLoaded(int position, String clipsId, ShortVideoDetails details);

    void onLikeChanged(int position, boolean isLiked);

    void onFollowChanged(int position, boolean value);

    void onBuySuccess(int position);

    void onShareCountChanged(int position);
}
