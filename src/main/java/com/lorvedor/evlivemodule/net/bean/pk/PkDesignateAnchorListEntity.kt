package com.lorvedor.evlivemodule.net.bean.pk

import java.io.Serializable

/** The anchors found for a designated PK search. */
class PkDesignateAnchorListEntity : Serializable {
    var list: ArrayList<PkDesignateAnchorEntity>? = null
}
