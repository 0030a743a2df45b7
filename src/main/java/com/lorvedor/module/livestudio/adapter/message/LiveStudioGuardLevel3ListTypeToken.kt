/*
 * Gson token for List<String>; the adapter parses gt 3 gradient colours with it.
 */
package com.lorvedor.module.livestudio.adapter.message

import com.google.gson.reflect.TypeToken

class LiveStudioGuardLevel3ListTypeToken : TypeToken<List<String>>()
