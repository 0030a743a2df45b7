package app.video.module.mvp.view;

import com.talteren.network.bean.ShortVideoListBean;

import java.util.List;

/** A grid of short videos of one type, as its presenter sees it. */
public interface ShortVideoView {

    /** A page of videos; offset 0 replaces the list, later pages add to it. */
    void onVideoListLoaded(List<ShortVideoListBean> list);

    /** The first page came back empty. */
    void showEmpty();

    /** Whether another page can follow. */
    void setLoadMoreEnabled(boolean hasMore);

    /** A request ended: true when it was a load-more, false for the first page. */
    void onLoadFinished(boolean loadMore);
}
