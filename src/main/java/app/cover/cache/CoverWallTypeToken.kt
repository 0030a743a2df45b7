/*
 * Gson type token for the per-user cover-wall map stored by CoverWallCacheUtils.
 */
package app.cover.cache

import com.talteren.network.bean.CoverWall
import com.google.gson.reflect.TypeToken

class CoverWallTypeToken : TypeToken<HashMap<String?, List<CoverWall?>?>?>() {
}
