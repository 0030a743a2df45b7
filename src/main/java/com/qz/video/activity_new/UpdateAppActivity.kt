/*
 * Hosts UpdateAppDialog: onCreate shows it through this activity's fragment manager and does
 * nothing else.
 */
package com.qz.video.activity_new

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qz.video.dialog.UpdateAppDialog

class UpdateAppActivity : AppCompatActivity()   {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UpdateAppDialog.show(supportFragmentManager)
    }
}
