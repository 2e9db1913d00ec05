package org.zennevex.compose

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * What a user can't see or reach among the controls (views that take taps, texts, fields) of [windows]
 * (the windows on screen, bottom first): one 0 px wide or high, one off the screen or clipped away
 * (outside a list or scroll view, whose rows scroll into view), one a touch at its middle does not
 * reach (another view takes it), one drawn over, a text in its background's colour, a button that
 * shows nothing. Compose content counts as one view. Each fault is one line naming the view.
 */
internal fun screenFaults(windows: List<View>): List<String> {
    val out = mutableListOf<String>()
    for (root in windows) {
        val screen = root.rectOnScreen()
        val views = root.shownViews()
        for ((index, view) in views.withIndex()) {
            if (!view.isShown || !(view.isClickable || view.showsText() || view is android.widget.EditText)) continue
            val name = view.describe()
            val inList = view.ancestors().any { it.scrolls() }
            val seen = Rect()
            when {
                view.width == 0 || view.height == 0 -> out += "0 px: $name"
                !inList && !screen.contains(view.rectOnScreen()) -> out += "off the screen: $name at ${view.rectOnScreen()}"
                !view.getGlobalVisibleRect(seen) -> if (!inList) out += "clipped away: $name"
                else -> {
                    // getGlobalVisibleRect is in the window's coordinates; a pop-up's window is not at 0, 0 of the screen.
                    seen.offset(screen.left, screen.top)
                    if (view.isClickable) touchedAt(root, seen.centerX(), seen.centerY()).let { touched ->
                        if (touched == null || (touched !== view && touched.ancestors().none { it === view }))
                            out += "not reached by a touch: $name (it goes to ${touched?.describe()})"
                    }
                    views.lastOrNull { it.isShown && it.draws() && it.rectOnScreen().contains(seen.centerX(), seen.centerY()) && it.getGlobalVisibleRect(Rect()) }
                        ?.takeIf { it !== view && it.ancestors().none { a -> a === view } && view.ancestors().none { a -> a === it } }
                        ?.let { out += "drawn over: $name by ${it.describe()}" }
                    // The text's background: its own, else the last one drawn under its middle (a parent's or a bar's beneath).
                    if (view.showsText()) (view.solidColour() ?: views.subList(0, index).lastOrNull {
                        it.isShown && it.solidColour() != null && it.rectOnScreen().contains(seen.centerX(), seen.centerY())
                    }?.solidColour())?.let { back ->
                        val text = (view as TextView).currentTextColor
                        if (listOf(Color::red, Color::green, Color::blue).sumOf { Math.abs(it(back) - it(text)) } < 60) out += "text in its background's colour: $name"
                    }
                    if (view.isClickable && !view.draws() && (view !is ViewGroup || view.childCount == 0)) out += "shows nothing: $name"
                }
            }
        }
    }
    return out.distinct()
}

private fun View.rectOnScreen(): Rect = IntArray(2).also { getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

private fun View.ancestors() = generateSequence(parent as? View) { it.parent as? View }

private fun View.isCompose() = javaClass.name.startsWith("androidx.compose")

private fun View.scrolls() = this is android.widget.ScrollView || this is android.widget.HorizontalScrollView || this is android.widget.AbsListView ||
    this is androidx.core.widget.NestedScrollView || this is androidx.recyclerview.widget.RecyclerView || this is androidx.viewpager.widget.ViewPager ||
    this is android.webkit.WebView || javaClass.name.contains("ViewPager2")

private fun View.showsText() = this is TextView && !text.isNullOrBlank()

private fun View.draws(): Boolean = background.let { it != null && !(it is ColorDrawable && Color.alpha(it.color) == 0) } ||
    (this is ImageView && drawable != null) || showsText() || this is android.view.SurfaceView || this is android.view.TextureView || isCompose()

private fun View.solidColour(): Int? = when (val back = background) {
    is ColorDrawable -> back.color
    is GradientDrawable -> back.color?.defaultColor
    else -> null
}?.takeIf { Color.alpha(it) > 200 }

private fun View.describe(): String {
    val id = if (id != View.NO_ID) runCatching { resources.getResourceEntryName(id) }.getOrNull() else null
    return javaClass.simpleName + (id?.let { "#$it" } ?: "") + ((this as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "")
}

/** The visible views under this one, each before its children (the order they are drawn in). */
private fun View.shownViews(out: MutableList<View> = mutableListOf()): List<View> {
    if (visibility != View.VISIBLE) return out
    out += this
    if (this is ViewGroup && !isCompose()) for (i in 0 until childCount) getChildAt(i).shownViews(out)
    return out
}

/** The view a touch at [x], [y] of the screen goes to, as the views hand it on: the topmost one there that takes taps. */
private fun touchedAt(view: View, x: Int, y: Int): View? {
    if (view.visibility != View.VISIBLE || !view.rectOnScreen().contains(x, y)) return null
    if (view is ViewGroup && !view.isCompose())
        (0 until view.childCount).map(view::getChildAt).sortedBy { it.z }.asReversed().firstNotNullOfOrNull { touchedAt(it, x, y) }?.let { return it }
    return view.takeIf { it.isClickable || it.isLongClickable || it is android.widget.EditText || it.isCompose() }
}
