package com.lorvedor.module.livestudio.bean.message

import com.talteren.network.bean.Manager

/** The room managers of the signed-in anchor. */
class RoomManager {
    var managers: ArrayList<Manager>? = null
    var superManagers: ArrayList<Manager>? = null
    var userSuperManagers: ArrayList<Manager>? = null
}
