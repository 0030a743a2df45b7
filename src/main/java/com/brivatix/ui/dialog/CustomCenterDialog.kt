/*
 * A centred confirm-style dialog with a title and up to two buttons, configured through Builder
 * and read when the view is created. setLeft and setRight each set a button's text and click
 * listener together. A button whose text is null or empty is hidden. A tap passes the dialog to
 * the listener, which must dismiss it if it should close.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.databinding.DialogCustomCenterBinding

class CustomCenterDialog(private val builder: Builder) : BaseCenterDialog(builder.fragmentManager) {

    private lateinit var binding: DialogCustomCenterBinding

    class Builder(val fragmentManager: FragmentManager) {

        /**
         * The private setters mean Builder fields change only through its fluent methods.
         */
        var title: String? = null
            private set

        var leftText: String? = null
            private set
        var leftListener: ((CustomCenterDialog) -> Unit)? = null
            private set
        var rightText: String? = null
            private set
        var rightListener: ((CustomCenterDialog) -> Unit)? = null
            private set

        fun setTitle(title: String): Builder  {
            this.title = title
            return this
        }

        fun setLeft(text: String, listener: (CustomCenterDialog) -> Unit): Builder {
            this.leftText = text
            this.leftListener = listener
            return this
        }

        fun setRight(text: String, listener: (CustomCenterDialog) -> Unit): Builder {
            this.rightText = text
            this.rightListener = listener
            return this
        }

        fun build(): CustomCenterDialog {
            return CustomCenterDialog(this)
        }
    }

    /**
     * Does nothing when setLeft was never called.
     */
    private fun onLeftClick(view: View) {
        builder.leftListener?.invoke(this)
    }

    private fun onRightClick(view: View) {
        builder.rightListener?.invoke(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCustomCenterBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // A null title leaves the title view empty.
            tvTitle.text = builder.title
            // Visibility depends only on the text, so setLeft("", listener) hides the left button
            // even though its listener is stored.
            btnLeft.visibility = if (builder.leftText.isNullOrEmpty()) View.GONE else View.VISIBLE
            btnRight.visibility = if (builder.rightText.isNullOrEmpty()) View.GONE else View.VISIBLE
            btnLeft.text = builder.leftText
            btnRight.text = builder.rightText
            btnLeft.setOnClickListener(::onLeftClick)
            btnRight.setOnClickListener(::onRightClick)
        }
    }
}
