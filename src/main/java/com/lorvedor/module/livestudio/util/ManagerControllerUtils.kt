/*
 * Applies a change to the current user's room manager role. It records the change in
 * AppLocalConfig under LiveStudioParams2.liveId and shows a one-button confirmation dialog. When
 * doManagerChange() is true, the grant branch runs. Otherwise only a revocation is handled. liveId
 * must be set for the current room before this runs.
 */
package com.lorvedor.module.livestudio.util

import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.bean.activity.ManagerControllerEntity
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.utils.AppLocalConfig

fun doUpdateManagerStatus(managerData: ManagerControllerEntity, fragmentManager: FragmentManager) {
    if (managerData.doManagerChange()) {
        // Manager is tested before super manager, so if both flags are true only the manager
        // branch runs. The second argument to addMyManager is false here and true for super
        // manager.
        if (managerData.isManager()) {
            //被设置为房管
            AppLocalConfig.addMyManager(LiveStudioParams2.liveId,false)
            CustomCenterDialog.Builder(fragmentManager)
                .setTitle("您已被设置为管理员")
                .setRight("确定") { it.dismiss() }
                .build().showDialog()
        } else if (managerData.isSupperManager()) {
            //被设置为超管
            AppLocalConfig.addMyManager(LiveStudioParams2.liveId,true)
            CustomCenterDialog.Builder(fragmentManager)
                .setTitle("您已被设置为超级管理员")
                .setRight("确定") { it.dismiss() }
                .build().showDialog()
        }
    } else {
        // A message that is neither a change nor a deletion does nothing.
        if (managerData.isDeleteManager()) {
            //撤销房管
            AppLocalConfig.removeMyManager(LiveStudioParams2.liveId)
            CustomCenterDialog.Builder(fragmentManager)
                .setTitle("您的管理员权限已被撤销")
                .setRight("确定") { it.dismiss() }
                .build().showDialog()
        }
    }
}
