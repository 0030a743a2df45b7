package com.lorvedor.module.livestudio.bean.message

/** A manager change of the member at position: set (true) or removed (false). */
data class ManagerObserver(val position: Int, val isManager: Boolean)
