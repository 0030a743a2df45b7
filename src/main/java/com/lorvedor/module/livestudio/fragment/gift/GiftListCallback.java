/*
 * Callbacks a gift list uses to report a selected or previewed gift, a selected package gift, or a
 * request to refresh.
 */
package com.lorvedor.module.livestudio.fragment.gift;

import com.brivatix.resources.room.entities.DBResourcesGiftEntity;
import com.talteren.network.bean.PackageGift;

public interface GiftListCallback {

    void onGiftSelected(DBResourcesGiftEntity gift);

    void onListRefresh();

    void onGiftPreview(DBResourcesGiftEntity gift);

    void onPackageGiftSelected(PackageGift gift);
}
