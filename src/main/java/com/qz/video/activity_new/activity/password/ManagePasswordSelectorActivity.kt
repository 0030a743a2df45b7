/*
 * Offers phone-linked and ID-linked password management, choosing each path from the logged-in
 * user's auth entries. The phone row is hidden unless a "phone" auth entry exists. Otherwise its
 * throttled clicks ask the gateway whether a password is already initialised, opening
 * ManagePasswordActivity if so or SetPasswordActivity with IS_FROM_SETTING true if not. The ID row
 * opens ModifyIDPasswordActivity when a "name" auth entry exists, else SettingIDPasswordActivity.
 * A loading dialog is shown from subscription until the check finishes.
 */
package com.qz.video.activity_new.activity.password

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.lorvedor.sdk.network.observer.NetworkObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.CheckPasswordEntity
import com.talteren.network.repository.appgw.AppgwRepository
import com.qz.flavor.activity.SetPasswordActivity
import com.qz.video.activity_new.activity.setting.SettingIDPasswordActivity
import com.qz.video.app.YZBApplication
import com.qz.video.base.BaseActivity
import com.qz.video.utils.RxUtils
import com.qz.video.utils.ToastUtils
import com.rose.lily.R

import common.core.base.observer.BaseObserver

import io.reactivex.disposables.Disposable

import java.net.URLDecoder
import java.util.concurrent.TimeUnit

class ManagePasswordSelectorActivity: BaseActivity(),
    View.OnClickListener {
    private enum class SelectType {
        PHONE, ID
    }


    /**
     * Only the back arrow and ID row go through onClick; the phone row is driven by the throttled
     * stream set up in onCreate.
     */
    private fun initClickListeners() {
        findViewById<AppCompatImageView>(R.id.iv_common_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_item_id).setOnClickListener(this)
    }

    /**
     * Scans the current user's auth list for an exact, case-sensitive type match; it returns false
     * when there is no user or the list is null. Because run is inline, the inner returns leave
     * hasAuthType directly.
     */
    private fun hasAuthType(type: String): Boolean {
        val hasType = YZBApplication.getUserInfo()?.run {
            if(this.auth != null) {
                for(item in this.auth) {
                    if(type == item.type) {
                        return true
                    }
                }
            }
            return false
        } ?: false
        return hasType
    }

    /**
     * The dialog is shown in onSubscribe and dismissed in onFinish, so it covers the whole
     * request.
     */
    private fun checkPasswordAndNavigate(selectType: SelectType) {
        AppgwRepository.checkInitPassword().subscribe(
            object : NetworkObserver<CheckPasswordEntity>(){
                override fun onFail(result: BaseResponse<CheckPasswordEntity>?) {
                    if(isFinishing){
                        return
                    }
                    // The failure message is URL-decoded as UTF-8 before it is shown; a null
                    // result produces no toast.
                    if(result!=null) ToastUtils.showMessage(applicationContext, URLDecoder.decode(result.message, "UTF-8"))
                }

                override fun onOtherError(e: Throwable) {
                }

                override fun onSuccess(result: CheckPasswordEntity?) {
                    // A null payload opens nothing; init true means a password already exists, so
                    // the manage screen opens, otherwise the set screen opens with IS_FROM_SETTING
                    // true.
                    result?.let {
                        if(it.init) {
                            startActivity(Intent(this@ManagePasswordSelectorActivity, ManagePasswordActivity::class.java))
                        } else {
                            startActivity(Intent(this@ManagePasswordSelectorActivity, SetPasswordActivity::class.java).putExtra("IS_FROM_SETTING", true))
                        }
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    this@ManagePasswordSelectorActivity.dismissLoadingDialog()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@ManagePasswordSelectorActivity.showLoadingDialog(null, false, true)
                }
            }
        )
    }

    /**
     * Views are matched by reference against fresh findViewById results; other views are ignored.
     */
    override fun onClick(v: View?) {
        when(v) {
            findViewById<AppCompatImageView>(R.id.iv_common_back) -> {
                finish()
            }
            findViewById<TextView>(R.id.tv_item_id) -> {
                if (hasAuthType("name")) {
                    startActivity(Intent(this, ModifyIDPasswordActivity::class.java))
                } else {
                    startActivity(Intent(this, SettingIDPasswordActivity::class.java))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_password_seletor)

        this.initWindow()
        findViewById<AppCompatTextView>(R.id.tv_common_title).setText(R.string.psd_manage)
        initClickListeners()

        // throttleFirst keeps the first click and drops the rest within one second; for example,
        // taps at 0 ms and 400 ms send one request, and a tap at 1200 ms sends another.
        if(!hasAuthType("phone")) {
            findViewById<TextView>(R.id.tv_item_phone).visibility = View.GONE
        } else {
            RxUtils.RxViews.clicks(findViewById<TextView>(R.id.tv_item_phone))
                .throttleFirst(1L,TimeUnit.SECONDS)
                .subscribe(object : BaseObserver<Any>(){
                    override fun onNext(t: Any) {
                        super.onNext(t)
                        checkPasswordAndNavigate(SelectType.PHONE)
                    }
                })
        }
    }
}
