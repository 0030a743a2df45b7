/*
 * Wraps the studio API calls in RxJava threading: each request runs on the IO scheduler and its
 * result comes back on the Android main thread. getStudioInfo hands the fetched entity straight to
 * a callback. enterStudio first checks connectivity with isNetworkAvailable, then subscribes a
 * StudioInfoObserver that turns the prepare response into listener callbacks.
 */
package com.lorvedor.evlivemodule

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.lorvedor.evlivemodule.listener.LiveStudioMessageListener
import com.lorvedor.evlivemodule.api.StudioApi
import com.brivatix.common.util.ToastUtil
import com.rose.lily.R
import com.talteren.network.bean.studio.StudioEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

object EVLiveStudioManager {

  /**
   * 获取直播间信息
   */
  fun getStudioInfo(
    vid: String?,
    isForPlay: Boolean = true,
    listener: (StudioEntity) -> Unit
  ) {
    StudioApi.getStudioInfo(vid, isForPlay)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            { it.printStackTrace() }, { }, { listener(it) }
        )
  }

  @SuppressLint("MissingPermission")
  fun isNetworkAvailable(context: Context): Boolean {
    try {
      val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE)
      val manager = systemService as? ConnectivityManager
      // On API 23 and up a network counts only if it is both validated and has internet
      // capability; older versions fall back to NetworkInfo's available and connected flags.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = manager?.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return when {
          capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && capabilities.hasCapability(
              NetworkCapabilities.NET_CAPABILITY_INTERNET
          ) -> true
          else -> false
        }
      } else {
        val nwInfo = manager?.activeNetworkInfo ?: return false
        return nwInfo.isAvailable && nwInfo.isConnected
      }
    } catch (e: Exception) {
      e.printStackTrace()
      return false
    }
  }

  /**
   * StudioInfoObserver compares this against LIVE to decide whether a studio that is not live is
   * reported as such.
   */
  enum class StudioType : Serializable {
    LIVE, PLAY_BACK
  }

  /**
   * 进入直播间(需要做权限判断)
   */
  fun enterStudio(
    activity: Activity, vid: String, studioType: StudioType, listener: LiveStudioMessageListener?
  ) {
    // Both conditions must hold: offline with a live activity shows the toast and finishes it, but
    // offline with an activity already finishing skips this and still sends the request.
    if (!isNetworkAvailable(activity) && !activity.isFinishing) {
      ToastUtil.showToast(activity, R.string.network_error_please_check_network_status)
      activity.finish()
      return
    }
    StudioApi.getLivePrepareInfo(vid).subscribeOn(Schedulers.io()).observeOn(
        AndroidSchedulers.mainThread()
    ).subscribe(StudioInfoObserver(studioType, listener, vid))
  }


}
