/*
 * Single callback for a click on a message-center group item, receiving that item's entity.
 */
package com.renrovia.im.view;

import com.talteren.network.bean.message.MessageCenterGroupItemEntity;

public interface GroupItemListener {

    void onGroupItemClick(MessageCenterGroupItemEntity entity);

}
