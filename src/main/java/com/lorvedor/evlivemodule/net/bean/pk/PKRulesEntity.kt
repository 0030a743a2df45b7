package com.lorvedor.evlivemodule.net.bean.pk

/** The PK rules: the list of rule sections (the answer is a JSON array). */
class PKRulesEntity : ArrayList<PKRulesItemEntity>()
