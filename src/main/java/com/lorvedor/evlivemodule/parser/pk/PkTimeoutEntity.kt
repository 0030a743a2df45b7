package com.lorvedor.evlivemodule.parser.pk

import java.io.Serializable

/** A PK command payload; its receivers only log it so far. */
class PkTimeoutEntity : Serializable
