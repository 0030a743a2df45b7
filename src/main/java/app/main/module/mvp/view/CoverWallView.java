package app.main.module.mvp.view;

import android.content.Context;

import com.talteren.network.bean.CoverWall;

import java.util.List;

/** A screen that shows the user's cover wall for CoverWallPresenter. */
public interface CoverWallView {

    Context getContext();

    /** The covers of the wall, or null when none could be loaded. */
    void showCoverWalls(List<CoverWall> coverWalls);
}
