/*
 * Helper for views tagged with a hole render type. It gives screen bounds, tests the tag, collects
 * descendants of a class breadth-first, and exports the supported hole types as JSON.
 */
package com.syvonix.lib.applet.page.view.embed.hole

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.R
import java.util.ArrayDeque
import org.json.JSONObject

internal object ViewUtils {

    @JvmField
    val holeTypes: List<String> = listOf("livePlayerHole", "livePusherHole", "videoHole")

    /**
     * Builds a Rect from the on-screen location: a 50×30 view at (100, 200) gives (100, 200, 150,
     * 230).
     */
    fun getScreenRect(view: View): Rect {
        val arr = IntArray(2)
        view.getLocationOnScreen(arr)
        val x = arr[0]
        val y = arr[1]
        return Rect(x, y, x + view.width, y + view.height)
    }

    /**
     * The view counts only when its tag under fin_can_hole_render_type is a String listed in
     * holeTypes.
     */
    fun isHoleView(view: View): Boolean {
        val s = view.getTag(R.id.fin_can_hole_render_type)
        if (s is String) {
            return holeTypes.contains(s)
        }
        return false
    }

    /**
     * The search is breadth-first, and the group itself is never tested. The cast holds because
     * only ViewGroups are enqueued.
     */
    fun <T> findViewsOfType(group: ViewGroup, cls: Class<T>): List<View> {
        val ret = ArrayList<View>()
        val deque = ArrayDeque<View>()
        deque.add(group)
        while (deque.isNotEmpty()) {
            val current = deque.removeFirst() as ViewGroup
            for (i in 0 until current.childCount) {
                val child = current.getChildAt(i)
                if (cls.isInstance(child)) {
                    ret.add(child)
                }
                if (child is ViewGroup) {
                    deque.add(child)
                }
            }
        }
        return ret
    }

    /**
     * Maps each hole type to true, giving one key per entry of holeTypes.
     */
    fun holeTypesJson(): String {
        val json = JSONObject()
        for (type in holeTypes) {
            json.put(type, true)
        }
        return json.toString()
    }
}
