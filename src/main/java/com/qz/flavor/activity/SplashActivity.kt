package com.qz.flavor.activity

import android.content.Intent
import com.qz.video.activity_new.BaseSplashActivity

class SplashActivity : BaseSplashActivity() {

    override fun onSessionValid() {
        var intent = Intent(this, HomeTabActivity::class.java)
        // This extra lets the home screen tell a splash launch apart from other entry points.
        intent.putExtra("extra_key_is_from_splash", true)

        val data = getIntent().data
        // The launching intent's URI data goes through resolveDeepLink, and the returned intent is the
        // one that gets started.
        if (data != null) {
            intent = resolveDeepLink(intent, data)
        }

        startActivity(intent)
    }

    override fun goToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))

    }

}
