package com.syvonix.lib.applet.page.components.coverview.model

/**
 * A cover view as the page describes it (insertImageView, insertTextView, insertScrollView and
 * their updates): where it is, how it looks, its text or image. Read from the page's JSON.
 */
class CoverParams(
    var viewId: String? = null,
    var parentId: String? = null,
    var position: Position? = null,
    var style: Style? = null,
    var label: Label? = null,
    var url: String? = null,
    var zIndex: Float? = null,
    var fixed: Boolean? = null,
    var inScrollCoverView: Boolean? = null,
    var inKeyboardAccessory: Boolean? = null
) {
    /** Takes every value [other] has; the ones it lacks stay as they were. */
    fun update(other: CoverParams) {
        other.viewId?.let { viewId = it }
        other.parentId?.let { parentId = it }
        other.position?.let { position = it }
        other.style?.let { style = it }
        other.label?.let { label = it }
        other.url?.let { url = it }
        other.zIndex?.let { zIndex = it }
        other.fixed?.let { fixed = it }
        other.inScrollCoverView?.let { inScrollCoverView = it }
        other.inKeyboardAccessory?.let { inKeyboardAccessory = it }
    }
}

/** Size and place, in dp; offsetTop/offsetLeft place the view as given, top/left relative to its parent. */
class Position(
    var width: Float? = null,
    var height: Float? = null,
    var top: Float? = null,
    var left: Float? = null,
    var offsetTop: Float? = null,
    var offsetLeft: Float? = null
)

/** A cover's look; also the end state of an animation (animateCoverView's finalStyle). Padding: top, right, bottom, left. */
class Style(
    var bgColor: String = "",
    var borderColor: String? = null,
    var borderWidth: Float? = null,
    var borderRadius: Float? = null,
    var padding: Array<Float>? = null,
    var scaleX: Float? = null,
    var scaleY: Float? = null,
    var rotate: Float? = null,
    var opacity: Float? = null,
    var top: Float? = null,
    var left: Float? = null,
    var offsetTop: Float? = null,
    var offsetLeft: Float? = null
)

/** A text cover's text and its CSS-like font settings. */
class Label(
    var content: String? = null,
    var color: String? = null,
    var fontSize: Float? = null,
    var fontWeight: String? = null,
    var letterSpacing: Float? = null,
    var lineHeight: Double? = null,
    var lineBreak: String? = null,
    var textAlign: String? = null,
    var whiteSpace: String? = null
)

/** animateCoverView: the cover, its end style and the time to get there (ms). */
class AnimateParams(var viewId: String? = null, var finalStyle: Style? = null, var duration: Long = 0)

/** removeCoverView / removeTextView ...: the cover to remove. */
class RemoveParams(var viewId: String? = null)
