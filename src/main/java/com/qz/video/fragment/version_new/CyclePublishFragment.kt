/*
 * Builds a short post of either one video with a cover (productType "1") or a cover plus up to ten
 * pictures (productType "2"), then submits it with a topic through the view model. Media is picked
 * with PictureSelector in openGallery2, routed by onImagesSelected, and sent to uploadFile, which
 * stores the returned file ids and refreshes the host activity's publish button through
 * updatePublishEnabled. The chooseCover flag, set by a click handler before the gallery opens,
 * decides how the later results are handled. In picture mode, adapter position 0 is the cover
 * cell, and picture i sits at position i+1. Factory.create sets productType and an optional topic
 * before initView reads them.
 */
package com.qz.video.fragment.version_new

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.brivatix.common.util.KeyboardUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.view.LoadingDialog
import com.gartelor.tree.databinding.FragmentCyclePublishBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.bean.cycle.CycleEntity
import com.talteren.network.model.CycleModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ScreenUtils
import com.qz.video.activity_new.CycleChooseActivity
import com.qz.video.activity_new.CyclePublishActivity
import com.qz.video.adapter_new.CycleImageChooseAdapter
import com.qz.video.dialog.CycleConfirmDialog
import com.qz.video.utils.ImageEngineFactory
import com.qz.video.utils.ToastUtils
import com.qz.video.utils.permission.PermissionRequester
import com.rose.lily.R
import com.brivatix.ui.view.ImageLoader
import java.io.File
import java.net.URLEncoder

class CyclePublishFragment : BaseFragment<CycleModel, FragmentCyclePublishBinding>() {
    /**
     * Set by the click handlers before the gallery opens and read again when results and upload
     * callbacks arrive, so it must not change between those steps.
     */
    var chooseCover: Boolean = false
    private var selectedCycle: CycleEntity? = null
    var imageAdapter: CycleImageChooseAdapter? = null
    var loadingDialog: LoadingDialog? = null
    var submitting: Boolean = false
    /**
     * Index in imagePaths of the next picture to upload; between upload chains it equals the
     * number of pictures uploaded.
     */
    var imageIndex = 0
    /**
     * "1" selects the video layout and "2" the picture grid; any other value leaves every
     * type-specific branch unused.
     */
    var productType: String = ""
    /**
     * Local compressed paths in selection order; during an upload chain it can hold more entries
     * than uploadedImages.
     */
    private var imagePaths: MutableList<String> = arrayListOf()
    /**
     * Server file ids, one for each of the first imageIndex entries of imagePaths.
     */
    private val uploadedImages: MutableList<String> = arrayListOf()
    private var videoFileId: String = ""
    private var coverFileId: String =""
    private var videoPath: String = ""
    private var coverPath: String = ""
    /**
     * Reused across submits and emptied only by resetForm.
     */
    private val params = HashMap<String, Any>()

    @SuppressLint("CheckResult")
    private fun checkReadPermission(): Boolean {
        // Starts false and is changed only by the subscriber, so the return gives whatever value
        // the flag holds when subscribe returns.
        var hasPermission = false
        PermissionRequester(this)
            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe {
                hasPermission = it
            }
        return hasPermission
    }

    private fun updatePublishEnabled(){
        // Video needs both the video and cover ids; pictures need the cover id and at least one
        // uploaded picture. For example, type "2" with a cover but no pictures gives false, so
        // publish stays disabled even with text.
        val isValid = when (productType) {
            "1" -> videoFileId.isNotEmpty() && coverFileId.isNotEmpty()
            "2" -> coverFileId.isNotEmpty() && uploadedImages.isNotEmpty()
            else ->false
        }
        (requireActivity() as CyclePublishActivity).setPublishEnabled(binding.etContent.text.toString().isNotEmpty() && isValid)
    }

    /**
     * A cover pick is single-select and returns at once; a video pick allows one item; pictures
     * fill the remaining room, e.g. 3 already chosen gives 10 - 3 = 7.
     */
    private fun openGallery2(chooseMode: Int, chooseCover: Boolean) {
        PictureSelector.create(this)
            .openGallery(chooseMode)
            .isCamera(true)
            .isUseCustomCamera(false)
            .isAndroidQTransform(true)
            .videoMaxSecond(12000)
            // 1: single selection, 2: multiple selection
            .selectionMode(if (chooseCover) 1 else 2)
            .isSingleDirectReturn(chooseCover)
            .maxSelectNum(
                if (chooseCover || chooseMode == PictureMimeType.ofVideo()) 1
                else 10 - imagePaths.size
            )
            .isWeChatStyle(true)
            .isWithVideoImage(false)
            .maxVideoSelectNum(1)
            .isCompress(true)
            .hideBottomControls(false)
            .imageEngine(ImageEngineFactory.create())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    onImagesSelected(result)
                }

