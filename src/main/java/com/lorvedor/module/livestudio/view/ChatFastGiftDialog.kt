/*
 * Centered dialog asking whether to send a gift. setGift stores the image URL, price, name and
 * send callback, then shows the dialog. onViewCreated reads those stored fields, so they must be
 * set before the view is built, which setGift ensures by calling showDialog last. OK runs the
 * callback and then dismisses, while cancel only dismisses.
 */
package com.lorvedor.module.livestudio.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lorvedor.module.livestudio.databinding.DialogChatFastGiftBinding
import com.brivatix.ui.dialog.BaseCenterDialog

import com.brivatix.ui.view.ImageLoader

class ChatFastGiftDialog(supportFragmentManager: FragmentManager) :
    BaseCenterDialog(supportFragmentManager) {

    private lateinit var binding: DialogChatFastGiftBinding

    private var giftUrl: String? = null
    private var price: Int = 0
    private var giftName: String? = null
    private var sendListener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here, before onViewCreated, which reads it.
        binding = DialogChatFastGiftBinding.inflate(inflater)
        return binding.root
    }

    private fun onCancelClicked(view: View) {
        dismissIfShowing()
    }

    private fun onOkClicked(view: View) {
        // The callback runs before dismissal and receives the OK view; with a null listener the
        // press only closes the dialog.
        sendListener?.onClick(view)
        dismissIfShowing()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancel.setOnClickListener(this::onCancelClicked)
        binding.ok.setOnClickListener(this::onOkClicked)
        // A null URL leaves the image view with whatever the layout shows.
        giftUrl?.let { ImageLoader.loadImage(binding.gift,it) }
        // With giftName "Rose" and price 10 this gives 确定送出Rose吗？ and (价值10金币); a null name prints
        // as the text null.
        binding.info1.setText("确定送出$giftName" + "吗？")
        binding.price.setText("(价值$price" + "金币)")
    }

    fun setGift(giftUrl: String?, price: Int, giftName: String?, sendListener: View.OnClickListener?) {
        this.giftUrl = giftUrl
        this.price = price
        this.giftName = giftName
        this.sendListener = sendListener
        showDialog()
    }

}
