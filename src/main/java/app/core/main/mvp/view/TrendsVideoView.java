package app.core.main.mvp.view;

import com.qz.video.bean.FindEntity;
import com.qz.video.bean.LikeEntity;

import java.util.List;

/** The full-screen pager of video trends, as its presenter sees it. */
public interface TrendsVideoView {

    /** The first trends; position is the one to show first. */
    void showTrends(int position, List<FindEntity> trends);

    /** More trends: newer ones to put before the list (loadMoreUp), or older ones after it. */
    void showMoreTrends(boolean loadMoreUp, List<FindEntity> trends);

    void onLikeSuccess(LikeEntity likeEntity);

    void onFollowSuccess();
}
