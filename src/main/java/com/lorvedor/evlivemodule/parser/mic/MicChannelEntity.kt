package com.lorvedor.evlivemodule.parser.mic

import java.io.Serializable

/** A link-mic command payload; its receivers do not read its fields yet. */
class MicChannelEntity : Serializable
