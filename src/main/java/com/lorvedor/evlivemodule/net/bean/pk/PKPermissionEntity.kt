package com.lorvedor.evlivemodule.net.bean.pk

import java.io.Serializable

/**
 * The anchor's PK state: whether PK is offered (isShow) and the current PK status code
 * ("0" none, "1"/"2" waiting for a designated PK ...).
 */
class PKPermissionEntity : Serializable {
    var isShow: Boolean = false
    var pkStatus: String? = null
}
