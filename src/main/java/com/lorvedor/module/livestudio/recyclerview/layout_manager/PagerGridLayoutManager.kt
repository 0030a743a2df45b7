package com.lorvedor.module.livestudio.recyclerview.layout_manager

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out in pages of rows x columns, filled row by row, the pages side by side
 * (HORIZONTAL) or one below the other (VERTICAL). A scroll that stops between pages settles on the
 * nearer one; the listener hears the page count and the page that is shown.
 */
class PagerGridLayoutManager(
    private val rows: Int,
    private val columns: Int,
    private val orientation: Int
) : RecyclerView.LayoutManager() {

    interface PageChangeListener {
        fun onPageSelected(pageIndex: Int)
        fun onPageCountChanged(pageCount: Int)
    }

    private var listener: PageChangeListener? = null
    private var recyclerView: RecyclerView? = null
    private var offset = 0
    private var pageCount = -1
    private var currentPage = -1

    private val pageSize get() = rows * columns
    private val horizontal get() = orientation == HORIZONTAL
    private val pageExtent get() = if (horizontal) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom
    private val maxOffset get() = ((pageCountOf(itemCount) - 1).coerceAtLeast(0)) * pageExtent

    fun setPageChangeListener(listener: PageChangeListener) {
        this.listener = listener
    }

    private fun pageCountOf(count: Int) = if (count == 0) 0 else (count + pageSize - 1) / pageSize

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally() = horizontal
    override fun canScrollVertically() = !horizontal

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            offset = 0
        } else {
            offset = offset.coerceIn(0, maxOffset)
            fill(recycler)
        }
        val pages = pageCountOf(itemCount)
        if (pages != pageCount) {
            pageCount = pages
            listener?.onPageCountChanged(pages)
        }
        selectPage()
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val extent = pageExtent
        if (extent <= 0) return
        val cellWidth = (width - paddingLeft - paddingRight) / columns
        val cellHeight = (height - paddingTop - paddingBottom) / rows
        val firstPage = offset / extent
        val lastPage = ((offset + extent - 1) / extent).coerceAtMost(pageCountOf(itemCount) - 1)
        for (page in firstPage..lastPage) {
            for (index in page * pageSize until minOf((page + 1) * pageSize, itemCount)) {
                val inPage = index - page * pageSize
                var left = paddingLeft + (inPage % columns) * cellWidth
                var top = paddingTop + (inPage / columns) * cellHeight
                if (horizontal) left += page * extent - offset else top += page * extent - offset
                val child = recycler.getViewForPosition(index)
                addView(child)
                child.measure(
                    View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY))
                layoutDecorated(child, left, top, left + cellWidth, top + cellHeight)
            }
        }
    }

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        val target = (offset + delta).coerceIn(0, maxOffset)
        val consumed = target - offset
        offset = target
        fill(recycler)
        return consumed
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        if (horizontal) scrollBy(dx, recycler) else 0

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        if (horizontal) 0 else scrollBy(dy, recycler)

    override fun scrollToPosition(position: Int) {
        offset = (position / pageSize) * pageExtent
        requestLayout()
    }

    override fun onScrollStateChanged(state: Int) {
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val extent = pageExtent
        if (extent <= 0) return
        val target = ((offset + extent / 2) / extent) * extent
        if (target != offset) {
            if (horizontal) recyclerView?.smoothScrollBy(target - offset, 0) else recyclerView?.smoothScrollBy(0, target - offset)
        } else {
            selectPage()
        }
    }

    private fun selectPage() {
        val extent = pageExtent
        if (extent <= 0 || itemCount == 0) return
        val page = (offset + extent / 2) / extent
        if (page != currentPage) {
            currentPage = page
            listener?.onPageSelected(page)
        }
    }

    companion object {
        const val VERTICAL = 0
        const val HORIZONTAL = 1
    }
}
