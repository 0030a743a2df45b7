/*
 * Shows a centered dialog that the user cannot cancel, asking them to accept the user agreement
 * and privacy policy. The message is built from colored spans, with the two bracketed titles
 * clickable. Each title opens its page in a full-height web view bottom dialog through the child
 * fragment manager captured in onCreate. Agree records that first install is over in the
 * caller-supplied preferences, runs its callback, then dismisses. Reject only runs its callback
 * and dismisses.
 */
package com.talteren.bridge.dialog

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.SpanTextBuilder
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.databinding.DialogSplashBinding
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.AgreementUrls

/**
 * 描 述:用户协议提示弹窗
 */
class SplashDialog protected constructor() : BaseCenterDialog(null) {

    private lateinit var binding: DialogSplashBinding

    /**
     * The caller must assign this before agree is tapped; otherwise reading the lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    private var textColor = 0
    private var linkColor = 0

    /**
     * Assigned in onCreate; used to show the agreement pages when either link is tapped.
     */
    private lateinit var fragmentManager4: FragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentManager4 = childFragmentManager
        // Back presses and outside taps cannot close the dialog, so only the two buttons end it.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSplashBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textColor = binding.msg.currentTextColor
        // Falls back to the plain text color when the view has no link color list, so the titles
        // still render.
        linkColor = binding.msg.linkTextColors?.defaultColor ?: binding.msg.currentTextColor
        val sb = SpanTextBuilder()
            .append(
                "请你务必审慎阅读、充分理解\"用户协议\"和“隐私政策”各条款,包括但不限于:为了向你提供即时客服、问题定位、内容分享等服务,我们需要收集你的设备信息、操作日志等个人信息.你可阅读",
                textColor
            )
            .appendClickable("《用户协议》", linkColor) { showUserAgreement() }
            .append("和", textColor)
            .appendClickable("《隐私政策》", linkColor) { showPrivacyPolicy() }
            .append("了解详细信息。如你同意，请点击'同意'，开始接受我们服务。", textColor)
            .build()
        binding.msg.text = sb
        // Without LinkMovementMethod the clickable spans would not receive taps.
        binding.msg.movementMethod = LinkMovementMethod.getInstance()
        //防止点击后的文字颜色不同
        binding.msg.highlightColor = Color.TRANSPARENT
        binding.tvAgree.setOnClickListener(::onAgreeClick)
        binding.tvReject.setOnClickListener(::onRejectClick)
    }

    private fun showPrivacyPolicy() {
        WebViewBottomDialog.Builder(fragmentManager4)
            .setUrl(
                AgreementUrls.privacyAgreement
            )
            .setHeightPercent(1F)
            .enableToolBar()
            .build()
            .showDialog()
    }

    /**
     * Both callbacks default to no-ops and run before dismiss, so the dialog is still attached
     * while they execute.
     */
    var onAgreeCallback: (SplashDialog) -> Unit = {}
    var onRejectCallback: (SplashDialog) -> Unit = {}

    private fun showUserAgreement() {
        WebViewBottomDialog.Builder(fragmentManager4)
            .setUrl(
                AgreementUrls.userAgreement
            )
            .setHeightPercent(1f)
            .enableToolBar()
            .build()
            .showDialog()
    }

    private fun onAgreeClick(view: View) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the callback already sees false.
        preferences.edit().putBoolean("KEY_NAME_FIRST_INSTALL", false).apply()
        onAgreeCallback.invoke(this)
        dismiss()
    }

    private fun onRejectClick(view: View) {
        onRejectCallback.invoke(this)
        dismiss()
    }

    companion object

}
