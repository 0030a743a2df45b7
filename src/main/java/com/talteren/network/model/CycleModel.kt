/*
 * Wraps CycleRepository calls in `request` and publishes each successful result to a LiveData
 * field for the UI to observe. The paging methods keep their state in `recommendPage` or
 * `commentPage`. On a non-refresh call they read the last item of the currently posted page as the
 * cursor for the next one, so a page must already have been loaded before a non-refresh call.
 * `uploadFile` is separate: it passes a local file to UploadClient and reports back through the
 * caller's lambdas instead of LiveData.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.ToastUtil
import com.talteren.network.bean.cycle.CycleBasePageEntity
import com.talteren.network.bean.cycle.CycleCommentEntity
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.bean.cycle.CycleEntity
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.jetpackmvvm.SingleLiveEvent
import com.talteren.network.jetpackmvvm.request
import com.talteren.network.repository.content.CycleRepository
import com.talteren.network.response.BannerInfoEntity
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.callback.UploadCallback
import com.prirara.furo.uploader.net.enums.MediaModule
import java.io.File
import com.lorvedor.sdk.network.EVBaseNetworkClient.ContextProvider

class CycleModel : BaseViewModel() {

  /**
   * Posted by fetchPublishPermission with the boolean read from the response map's "data" key.
   */
  val permission = SingleLiveEvent<Boolean>()
  val banners = MutableLiveData<List<BannerInfoEntity>>()

  val cycles = MutableLiveData<List<CycleEntity>>()
  val selectRecommend = MutableLiveData<List<CycleDetailEntity>>()
  val cyclePublished = MutableLiveData<Boolean>()

  /**
   * fetchRecommend, fetchRefresh, fetchFollowed, fetchHot and fetchCycleByName all post here. The
   * cursor for any non-refresh call therefore comes from whichever of these lists was loaded last.
   */
  val recommendPage = MutableLiveData<CycleBasePageEntity<CycleDetailEntity>>()
  val notice = MutableLiveData<String>()
  val cycle = MutableLiveData<CycleEntity>()
  val cycleDetail = MutableLiveData<CycleDetailEntity>()

  val commentCreated = MutableLiveData<Boolean>()
  val commentDeleted = MutableLiveData<Boolean>()
  val cycleDeleted = MutableLiveData<Boolean>()
  val starred = MutableLiveData<Boolean>()

  val commentPage = MutableLiveData<CycleBasePageEntity<CycleCommentEntity>>()
  val followed = MutableLiveData<Boolean>()


  fun fetchCycles(hot: Boolean) = request({ CycleRepository.getCycleList(hot) }, {
    cycles.postValue(it)
  })

  fun fetchRecommend(
    refresh: Boolean,
    start: Int
  ) = request({
    // A refresh sends cursor 0. Otherwise the cursor is the id of the last item in the current
    // page: for ids [12, 9, 5] it sends 5. This requires a posted page with a non-null, non-empty
    // list, because the `!!` and `size - 1` index fail otherwise.
    val lastId = if (refresh) 0 else recommendPage.value!!.list!![recommendPage.value!!.list!!.size - 1].id
    CycleRepository.getRecentCycles(start, cursor = lastId)
  }, {
    recommendPage.postValue(it)
  }, {

  })

  /**
   * 获取话题下的帖子
   */
  fun fetchRefresh(
    refresh: Boolean,
    topicId: Int,
    start: Int
  ) = request({
    val lastId = if (refresh) 0 else recommendPage.value!!.list!![recommendPage.value!!.list!!.size - 1].id
    CycleRepository.getTopicCyclesPage(topicId, cursor = lastId, start = start)
  }, {
    recommendPage.postValue(it)
  }, {

  })

    fun fetchFollowed(
        refresh: Boolean,
        start: Int
    ) = request({
        val lastId = if (refresh) 0 else recommendPage.value!!.list!![recommendPage.value!!.list!!.size - 1].id
        CycleRepository.getFollowCycles(start, cursor = lastId)
    }, {
        recommendPage.postValue(it)
    }, {

    })

    /**
     * 获取推荐帖子
     */
  fun fetchSelectRecommend() = request({
        CycleRepository.getCycleDetails()
    }, {
        selectRecommend.postValue(it)
    })

    /**
     * 获取话题下热门帖子
     */
    fun fetchHot(refresh: Boolean,topicId: Int,start: Int) = request({
        // Here the start position comes from the stored page's `next`. It is 0 on refresh and also
        // when there is no page or `next` is null, while the cursor is still the last item's id.
        val next_id = if(refresh) 0 else recommendPage.value?.next ?: 0
        val reference_id = if(refresh)0 else recommendPage.value!!.list!![recommendPage.value!!.list!!.size - 1].id
        CycleRepository.getTopicCycles(topicId, start = next_id, cursor = reference_id)
    }, {
        recommendPage.postValue(it)
    }, {

    })

  /**
   * Posts true on success and false on error, so an observer of cyclePublished gets an outcome
   * either way.
   */
  fun publishCycle(params: HashMap<String, Any>) = request({
    CycleRepository.submitCycleParams(params)
  }, {
    cyclePublished.postValue(true)
  }, {
    cyclePublished.postValue(false)
  })

  /**
   * 上传图片视频
   */
  fun uploadFile(
    file: File,
    success: (url: String) -> Unit,
    progress: (progress: Int) -> Unit,
    error: () -> Unit,
    end: () -> Unit
  ) {
    // Describes the file to the uploader as its absolute path plus a MIME type derived from the
    // file by FileLocalCacheManager.
    val entity: UploadEntity = object : UploadEntity {
      override fun getLocalPath(): String {
        return file.absolutePath
      }

      override fun getMimeType(): String {
        return FileLocalCacheManager.getMimeType(file)
      }
    }

    // Uploads under the cycle module and sends the session id, or an empty string when UserSession
    // has none.
    UploadClient.getInstance()
      .getUploadManager()
      .upload(
        ContextProvider.getContext(),
        MediaModule.MODULE_CYCLE,
        UserSession.getSessionId() ?: "",
        null,
        object : UploadCallback {
          override fun onStart() {
          }

          // Only these percent values reach the caller's progress lambda. The per-request byte
          // counts from onProgress are not passed on.
          override fun onPercent(percent: Int) {
            progress.invoke(percent)
          }

          override fun onProgress(reqIndex: Int, pathEntity: UploadEntity, current: Long, total: Long) {

          }

          // `end` is invoked only from here, not from the error or failure callbacks below.
          override fun onComplete() {
            end.invoke()
          }

          // Both onError and onFailure call the caller's error lambda first and then show a toast.
          override fun onError(throwable: Throwable?) {
            error()
            ToastUtil.show(ContextProvider.getContext(), "上传错误")
          }

          override fun onFailure(reason: OSSClientException?, oe: OSSServiceException?) {
            error()
            ToastUtil.show(ContextProvider.getContext(), "上传失败")
          }

          // Only the first uploaded file's name is handed to `success`. With an empty list,
          // `success` is never called.
          override fun onSuccess(files: ArrayList<UploadSuccessEntity>) {
            if (files.size > 0) {
              success.invoke(files[0].uploadFileName)
            }
          }
        },
        entity
      )
  }

  fun createComment(productId: Int, comment: String, commentId: Int) = request({
    CycleRepository.postComment(productId, comment, commentId)
  }, {
    commentCreated.postValue(true)
  })

  fun fetchNotice() = request({
    CycleRepository.getCycleFilters()
  }, {
    // Takes the "data" entry of the returned map and posts an empty string when that key is
    // absent.
    notice.postValue(it["data"] ?: "")
  }, {

  })

  fun fetchPublishPermission() = request({
    CycleRepository.getCycleCreatePermission()
  }, {
    // Kotlin map delegation reads the key named after the property ("data") from the map. It
    // throws NoSuchElementException if the key is missing.
    val data: Boolean by it
    permission.postValue(data)
  })

  fun starCycle(productId: Int, star: Boolean) = request({
    CycleRepository.setProductStar(productId, star)
  }, {
    // Posts the requested star state rather than a value from the response.
    starred.postValue(star)
  })

  fun reportData(productId: Int) = request({
    CycleRepository.getProductDetail(productId)
  }, {
  })

  fun deleteComment(commentId: Int) = request({
    CycleRepository.getCommentDetail(commentId)
  }, {
    commentDeleted.postValue(true)
  })

  fun deleteCycle(productId: Int) = request({
    CycleRepository.getProductCycles(productId)
  }, {
    cycleDeleted.postValue(true)
  })

  fun followUser(name: String, isFollow: Boolean) = request({
    CycleRepository.updateCycleName(name, isFollow)
  }, {
    // Posts the requested follow state rather than a value from the response.
    followed.postValue(isFollow)
  })

  fun fetchBanners() = request({
    CycleRepository.getBanners()
  }, {
    val data = arrayListOf<BannerInfoEntity>()
    // Keeps only the banners whose showPage equals 2. For showPage values [1, 2, 2], two banners
    // are posted.
    it.forEach { body -> if (body.showPage == 2) data.add(body) }
    banners.postValue(data)
  })

  fun fetchCycle(productId: Int) = request({
    CycleRepository.getCycle(productId)
  }, {
    cycle.postValue(it)
  })

  fun fetchCycleDetail(productId: Int) = request({
    CycleRepository.getCycleDetailById(productId)
  }, {
    cycleDetail.postValue(it)
  })

  fun fetchComments(
    refresh: Boolean = true,
    productId: Int,
    start: Int = 0,
    commentId: Int = 0
  ) =
    request({
      // Comment paging has its own state in commentPage, separate from recommendPage. Since
      // refresh defaults to true, a call with only productId loads the first page with cursor 0.
      val lastId = if (refresh) 0 else commentPage.value!!.list!![commentPage.value!!.list!!.size - 1].id
      CycleRepository.getCommentPage(productId, start, cursor = lastId, commentId = commentId)
    }, {
      commentPage.postValue(it)
    }, {

    })

  fun fetchCycleByName(
    refresh: Boolean,
    name: String,
    start: Int
  ) =
    request({
      // Uses the same last-item cursor rule as the other recommendPage loaders, so it depends on
      // whatever list was last posted there.
      val lastId = if (refresh) 0 else recommendPage.value!!.list!![recommendPage.value!!.list!!.size - 1].id
      CycleRepository.getCycleDetailPage(name, start, cursor = lastId)
    }, {
      recommendPage.postValue(it)
    }, {

    })
}
