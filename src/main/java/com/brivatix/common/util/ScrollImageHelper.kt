package com.brivatix.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.WeakHashMap

/**
 * Helpers of the scrolling chat and gift lists: image loading paused while a list scrolls, and the
 * soft keyboard (hiding it, and telling a listener when it opens or closes).
 */
object ScrollImageHelper {

    /** A keyboard is taken as open when the window's visible part is short by more than this share. */
    private const val KEYBOARD_MIN_SHARE = 0.15f

    private val keyboardWatchers = WeakHashMap<View, ViewTreeObserver.OnGlobalLayoutListener>()
    private val pausedLists = WeakHashMap<RecyclerView, Boolean>()

    @JvmStatic
    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Watches the window of [view]: [listener] hears each change between keyboard open and closed.
     * Pair it with [removeKeyboardListener].
     */
    @JvmStatic
    fun addKeyboardListener(view: View, listener: KeyboardStateListener) {
        removeKeyboardListener(view)
        val watcher = object : ViewTreeObserver.OnGlobalLayoutListener {
            private var shown = false
            private val frame = Rect()
            override fun onGlobalLayout() {
                val rootHeight = view.rootView.height
                if (rootHeight <= 0) return
                view.getWindowVisibleDisplayFrame(frame)
                val covered = rootHeight - frame.bottom
                val open = covered > rootHeight * KEYBOARD_MIN_SHARE
                if (open != shown) {
                    shown = open
                    if (open) listener.onKeyboardShow(covered) else listener.onKeyboardHide(covered)
                }
            }
        }
        keyboardWatchers[view] = watcher
        view.viewTreeObserver.addOnGlobalLayoutListener(watcher)
    }

    @JvmStatic
    fun removeKeyboardListener(view: View) {
        keyboardWatchers.remove(view)?.let { view.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }

    /**
     * Pauses the image requests of the screen that holds [recyclerView] until its scrolling stops.
     */
    @JvmStatic
    fun pauseSmallImageLoad(recyclerView: RecyclerView) {
        if (pausedLists.containsKey(recyclerView)) return
        val requests = Glide.with(recyclerView)
        requests.pauseRequests()
        pausedLists[recyclerView] = true
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    rv.removeOnScrollListener(this)
                    pausedLists.remove(rv)
                    requests.resumeRequests()
                }
            }
        })
    }

    /** Lets the image requests of [activity] load (again). */
    @JvmStatic
    fun show(activity: Activity) {
        Glide.with(activity).resumeRequests()
    }
}
