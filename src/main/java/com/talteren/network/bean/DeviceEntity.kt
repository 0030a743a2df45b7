package com.talteren.network.bean

import java.io.Serializable

/** Answer of the device-online report; the callers only check that it succeeded. */
class DeviceEntity : Serializable
