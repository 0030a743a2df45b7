package com.lorvedor.module.immodule.bean

import java.io.Serializable

/** Answer of deleting an interactive notification; no caller reads it. */
class DeleteInteractive : Serializable
