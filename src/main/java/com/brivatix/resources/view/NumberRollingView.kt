/*
 * Draws a number from bitmaps: the number_x bitmap at the left, then one bitmap per decimal digit
 * to its right. setStartList and setLastList split an Int into digits, least significant first,
 * into destIntegerList or integerList and request a redraw. onDraw chooses what to show from the
 * public flags: start draws destIntegerList, otherwise last draws integerList, otherwise every
 * digit slot shows a cycling digit shifted down by mCurrentMoveHeight + h. The view's height is
 * fixed to one digit bitmap's height.
 */
package com.brivatix.resources.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.brivatix.resources.R

/**
 * 数字滚动
 */
class NumberRollingView : View {
    /**
     * Sized from digit 0's bitmap and used as the source region for every digit drawn.
     */
    var srcRect: Rect?
    var dstRect = Rect()
    var nWidth: Int = 0
    var nHeight: Int = 0
    var xWidth: Int = 0
    var xHeight: Int = 0
    var h: Int = 0
    /**
     * Indexes 0 to 9 hold the bitmap for that digit and index 10 holds the number_x bitmap; both
     * constructors fill it in this order.
     */
    var list: ArrayList<Bitmap> = ArrayList(11)

    /**
     * Shared by all slots and all draws in rolling mode, so each slot in each frame advances it by
     * one, wrapping from 9 to 0.
     */
    var index: Int = 0
    var paint: Paint
    var last: Boolean = false
    /**
     * True by default, so destIntegerList, which starts as [1], is drawn until a caller sets start
     * to false.
     */
    var start: Boolean = true
    var mCurrentMoveHeight: Int = 0
    var integerList = ArrayList<Int>()
    var destIntegerList = ArrayList<Int>()


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_0))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_1))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_2))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_3))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_4))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_5))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_6))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_7))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_8))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_9))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_x))
        paint = Paint()
        nWidth = list.get(0).width
        nHeight = list.get(0).height
        xWidth = list.get(10).width
        xHeight = list.get(10).height
        srcRect = Rect(0, 0, nWidth, nHeight)
        destIntegerList.add(1)
        h = getHeight()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_0))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_1))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_2))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_3))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_4))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_5))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_6))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_7))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_8))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_9))
        list.add(BitmapFactory.decodeResource(context.resources, R.drawable.furong_room_gift_number_x))
        paint = Paint()
        nWidth = list.get(0).width
        nHeight = list.get(0).height
        xWidth = list.get(10).width
        xHeight = list.get(10).height
        srcRect = Rect(0, 0, nWidth, nHeight)
        destIntegerList.add(1)
        h = getHeight()
    }


    /**
     * Splits number into base-10 digits, least significant first, by recursing on number / 10: 305
     * appends 5, 0, 3, and 0 appends just 0. A negative number is appended as is; the bitmap
     * lookup for it then throws inside onDraw's try block.
     */
    private fun appendDigits(number: Int, mList: ArrayList<Int>){
        if (number < 10) {
            mList.add(number)
        } else {
            val digit = number % 10
            mList.add(digit)
            appendDigits(number / 10, mList)
        }
    }

    fun drawNumber(mList: ArrayList<Int>, canvas: Canvas){
        for (i in mList.indices) {
            // Digit i sits (size - 1 - i) slots right of the number_x bitmap, so the least
            // significant digit ends up rightmost: for [5, 0, 3] the 5 lands in the third slot and
            // the view reads 305.
            dstRect.left = xWidth + nWidth * (mList.size - 1 - i)
            dstRect.top = 0
            dstRect.right = xWidth + nWidth * (mList.size - i)
            dstRect.bottom = nHeight
            canvas.drawBitmap(list.get(mList.get(i)), srcRect, dstRect, paint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            dstRect.left = 0
            // Lines up the bottom of the number_x bitmap with the bottom of the digits; the null
            // source rectangle draws the whole bitmap.
            dstRect.top = nHeight - xHeight
            dstRect.right = xWidth
            dstRect.bottom = nHeight
            canvas.drawBitmap(list.get(10), null, dstRect, paint)
            if (start){
                drawNumber(destIntegerList, canvas)
            } else if(last){
                drawNumber(integerList, canvas)
            } else {
                for (i in integerList.indices) {
                    // Wrapping keeps index on a digit bitmap, so rolling mode never draws the
                    // number_x bitmap at index 10.
                    index++
                    if (index >= 10) index = 0
                    dstRect.left = xWidth + nWidth * (integerList.size - 1 - i)
                    dstRect.right = xWidth + nWidth * (integerList.size - i)
                    // Only the vertical position moves here. Callers drive mCurrentMoveHeight, and
                    // h holds whatever getHeight returned during construction.
                    dstRect.top = mCurrentMoveHeight + h
                    dstRect.bottom = mCurrentMoveHeight + h + nHeight
                    canvas.drawBitmap(list.get(index), srcRect, dstRect, paint)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Keeps the parent's width spec but forces the height to exactly one digit bitmap's
        // height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(nHeight,MeasureSpec.EXACTLY))
    }

    public fun setLastList(number: Int){
        integerList.clear()
        appendDigits(number, integerList)
        // postInvalidate, not invalidate, so this setter and setStartList can be called from a
        // non-UI thread.
        postInvalidate()
    }

    public fun setStartList(number: Int){
        destIntegerList.clear()
        appendDigits(number, destIntegerList)
        postInvalidate()
    }

}
