package base.app.util.context

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient

/** The application context, as the network client was initialised with it. */
object AppContextProvider {
    @JvmStatic
    fun getContext(): Context = EVBaseNetworkClient.appContext
}
