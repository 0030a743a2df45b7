package com.talteren.network.bean

import java.io.Serializable

/** The server's tab menus of the home, follow and discovery pages. */
class MainTabFragmentEntry : Serializable {
    var homeMenu: ArrayList<FragmentEntry>? = null
    var followMenu: ArrayList<FragmentEntry>? = null
    var discoveryMenu: ArrayList<FragmentEntry>? = null
}
