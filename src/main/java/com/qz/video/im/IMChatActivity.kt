/*
 * Opens a one-to-one chat screen that hosts the chat fragment. Callers pass either an IM id
 * through start or a name id through startByNameId. onCreate reads the extras and, when no IM id
 * came in, looks the user up by name id to get one. The success and failure paths both end in
 * showChatFragment. That method closes the screen with a toast if the id is still empty, and
 * otherwise places the fragment in the container.
 */
package com.qz.video.im

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import lib.sdk.init.SdkInitializer
import com.lorvedor.module.immodule.dialog.MessageDialog
import com.lorvedor.module.livestudio.chat.IMChatFragment
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.model.UserModel
import com.rose.lily.R

class IMChatActivity : AppCompatActivity() {

    private lateinit var mIMChatFragment: IMChatFragment
    private var imId: String? = null

    private var nameId: String? = null
    private var name: String? = null
    private var avatar: String? = null

    companion object {
        private val TAG = IMChatActivity::class.java.simpleName

        @JvmStatic
        fun start(context: Context, imId: String?, name: String?, avatar: String?) {
            context.startActivity(
                Intent(context, IMChatActivity::class.java)
                    .putExtra("EXTRA_IM_ID", imId)
                    .putExtra("EXTRA_NAME", name)
                    .putExtra("EXTRA_AVATAR", avatar)
            )
        }

        /**
         * Leaves EXTRA_IM_ID unset, so onCreate reads a null IM id and takes the lookup path.
         */
        fun startByNameId(context: Context, nameId: String?, name: String?, avatar: String?) {
            context.startActivity(
                Intent(context, IMChatActivity::class.java)
                    .putExtra("EXTRA_NAME_ID", nameId)
                    .putExtra("EXTRA_NAME", name)
                    .putExtra("EXTRA_AVATAR", avatar)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The light status bar flag exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏字体为深色
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.activity_im_chat)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置状态栏背景色
            window.statusBarColor = Color.WHITE
        }

        EVIMClient.instance.messageMonitor.register(this)

        SdkInitializer.init(this)
        // Each field becomes null when its extra is missing.
        intent.getStringExtra("EXTRA_IM_ID").run { imId = this }
        intent.getStringExtra("EXTRA_NAME_ID").run { nameId = this }
        intent.getStringExtra("EXTRA_NAME").run { name = this }
        intent.getStringExtra("EXTRA_AVATAR").run { avatar = this }

        // Example: startByNameId(ctx, "n1", ...) leaves imId null here, so loadUserInfoByName runs
        // and its imUser becomes imId before the fragment is shown.
        if (imId.isNullOrEmpty()) {
            val viewModel = ViewModelProvider(this).get(UserModel::class.java)
            // The failure callback also calls showChatFragment, which then finishes the screen
            // because imId is still empty.
            viewModel.loadUserInfoByName(nameId, { infoEntity ->
                imId = infoEntity.imUser
                showChatFragment()
            }, { showChatFragment() })

        } else {
            showChatFragment()
        }
    }

    private fun showChatFragment() {
        if (imId.isNullOrEmpty()) {
            finish()
            // The application context is used because this activity has already been told to
            // finish.
            ToastUtil.show(EVBaseNetworkClient.ContextProvider.getAppContext(), "网络不稳定")
            return
        }
        mIMChatFragment = IMChatFragment.newInstance(true, imId, name, avatar)
        mIMChatFragment.setImageCallback {
            // Null URLs are ignored; a non-null one is passed to a MessageDialog.
            it?.let { url ->
                MessageDialog(this, url).show()
            }
        }

        mIMChatFragment.setCloseCallback {
            finish()
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(findViewById<FrameLayout>(R.id.layout_container).id, mIMChatFragment).commit()
    }
}