                // Cancelling leaves every field and cell unchanged.
                override fun onCancel() {
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showConfirmDialog(position: Int) {
        val title = resources.getString(R.string.cycle_publish_delete)
        CycleConfirmDialog(title) {
            if (position == 0) {
                imageAdapter!!.apply {
                    data[0] = ""
                    coverPath = ""
                    coverFileId = ""
                    notifyItemChanged(0)
                }
            } else {
                imagePaths.removeAt(position - 1)
                uploadedImages.removeAt(position - 1)
                imageIndex--
                imageAdapter!!.apply {
                    data.removeAt(position)
                    notifyDataSetChanged()
                }
            }
            updatePublishEnabled()
        }.showDialog()
    }

    /**
     * Only the first item's mime type picks the branch. Duration is in milliseconds: 1,200,999 ms
     * becomes 1200 s, which is not over 20 * 60, so it is accepted.
     */
    private fun onImagesSelected(result: MutableList<LocalMedia>?) {
        if (!result.isNullOrEmpty()) {
            if (PictureMimeType.isHasVideo(result[0].mimeType)) {
                if(result[0].duration /1000 > 20 * 60){
                    ToastUtil.show(requireContext(), R.string.cycle_publish_video_tip)
                    return
                }
                // From Android Q on, the selector's androidQToPath is uploaded instead of the raw
                // path.
                val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    result[0].androidQToPath
                } else {
                    result[0].path
                }
                videoPath = path
                uploadFile(path, true)
            } else if (PictureMimeType.isHasImage(result[0].mimeType)) {
                if (chooseCover) {
                    val path = result[0].compressPath
                    coverPath = result[0].compressPath
                    uploadFile(path, false)
                } else {
                    // New paths are appended, and the chain starts at imageIndex, which is the
                    // first new one. For example, with 2 uploaded and 3 picked, the size is 5 and
                    // uploading starts at index 2.
                    for (localMedia in result) {
                        imagePaths.add(localMedia.compressPath)
                    }
                    uploadFile(imagePaths[imageIndex],false)
                }
            }
        }
    }

    /**
     * The four callbacks are success with the file id, progress, failure, and an empty one. In
     * picture mode each success starts the next upload, so pictures go up one at a time in order.
     */
    internal fun uploadFile(filePath: String, isVideo: Boolean) {
        loadingDialog?.showWithText("上传中...")
        viewModel.uploadFile(File(filePath), {
            if (isVideo) {
                videoFileId = it
                binding.ivVideoDelete.visibility = View.VISIBLE
                binding.ivVideo.visibility = View.VISIBLE
                ImageLoader.loadImage(
                    binding.ivVideo,
                    ScreenUtils.dip2px(requireContext(),7f),
                    videoPath
                )
                loadingDialog?.dismiss()
            } else {
                if (productType == "1") {
                    coverFileId = it
                    binding.ivCoverDelete.visibility = View.VISIBLE
                    binding.ivCover.visibility = View.VISIBLE
                    ImageLoader.loadImage(
                        binding.ivCover,
                        ScreenUtils.dip2px(requireContext(),7f),
                        coverPath
                    )
                    loadingDialog?.dismiss()
                } else if (productType == "2") {
                    if (chooseCover) {
                        coverFileId = it
                        // In picture mode the cover is shown in grid cell 0 rather than in
                        // ivCover.
                        imageAdapter?.data!![0] = coverPath
                        imageAdapter?.notifyItemChanged(0)
                        loadingDialog?.dismiss()
                    } else {
                        uploadedImages.add(it)
                        // After this add the data holds the cover cell plus imageIndex + 1
                        // pictures, so the new one is at position imageIndex + 1.
                        imageAdapter?.data?.add(imagePaths[imageIndex])
                        // The tenth picture takes the add cell's place, so the grid stays at 11 cells.
                        if ((imageAdapter?.data?.size ?: 0) < 11) imageAdapter?.notifyItemInserted(imageIndex + 1)
                        else imageAdapter?.notifyItemChanged(imageIndex + 1)
                        // Advanced only after the notify above, which uses the index before the
                        // increment.
                        imageIndex++
                        if (imagePaths.size > imageIndex) uploadFile(imagePaths[imageIndex],false) else loadingDialog?.dismiss()
                    }
                }
            }
            updatePublishEnabled()
        }, { progress ->
            if (isVideo) loadingDialog?.showWithText("上传中...(${progress}%)")
        }, {
            // On a failed picture upload, imagePaths is cut back to the pictures already uploaded
            // to keep it aligned with uploadedImages. For example, 5 paths failing at index 3 keep
            // the first 3.
            loadingDialog?.dismiss()
            if (isVideo) {
                videoFileId = ""
                videoPath = ""
            } else {
                if (chooseCover){
                    coverFileId = ""
                    coverPath = ""
                } else {
                    if (imageIndex < imagePaths.size) imagePaths = imagePaths.subList(0,imageIndex)
                }
            }
        }, {

        })
    }

