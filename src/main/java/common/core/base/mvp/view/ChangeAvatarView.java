package common.core.base.mvp.view;

import com.qz.video.bean.TypeImageInfo;

import java.util.List;

/** The avatar picker, as its presenter sees it. */
public interface ChangeAvatarView {

    /** A batch of the system (backup) avatars. */
    void onBackupAvatarsLoaded(List<TypeImageInfo> data);

    /** Told after each batch; true when the batches are used up and the next one starts over. */
    void updatePage(boolean hasMore);

    /** The user's own uploaded avatars. */
    void onHistoryAvatarsLoaded(List<TypeImageInfo> data);

    /** The chosen avatar is now the user's. */
    void onAvatarSaved();
}
