/*
 * Carries out JSON commands from the page to insert, update, remove and animate cover views, and
 * turns taps, scrolls and image size changes on those views into page events. Each command parses
 * its JSON with Gson, finds its target view by tag, and answers through callbackHandler with an ok
 * or fail string built from the action name. Views are looked up in pageContainer first, then
 * fixedContainer, then the registered coverViews, and last a full-screen video player if one is
 * showing. Every failure path returns right after notifyFailure, so a call sends at most one
 * answer.
 */
package com.syvonix.lib.applet.cover

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.VideoContainerView
import com.syvonix.lib.applet.media.video.VideoPlayerView
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.ext.NumberUtils
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.coverview.model.AnimateParams
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.page.components.coverview.model.RemoveParams
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Both containers are searched by tag on every lookup. touchEnabled decides whether new covers get
 * a touch callback at all, and onImageLoaded, when given, replaces the image-load page event.
 */
internal class CoversManager(
    private val host: Host?,
    private val callbackHandler: PageCore?,
    private val pageContainer: AutoHideFrameLayout,
    private val fixedContainer: AutoHideFrameLayout,
    coverViews: List<FrameLayout>,
    private val touchEnabled: Boolean = true,
    private val onImageLoaded: (() -> Unit)? = null
) : CoverOperations {

    /**
     * Context comes from pageContainer and is read only when a command first needs it.
     */
    private val contextLazy = lazy { pageContainer.context }
    private val context by contextLazy

    private val gsonLazy = lazy { Gson() }
    private val gson by gsonLazy

    /**
     * Copied into its own ArrayList, so addCoverView grows this list and not the caller's.
     */
    private val coverViews = ArrayList(coverViews)

    companion object {
        private const val TAG = "CoversManager"
    }

    override fun insertImageView(json: String?, callbackId: String?) {
        // The lambda runs only after insertCoverView has parsed the params and picked the parent
        // container.
        insertCoverView(json, callbackId, "insertImageView") { parent, params ->
            val coverView = CoverContainer(
                context,
                host,
                parent,
                params,
                callbackHandler,
                if (touchEnabled) {
                    // With touch turned off the cover gets a null callback, so taps on it send no
                    // page event.
                    object : CoverView2.Callback2 {
                        override fun onTap(coverView: CoverView2<out CoverView>, event: MotionEvent) {
                            onCoverViewTap(coverView, event)
                        }
                    }
                } else null,
                object : CoverContainer.SizeChangeListener {
                    // A size change on an image cover is reported as the image having loaded, with
                    // its new width and height.
                    override fun onSizeChanged(coverContainer: CoverContainer, width: Int, height: Int) {
                        onCoverImageLoad(coverContainer, width, height)
                    }
                })
        }
    }

    override fun updateImageView(json: String?, callbackId: String?) {
        updateCoverView(json, callbackId, "updateImageView")
    }

    override fun removeImageView(json: String?, callbackId: String?) {
        removeCoverView(json, callbackId, "removeImageView")
    }

    override fun insertTextView(json: String?, callbackId: String?) {
        insertCoverView(json, callbackId, "insertTextView") { parent, params ->
            val coverView = CoverContainer2(
                context,
                parent,
                params,
                callbackHandler,
                if (touchEnabled) {
                    object : CoverView2.Callback2 {
                        override fun onTap(coverView: CoverView2<out CoverView>, event: MotionEvent) {
                            onCoverViewTap(coverView, event)
                        }
                    }
                } else null)
        }
    }

    override fun updateTextView(json: String?, callbackId: String?) {
        updateCoverView(json, callbackId, "updateTextView")
    }

    override fun removeTextView(json: String?, callbackId: String?) {
        removeCoverView(json, callbackId, "removeTextView")
    }

    override fun insertScrollView(json: String?, callbackId: String?) {
        insertCoverView(json, callbackId, "insertScrollView") { parent, params ->
            val coverView = ScrollCoverView(
                context,
                parent,
                params,
                if (touchEnabled) {
                    // Scroll covers forward both touch movement, which becomes a scroll event, and
                    // taps.
                    object : ScrollCoverView.ScrollCallback {
                        override fun onCoverTouch(coverView: CoverView2<out CoverView>, event: MotionEvent) {
                            onCoverViewScroll(coverView, event)
                        }

                        override fun onTap(coverView: CoverView2<out CoverView>, event: MotionEvent) {
                            onCoverViewTap(coverView, event)
                        }
                    }
                } else null
            )
        }
    }

    override fun updateScrollView(json: String?, callbackId: String?) {
        updateCoverView(json, callbackId, "updateScrollView")
    }

    override fun removeScrollView(json: String?, callbackId: String?) {
        removeCoverView(json, callbackId, "removeScrollView")
    }

    /**
     * Animates an existing cover toward finalStyle over params.duration, then reports success as
     * soon as the animation has started, not when it ends.
     */
    override fun animateCoverView(json: String?, callbackId: String?) {
        FLog.d(TAG, "animateCoverView : $json, $callbackId")
        if (json.isNullOrBlank()) {
            notifyFailure(callbackId, "animateCoverView")
            return
        }
        var params: AnimateParams? = null
        try {
            params = gson.fromJson(json, AnimateParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Gson failures are swallowed above, so a parse error or JSON that parses to null both end
        // here as a failure.
        if (params == null) {
            notifyFailure(callbackId, "animateCoverView")
            return
        }
        val finalStyle = params.finalStyle
        if (finalStyle == null) {
            notifyFailure(callbackId, "animateCoverView")
            return
        }
        val viewId = params.viewId
        // A tag can match an ordinary view, so the match is checked against CoverView2 below
        // before anything is animated.
        var coverView: View? = pageContainer.findViewWithTag(viewId)
        if (coverView == null) {
            coverView = fixedContainer.findViewWithTag(viewId)
        }
        if (coverView == null) {
            coverView = findCoverView(viewId)
        }
        if (coverView == null) {
            notifyFailure(callbackId, "animateCoverView")
            return
        }
        if (coverView !is CoverView2<*>) {
            notifyFailure(callbackId, "animateCoverView")
            return
        }
        val elem = coverView
        // Opacity and the two scales use 1 as their fallback, while rotate, top and left use zero.
        val opacity = NumberUtils.orDefault(finalStyle.opacity, 1f)

        val rotate = NumberUtils.orZero(finalStyle.rotate)
        val top = NumberUtils.orZero(finalStyle.top)
        val left = NumberUtils.orZero(finalStyle.left)

        val offsetLeft: Int
        val offsetTop: Int
        val offsetTopVal = finalStyle.offsetTop
        if (offsetTopVal != null) {
            offsetTop = DimensionUtils.dp2pxFloat(context, NumberUtils.orZero(finalStyle.offsetLeft).toFloat())
            offsetLeft = DimensionUtils.dp2pxFloat(context, NumberUtils.orZero(offsetTopVal).toFloat())
        } else {
            offsetTop = DimensionUtils.dp2pxFloat(context, NumberUtils.orZero(left).toFloat())
            offsetLeft = DimensionUtils.dp2pxFloat(context, NumberUtils.orZero(top).toFloat())
        }

        val scaleX = NumberUtils.orDefault(finalStyle.scaleX, 1f)
        val scaleY = NumberUtils.orDefault(finalStyle.scaleY, 1f)
        elem.animate().apply {

            setDuration(params.duration)

            // A property is added to the animation only when its target differs from the current
            // value, so properties already at their target are left out of the animator.
            if (elem.rotation != rotate.toFloat()) {
                rotation(rotate.toFloat())
            }
            if (elem.alpha != opacity.toFloat()) {
                alpha(opacity.toFloat())
            }
            if (elem.scaleX != scaleX.toFloat()) {
                scaleX(scaleX.toFloat())
            }
            if (elem.scaleY != scaleY.toFloat()) {
                scaleY(scaleY.toFloat())
            }
            if (elem.translationX != offsetTop.toFloat()) {
                translationX(offsetTop.toFloat())
            }
            if (elem.translationY != offsetLeft.toFloat()) {
                translationY(offsetLeft.toFloat())
            }

            // A hidden cover becomes visible at the start only if neither scale is zero, so
            // animating to scaleX 0 never shows it first.
            withStartAction {
                if (elem.visibility != View.VISIBLE) {
                    if (scaleX != 0f && scaleY != 0f) {
                        elem.visibility = View.VISIBLE
                    }
                }
            }
            // At the end a zero scale on either axis hides the view as GONE; for example scaleX 1
            // and scaleY 0 ends GONE, while 1 and 1 ends VISIBLE.
            withEndAction {
                elem.visibility = when {
                    scaleX == 0f || scaleY == 0f -> View.GONE
                    else -> View.VISIBLE
                }
            }

        }.start()

        notifySuccess(callbackId, "animateCoverView")
    }

    /**
     * Parses CoverParams, chooses the container the new cover belongs in, and hands it to
     * function, which builds the cover.
     */
    override fun insertCoverView(
        json: String?,
        callbackId: String?,
        action: String,
        function: (FrameLayout, CoverParams) -> Unit
    ) {
        FLog.d(TAG, "insert $action : $json, $callbackId")
        if (json.isNullOrBlank()) {
            FLog.d(TAG, "$action : fail with NullOrBlank")
            notifyFailure(callbackId, action)
            return
        }
        var params: CoverParams? = null
        try {
            params = gson.fromJson(json, CoverParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            FLog.d(TAG, "$action : fail with ${e.message}")
        }
        if (params == null) {
            notifyFailure(callbackId, action)
            return
        }

        // The lookup yields null unless the context is an Activity and the view with that id is a
        // VideoPlayerView.
        val player = (context as? Activity)?.findViewById<ViewGroup>(R.id.fin_applet_player_window) as? VideoPlayerView

        val parentId = params.parentId
        // With a parentId the cover nests inside that view, and the command fails if no view
        // carries the tag; without one it goes into the player, the fixed container or the page
        // container.
        if (!parentId.isNullOrBlank()) {
            var parentView: FrameLayout? = pageContainer.findViewWithTag(parentId)
            if (parentView == null) {
                parentView = fixedContainer.findViewWithTag(parentId)
            }
            if (parentView == null) {
                // The parent may itself be a registered cover view
                val anyCoverView = findCoverView(parentId)
                // Only a FrameLayout can serve as a parent, so a cover of any other type found
                // here still leaves parentView null.
                if (anyCoverView is FrameLayout) {
                    parentView = anyCoverView
                }
            }
            if (parentView == null) {
                FLog.d(TAG, "$action : fail with null parent cover view")
                notifyFailure(callbackId, action)
                return
            }

            // In full screen, children of the video container go into the player's container
            var container = if (player != null && player.isFullScreen && parentView is VideoContainerView) {
                player.container
            } else {
                parentView
            }

            // function is not wrapped in a try, so if it throws, the exception propagates and no
            // callback is sent.
            function(container, params)
        } else {
            if (player != null && player.isFullScreen) {
                function(player, params)
            } else if (params.fixed == true) {
                function(fixedContainer, params)
            } else {
                function(pageContainer, params)
            }
        }
        notifySuccess(callbackId, action)
    }

    /**
     * Applies the parsed params to an existing cover found by viewId, and fails if the view is
     * missing or is not a CoverView2.
     */
    override fun updateCoverView(json: String?, callbackId: String?, action: String) {
        FLog.d(TAG, "$action : $json, $callbackId")
        if (json.isNullOrBlank()) {
            notifyFailure(callbackId, action)
            return
        }
        var params: CoverParams? = null
        try {
            params = gson.fromJson(json, CoverParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (params == null) {
            notifyFailure(callbackId, action)
            return
        }
        val viewId = params.viewId
        var parentView: View? = pageContainer.findViewWithTag(viewId)
        if (parentView == null) {
            parentView = fixedContainer.findViewWithTag(viewId)
        }
        if (parentView == null) {
            parentView = findCoverView(viewId)
        }

        if (parentView == null) {
            notifyFailure(callbackId, action)
            return
        }
        if (parentView !is CoverView2<*>) {
            notifyFailure(callbackId, action)
            return
        }
        // The whole params object is passed on, so how unchanged fields are treated depends on the
        // cover's applyCoverParams.
        parentView.applyCoverParams(params)
        notifySuccess(callbackId, action)
    }

    /**
     * Detaches the cover whose tag equals viewId from its parent view.
     */
    override fun removeCoverView(json: String?, callbackId: String?, action: String) {
        FLog.d(TAG, "$action : $json, $callbackId")
        if (json.isNullOrBlank()) {
            notifyFailure(callbackId, action)
            return
        }
        var params: RemoveParams? = null
        try {
            params = gson.fromJson(json, RemoveParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (params == null) {
            notifyFailure(callbackId, action)
            return
        }

        val viewId = params.viewId
        var view: View? = pageContainer.findViewWithTag(viewId)
        if (view == null) {
            view = fixedContainer.findViewWithTag(viewId)
        }

        val player = (context as? Activity)?.findViewById<ViewGroup>(R.id.fin_applet_player_window) as? VideoPlayerView
        // In full screen the player's match replaces any earlier one. If nothing has matched yet,
        // the search falls back to findCoverView.
        if (player != null && player.isFullScreen) {
            view = player.findViewWithTag(viewId) ?: view
        }

        if (view == null) {
            view = findCoverView(viewId)
        }
        if (view == null) {
            notifyFailure(callbackId, action)
            return
        }
        if (view !is CoverView2<*>) {
            notifyFailure(callbackId, action)
            return
        }
        // A cover with no ViewGroup parent is left as it is, yet the call still reports success.
        val parent = view.parent as? ViewGroup
        parent?.removeView(view)
        notifySuccess(callbackId, action)
    }

    /**
     * Registers an extra root for findCoverView to search; a cover added twice is searched twice.
     */
    fun addCoverView(coverView: FrameLayout) {
        coverViews.add(coverView)
    }

    // Searches the registered cover views first, then the full-screen player
    private fun findCoverView(viewId: String?): View? {
        var coverView: View? = null
        for (view in coverViews) {
            coverView = if (view.tag == viewId) {
                view
            } else {
                view.findViewWithTag(viewId)
            }
            if (coverView != null) break
        }

        if (coverView == null) {
            val player = (context as? Activity)?.findViewById<ViewGroup>(R.id.fin_applet_player_window)
            if (player is VideoPlayerView && player.isFullScreen) {
                coverView = player.findViewWithTag(viewId)
            }
        }

        return coverView
    }

    /**
     * With no callbackHandler, neither success nor failure is reported, and the call still ends
     * normally.
     */
    override fun notifySuccess(callbackId: String?, action: String) {
        callbackHandler?.invokeCallback(callbackId, apiOkString(action))
    }

    override fun notifyFailure(callbackId: String?, action: String) {
        callbackHandler?.invokeCallback(callbackId, apiFailString(action))
    }

    /**
     * Sends one touch to the page, with clientX and clientY from the event's view-relative
     * position, pageX and pageY from its raw screen position, and identifier fixed at 0.
     */
    override fun onCoverViewTap(coverView: CoverView2<out CoverView>, event: MotionEvent) {
        if (callbackHandler == null) {
            return
        }
        val viewId = coverView.coverParams.viewId
        FLog.d(TAG, "onCoverViewTapEvent $viewId ${coverView.coverParams} ${event.actionIndex}")
        val touches = JSONArray()
            .put(
                JSONObject()
                    .put("clientX", event.x)
                    .put("clientY", event.y)
                    .put("pageX", event.rawX)
                    .put("pageY", event.rawY)
                    .put("force", event.pressure)
                    .put("identifier", 0)
            )
        val json = JSONObject()
            .put("viewId", viewId)
            .put("touches", touches)
        // Image covers (CoverContainer) send the image tap event name, and all other covers send
        // the generic one.
        callbackHandler.sendEvent(
            if (coverView is CoverContainer) {
                "custom_event_onCoverImageTapEvent"
            } else {
                "custom_event_onCoverViewTapEvent"
            },
            json.toString()
        )
    }

    /**
     * Only a ScrollCoverView produces an event, with scrollTop taken from its scrollY; for other
     * covers nothing is sent.
     */
    override fun onCoverViewScroll(coverView: CoverView2<out CoverView>, event: MotionEvent) {
        if (callbackHandler == null) {
            return
        }
        val viewId = coverView.coverParams.viewId
        FLog.d(TAG, "onCoverViewScrollEvent $viewId ${event.actionIndex}")
        if (coverView is ScrollCoverView) {
            val json = JSONObject()
                .put("viewId", viewId)
                .put("scrollTop", coverView.scrollY)
            callbackHandler.sendEvent("custom_event_onCoverViewScrollEvent", json.toString())
        }
    }

    /**
     * When onImageLoaded is set it is invoked and the page gets no load event, even if
     * callbackHandler is present.
     */
    override fun onCoverImageLoad(coverContainer: CoverContainer, width: Int, height: Int) {
        if (onImageLoaded != null) {
            onImageLoaded.invoke()
            return
        }
        if (callbackHandler == null) {
            return
        }
        val viewId = coverContainer.coverParams.viewId
        FLog.d(TAG, "onCoverImageViewLoad $viewId, $width, $height")
        val json = JSONObject()
            .put("viewId", viewId)
            .put("width", width)
            .put("height", height)
        callbackHandler.sendEvent("custom_event_onCoverImageViewLoad", json.toString())
    }
}
