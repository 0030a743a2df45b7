/*
 * Edits the signed-in user's profile: it loads the full profile from the server, fills the form,
 * and sends changes back in two ways. Each option picker (education, profession, emotion, income,
 * height, weight) posts its single field at once through postProfileParams with type "1".
 * Nickname, birthday, gender, signature, locations and tags are sent only when the finish button
 * runs uploadAvatarThenSubmit. That method uploads a pending avatar file first and then calls
 * submitUserInfo whether or not the upload succeeds, unless the screen is already finishing. Child
 * screens for avatar, location and tags report back through onActivityResult by request code, and
 * their results change the form fields and tag fields that submitUserInfo later compares with the
 * cached user info.
 */
package com.qz.video.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.lorvedor.sdk.network.observer.NetworkObserver
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.BirthdayUtils
import com.gartelor.tree.databinding.ActivityCenterUserinfoBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.ProfessionInfoEntity
import com.talteren.network.bean.TagEntity
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.appgw.AppgwRepository
import com.talteren.network.response.UserInfoEntity
import com.google.gson.reflect.TypeToken
import com.qz.video.activity.list.LocationActivity
import com.qz.video.app.YZBApplication
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.mvp.activity.ChangeAvatarActivity
import com.qz.video.oss.OssUploadResult
import com.qz.video.oss.OssUploader
import com.qz.video.utils.DateUtils
import com.qz.video.utils.EventTracker
import com.brivatix.ui.view.ImageLoader
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.qz.video.utils.ShareUtils
import com.qz.video.utils.ToastUtils
import com.qz.video.utils.UserDisplayHelper
import com.rose.lily.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.chat.service.LotusApi
import app.chat.invite.AppPreferences
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Request codes used with startActivityForResult here are 4 for ChangeAvatarActivity, 3 and 16 for
 * LocationActivity and 32 for UserTagSetActivity; onActivityResult branches on the same numbers.
 */
class CenterUserInfoActivity : BaseActivity<BaseViewModel, ActivityCenterUserinfoBinding>() {
    /**
     * Avatar picture waiting to be uploaded; set by onActivityResult codes 0 and 1 and restored
     * from the saved instance state. uploadAvatarThenSubmit and the finish button only use it when
     * the file still exists on disk.
     */
    private var imageFile: File? = null
    /**
     * Options for the profession picker, and the lookup that turns a saved profession id back into
     * a name in applyUserInfo; filled from AppLocalConfig in setListeners and from the
     * "key_param_profession" JSON preference in initView.
     */
    private var professionList: List<ProfessionInfoEntity>? = null
    /**
     * Kept as fields so the custom layout's cancel and confirm buttons, wired inside the builder,
     * can reach the built picker to dismiss it or call returnData.
     */
    private var timePicker: TimePickerView? = null
    private var optionPicker: OptionsPickerView<Any>? = null

    // 缓存的选项索引，用于保存与API 1-based索引对应
    private var educationIndex = 0
    /**
     * Holds the chosen ProfessionInfoEntity's id, not its list position, so unlike the other three
     * codes it is not shifted by one.
     */
    private var professionId = 0
    private var emotionIndex = 0
    private var incomeIndex = 0
    private val avatarId = -1
    /**
     * Tag names from the server joined with commas; submitUserInfo compares the interest field
     * against it to tell whether the tags were edited.
     */
    private var tagNamesText = ""
    /**
     * Starts as the server tag names, then is replaced by the names the tag screen returns, with
     * brackets removed; submitUserInfo splits it to rebuild the local tag list.
     */
    private var tagNames: String? = ""
    /**
     * Comma-joined tag ids from the server, e.g. "3,7".
     */
    private var tagIds = ""
    /**
     * Comma-joined tag ids returned by UserTagSetActivity; empty until that screen reports back,
     * which is how submitUserInfo and openUserTagSet tell whether the server ids still apply.
     */
    private var tagIdList = ""
    /**
     * List order defines the codes sent to the server: the entry at position i is sent as i + 1,
     * and applyUserInfo maps a stored code back with code - 1, so reordering or inserting entries
     * changes what saved profiles display. The same rule holds for emotionOptions and
     * incomeOptions.
     */
    private val educationOptions = arrayListOf("小学", "初中", "高中", "本科", "研究生", "博士", "其他")
    private val emotionOptions = arrayListOf("未婚", "已婚", "离异", "不婚主义", "其他")
    private val incomeOptions = arrayListOf("少于5万", "5至10万", "10至20万", "20万至50万", "50万以上")
    /**
     * Digits only, e.g. "160cm" becomes "160".
     */
    private var heightValue = ""
    private var weightValue = ""
    /**
     * Reused for every picker confirmation; it is cleared before each one, and postProfileParams
     * adds "type" to it.
     */
    private val pendingParams = HashMap<String, String>()
    /**
     * Loads professions and then starts the network fetch; applyUserInfo fills the form only when
     * the response arrives.
     */
    override fun setListeners() {
        professionList = AppLocalConfig.getProfessions()

        // 从网络重新获取最新用户信息并显示
        loadUserInfo()
    }

