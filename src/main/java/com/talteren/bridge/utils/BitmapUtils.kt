package com.talteren.bridge.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Bitmap helpers of the share posters: a QR code of a link, and one bitmap drawn onto another.
 */
object BitmapUtils {

    /** A black-on-white QR code of [content], [width] x [height] pixels. */
    fun createQrCode(content: String?, width: Int, height: Int): Bitmap {
        val matrix = QRCodeWriter().encode(
            content ?: "", BarcodeFormat.QR_CODE, width, height,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 0)
        )
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** A copy of [background] with [foreground] drawn scaled into [dst]. */
    fun overlay(background: Bitmap, foreground: Bitmap, dst: Rect): Bitmap {
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawBitmap(foreground, null, dst, null)
        return result
    }
}
