/*
 * Draws a gift count as bitmap glyphs: a multiplication sign followed by digit images, such as
 * x305. The constructors decode eleven bitmaps and take all sizes from the digit 0 and sign
 * images. setStartList and setLastList split a number least significant digit first into
 * destIntegerList or integerList, and onDraw reverses that order when placing the digits. The
 * public start and last flags pick what is drawn: the starting number, the final number, or
 * cycling digits shifted down by mCurrentMoveHeight. The setters never change those flags.
 */
package com.qz.video.mvp.view.gift

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.rose.lily.R

class NumberRollingView : View {
    /**
     * Vertical offset added to the digit row only in rolling mode, when start and last are both
     * false.
     */
    var mCurrentMoveHeight: Int = 0
    //是否直接画最终的数字
    var last=false
    /**
     * Digit shown in rolling mode; onDraw advances it once per digit slot per draw and wraps 9
     * back to 0, so it never reaches the sign at index 10.
     */
    var index: Int = 0
    /**
     * Indices 0 to 9 hold the digit bitmaps and index 10 the sign; the order of the add calls
     * below sets this mapping.
     */
    var list =ArrayList<Bitmap>(11)
    var paint: Paint
    /**
     * Source bounds of one digit bitmap, taken from digit 0 and used for every digit.
     */
    var srcRect: Rect?=null
    var dstRect=Rect()
    /**
     * Extra downward offset for rolling digits, read from height once in the constructor.
     */
    var h=0
    /**
     * Size of a digit glyph (from digit 0) and of the sign glyph; nHeight also fixes the measured
     * view height.
     */
    var  nWidth = 0
    var  nHeight = 0
    var  xWidth = 0
    var  xHeight = 0
    /**
     * Digits of the starting number, least significant first; it starts as [1], so a fresh view
     * draws x1.
     */
    var destIntegerList=ArrayList<Int>()
    /**
     * Digits of the final number, least significant first; empty until setLastList is called.
     */
    var integerList =ArrayList<Int>()
    //开始
    var start=true
    /**
     * Decodes the eleven glyphs; the three-argument constructor below repeats the same setup.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_0
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_1
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_2
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_3
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_4
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_5
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_6
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_7
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_8
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_9
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_x
            )
        )
        paint = Paint()
        nWidth = list[0].width
        nHeight = list[0].height
        xWidth = list[10].width
        xHeight = list[10].height
        srcRect=Rect(0,0,nWidth,nHeight)

        destIntegerList.add(1)
        h=height //获取view高度
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_0
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_1
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_2
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_3
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_4
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_5
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_6
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_7
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_8
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_9
            )
        )
        list.add(
            BitmapFactory.decodeResource(
                getContext().resources,
                R.mipmap.furong_room_gift_number_x
            )
        )
        paint = Paint()
        nWidth = list[0].width
        nHeight = list[0].height
        xWidth = list[10].width
        xHeight = list[10].height
        srcRect=Rect(0,0,nWidth,nHeight)

        destIntegerList.add(1)
        h=height //获取view高度

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            //画x
            dstRect.left=0
            // The sign is bottom-aligned with the digits: with nHeight 40 and xHeight 24 it covers
            // rows 16 to 40.
            dstRect.top=nHeight-xHeight
            dstRect.right=xWidth
            dstRect.bottom=nHeight
            canvas.drawBitmap(list[10], null, dstRect, paint)
            if (start) {
                for (i in 0 until destIntegerList.size) {
                    // Digit i is placed (size-1-i) slots right of the sign, so the least
                    // significant digit is rightmost: for 305 the list [5,0,3] puts 3 at xWidth, 0
                    // at xWidth+nWidth and 5 at xWidth+2*nWidth.
                    dstRect.left= xWidth+  ((destIntegerList.size - 1) - i) * nWidth
                    dstRect.top=0
                    dstRect.right=xWidth+(destIntegerList.size - i) * nWidth
                    dstRect.bottom= nHeight
                    canvas!!.drawBitmap(list[destIntegerList[i]], srcRect, dstRect, paint)
                }
            }
            else {
                // Final mode draws integerList with the same right-to-left placement.
                if (last) {
                    for (i in integerList.indices) { //画最后的目标数
                        dstRect.top = 0
                        dstRect.left = xWidth + (integerList.size - 1 - i) * nWidth
                        dstRect.right = xWidth + (integerList.size - i) * nWidth
                        dstRect.bottom = nHeight
                        canvas.drawBitmap(list[integerList[i]], srcRect, dstRect, paint)
                    }
                }else {
                    for (i in integerList.indices) {  //画从0累加的数
                        // index is a field, so the sequence carries across draws; with three digit
                        // slots each redraw advances it by three, and neighbouring slots show
                        // consecutive digits.
                        index++
                        if (index >= 10) {
                            index = 0
                        }
                        dstRect.left = xWidth + (integerList.size - 1 - i) * nWidth
                        dstRect.right = xWidth + (integerList.size - i) * nWidth
                        // Rolling digits are shifted down by mCurrentMoveHeight plus h, while the
                        // other modes draw at top 0.
                        dstRect.top = mCurrentMoveHeight + h
                        dstRect.bottom = mCurrentMoveHeight + nHeight + h
                        canvas.drawBitmap(list[index], srcRect, dstRect, paint)
                    }
                }

            }
        } catch (e: java.lang.Exception) {
            // Any exception, such as a glyph index outside 0 to 10, silently drops the rest of
            // this frame.
            e.printStackTrace()
        }
    }

    /**
     * 高度固定为数字图片的高度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec; height is forced to exactly one digit glyph, and the
        // sign fits because it is bottom-aligned inside that height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(nHeight, MeasureSpec.EXACTLY))
    }

    /**
     * 把数字从个位到高位逐位存入 integerList
     *
     * @param number 要拆分的数字
     */
    private fun appendIntegerDigits(number: Int) {
        // Recursive split, least significant first: 305 gives 5, 0, 3. A negative number is below
        // 10 and is added as is, so its glyph lookup later throws inside onDraw's catch.
        if (number < 10) {
            integerList.add(number)
        } else {
            integerList.add(number % 10)
            appendIntegerDigits(number / 10)
        }
    }
    /**
     * 把数字从个位到高位逐位存入 destIntegerList
     */
    private fun appendDestDigits(number: Int) {
        // Same split as appendIntegerDigits, but into destIntegerList.
        if (number < 10) {
            destIntegerList.add(number)
        } else {
            destIntegerList.add(number % 10)
            appendDestDigits(number / 10)
        }
    }

    /**
     * 设置最终显示的数字
     *
     */
    fun setLastList(number: Int) {
        // Replaces the digits but leaves start and last unchanged; postInvalidate allows calling
        // it from a background thread.
        integerList.clear()
        //解析数字
        appendIntegerDigits(number)
        postInvalidate()
    }

    fun reset(){
    }

    /**
     * 设置第一个数字
     *
     */
    fun setStartList(number: Int) {
        // Clearing also removes the default [1].
        destIntegerList.clear()
        //解析数字
        appendDestDigits(number)
        postInvalidate()
    }
}
