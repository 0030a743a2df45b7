/*
 * Builds the chat input bar: a text field with a send button that appears only when it holds text,
 * a horizontal strip of quick-reply works, an expandable tag panel and a row of extra action
 * buttons. Each public setter stores a flag (chat permission, live-room mode, solo, expanded
 * works) and calls updateInputState, which recomputes hints, enabled state and visibility from all
 * flags together; updateWorksVisibility decides the extra-action row last. While the loading view
 * is visible, updateInputState does nothing, so setter calls made before setSupportChat only
 * record their values. Sends from the field, the works list and the tags all end in sendMessage,
 * which hands the text to the LiveStudioControlCallback.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivatix.ui.view.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.ChatWorksAdapter
import com.lorvedor.module.livestudio.databinding.ViewChatInputPanelBinding
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.ToastUtil
import com.talteren.network.bean.ChatWorksEntity

class ChatInputPanelView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var supportChat = false//是否支持发言
    private var showExtraActionButton: Boolean = false
    private var listener: LiveStudioControlCallback? = null

    private var moreWorks = false
    private var liveStudio = false//是否是直播间
    private var solo = false//是否可以连麦
    private var seekChat = false//是否可以缺爱聊天

    private val chatWorksAdapter by lazy {
        ChatWorksAdapter()
    }

    /**
     * Inflated with attachToRoot true as a property initializer, so it exists before the init
     * block below uses it.
     */
    private val binding = ViewChatInputPanelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        readAttributes(context, attrs)

        // Initial value from the XML attribute; updateWorksVisibility recomputes it on every later
        // state update.
        binding.clBottom.visibility = if (showExtraActionButton) View.VISIBLE else View.GONE

        // 添加图片点击事件
        binding.ibImage.setOnClickListener(::onImageClick)
        // 添加视频点击事件
        binding.ibVideo.setOnClickListener(::onVideoClick)
        // 添加红包点击事件
        binding.ibRedEnvelopes.setOnClickListener(::onRedEnvelopeClick)
        // 添加转账点击事件
        binding.ibTransfer.setOnClickListener(::onTransferClick)
        // 添加礼物点击事件
        binding.ibGift.setOnClickListener(::onGiftClick)
        // 礼物图标点击事件
        binding.giftImg.setOnClickListener(::onGiftImgClick)
        //添加发送点击事件
        binding.sendBt.setOnClickListener(::onSendClick)
        //更多标签的点击事件
        binding.worksMoreBt.setOnClickListener(::onWorksMoreClick)
        // 连麦点击事件
        binding.oneToOne.setOnClickListener(::onOneToOneClick)
        // 点击去输入框
        binding.etInput.setOnClickListener(::onInputClick)
        // 文本变化处理发送按钮的显示
        binding.etInput.addTextChangedListener(object : TextWatcher {

            // Only an empty field hides the send button; a field of spaces still shows it, and
            // sendMessage then rejects the trimmed empty string with a toast.
            override fun afterTextChanged(s: Editable?) {
                LogUtils.log("etInput", "$s")
                if (s == null || s.isEmpty()) {
                    binding.sendBt.visibility = View.GONE
                } else {
                    binding.sendBt.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtils.log("etInput", "$s")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.worksRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.worksRecyclerView.adapter = chatWorksAdapter

        chatWorksAdapter.setOnItemClickListener(::onWorksItemClick)
    }

    /**
     * One listener shared by every tag view built in setViewMyTag; it is initialized after the
     * init block in declaration order, so the init block cannot use it.
     */
    private val tagListener = OnClickListener(::onTagClick)

    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        // Only the extra-action flag is read; it defaults to false when the attribute is absent,
        // and the TypedArray is recycled right after.
        context?.obtainStyledAttributes(attrs, R.styleable.ChatInputPanelView)?.let { ta: TypedArray ->
            showExtraActionButton = ta.getBoolean(R.styleable.ChatInputPanelView_isShowExtraActionButton, false)
            ta.recycle()
        }
    }

    // 支持发言时发送消息，否则通知没有发言权限
    private fun onSendAction() {
        if (supportChat) {
            sendInputContent()
        } else {
            listener?.onNoChatPermission()
        }
    }

    // 输入框数据发送消息
    private fun sendInputContent() {
        sendMessage(getInputContent())
    }

    private fun sendMessage(msg: String?) {
        // Covers null, and text that is empty after trimming, for example the tag of an entity
        // with null content; the listener is not called in that case.
        if (msg.isNullOrEmpty()) {
            ToastUtil.show(context.applicationContext, "请输入消息...")
            return
        }
        // Clearing the field fires afterTextChanged, which hides the send button, before the
        // listener receives the message.
        binding.etInput.setText(null)
        listener?.onSendMessage(msg)

        // Every successful send collapses the expanded tag panel.
        moreWorks = false
        updateInputState()
    }

    // 根据状态更新视图
    private fun updateInputState() {
        // While loading is shown the current state is kept; setSupportChat is the only code here
        // that hides loading.
        if (binding.loading.visibility == View.VISIBLE) {
            return
        }

        // Outside a live room the field stays editable even without chat permission, and the works
        // strip is shown.
        if (!liveStudio) {
            binding.etInput.setEnabled(true)
            if (supportChat) {
                binding.etInput.hint = "请输入消息..."
                binding.giftImg.visibility = View.GONE
            } else {
                binding.etInput.hint = "试试右侧送出快捷礼物，即可无限制聊天"
                binding.giftImg.visibility = View.VISIBLE
            }
            if (solo) {
                binding.oneToOne.visibility = View.VISIBLE
            } else {
                binding.oneToOne.visibility = View.GONE
            }

            updateWorksVisibility(true)
        } else {
            // This value is overwritten by updateWorksVisibility(false) below, which shows the row
            // whenever showExtraActionButton is true.
            binding.clBottom.visibility = View.GONE
            //支持发言
            if (supportChat) {
                //允许编辑
                binding.etInput.setEnabled(true)
                // 隐藏开通权限图标
                binding.etInput.hint = "请输入消息..."
                binding.giftImg.visibility = View.GONE
            } else {
                //不能编辑
                binding.etInput.setEnabled(false)
                // 显示开通权限图标
                binding.giftImg.visibility = View.VISIBLE
                binding.etInput.hint = "试试右侧送出快捷礼物，即可无限制聊天"
            }

            updateWorksVisibility(false)
        }

    }

    /**
     * The extra-action row is visible only when showExtraActionButton is true and the expanded tag
     * panel is not. Example: outside a live room with showExtraActionButton true and moreWorks
     * true, worksMoreLayout becomes VISIBLE, so clBottom is GONE; after a send sets moreWorks to
     * false, clBottom shows again.
     */
    private fun updateWorksVisibility(isHaveWork: Boolean) {
        if (isHaveWork) {
            // 显示作品集
            binding.worksLayout.visibility = View.VISIBLE

            if (moreWorks) {
                binding.worksMoreLayout.visibility = View.VISIBLE
                binding.worksMoreImg.setImageResource(R.mipmap.chat_works_u)
            } else {
                binding.worksMoreImg.setImageResource(R.mipmap.chat_works_d)
                binding.worksMoreLayout.visibility = View.GONE
            }
        } else {
            // 隐藏作品集
            binding.worksLayout.visibility = View.GONE
            binding.worksMoreLayout.visibility = View.GONE
        }


        if (showExtraActionButton && binding.worksMoreLayout.visibility != View.VISIBLE) {
            binding.clBottom.visibility = View.VISIBLE
        } else {
            binding.clBottom.visibility = View.GONE
        }
    }

    // 输入框数据
    private fun getInputContent(): String? = binding.etInput.text?.toString()?.trim()

    /**
     * Like the other setters, the new value takes visible effect only once loading is hidden.
     */
    fun setMoreWorks(isMoreWords: Boolean) {
        moreWorks = isMoreWords
        updateInputState()
    }

    fun setShowExtraActionButton(isShowExtraActionButton: Boolean) {
        showExtraActionButton = isShowExtraActionButton
        updateInputState()
    }

    fun setLiveStudio(isLiveStudio: Boolean) {
        liveStudio = isLiveStudio
        updateInputState()
    }

    fun setSolo(isSolo: Boolean) {
        solo = isSolo
        updateInputState()
    }

    /**
     * Hides loading before recomputing, so this call applies every flag stored by earlier setters.
     */
    fun setSupportChat(isSupport: Boolean) {
        supportChat = isSupport
        binding.loading.visibility = View.GONE
        updateInputState()
    }

    //设置红包是否显示的
    fun setRedEnvelopesVisible(isSupport: Boolean) {
        // Changes only this button and does not go through updateInputState.
        binding.ibRedEnvelopes.visibility = if (isSupport) View.VISIBLE else View.GONE
    }

    //设置转账是否显示的
    fun setTransferVisible(isSupport: Boolean) {
        binding.ibTransfer.visibility = if (isSupport) View.VISIBLE else View.GONE
    }

    fun setChatInputPanelClickListener(listener: LiveStudioControlCallback) {
        this.listener = listener
    }

    fun setIsSeekChat(isSeekChat: Boolean) {
        seekChat = isSeekChat
        updateInputState()
    }

    /**
     * A null icon leaves the current image in place.
     */
    fun setPermissionGift(ico: String?) {
        ico?.let {
            ImageLoader.loadImage(binding.giftImg, it)
        }
    }

    /**
     * Clears both the works adapter and the tag layout first, so each call replaces the previous
     * set; every entity then appears once in the horizontal list and once as a tag view.
     */
    fun setViewMyTag(list: MutableList<ChatWorksEntity>) {
        chatWorksAdapter.clear()
        binding.irregularTagLayout.removeAllViews()
        chatWorksAdapter.addData(list)

        for (entiy in list) {
            val view = View.inflate(context, R.layout.view_chat_works_more_item, null)
            view.findViewById<TextView>(R.id.name_tv).text = entiy.content
            // The content is stored as a view tag under R.id.one so the shared tagListener can
            // read it back in onTagClick.
            view.setTag(R.id.one, entiy.content)
            view.setOnClickListener(tagListener)
            binding.irregularTagLayout.addView(view)
        }
    }

    private fun onTagClick(view: View) {
        // The tag is cast back to String?; null content ends in the empty-input toast in
        // sendMessage.
        sendMessage(view.getTag(R.id.one) as String?)
    }

    private fun onImageClick(view: View) {
        // Without chat permission, image and video clicks go to onNoChatPermission instead.
        if (supportChat) {
            listener?.onImageClick()
        } else {
            listener?.onNoChatPermission()
        }
    }

    private fun onVideoClick(view: View) {
        if (supportChat) {
            listener?.onVideoClick()
        } else {
            listener?.onNoChatPermission()
        }
    }

    private fun onWorksItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The content of the item at the clicked position is sent directly, without the
        // supportChat check that the send button applies.
        val content = chatWorksAdapter.getItem(position).content
        sendMessage(content)
    }

    private fun onRedEnvelopeClick(view: View) {
        listener?.onRedEnvelopesClick()
    }

    private fun onTransferClick(view: View) {
        listener?.onTransferClick()
    }

    private fun onGiftClick(view: View) {
        listener?.onGiftClick()
    }

    private fun onGiftImgClick(view: View) {
        listener?.onPermissionGiftClick()
    }

    private fun onSendClick(view: View) {
        onSendAction()
    }

    private fun onWorksMoreClick(view: View) {
        // Toggles the expanded panel, which can only appear outside a live room, because live mode
        // passes false to updateWorksVisibility.
        moreWorks = !moreWorks
        updateInputState()
    }

    private fun onOneToOneClick(view: View) {
        listener?.onOneToOneClick()
    }

    private fun onInputClick(view: View) {
        // 点击输入框时，收起更多作品
        setMoreWorks(false)
    }
}
