/*
 * Declares what a page's cover layer must handle: inserting, updating and removing image, text and
 * scroll covers from a JSON argument, and animating covers. It also declares methods that report
 * success or failure for a callbackId, and the tap, scroll and image-load events that cover views
 * raise. Every request method takes a nullable JSON string and a nullable callbackId.
 */
package com.syvonix.lib.applet.cover

import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

/** What a page's cover views (image, text and scroll covers) can be asked to do, and the events they report. */
internal interface CoverOperations {
    fun insertImageView(json: String?, callbackId: String?)
    fun updateImageView(json: String?, callbackId: String?)
    fun removeImageView(json: String?, callbackId: String?)
    fun insertTextView(json: String?, callbackId: String?)
    fun updateTextView(json: String?, callbackId: String?)
    fun removeTextView(json: String?, callbackId: String?)
    fun insertScrollView(json: String?, callbackId: String?)
    fun updateScrollView(json: String?, callbackId: String?)
    fun removeScrollView(json: String?, callbackId: String?)
    fun animateCoverView(json: String?, callbackId: String?)
    /**
     * Unlike the kind-specific methods, these take the action name explicitly, and insert also
     * takes a function that receives a FrameLayout and its CoverParams.
     */
    fun insertCoverView(json: String?, callbackId: String?, action: String, function: (FrameLayout, CoverParams) -> Unit)
    fun updateCoverView(json: String?, callbackId: String?, action: String)
    fun removeCoverView(json: String?, callbackId: String?, action: String)
    fun notifySuccess(callbackId: String?, action: String)
    fun notifyFailure(callbackId: String?, action: String)
    fun onCoverViewTap(coverView: CoverView2<out CoverView>, event: MotionEvent)
    fun onCoverViewScroll(coverView: CoverView2<out CoverView>, event: MotionEvent)
    fun onCoverImageLoad(coverContainer: CoverContainer, width: Int, height: Int)
}