    private fun loadUserInfo() {
        // Looks up the full profile by the cached user's name. Failures and errors are ignored, so
        // the form keeps whatever initView set.
        LotusApi.getUserFullInfo(YZBApplication.getUserInfo().name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ResponseObserver<UserInfoEntity?, Any?>() {
                override fun onSuccess(userInfoEntity: UserInfoEntity?) {
                    // The response can arrive after the user has left; binding views then would
                    // touch a finishing screen.
                    if (isFinishing || userInfoEntity == null) return
                    applyUserInfo(userInfoEntity)
                }

                override fun onFail(response: FailResponse<Any?>?) {}

                override fun onOtherError(e: Throwable) {}
            })
    }

    override fun initListener() {
        binding.ivUserInfoBack.setOnClickListener { finish() }
        // uploadAvatarThenSubmit works asynchronously, so the two preference writes below run
        // right after it starts, before any upload or submit result. When an avatar file exists,
        // the nickname is saved under "nickname" and the file path is saved under the nickname
        // text itself as the key.
        binding.tvUserInfoFinish.setOnClickListener {
            uploadAvatarThenSubmit()
            if (imageFile != null && imageFile!!.exists()) {
                AppPreferences.getInstance(
                    this@CenterUserInfoActivity
                ).putString("nickname", binding.nicknameTv.text.toString())
                AppPreferences.getInstance(this@CenterUserInfoActivity)
                    .putString(binding.nicknameTv.text.toString(), imageFile!!.absolutePath)
            }
        }
        binding.userInfoPortraitIv.setOnClickListener { // 头像更换
            EventTracker.track("set_user_logo")
            val intent = Intent(this@CenterUserInfoActivity, ChangeAvatarActivity::class.java)
            // ChangeAvatarActivity reports back with code 4, whose result carries "avatarUrl".
            startActivityForResult(intent, 4)
        }
        binding.uiLocateEt.setOnClickListener { // 位置选择
            EventTracker.track("set_location")
            val intent = Intent(this@CenterUserInfoActivity, LocationActivity::class.java)
            startActivityForResult(intent, 16)
        }
        binding.rlGender.setOnClickListener { // 性别选择
            // Index 0 is male and 1 is female; submitUserInfo maps the label back to "male" or
            // "female" by comparing it with R.string.male.
            val list = arrayListOf(
                this@CenterUserInfoActivity.resources.getString(R.string.male),
                this@CenterUserInfoActivity.resources.getString(R.string.female)
            )
            showOptionPicker(list, 1)
        }
        binding.rlEducation.setOnClickListener { showOptionPicker(educationOptions, 2) }
        binding.rlProfession.setOnClickListener { showOptionPicker(professionList, 3) }
        binding.rlEmotion.setOnClickListener { showOptionPicker(emotionOptions, 4) }
        binding.rlIncome.setOnClickListener { showOptionPicker(incomeOptions, 5) }
        binding.rlHeight.setOnClickListener {
            // Index 0 is the minimum label, indexes 1 to 100 are "101cm" to "200cm", and index 101
            // is the maximum label; showOptionPicker preselects index 60, which is "160cm".
            val list: MutableList<Any> =
                ArrayList()
            list.add(this@CenterUserInfoActivity.resources.getString(R.string.userinfo_height_min))
            var i = 101
            while (i <= 200) { // 101-200
                list.add("${i}cm")
                i++
            }
            list.add(this@CenterUserInfoActivity.resources.getString(R.string.userinfo_height_max))
            showOptionPicker(list, 6)
        }
        binding.rlWeight.setOnClickListener {
            // Index 0 is the minimum label, indexes 1 to 70 are "31kg" to "100kg", and index 71 is
            // the maximum label; the preselected index 30 is "60kg".
            val list: MutableList<Any> =
                ArrayList()
            list.add(this@CenterUserInfoActivity.resources.getString(R.string.userinfo_weight_min))
            var i = 31
            while (i <= 100) {
                list.add("${i}kg")
                i++
            } // 31-100
            list.add(this@CenterUserInfoActivity.resources.getString(R.string.userinfo_weight_max))
            showOptionPicker(list, 7)
        }
        binding.userInfoBirthdayRl.setOnClickListener { showBirthdayPicker() }
        binding.interestEt.setOnClickListener { openUserTagSet() }
        // Request code 3 returns to the anchor-location branch in onActivityResult, which writes
        // the chosen place into uiLocateEt.
        binding.uiLocateEt.setOnClickListener { openLocationActivity() } // 主播位置
        binding.uiLocationEt.setOnClickListener { openLocationPicker() } // 用户位置
    }

