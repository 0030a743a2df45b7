/*
 * Lets a user log in by ID and password, and keeps a list of past accounts in AppPreferences for
 * quick refilling. The login button stays disabled until both fields have text. A click checks the
 * fields, builds the request map and passes it to loginWithParams, which runs the timed retries in
 * the base class. When user data arrives, onUserInfoReceived adds or updates the matching account
 * and writes the whole list back as JSON under key_id_account_list. The arrow by the ID field
 * opens a popup of those accounts, and picking one fills both fields.
 */
package com.qz.video.fragment.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lorvedor.module.livestudio.util.isGuestLogin
import com.talteren.network.response.UserInfoEntity
import com.google.gson.reflect.TypeToken
import com.qz.video.activity_new.BaseLoginActivity
import com.qz.video.bean.IDAccount
import com.qz.video.utils.CommonUtils
import com.brivatix.common.util.JsonUtils
import com.qz.video.utils.ShareUtils
import com.qz.video.utils.ToastUtils
import com.qz.video.utils.password.toggle
import com.qz.video.view.popwindow.PopWindowUtils
import com.rose.lily.R
import app.chat.invite.AppPreferences
import app.common.base.text.SimpleTextWatcher
import java.lang.reflect.Type
import java.util.ArrayList

class LoginByIDPassword : BaseLoginFragment(), View.OnClickListener {

    override val layoutId: Int
        get() = R.layout.fragment_layout_login_by_id

    /**
     * Matches on name. A match always gets the new avatar, and is replaced with a new token only
     * if a password was typed this session. Without a match, an entry is added only if a password
     * is known. The list is saved even when nothing changed.
     */
    override fun onUserInfoReceived(userFullEntity: UserInfoEntity) {
        var exist = false
        for ((index, account) in lastAccountList.withIndex()) {
            if (account.name == userFullEntity.name) {
                account.logoUrl = userFullEntity.avatar!!
                if (lastPassword != null) {
                    lastAccountList[index] = IDAccount(userFullEntity.name!!, CommonUtils.convertMD5(lastPassword),
                            userFullEntity.avatar!!)
                }
                exist = true
                break
            }
        }
        if (lastPassword != null && !exist) {
            lastAccountList.add(IDAccount(userFullEntity.name!!, CommonUtils.convertMD5(lastPassword),
                    userFullEntity.avatar!!))
        }
        AppPreferences.getInstance().put("key_id_account_list", JsonUtils.toJson(lastAccountList))
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoginByIDPassword {
            return LoginByIDPassword()
        }
    }

    override val loginButton: View
        get() = requireView().findViewById(R.id.btn_login)

