package com.qz.video.mvp.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The plain row holder of this package's adapters: they look their views up in onBindViewHolder. */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
