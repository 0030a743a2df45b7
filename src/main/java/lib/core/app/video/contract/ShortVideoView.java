package lib.core.app.video.contract;

import com.talteren.network.bean.ShortVideoDetails;
import com.talteren.network.bean.ShortVideoListBean;

import java.util.List;

/** The page of one short video, as its presenter sees it. */
public interface ShortVideoView {

    /** Videos recommended after this one. */
    void onRecommendLoaded(List<ShortVideoListBean> list);

    void onLoadingChanged(boolean loading);

    void onRefreshChanged(boolean refreshing);

    /** The video at position is bought. */
    void onPaySuccess(int position);

    void onLikeChanged(int position, boolean isLike);

    /** The video's details again, after a purchase. */
    void onDetailsRefreshed(int currentPage, String currentCategory, ShortVideoDetails fresh);

    void onShareCountChanged(int position);

    void onFollowChanged(int position, boolean isFollow);

    void showEmptyState();
}
