/*
 * Callback interface for showing a bubble's image and text and reacting when it is dismissed.
 */
package com.tencent.wemeet.sdk.util

import android.view.View

interface BubbleView {

    fun setBubbleImgs(imgsPath:Int)

    fun setBubbleText(bubbleContent:View,bubbleText:String)

    fun setDismissListener(dismiss :()->Unit)
}