    private fun openLocationActivity() {
        val intent = Intent(this@CenterUserInfoActivity, LocationActivity::class.java)
        startActivityForResult(intent, 3)
    }

    private fun openLocationPicker() {
        val intent = Intent(context, LocationActivity::class.java)
        intent.putExtra("type", 1)
        // This launch uses a result callback instead of a request code and passes type 1. The
        // chosen place is copied into the user location field only when data comes back; the field
        // is sent later by submitUserInfo.
        startActivityManage.launch(intent) { _: Int, data: Intent? ->
            if (data != null) {
                val selectLocation = data.getStringExtra("extra_select_location")
                binding.uiLocationEt.setText(selectLocation)
            }
        }
    }

    override fun initView() {
        // Default text until applyUserInfo replaces it with the server location; submitUserInfo
        // also sends this same default when the field is left empty.
        binding.uiLocationEt.setText(R.string.default_user_location)

        val json = AppPreferences.getInstance(context).getString("key_param_profession")
        // A missing preference leaves professionList as it was.
        if (json != null) {
            professionList = JsonUtils.fromJson(
                json,
                object : TypeToken<List<ProfessionInfoEntity>>() {}.type
            ) as List<ProfessionInfoEntity>?
        }

        // 判断修改昵称是否有权限
        val name = AppPreferences.getInstance(this).getString("key_change_user_name")
        // A stored "key_change_user_name" value locks the nickname field and shows the tip; only
        // an empty or missing value allows editing.
        if (TextUtils.isEmpty(name)) {
            binding.nicknameTv.setEnabled(true)
            binding.changeNameTip.visibility = View.GONE
        } else { //无权限不让改
            binding.nicknameTv.setEnabled(false)
            binding.changeNameTip.visibility = View.VISIBLE
        }
    }

    /**
     * The dialog opens on the date currently in the birthday field, parsed by BirthdayUtils.
     * Confirming writes yyyy-MM-dd into the field and refreshes the constellation; nothing is sent
     * until submitUserInfo.
     */
    private fun showBirthdayPicker() {
        val selectedDate = Calendar.getInstance()
        val date = Date(BirthdayUtils.parseBirthdayMillis(binding.birthdayEt.text.toString()))
        selectedDate.time = date
        timePicker = TimePickerBuilder(this@CenterUserInfoActivity) { date: Date, _: View? ->
            val birthday = BirthdayUtils.formatDate(date.getTime(), "yyyy-MM-dd")
            binding.birthdayEt.setText(birthday)
            val constellation = DateUtils.getConstellation(context, birthday)
            binding.constellationTv.setText(constellation)
        }.setLayoutRes(R.layout.pickerview_custom_time) { v: View ->
            val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
            val tvConfirm = v.findViewById<TextView>(R.id.tv_confirm)
            tvCancel.setOnClickListener { v1: View? -> timePicker?.dismiss() }
            tvConfirm.setOnClickListener { v1: View? ->
                timePicker?.returnData()
                timePicker?.dismiss()
            }
        }
            .setDate(selectedDate)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .setBgColor(0)
            .build()
        timePicker?.show()
    }

