/*
 * A comment input panel for a live room that collects typed text, emoji or a preset phrase, lets
 * the user pick a channel from a radio group, and hands the result to a CommentMessageCallback.
 * The panelStatus setter is the one switch that shows either the soft keyboard, the emoji grid or
 * the scroll view, hiding the other two. applyChannel keeps the editor's length limit and hint in
 * step with the checked radio button. The host must add this view as a lifecycle observer so that
 * onParentCreate attaches the keyboard listener that feeds onKeyboardStateChanged. Every send path
 * ends in sendComment, which clears the editor and calls hidePanel, and hidePanel reports
 * onPanelClose 100 ms later.
 */
package com.lorvedor.module.livestudio.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewInputPanelBinding
import com.lorvedor.sdk.viewlibrary.emoji.EmojiManager
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiEntity
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.setRoundedOutline
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.brivatix.common.util.DensityUtils
import com.brivatix.commen.util.LogHelper
import com.talteren.network.AppConfig
import com.talteren.network.bean.RecommendComment

/**
 * Serves as its own listener for preset item taps, IME actions, parent lifecycle events and
 * channel changes; each is routed to the overrides near the end of the class.
 */
class InputPanelView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    OnItemClickListener, TextView.OnEditorActionListener, LifecycleObserver,
    RadioGroup.OnCheckedChangeListener {
    /**
     * Inflated with attachToParent set to true, so the layout's children are added directly to
     * this view.
     */
    private val binding: ViewInputPanelBinding =
        ViewInputPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private var commentEditorListener: CommentMessageCallback? = null
    private val handler = Handler(Looper.getMainLooper())
    private val quickCommentAdapter: QuickCommentListAdapter = QuickCommentListAdapter()
    /**
     * Written only by onKeyboardStateChanged; showKeyboardIfNeeded reads it to avoid requesting a
     * keyboard that is already up.
     */
    private var isKeyboardShowing = false
    /**
     * The emoji adapter is built on the first getEmojiAdapter call, which happens when the emoji
     * panel is first shown.
     */
    private val emojiListAdapterLazy: Lazy<EmojiListAdapter> = lazy { EmojiListAdapter() }
    /**
     * Set by showReplyTo or showReplyToAuthor before show(), read by applyChannel for the hint and
     * passed to onCommentSend; hidePanel clears it so a later plain show() does not keep replying.
     */
    private var replyInfo: CommentReplyInfo? = null
    /**
     * Null when the context is not an Activity; it is passed as-is to the keyboard attach and
     * detach calls and to recordKeyboardStatus through activity?.window.
     */
    private val activity = context as? Activity
    /**
     * Kept so detachKeyboardListener can remove the same listener that attach returned; it stays
     * null until ON_CREATE.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var worldHint: String = ""

    /**
     * Assigning any value re-runs the branch, even the current one, so show() setting KEYBOARD
     * again still refreshes the icon and hides the emoji grid and scroll view.
     */
    private var panelStatus: PanelStatus = PanelStatus.KEYBOARD
        set(status) {
            LogHelper.d(InputPanelTag.getTag(), "setPanelStatus($status)")
            field = status
            when (field) {
                PanelStatus.EMOJI -> {
                    binding.ivSwitch.setImageResource(R.drawable.icon_face_pop)
                    showEmojiPanel()
                    hideScrollView()
                    hideKeyboard()
                }
                PanelStatus.KEYBOARD -> {
                    binding.ivSwitch.setImageResource(R.drawable.icon_face_normal)
                    showKeyboardIfNeeded()
                    hideEmojiPanel()
                    hideScrollView()
                }
                PanelStatus.RECOMMEND -> {
                    binding.ivSwitch.setImageResource(R.drawable.icon_face_pop)
                    showScrollView()
                    hideEmojiPanel()
                    hideKeyboard()
                }
            }
        }


    init {
        binding.viewRoot.setOnClickListener(this::onRootClick)
        binding.ivSwitch.setOnClickListener(this::onSwitchClick)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = quickCommentAdapter
            setRoundedOutline(DensityUtils.dp2px(context, 4f), Orientation.ALL)
        }
        // Preset phrases are loaded once at construction; tapping one sends it straight away
        // through onItemClick.
        quickCommentAdapter.setNewInstance(AppConfig.livePresetCommentList)
        quickCommentAdapter.setOnItemClickListener(this)

        binding.etEditor.setOnEditorActionListener(this)
        binding.etEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A whitespace-only input still enables the button, but trySendInput drops it
                // after trimming.
                binding.btnSend.isEnabled = !TextUtils.isEmpty(s)
            }
        })

        binding.btnSend.setOnClickListener(this::onSendClick)


        binding.radioGroupChannel.setOnCheckedChangeListener(this)

        worldHint = "发送世界喇叭"
    }

    private fun hideScrollView() {
        binding.scrollView.visibility = View.GONE
    }

    /**
     * Replaces any filters the editor already had with a single LengthFilter. The filter only
     * limits new input, so existing text is cut here: with maxLength 30 and 40 characters typed,
     * the first 30 remain and the cursor moves to the end.
     */
    private fun applyChannel(channel: CommentMessageChannel) {
        binding.etEditor.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(channel.maxLength)
        )
        val text = binding.etEditor.text.toString()
        if (channel.maxLength < text.length) {
            binding.etEditor.setText(text.substring(0, channel.maxLength))
        }
        binding.etEditor.setSelection(binding.etEditor.text?.length ?: 0)
        when (channel) {
            CommentMessageChannel.PUBLIC -> {
                binding.rbPublic.isChecked = true
                var hint = "说点什么..."
                // The hint prefers the remark nickname stored in SPUtils for replyInfo.name and
                // falls back to replyInfo.nickname; if both are null, String.format produces
                // "@null".
                if (replyInfo != null) {
                    val remarkNickName =
                        replyInfo!!.name?.let { SPUtils.instance.getRemarkNickName(it) }
                    val nn = if (TextUtils.isEmpty(remarkNickName)) {
                        replyInfo?.nickname
                    } else {
                        remarkNickName
                    }
                    hint = String.format("@%s", nn)
                }
                binding.etEditor.hint = hint
            }
            CommentMessageChannel.BARRAGE -> {
                binding.rbBarrage.isChecked = true
                // Uses the configured cost text when AppConfig.barrageCostStr is non-null,
                // otherwise the literal fallback.
                binding.etEditor.hint = AppConfig.barrageCostStr?:"发弹幕评论，100金币/条"
            }
            CommentMessageChannel.WORLD -> {
                binding.rbWorld.isChecked = true
                applyWorldHint()
            }
            else -> {

            }
        }
    }

    private fun isWorldChannelChecked(): Boolean {
        return binding.rbWorld.isChecked
    }

    /**
     * Called by the listener attached in onParentCreate. The keyboard flag is recorded even while
     * the panel is hidden, but a hidden panel does not react.
     */
    private fun onKeyboardStateChanged(show: Boolean) {
        this.isKeyboardShowing = show
        if (View.VISIBLE != binding.viewRoot.visibility) {
            return
        }
        LogHelper.i(
            InputPanelTag.getTag(),
            "this = $this mPanelStatus = ${panelStatus}  isKeyboardShowing = $isKeyboardShowing"
        )
        LogHelper.i(
            InputPanelTag.getTag(),
            "this = $this mPanelStatus = ${panelStatus}  isKeyboardShowing = $isKeyboardShowing"
        )
        // In KEYBOARD state, losing the keyboard means the user dismissed it, so the whole panel
        // closes. In EMOJI or RECOMMEND state the setter hid the keyboard itself, so the panel
        // stays.
        if (!show) { // 隐藏键盘
            if (PanelStatus.KEYBOARD == panelStatus) {
                hidePanel()
            }
        } else {
            // A keyboard appearing, for example after a tap in the editor while the emoji grid is
            // open, forces KEYBOARD, which hides the grid.
            panelStatus = PanelStatus.KEYBOARD
        }

    }

    private fun setPresetCommentList(presetCommentList: ArrayList<RecommendComment>) {
    }

    private fun applyWorldHint() {
        if (isWorldChannelChecked()) {
            binding.etEditor.hint = worldHint
        }
    }

    /**
     * The channel and replyInfo are read before hidePanel clears replyInfo; reversing these steps
     * would send a reply as a plain comment.
     */
    private fun sendComment(comment: String) {
        commentEditorListener?.onCommentSend(getChannel(), comment, replyInfo)
        binding.etEditor.text = null
        hidePanel()
    }

    /**
     * Empty or blank input after trimming returns without sending or closing the panel.
     */
    private fun trySendInput() {
        val content = getInputContent()
        if (content.isNullOrEmpty()) {
            return
        }
        sendComment(content)
    }

    /**
     * Makes the root visible, opens the panel area, notifies onPanelShow, applies the channel
     * (PUBLIC by default), switches to KEYBOARD and focuses the editor.
     */
    fun show(channel: CommentMessageChannel = CommentMessageChannel.PUBLIC) {
        LogHelper.d(InputPanelTag.getTag(), "show()")
        binding.viewRoot.visibility = View.VISIBLE
        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.showPanel(binding.kpSwitchFsPanelFrameLayout)
        commentEditorListener?.onPanelShow()
        applyWorldHint()
        applyChannel(channel)
        panelStatus = PanelStatus.KEYBOARD
        binding.etEditor.isFocusable = true
        binding.etEditor.isFocusableInTouchMode = true
        binding.etEditor.requestFocus()
        binding.etEditor.findFocus()
        binding.etEditor.requestFocusFromTouch()
        // The keyboard request is posted to the editor with a 100 ms delay, after the focus
        // requests above.
        binding.etEditor.postDelayed({
            cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.showKeyboard(binding.kpSwitchFsPanelFrameLayout, binding.etEditor)
        }, 100)
    }

    private fun onDeleteClick(view: View) {
        deleteLastChar()
    }

    private fun onEmojiItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity: EmojiEntity = getEmojiAdapter().getItem(position)
        insertEmoji(entity.emojiChar)
    }

    private fun showKeyboardIfNeeded() {
        if (!isKeyboardShowing) {
            cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.showKeyboard(binding.kpSwitchFsPanelFrameLayout, binding.etEditor)
        }
    }

    private fun showScrollView() {
        binding.scrollView.visibility = View.VISIBLE
    }

    /**
     * A group with no selection (id -1) or an unknown id maps to PUBLIC.
     */
    private fun getChannel(): CommentMessageChannel {
        return when (binding.radioGroupChannel.checkedRadioButtonId) {
            binding.rbPublic.id -> CommentMessageChannel.PUBLIC
            binding.rbBarrage.id -> CommentMessageChannel.BARRAGE
            binding.rbWorld.id -> CommentMessageChannel.WORLD
            else -> CommentMessageChannel.PUBLIC
        }
    }

    private fun getInputContent(): String? {
        return binding.etEditor.text?.toString()?.trim()
    }

    private fun getEmojiAdapter(): EmojiListAdapter {
        return emojiListAdapterLazy.value
    }

    private fun onRootClick(view: View) {
        hidePanel()
    }

    /**
     * The switch icon toggles KEYBOARD and EMOJI; from RECOMMEND it returns to KEYBOARD.
     */
    private fun onSwitchClick(view: View) {
        when (panelStatus) {
            PanelStatus.KEYBOARD -> {
                panelStatus = PanelStatus.EMOJI
            }
            PanelStatus.EMOJI -> {
                panelStatus = PanelStatus.KEYBOARD
            }
            PanelStatus.RECOMMEND -> {
                panelStatus = PanelStatus.KEYBOARD
            }
        }
    }

    private fun onSendClick(view: View) {
        trySendInput()
    }

    /**
     * Inserts at selectionEnd without replacing a selected range. For example, "ab|c" plus an
     * emoji E becomes "abEc", with the cursor placed after E's full UTF-16 length.
     */
    private fun insertEmoji(emoji: String) {
        val content = binding.etEditor.text.toString()
        val selectionEnd = binding.etEditor.selectionEnd
        val leftContent: String = content.substring(0, selectionEnd)
        val rightContent: String = content.substring(selectionEnd, content.length)
        val newContent = String.format("%s%s%s", leftContent, emoji, rightContent)
        binding.etEditor.setText(newContent)
        binding.etEditor.setSelection(leftContent.length + emoji.length)
    }

    /**
     * Sends a synthetic DEL key down and up to the editor, so it deletes exactly as the hardware
     * backspace would.
     */
    private fun deleteLastChar() {
        val eventDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        val eventUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
        binding.etEditor.onKeyDown(KeyEvent.KEYCODE_DEL, eventDown)
        binding.etEditor.onKeyUp(KeyEvent.KEYCODE_DEL, eventUp)
    }

    /**
     * Hides the keyboard and panel area, then sets the root to GONE. onPanelClose is posted 100 ms
     * later on the main-looper handler.
     */
    private fun hidePanel() {
        replyInfo = null
        LogHelper.d(InputPanelTag.getTag(), "hide()")
        LogHelper.d(InputPanelTag.getTag(), "isKeyboardShowing = $isKeyboardShowing")
        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(binding.kpSwitchFsPanelFrameLayout)
        binding.viewRoot.visibility = View.GONE
        handler.postDelayed({ notifyPanelHidden() }, 100)
    }

    private fun notifyPanelHidden() {
        commentEditorListener?.onPanelClose()
    }

    private fun hideEmojiPanel() {
        LogHelper.d(InputPanelTag.getTag(), "hideEmoji() ")
        binding.clEmoji.visibility = View.GONE
    }

    private fun hideKeyboard() {
        cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(binding.etEditor)
    }

    /**
     * Does nothing if ON_CREATE never ran, because the listener is still null.
     */
    fun detachKeyboardListener() {
        layoutListener?.let {
            cn.dreamtobe.kpswitch.util.KeyboardUtil.detach(activity, it)
        }
    }

    /**
     * Each call sets a fresh 7-column grid layout manager, rebinds the adapter and listeners, and
     * reloads emoji; the callback replaces the adapter's data.
     */
    private fun showEmojiPanel() {
        LogHelper.d(InputPanelTag.getTag(), "showEmoji() ")
        binding.clEmoji.visibility = View.VISIBLE
        binding.recyclerViewEmoji.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 7)
            adapter = getEmojiAdapter()
        }
        binding.ivDelete.setOnClickListener(this::onDeleteClick)
        getEmojiAdapter().setOnItemClickListener(this::onEmojiItemClick)
        EmojiManager.loadEmoji(
            context
        ) { list -> getEmojiAdapter().setNewInstance(list) }
    }


    /**
     * Back is consumed on both down and up so it never reaches the parent, but the panel hides
     * only on up, so one press closes it once.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                hidePanel()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Preset text is sent unchanged on the current channel, with no trim or empty check.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val comment = quickCommentAdapter.getItem(position)
        sendComment(comment)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        applyChannel(getChannel())
    }

    /**
     * Only the IME send action is consumed; returning false for others leaves default editor
     * handling in place.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            trySendInput()
            return true
        }
        return false
    }

    /**
     * Attaches the keyboard-height listener that drives onKeyboardStateChanged and links the panel
     * frame to the editor for keyboard/panel switching.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {

        layoutListener =
            cn.dreamtobe.kpswitch.util.KeyboardUtil.attach(activity, binding.kpSwitchFsPanelFrameLayout) {
                onKeyboardStateChanged(
                    it
                )
            }
        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.attach(
            binding.kpSwitchFsPanelFrameLayout,
            binding.etEditor
        )
    }

    /**
     * Records the keyboard state on pause through the panel frame layout and the activity window.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onParentPause() {
        binding.kpSwitchFsPanelFrameLayout.recordKeyboardStatus(activity?.window)
    }

    fun setOnCommentEditorListener(listener: CommentMessageCallback) {
        LogHelper.d(InputPanelTag.getTag(), "setOnCommentEditorListener()")
        this.commentEditorListener = listener
    }


    /**
     * replyInfo must be set before show(), since show() applies PUBLIC and that branch builds the
     * @ hint from it.
     */
    fun showReplyTo(name: String?, nickname: String?, replyCommentId: String?) {
        replyInfo = CommentReplyInfo(name, nickname, replyCommentId)
        show()
    }

    fun showReplyToAuthor(name: String?, nickname: String?) {
        replyInfo = CommentReplyInfo(name, nickname)
        show()
    }

    /**
     * Binds each preset string into tv_preset_comment and skips binding when that view is absent
     * from the item layout.
     */
    inner class QuickCommentListAdapter() : BaseQuickAdapter<String,
            BaseViewHolder>(R.layout.item_preset_comment_list, null) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val tv = holder.getViewOrNull<AppCompatTextView>(R.id.tv_preset_comment)
            tv?.text = item
        }

    }

}
