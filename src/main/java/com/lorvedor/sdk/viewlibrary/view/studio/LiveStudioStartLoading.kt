/*
 * Its only behavior is inflating its layout binding into itself at construction; it has no
 * methods, so its appearance comes entirely from that layout.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioStartLoadingBinding

class LiveStudioStartLoading @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: ViewLiveStudioStartLoadingBinding = ViewLiveStudioStartLoadingBinding.inflate(LayoutInflater.from(context), this)

}