    /**
     * Returns without a dialog on a null or empty list, e.g. when professionList was never loaded.
     */
    private fun showOptionPicker(dataList: List<Any>?, type: Int) {
        if (dataList == null || dataList.isEmpty()) return
        // defaultIndex only positions the wheels; the other types open at the first entry.
        val defaultIndex = when (type) {
            6 -> 60 // 身高: 默认 160cm (索引60)
            7 -> 30 // 体重: 默认 60kg (索引30)
            else -> 0
        }
        optionPicker = OptionsPickerBuilder(
            this@CenterUserInfoActivity
        ) { options1: Int, _: Int, _: Int, v: View ->
            pendingParams.clear()
            when (type) {
                1 -> { // 性别 - 不发送到服务器
                    binding.tvGender.setText(dataList[options1] as String)
                }

                2 -> {
                    // E.g. picking the fourth entry (options1 = 3) stores and sends "4".
                    educationIndex = options1 + 1
                    binding.etEducation.setText(dataList[options1] as String)
                    pendingParams["education"] = educationIndex.toString()
                }

                3 -> {
                    val item = dataList[options1] as ProfessionInfoEntity
                    professionId = item.id
                    binding.etProfession.setText(item.name)
                    pendingParams["profession"] = professionId.toString()
                }

                4 -> {
                    emotionIndex = options1 + 1
                    binding.etEmotion.setText(dataList[options1] as String)
                    pendingParams["emotion"] = emotionIndex.toString()
                }

                5 -> {
                    incomeIndex = options1 + 1
                    binding.etIncome.setText(dataList[options1] as String)
                    pendingParams["income"] = incomeIndex.toString()
                }

                6 -> {
                    val selectedHeightText = dataList[options1] as String
                    // Strips everything but digits: "160cm" sends "160", while the minimum and
                    // maximum labels send whatever digits their resource text contains.
                    heightValue = selectedHeightText.replace("[^0-9]".toRegex(), "")
                    binding.etHeight.setText(selectedHeightText)
                    pendingParams["height"] = heightValue
                }

                7 -> {
                    val selectedText = dataList[options1] as String
                    weightValue = selectedText.replace("[^0-9]".toRegex(), "")
                    binding.etWeight.setText(selectedText)
                    pendingParams["weight"] = weightValue
                }
            }
            // Posted as soon as the picker confirms, without waiting for the finish button.
            postProfileParams(pendingParams)
        }
            .setSelectOptions(defaultIndex)
            .setLayoutRes(R.layout.pickerview_custom_option) { v: View ->
                val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
                val tvConfirm = v.findViewById<TextView>(R.id.tv_confirm)
                tvCancel.setOnClickListener { v1: View? -> optionPicker?.dismiss() }
                tvConfirm.setOnClickListener { v1: View? ->
                    optionPicker?.returnData()
                    optionPicker?.dismiss()
                }
            }
            .setBgColor(0)
            .isDialog(true)
            .build()
        // The list is attached after build, because the picker object exists only then.
        optionPicker?.setPicker(dataList)
        optionPicker?.show()
    }

    /**
     * Sends the comma-joined ids to AppgwRepository.setUserTags; all outcomes are ignored, so a
     * failure is silent.
     */
    private fun fetchTagNames(tagIds: String) {
        AppgwRepository.setUserTags(tagIds)
            .subscribe(object : NetworkObserver<String?>() {
                override fun onSuccess(o: String?) {}
                override fun onFail(baseResponse: BaseResponse<String?>?) {}
                override fun onOtherError(e: Throwable) {}
            })
    }

