/*
 * Subclasses the hdodenhof library CircleImageView without adding behavior, exposing it under this
 * package.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet

class HdodenhofCircleImageView(context: Context?, attributeSet: AttributeSet?):de.hdodenhof.circleimageview.CircleImageView(context, attributeSet){
}
