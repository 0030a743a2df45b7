package app.video.module.mvp.view;

import com.qz.video.bean.NewRankListUserEntityArray;

/** One ranking period's income and consume rankings, as their presenter sees them. */
public interface RankDetailsView {
    void onRankDataLoaded(String type, NewRankListUserEntityArray list);
}
