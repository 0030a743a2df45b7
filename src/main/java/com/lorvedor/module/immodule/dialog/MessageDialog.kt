package com.lorvedor.module.immodule.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows the picture of a chat message ([url]) over the whole screen; a tap closes it. */
class MessageDialog(context: Context, url: String) :
    Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    init {
        val image = ImageView(context)
        image.setBackgroundColor(Color.BLACK)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setOnClickListener { dismiss() }
        setContentView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        Glide.with(context).load(url).into(image)
    }
}