    /**
     * Fills the form fields from the server profile; called only from loadUserInfo's success.
     */
    private fun applyUserInfo(userInfo: UserInfoEntity) {
        // When true, the anchor location row is shown with acLocation; when false, it is hidden.
        val isParent = AppPreferences.getInstance(context).getBoolean("KEY_ANCHOR_LOCATION", false)
        // Any value other than "female", including null, shows the male label.
        if ("female" == userInfo.sex) {
            binding.tvGender.setText(R.string.female)
        } else {
            binding.tvGender.setText(R.string.male)
        }

        // 未设置生日时使用默认生日1990-06-15，并固定计算星座为巨蟹座
        if (TextUtils.isEmpty(userInfo.birthday) || "0000-00-00" == userInfo.birthday) {
            //服务器端未设置生日时使用默认生日1990-06-15作为初始值
            userInfo.birthday = "1990-06-15"

            //巨蟹座
            binding.constellationTv.setText(resources.getString(R.string.constellation_cancer))
        }

        //根据生日设置星座
        binding.birthdayEt.setText(userInfo.birthday)
        // E.g. "1990-06-15" splits into "1990", "06" and "15", giving month 6 and day 15. The
        // birthday needs two dashes with numeric parts, or the index or toInt throws.
        val birthdayMonth = userInfo.birthday!!.split("-")
            .toTypedArray()[1].toInt()
        val birthdayDay = userInfo.birthday!!.split("-")
            .toTypedArray()[2].toInt()
        // This name replaces the text set in the default-birthday branch.
        val constellationName =
            DateUtils.getConstellationName(this, birthdayMonth, birthdayDay)
        binding.constellationTv.setText(constellationName)

        //之前选择过标签
        if (userInfo.tags == null || userInfo.tags!!.isEmpty()) {
            binding.interestEt.setText("")
            tagNamesText = ""
            tagNames = ""
        } else {
            // Tags A (id 3) and B (id 7) build "A,B," and "3,7,", then the trailing comma is cut
            // to give "A,B" and "3,7". The strings are appended to their current values.
            var i = 0
            while (i <= userInfo.tags!!.size - 1) {
                tagNamesText += userInfo.tags!![i].tagname + ","
                tagNames += userInfo.tags!![i].tagname + ","
                tagIds += userInfo.tags!![i].tagid.toString() + ","
                i++
            }
            if (tagNamesText.lastIndexOf(",") != -1) {
                tagNamesText = tagNamesText.substring(0, tagNamesText.length - 1)
            }
            if (tagNames!!.lastIndexOf(",") != -1) {
                tagNames = tagNames!!.substring(0, tagNames!!.length - 1)
            }
            if (tagIds.lastIndexOf(",") != -1) {
                tagIds = tagIds.substring(0, tagIds.length - 1)
            }
            binding.interestEt.setText(tagNamesText)
        }
        binding.nicknameTv.setText(userInfo.nickname)
        binding.uiLocationEt.setText(userInfo.location)
        UserDisplayHelper.loadAvatarDefault(
            this, userInfo.avatar,
            binding.userInfoPortraitIv
        )
        binding.signatureEt.setText(userInfo.signature)
        if (isParent) {
            binding.userInfoItemLocate.setVisibility(View.VISIBLE)
            binding.uiLocateEt.setText(if (userInfo.acLocation == null) "" else userInfo.acLocation)
        } else {
            binding.userInfoItemLocate.setVisibility(View.GONE)
        }

        // 加载并显示已保存的个人信息字段
        val pi = userInfo.personalInfo
        // A code of 0 means unset and leaves the field's current text; other codes are 1-based
        // positions in the option lists. Height 100 and 200 and weight 30 and 100 show the minimum
        // and maximum labels, and other values get their unit.
        if (pi != null) {
            when (pi.height) {
                100 -> binding.etHeight.setText(resources.getString(R.string.userinfo_height_min))
                200 -> binding.etHeight.setText(resources.getString(R.string.userinfo_height_max))
                else -> binding.etHeight.setText("${pi.height}cm")
            }
            when (pi.weight) {
                30 -> binding.etWeight.setText(resources.getString(R.string.userinfo_weight_min))
                100 -> binding.etWeight.setText(resources.getString(R.string.userinfo_weight_max))
                else -> binding.etWeight.setText("${pi.weight}kg")
            }
            if (pi.education != 0) {
                binding.etEducation.setText(educationOptions[pi.education - 1])
            }
            // The name is found by id, not position, and needs professionList loaded; otherwise
            // the field stays unchanged.
            if (pi.profession != 0) {
                if (professionList != null) {
                    for (profEntity in professionList!!) {
                        if (profEntity.id == pi.profession) {
                            binding.etProfession.setText(profEntity.name)
                        }
                    }
                }
            }
            if (pi.emotion != 0) {
                binding.etEmotion.setText(emotionOptions[pi.emotion - 1])
            }
            if (pi.income != 0) {
                binding.etIncome.setText(incomeOptions[pi.income - 1])
            }
        }
    }