    override fun setListeners() {
        // True closes the screen after a toast; any other value clears submitting so submitPublish
        // can run again.
        viewModel.cyclePublished.observe(this){
            when(it){
                true ->{
                    ToastUtil.show(context,R.string.publish_success)
                    requireActivity().finish()
                }
                else ->{
                    submitting = false
                }
            }
        }
    }

    /**
     * Clears the media state for the current type. In picture mode the grid is replaced by a
     * single empty cover cell. The text, topic and params are cleared for every type.
     */
    fun resetForm() {
        when(productType){
            "1" ->{
                binding.ivCoverDelete.setVisibility(View.GONE)
                binding.ivCover.setVisibility(View.GONE)
                ImageLoader.loadImage(binding.ivCover, "")
                coverPath = ""
                binding.ivVideoDelete.setVisibility(View.GONE)
                binding.ivVideo.setVisibility(View.GONE)
                ImageLoader.loadImage(binding.ivVideo, "")
                videoPath = ""
                videoFileId = ""
                coverFileId =""
            }
            "2" ->{
                imageIndex = 0
                uploadedImages.clear()
                imagePaths.clear()
                coverPath = ""
                coverFileId = ""
                imageAdapter?.data = arrayListOf("")
            }
        }
        binding.etContent.setText("")
        selectedCycle = null
        binding.tvCycle.text = ""
        binding.llCycle.visibility = View.GONE
        params.clear()
    }

