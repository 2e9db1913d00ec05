package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.graphics.Point
import android.view.View
import org.json.JSONObject

/** Null counts as not true; below, null counts as not false. */
fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.isNotFalse(): Boolean = this != false

/** Whether the value equals one of the given values. */
fun <T> T.isIn(values: Array<T>): Boolean = values.contains(this)

fun Number.dpToPixels(context: Context): Int = dpToPixels(this, context)

/** Whether the object is missing or is JSON null. */
fun JSONObject?.isNullOrJsonObjNull(): Boolean = this == null || JSONObject.NULL == this

/** The view's top-left corner in the ancestor with the given id (its own position when no such ancestor). */
fun View.getLocationInAncestor(ancestorId: Int): Point {
    val point = Point(left, top)
    var parent = parent as? View
    while (parent != null && parent.id != ancestorId) {
        point.offset(parent.left - parent.scrollX, parent.top - parent.scrollY)
        parent = parent.parent as? View
    }
    return point
}

/** Whether the number is one of the given values. */
fun Int.contains(vararg values: Int): Boolean = values.contains(this)
