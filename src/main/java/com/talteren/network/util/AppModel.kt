package com.talteren.network.util

/**
 * The folder, under the app's external files folder, that holds the downloaded resources of the
 * app's modules (gifts, UI, themes ...); the resources module downloads into the same folder.
 */
fun getAppModelName(): String = "Resources"
