package app.core.base.mvp.view;

import com.qz.video.bean.swipe.SwipeBean.SwipeItemUser;
import com.qz.video.mvp.bean.TeaseBean;

import java.util.List;

/** The swipe-card screen, as its presenter sees it. */
public interface SwipeView {

    /** The next page of users for the cards; empty when there are no more. */
    void showItems(List<SwipeItemUser> array);

    /** The user of the card at position was picked up; teaseBean names the IM user to chat with. */
    void onTease(TeaseBean teaseBean, int position);

    void showEmptyState();
}