    /**
     * True once any one item (text, cover or media) is present, unlike updatePublishEnabled, which
     * needs the text and all the required media.
     */
    fun canPublish(): Boolean {
        when(productType){
            "1" ->
                return binding.etContent.text.toString().isNotEmpty()||
                        coverFileId.isNotEmpty() || videoFileId.isNotEmpty()
            "2" ->
                return binding.etContent.text.toString().isNotEmpty()||
                        coverFileId.isNotEmpty() || uploadedImages.size > 0
        }
        return false
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun initObserver() {
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvTextNumber.text = "${s?.length}/120"
                // The hint shows only while the text is empty.
                binding.tvTips.visibility = if (s?.length == 0) View.VISIBLE else View.GONE
                updatePublishEnabled()
            }
        })
        // chooseCover is set only after the grant, and the gallery opens only while no cover is
        // set, so a cover must be deleted before it can be replaced.
        binding.llCover.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            PermissionRequester(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (!granted) return@subscribe
                    chooseCover = true
                    if (coverPath == "") {
                        openGallery2(PictureMimeType.ofImage(), chooseCover)
                    }
                }
        }
        binding.llVideo.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            // Once a video is chosen, tapping plays it instead of picking again.
            if (videoPath == "") {
                openGallery2(PictureMimeType.ofVideo(), false)
            } else {
                PictureSelector.create(this)
                    .externalPictureVideo(videoPath)
            }
        }
        binding.ivCoverDelete.setOnClickListener {
            val title = resources.getString(R.string.cycle_publish_delete)
            CycleConfirmDialog(title) {
                // Clearing both the path and the id makes updatePublishEnabled disable publish
                // again.
                it.visibility = View.GONE
                binding.ivCover.visibility = View.GONE
                coverPath = ""
                coverFileId = ""
                uploadedImages.clear()
                updatePublishEnabled()
            }.showDialog()
        }
        binding.ivVideoDelete.setOnClickListener {
            val title = resources.getString(R.string.cycle_publish_delete)
            CycleConfirmDialog(title) {
                it.visibility = View.GONE
                binding.ivVideo.visibility = View.GONE
                videoPath = ""
                videoFileId = ""
                updatePublishEnabled()
            }.showDialog()
        }
        // imageAdapter exists only after initView built it in picture mode; otherwise this
        // assignment does nothing.
        imageAdapter?.listener = object : CycleImageChooseAdapter.OnItemActionListener {
            override fun onItemClick(view: View, position: Int) {
                chooseCover = position == 0
                if (position == 0) {
                    if (coverPath == "") {
                        openGallery2(PictureMimeType.ofImage(), chooseCover)
                    }
                } else {
                    imageAdapter!!.apply {
                        // At 11 cells (cover plus ten pictures) there is no add cell. Below that,
                        // the add cell is at position data.size, e.g. data size 4 puts it at
                        // position 4.
                        if (data.size < 11) {
                            if (position == data.size) openGallery2(PictureMimeType.ofImage(), chooseCover)
                        }
                    }
                }
            }

            override fun onDeleteClick(view: View, position: Int) {
                showConfirmDialog(position)
            }
        }
        binding.ivDelete.setOnClickListener {
            binding.llCycle.visibility = View.GONE
            binding.tvCycle.text = ""
            selectedCycle = null
        }
        // The chooser returns the topic as the serializable "topic" extra; a null result changes
        // nothing.
        binding.tvChoose.setOnClickListener {
            val intent = Intent(requireContext(), CycleChooseActivity::class.java)
            startActivityManage.launch(intent) { _, result ->
                if (result != null) {
                    selectedCycle = result.getSerializableExtra("topic") as CycleEntity?
                    selectedCycle?.let {
                        binding.llCycle.visibility = View.VISIBLE
                        binding.tvCycle.text = it.title
                    }
                }
            }
        }
    }

    /**
     * Must run after productType is set. The cover cell starts from coverFileId, which is empty on
     * a fresh fragment.
     */
    override fun initView() {
        if (productType == "1") {
            binding.rvImage.visibility = View.GONE
            binding.groupVideo.visibility = View.VISIBLE
            binding.tvVideoTips.visibility = View.VISIBLE
        } else if (productType == "2") {
            binding.rvImage.visibility = View.VISIBLE
            binding.groupVideo.visibility = View.GONE
            binding.tvVideoTips.visibility = View.GONE
            val data = arrayListOf(coverFileId)
            imageAdapter = CycleImageChooseAdapter(requireContext(), data)
            binding.rvImage.layoutManager = GridLayoutManager(requireContext(), 3)
            binding.rvImage.adapter = imageAdapter
        }
        loadingDialog = LoadingDialog(requireContext())
        // A topic given through create is shown with its choose and delete controls hidden.
        selectedCycle?.let {
            binding.llCycle.visibility = View.VISIBLE
            binding.tvCycle.text = it.title
            binding.tvChoose.visibility = View.INVISIBLE
            binding.ivDelete.visibility = View.GONE
        }
    }

    /**
     * Checks run in order: a pending submit, the content, the cover, then the topic; the first
     * that fails shows a toast and stops.
     */
    fun submitPublish() {
        if (submitting) return
        if(TextUtils.isEmpty(binding.etContent.text) && imagePaths.isEmpty()){
            ToastUtils.showRes(requireContext(), R.string.upload_image)
            return
        }
        if(coverFileId.isEmpty()){
            ToastUtils.showText(requireContext(), "请上传封面")
            return
        }
        if (selectedCycle == null) {
            ToastUtils.showRes(requireContext(), R.string.cycle_not_choose)
            return
        }
        params["productType"] = productType
        // The text is URL-encoded as UTF-8 before it goes into params.
        params["text"] = URLEncoder.encode(binding.etContent.text.toString(), "UTF-8")
        params["topicId"] = selectedCycle?.id!!
        if (productType == "1") {
            params["videoFileId"] = videoFileId
        } else if (productType == "2") {
            // Image ids are sent only when pictures exist, with any id equal to the cover id left
            // out.
            if (imagePaths.size > 0) params["imageFileIds"] = uploadedImages.filter { it != coverFileId }.toTypedArray()
        }
        params["coverFileId"] = coverFileId
        viewModel.publishCycle(params)
        // Set after the request starts and cleared only by the cyclePublished observer.
        submitting = true
    }

    override fun initData() {
    }

    companion object Factory {
        /**
         * Sets productType and an optional preset topic on the new instance before its view
         * lifecycle runs.
         */
        fun create(type: String, entity: CycleEntity?): CyclePublishFragment {
            return CyclePublishFragment().apply {
                productType = type
                selectedCycle = entity
            }
        }
    }
}
