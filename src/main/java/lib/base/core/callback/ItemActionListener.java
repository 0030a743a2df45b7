package lib.base.core.callback;

import com.talteren.network.bean.AttentionEntity;

/** The follow button of a recommended user was tapped. */
public interface ItemActionListener {
    void onFollowClick(AttentionEntity entity);
}
