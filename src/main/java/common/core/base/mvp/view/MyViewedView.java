package common.core.base.mvp.view;

import java.util.List;

/** The watch history screen, as its presenter sees it. */
public interface MyViewedView<T> {

    /** A page of records; next is the start of the following page, -1 at the end. */
    void onPageLoaded(List<T> list, int next);

    void onPageLoadFailed(boolean networkError);

    /** The record shown at position was deleted on the server. */
    void onRecordDeleted(int position);

    /** All records were cleared on the server. */
    void onRecordsCleared();
}
