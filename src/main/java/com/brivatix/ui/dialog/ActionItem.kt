package com.brivatix.ui.dialog

/** One action row of ActionCustomDialog: its label and, if set, its text colour. */
class ActionItem(val name: String?, val textColor: Int?)
