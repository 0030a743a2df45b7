/*
 * Flavor login screen that sends users on to registration, password reset or ID retrieval, and
 * changes its look for guests. onCreate runs the base setup, starts the SDK, then calls initView.
 * initView reads isGuest to swap branding for a title, and for guests turns the window into a
 * bottom panel.
 */
package com.qz.flavor.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.qz.video.activity_new.BaseLoginActivity
import com.qz.video.activity_new.RetrieveIDPasswordActivity
import com.qz.video.activity_new.activity.password.RegisterOrRestPasswordActivity
import com.qz.video.utils.ShareUtils
import com.qz.video.view.LoginBackgroundView
import com.rose.lily.R
import lib.sdk.init.SdkInitializer
import com.github.mzule.activityrouter.annotation.Router

@Router("login")
class LoginActivity : BaseLoginActivity() {
   /**
    * Starts the register/reset screen with the register action. This activity is not finished, so
    * it stays underneath.
    */
   override fun refreshLoginState() {
        // 进入登录注册页
        val intent = Intent(this, RegisterOrRestPasswordActivity::class.java)
        intent.action = "action_go_register"
        startActivity(intent)
    }

    /**
     * isID true opens ID-password retrieval. False reuses the register/reset screen with the
     * reset-password action.
     */
    override fun onLoginModeChanged(isID: Boolean) {
        if (isID) {
            val intent = Intent(this, RetrieveIDPasswordActivity::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(this, RegisterOrRestPasswordActivity::class.java)
            intent.action = "action_reset_password"
            startActivity(intent)
        }
    }

    fun initView() {
        // Guests get the title and divider instead of the logo, animation and background. The logo
        // text becomes INVISIBLE and keeps its space, while the others become GONE. The
        // tourist-login link is hidden in both cases.
        findViewById<AppCompatImageView>(R.id.login_logo_iv).visibility = if(isGuest) View.GONE else View.VISIBLE
        findViewById<AppCompatTextView>(R.id.login_logo_tv).visibility = if(isGuest) View.INVISIBLE else View.VISIBLE
        findViewById<TextView>(R.id.tv_tourist_login).visibility = View.INVISIBLE
        findViewById<LoginBackgroundView>(R.id.view_animation).visibility = if(isGuest) View.GONE else View.VISIBLE
        findViewById<FrameLayout>(R.id.fl_bg).visibility = if(isGuest) View.GONE else View.VISIBLE
        findViewById<View>(R.id.view_login_line).visibility = if(isGuest) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_login_title).visibility = if(isGuest) View.VISIBLE else View.GONE

        // Changes to lp only reach the window when they are assigned back at the end.
        val window = window
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For guests the window becomes a 429dp panel pinned to the bottom with rounded top
        // corners. Touching outside it closes the activity, and the server picker and stack icon
        // are hidden.
        if(isGuest) {
            lp.height = ShareUtils.dip2px(this, 429f) //dip转换像素
            lp.gravity = Gravity.BOTTOM
            window.setBackgroundDrawableResource(R.drawable.shape_top_left_right_corner_radius_8)
            setFinishOnTouchOutside(true)
            findViewById<AppCompatCheckedTextView>(R.id.tv_bottomTip).setTextColor(Color.parseColor("#999999"))
            findViewById<Spinner>(R.id.server_choice_sp).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_pop_stack).visibility = View.GONE
            iv_loginQQ.setImageResource(R.drawable.ic_qq)
            iv_loginWeixin.setImageResource(R.drawable.ic_wechat)
            findViewById<ImageView>(R.id.iv_loginWeibo).setImageResource(R.drawable.ic_wei_bo)
        }
        window.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SdkInitializer.init(this)
        // initView runs last, after the base setup and SDK start, because it looks up views and
        // reads isGuest.
        initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

}