    /**
     * Passes the current tags to the tag screen. The names extra is tagNames when it is longer
     * than one character, otherwise tagNamesText. The ids extra is tagIdList once the tag screen
     * has returned, otherwise the server ids.
     */
    private fun openUserTagSet() {
        EventTracker.track("mine_edit_userinfo_user_tag")
        val intent = Intent(this@CenterUserInfoActivity, UserTagSetActivity::class.java)
        if (tagNames != null) {
            if (tagNames!!.length > 1) {
                intent.putExtra("extra_user_tag_list_name", tagNames)
            } else {
                intent.putExtra("extra_user_tag_list_name", tagNamesText)
            }
        } else {
            intent.putExtra("extra_user_tag_list_name", tagNamesText)
        }
        intent.putExtra(
            "extra_user_tag_list_id",
            if (TextUtils.isEmpty(tagIdList)) tagIds else tagIdList
        )
        startActivityForResult(intent, 32)
    }

    /**
     * Routes each child screen's result by its request code. Codes 0, 1 and 2 prepare or show the
     * avatar image, 3 and 16 set the anchor location, 4 loads the new avatar URL, and 32 takes the
     * new tags.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled screens change nothing. The branches
        // below use data!!, so any other result must carry an Intent.
        if (resultCode == Activity.RESULT_CANCELED) return
        when (requestCode) {
            // The decoded file from the picked content URI becomes the pending avatar.
            0 -> imageFile = ShareUtils.getImageFile(
                this@CenterUserInfoActivity,
                data!!.data,
                720,
                720,
                2
            )

            1 -> {
                val sdcardState = Environment.getExternalStorageState()
                // Without mounted external storage the capture cannot be read, so a toast is shown
                // and imageFile stays unchanged.
                if (sdcardState != Environment.MEDIA_MOUNTED) {
                    ToastUtils.showToast(
                        this@CenterUserInfoActivity,
                        resources.getString(R.string.msg_alert_no_sd_card)
                    )
                    return
                }
                // Expects the captured photo at faceImage.jpg in the external storage root.
                val picFile = File(Environment.getExternalStorageDirectory(), "faceImage.jpg")
                imageFile = ShareUtils.getImageFile(
                    this@CenterUserInfoActivity,
                    Uri.fromFile(picFile),
                    720,
                    720,
                    2
                )
                // Also kept under "user_Image" in the app preferences.
                AppPreferences.getInstance(this@CenterUserInfoActivity)
                    .putString("user_Image", imageFile?.absolutePath)
            }

            2 -> {
                // With no usable file, the last path stored under "user_Image" is shown instead.
                if (imageFile == null || !imageFile!!.exists()) {
                    ImageLoader.loadImage(
                        context,
                        binding.userInfoPortraitIv,
                        AppPreferences.getInstance(this@CenterUserInfoActivity).getString("user_Image")
                    )
                    return
                }
                val bitmap = BitmapFactory.decodeFile(imageFile!!.absolutePath)
                if (bitmap != null) {
                    val width = bitmap.getWidth()
                    // Images narrower than 720 pixels get a toast, and the preview stays as it
                    // was.
                    if (width < 720) {
                        Toast.makeText(
                            this@CenterUserInfoActivity,
                            getString(R.string.live_cover_blur),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    binding.userInfoPortraitIv.setImageBitmap(bitmap)
                }
            }

            3 -> {               //主播选择位置
                val selectAnchorLocation = data!!.getStringExtra("extra_select_location")
                binding.uiLocateEt.setText(selectAnchorLocation)
            }

            4 -> {
                if (!TextUtils.isEmpty(data!!.getStringExtra("avatarUrl"))) {
                    // Glide refuses to start a load for a destroyed activity, so this check avoids
                    // that exception.
                    if (!isDestroyed) {
                        Glide.with(this@CenterUserInfoActivity)
                            .load(data.getStringExtra("avatarUrl")).into(binding.userInfoPortraitIv)
                    }
                }
            }

            16 -> {
                val selectCity = data!!.getStringExtra("extra_select_location")
                binding.uiLocateEt.setText(selectCity)
            }

            32 -> {
                // Both extras come from UserTagSetActivity; the id extra must be present, or the
                // !! throws.
                tagNames = data!!.getStringExtra("extra_user_tag_list_name")
                tagIdList = data.getStringExtra("extra_user_tag_list_id")!!
                if (tagNames != null) {
                    // 去掉方括号
                    tagNames = tagNames!!.replace("\\[".toRegex(), "").replace("\\]".toRegex(), "")
                }
                binding.interestEt
                    .setText(tagNames)
                // Sends the new ids to the server right away, separately from submitUserInfo.
                fetchTagNames(tagIdList)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Keeps the pending avatar path across recreation, so a picture chosen before the activity
        // was destroyed can still be uploaded. The bundle key matches the preference key, but the
        // two stores are separate.
        super.onRestoreInstanceState(savedInstanceState)
        // Reads the path saved in onSaveInstanceState, if any.
        savedInstanceState.getString("user_Image")?.let { imageFile = File(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        imageFile?.let { outState.putString("user_Image", it.absolutePath) }
    }

    /**
     * Sends only the fields that differ from the cached user info in one update, then updates and
     * saves the local copy. Values are trimmed before comparing.
     */
    private fun submitUserInfo() {
        val userInfo = YZBApplication.getUserInfo()
        var nickName = binding.nicknameTv.text.toString()
        nickName = nickName.trim()
        var birthday = binding.birthdayEt.text.toString()
        birthday = birthday.trim()
        var userLocation = binding.uiLocationEt.text.toString()
        userLocation = userLocation.trim()
        var signature = binding.signatureEt.text.toString()
        signature = signature.trim()
        val sex =
            if (this@CenterUserInfoActivity.getString(R.string.male) == binding.tvGender.text.toString()) "male" else "female"
        var interestsText = binding.interestEt.text.toString()
        interestsText = interestsText.trim()
        var acLocation = binding.uiLocateEt.text.toString()
        acLocation = acLocation.trim()
        // An empty nickname stops here with a toast; nothing is sent and the screen stays open.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast(this@CenterUserInfoActivity, R.string.msg_nickname_empty)
            return
        }
        // When nothing changed, the screen closes without a request. An anchor location still
        // showing the "location not found" text counts as unchanged.
        if (nickName == userInfo.nickname && birthday == userInfo.birthday &&
            userLocation == userInfo.location && signature == userInfo.signature
            && sex == userInfo.sex && interestsText == tagNamesText && avatarId == -1 && (acLocation == resources.getString(
                R.string.location_not_get
            ) || acLocation == userInfo.acLocation)
        ) {
            finish()
            return
        }
        val params =
            HashMap<String, String>()
        if (!TextUtils.equals(nickName, userInfo.nickname)) {
            params["nickname"] = nickName
        }
        if (!TextUtils.equals(birthday, userInfo.birthday)) {
            params["birthday"] = birthday
        }
        if (!TextUtils.equals(sex, userInfo.sex)) {
            params["gender"] = sex
        }
        if (!TextUtils.equals(signature, userInfo.signature)) {
            params["signature"] = signature
        }
        if (!TextUtils.equals(acLocation, userInfo.acLocation)) {
            params["gpsLocation"] = acLocation
        }
        // An emptied location is sent as the default location text rather than blank.
        if (TextUtils.isEmpty(userLocation)) {
            params["location"] = getString(R.string.default_user_location)
        } else if (!TextUtils.equals(userLocation, userInfo.location)) {
            params["location"] = userLocation
        }
        if (avatarId != -1) {
            params["avatarId"] = "" + avatarId
        }
        // Tags are sent only when the tag screen returned ids or the interest text differs from
        // the server names, and the ids also differ from the server's. E.g. server "3,7" with tag
        // screen "3,9" sends tags "3,9".
        if (!(TextUtils.isEmpty(tagIdList) && interestsText == tagNamesText) && !TextUtils.equals(tagIds, tagIdList)) {
            params["tags"] = tagIdList
        }
        if (params.isEmpty()) {
            finish()
            return
        }
        LotusApi.postUpdate(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any?>() {
                override fun onSuccess(o: Any) {
                    if (isFinishing) return
                    // Posts message 48 first. Then every sent field and the tags are written into
                    // the cached user info, saved through AppLocalConfig, and RESULT_OK is
                    // returned before closing.
                    EventBus.getDefault().post(
                        EventBusMessage(48)
                    )

                    //更新本地数据
                    userInfo.nickname = nickName
                    userInfo.birthday = birthday
                    userInfo.location = userLocation
                    userInfo.sex = sex
                    userInfo.signature = signature
                    // The "location not found" text is stored locally as an empty string.
                    userInfo.acLocation = if (acLocation == resources.getString(
                            R.string.location_not_get
                        )
                    ) "" else acLocation
                    val userTagList: ArrayList<TagEntity> =
                        ArrayList()
                    // Rebuilds local tags by pairing the i-th id with the i-th name. Both strings
                    // come from the tag screen, or from the server when it was not used, so their
                    // order and counts must match. An empty id leaves tagid at its default.
                    val tagIds = (if (TextUtils.isEmpty(tagIdList) && interestsText == tagNamesText) this@CenterUserInfoActivity.tagIds else tagIdList).split(",")
                        .toTypedArray()
                    var i = 0
                    while (i <= tagIds.size - 1) {
                        val tagEntity = TagEntity()
                        val tagNames = tagNames!!.split(",")
                            .toTypedArray()
                        // E.g. ids "3,9" with names "A,B" give tags (3, "A") and (9, "B"). The
                        // local tagNames shadows the field and re-splits it on every pass.
                        tagEntity.tagname = tagNames[i]
                        if (tagIds[i].isNotEmpty()) {
                            tagEntity.tagid = tagIds[i].trim().toInt()
                        }
                        userTagList.add(tagEntity)
                        i++
                    }
                    userInfo.tags = userTagList
                    AppLocalConfig.saveUserInfo(userInfo)
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                // Shows the server message; the screen stays open so the user can retry.
                override fun onFail(response: FailResponse<Any?>?) {
                    if (response != null) {
                        Toast.makeText(
                            getApplicationContext(),
                            response.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onOtherError(e: Throwable) {}
            })
    }

    /**
     * Uploads a pending avatar to the "userPic" storage path first, then submits the rest of the
     * profile whether or not the upload worked.
     */
    private fun uploadAvatarThenSubmit() {
        if (imageFile != null && imageFile!!.exists()) {
            LogUtils.trace(
                OssUploader::class.java,
                CenterUserInfoActivity::class.java.simpleName
            )
            val uploader = OssUploader.create(this@CenterUserInfoActivity, "userPic")
                .setFile(imageFile)
                .setNeedCallback(true)
                .setType(1)
            val callback: OssUploader.UploadCallback = object : OssUploader.UploadCallback {
                override fun onSuccess(result: PutObjectResult) {
                    // The server callback body is parsed as OssUploadResult; its filename is then
                    // resolved through getFileUrl.
                    val response = JsonUtils.fromJson(
                        result.serverCallbackReturnBody,
                        OssUploadResult::class.java
                    )
                    if (isFinishing) return
                    // If the callback body has no filename, the URL request is skipped and
                    // submitUserInfo runs directly.
                    if (response != null && !TextUtils.isEmpty(response.filename)) {
                        LotusApi.getFileUrl(response.filename)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object :
                                ResponseObserver<Any, Any?>() {
                                override fun onSuccess(o: Any) {
                                    if (isFinishing) return
                                    ToastUtils.showToast(
                                        context,
                                        getString(R.string.post_header_success)
                                    )
                                    // This is the same message 48 that a successful profile submit
                                    // posts.
                                    EventBus.getDefault()
                                        .post(EventBusMessage(48))
                                }

                                override fun onFail(response: FailResponse<Any?>?) {
                                    if (response != null) {
                                        ToastUtils.showToast(context, response.message)
                                    }
                                }

                                override fun onOtherError(e: Throwable) {}
                                // Submission is tied to this onFinish override instead of
                                // onSuccess or onFail, and it is skipped once the screen is
                                // finishing.
                                override fun onFinish() {
                                    super.onFinish()
                                    if (!isFinishing) {
                                        submitUserInfo()
                                    }
                                }
                            })
                    } else {
                        submitUserInfo()
                    }
                }

                override fun onError() {
                    // 头像上传失败也继续提交其他字段
                    if (!isFinishing) {
                        submitUserInfo()
                    }
                }

                override fun onStart() {}
                override fun onFinish() {}
            }
            uploader.upload(callback)
        } else {
            // With no pending file, the form is submitted directly.
            submitUserInfo()
        }
    }

    /**
     * Sends the given fields with "type" set to "1", writing that key into the caller's map, which
     * is pendingParams. Success is silent and failure shows the server message; the form keeps the
     * new text either way.
     */
    private fun postProfileParams(params: MutableMap<String, String>) {
        params["type"] = "1"
        LotusApi.postUpdate(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any?>() {
                override fun onSuccess(o: Any) {
                    // 成功时静默
                }

                override fun onFail(response: FailResponse<Any?>?) {
                    if (response != null) {
                        Toast.makeText(
                            getApplicationContext(),
                            response.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onOtherError(e: Throwable) {}
            })
    }
}