    /**
     * Each branch compares the clicked view with a new lookup of one child, so a click on any
     * other view does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            view?.findViewById<View>(R.id.iv_union_account_arrow) -> {
                showAccountPopup()
            }
            view?.findViewById<View>(R.id.iv_change_input_type) -> {
                requireView().findViewById<EditText>(R.id.et_password).toggle(requireView().findViewById<ImageView>(R.id.iv_change_input_type)
                )
            }
            view?.findViewById<View>(R.id.btn_login) -> {
                // In a BaseLoginActivity, a false shouldShowBottomTip stops the login; in any
                // other host it goes ahead.
                if (activity is BaseLoginActivity) {
                    if (!(activity as BaseLoginActivity).shouldShowBottomTip()) {
                        return
                    }
                }
                // Calls this class's own submitData, which checks the fields and builds the
                // request; the base class's timed submit is reached only through loginWithParams.
                submitData()
            }
            view?.findViewById<View>(R.id.tv_forgetPassword) -> {
                if (activity is BaseLoginActivity) {
                    (activity as BaseLoginActivity).onLoginModeChanged(false)
                }
            }
            view?.findViewById<View>(R.id.tv_register) -> {
                if (activity is BaseLoginActivity) {
                    (activity as BaseLoginActivity).refreshLoginState()
                }
            }
        }
    }

    private fun submitData() {
        val context = requireView().findViewById<EditText>(R.id.et_id).context
        val uName = requireView().findViewById<EditText>(R.id.et_id).text
        // An empty field shows a toast and sends nothing.
        if (TextUtils.isEmpty(uName)) {
            ToastUtils.showToast(context, R.string.hint_id_can_not_be_null)
            return
        }
        val password = requireView().findViewById<EditText>(R.id.et_password).text
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(context, R.string.msg_password_empty)
            return
        }
        val params: MutableMap<String, String> = mutableMapOf()
        val pass = password.toString()
        val name = uName.toString()
        // The name goes under auth.token and only the ShareUtils.getMD5 value of the password
        // under auth.password. The plain text is kept in lastPassword for onUserInfoReceived.
        params["auth.authType"] = "NAME"
        val encryptedPaw = ShareUtils.getMD5(pass)
        params["auth.password"] = encryptedPaw
        params["auth.token"] = name
        lastPassword = pass
        loginWithParams(params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        // Hides the arrow when no saved accounts were read; INVISIBLE keeps its layout space.
        if (lastAccountList == null || lastAccountList.isEmpty()) {
            requireView().findViewById<ImageView>(R.id.iv_union_account_arrow).visibility = View.INVISIBLE
        }


        if (context.isGuestLogin()) {
            requireView().findViewById<TextView>(R.id.tv_forgetPassword).setTextColor(Color.parseColor("#333333"))
            requireView().findViewById<TextView>(R.id.tv_register).setTextColor(Color.parseColor("#333333"))
        }
    }

    private fun bindListeners() {
        requireView().findViewById<ImageView>(R.id.iv_union_account_arrow).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_change_input_type).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.et_id).addTextChangedListener(textWatcher)
        requireView().findViewById<EditText>(R.id.et_password).addTextChangedListener(textWatcher)
        // Starts disabled; the text watcher enables it once both fields have text.
        requireView().findViewById<Button>(R.id.btn_login).isEnabled = false
        requireView().findViewById<TextView>(R.id.tv_forgetPassword).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_register).setOnClickListener(this)
    }

    /**
     * One watcher is shared by both fields. After any edit it works out the button state from both
     * texts, and it returns early once the fragment has no view.
     */
    private val textWatcher by lazy {
        object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val view = view ?: return
                if (view.findViewById<Button>(R.id.btn_login) == null) {
                    return
                }
                view.findViewById<Button>(R.id.btn_login).isEnabled = !TextUtils.isEmpty(view.findViewById<EditText>(R.id.et_id).text) && !TextUtils.isEmpty(view.findViewById<EditText>(R.id.et_password).text)
            }
        }
    }

    /**
     * Anchored to the ID container. Picking an account writes its name, and
     * CommonUtils.decryptToken of its stored token, into the two fields.
     */
    private fun showAccountPopup() {
        val view = requireView().findViewById<View>(R.id.rl_id_container)
        val accountList = lastAccountList
        PopWindowUtils.show(view, accountList, object : PopWindowUtils.OnDataCallback {
            override fun onSelected(account: IDAccount) {
                requireView().findViewById<EditText>(R.id.et_id).setText(account.name)
                requireView().findViewById<EditText>(R.id.et_password).setText(CommonUtils.decryptToken(account.token))
            }
        })
    }

    /**
     * Set only by submitData; while null, onUserInfoReceived adds no entries and gives none a new
     * token.
     */
    private var lastPassword: String? = null
    /**
     * Read once, on first use; if the parse returns null the list starts empty. Later changes to
     * this list are saved by onUserInfoReceived.
     */
    private val lastAccountList: ArrayList<IDAccount> by lazy {
        var result = arrayListOf<IDAccount>()
        val resultStr = AppPreferences.getInstance().getString("key_id_account_list")
        val type: Type = object : TypeToken<ArrayList<IDAccount>>() {}.type
        val temp = JsonUtils.fromJson<Any>(resultStr, type)
        if (temp != null) {
            result = (temp as ArrayList<IDAccount>)
        }
        return@lazy result
    }

}
