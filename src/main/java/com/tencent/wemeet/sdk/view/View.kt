/*
 * Kotlin extensions for Android views. The margin properties read and write MarginLayoutParams and
 * request layout only when a value changes. There are also size and layout setters, visibility
 * helpers, a child lookup by id, a right-edge alignment and a job wrapper tied to window
 * attachment. The function-form setters go through the margin and visible properties, so they keep
 * the same skip-if-equal checks.
 */
package com.tencent.wemeet.sdk.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes

import kotlinx.coroutines.Job

/**
 * Every margin accessor casts layoutParams to MarginLayoutParams, so it throws when the params are
 * null or of another type.
 */
var View.marginLeft: Int
    get() {
        return (layoutParams as ViewGroup.MarginLayoutParams).let {
            it.leftMargin
        }
    }
    set(value) {
        (layoutParams as ViewGroup.MarginLayoutParams).let {
            // The early return on an equal value skips a needless requestLayout; each margin
            // setter does the same.
            if (it.leftMargin == value) {
                return
            }
            it.leftMargin = value
            requestLayout()
        }
    }

var View.marginRight: Int
    get() {
        return (layoutParams as ViewGroup.MarginLayoutParams).let {
            it.rightMargin
        }
    }
    set(value) {
        (layoutParams as ViewGroup.MarginLayoutParams).let {
            if (it.rightMargin == value) {
                return
            }
            it.rightMargin = value
            requestLayout()
        }
    }

var View.marginBottom: Int
    get() {
        return (layoutParams as ViewGroup.MarginLayoutParams).let {
            it.bottomMargin
        }
    }
    set(value) {
        (layoutParams as ViewGroup.MarginLayoutParams).let {
            if (it.bottomMargin == value) {
                return
            }
            it.bottomMargin = value
            requestLayout()
        }
    }


var View.marginTop: Int
    get() {
        return (layoutParams as ViewGroup.MarginLayoutParams).let {
            it.topMargin
        }
    }
    set(value) {
        (layoutParams as ViewGroup.MarginLayoutParams).let {
            if (it.topMargin == value) {
                return
            }
            it.topMargin = value
            requestLayout()
        }
    }

var View.marginStart: Int
    get() {
        return (layoutParams as ViewGroup.MarginLayoutParams).let {
            it.marginStart
        }
    }
    set(value) {
        (layoutParams as ViewGroup.MarginLayoutParams).let {
            if (it.marginStart == value) {
                return
            }
            it.marginStart = value
            requestLayout()
        }
    }


var View.marginEnd: Int
    get() {
        return (layoutParams as ViewGroup.MarginLayoutParams).let {
            it.marginEnd
        }
    }
    set(value) {
        (layoutParams as ViewGroup.MarginLayoutParams).let {
            if (it.marginEnd == value) {
                return
            }
            it.marginEnd = value
            requestLayout()
        }
    }

/**
 * 使view相对anchor竖直居中
 * 即view的topMargin = (anchor高度 - view高度) / 2
 */
fun View.centerVerticalTo(anchor: View) {
    // Integer division truncates: an anchor of 100 and a view of 45 give 27. A view taller than
    // the anchor gets a negative margin, and both heights read 0 before layout.
    val diff = (anchor.height - this.height) / 2
    this.marginTop = diff
}

/**
 * The action runs only when layoutParams is of type T, but requestLayout is called in both cases.
 */
inline fun <reified T : ViewGroup.LayoutParams> View.updateLayoutParams(action: T.() -> Unit) {
    (layoutParams as? T)?.apply { action() }
    requestLayout()
}

/**
 * Writes all four values and then requests layout once, whereas separate margin setters each
 * request their own.
 */
fun View.setLayout(width: Int, height: Int, leftMargin: Int, topMargin: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).also {
        it.width = width
        it.height = height
        it.leftMargin = leftMargin
        it.topMargin = topMargin
    }
    requestLayout()
}

fun View.setWidth(width: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).width = width
    requestLayout()
}

fun View.setHeight(height: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).height = height
    requestLayout()
}

fun ViewGroup.addViewObserver(function: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(RemoteRuntime(this, function))
}

/**
 * 判断是否呈现给用户
 * 需已附加到窗口、visibility为VISIBLE，且全局可见区域的宽高都大于0
 */
val View.visibleToUser: Boolean
    get() {
        if (!isAttachedToWindow) {
            return false
        }
        if (visibility != View.VISIBLE) {
            return false
        }
        val r = Rect()
        // Fills r with the part of the view that is visible on screen; a view that is fully
        // clipped or off screen leaves zero width or height.
        getGlobalVisibleRect(r)
        return (r.width() > 0 && r.height() > 0)
    }

/**
 * Like ifVisible and ifInvisible, this checks only this view's own visibility, not that of its
 * ancestors.
 */
inline fun View.ifGone(action: () -> Unit) {
    if (visibility == View.GONE) {
        action()
    }
}

inline fun View.ifVisible(action: () -> Unit) {
    if (visibility == View.VISIBLE) {
        action()
    }
}

inline fun View.ifInvisible(action: () -> Unit) {
    if (visibility == View.INVISIBLE) {
        action()
    }
}

fun View.visible() {
    // Writing only on change skips redundant visibility updates; invisible and gone do the same.
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View.invisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

/**
 * The setter maps false to GONE, not INVISIBLE, and the getter returns false for both GONE and
 * INVISIBLE.
 */
var View.visible
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** Function form of the [visible] setter, the name callers use. */
@JvmName("setVisibleOf")
fun View.setVisible(value: Boolean) {
    visible = value
}

/** Function form of the [visible] getter, the name callers use. */
@JvmName("getVisibleOf")
fun View.getVisible(): Boolean = visible

/** Function forms of the margin accessors, the names callers use. */
@JvmName("setMarginLeftOf")
fun View.setMarginLeft(value: Int) {
    marginLeft = value
}

/**
 * The JvmName renames are needed because the extension properties already compile to static
 * methods such as setMarginTop and getMarginTop, which would clash on the JVM.
 */
@JvmName("setMarginTopOf")
fun View.setMarginTop(value: Int) {
    marginTop = value
}

@JvmName("setMarginRightOf")
fun View.setMarginRight(value: Int) {
    marginRight = value
}

@JvmName("setMarginBottomOf")
fun View.setMarginBottom(value: Int) {
    marginBottom = value
}

@JvmName("setMarginStartOf")
fun View.setMarginStart(value: Int) {
    marginStart = value
}

@JvmName("setMarginEndOf")
fun View.setMarginEnd(value: Int) {
    marginEnd = value
}

@JvmName("getMarginTopOf")
fun View.getMarginTop(): Int = marginTop

/**
 * 返回childView的indexOf, 为 -1 表示无法获取相关信息
 */
fun ViewGroup.indexOfViewId(@IdRes id: Int): Int {
    // Scans children from index 0 and returns the first whose id matches. i is already past the
    // matched child, hence i - 1: a match at the third child leaves i at 3 and returns 2. No
    // children gives -1.
    var i = 0
    val len = childCount
    if (len > 0) {
        while (true) {
            // A null child fails the id check through the safe call and is skipped.
            val childAt = getChildAt(i++)

            if (childAt?.id == id) {
                return i - 1
            }
            if (i >= len) {
                break
            }
        }
    }

    return -1
}

fun View?.offsetToParentRight(offset: Int) {
    // A null receiver, or a parent that is not a ViewGroup, makes this a no-op.
    this ?: return
    val parent = parent as? ViewGroup ?: return
    // Aligns the right edge offset pixels plus the right margin inside the parent's right, e.g.
    // parent width 500, offset 10, margin 20 gives 470.
    val targetRight = parent.width - offset - marginRight
    // Shifts the view by the difference, so a right edge of 480 with a target of 470 moves by -10.
    // This changes position without a layout pass, and the next layout can undo it.
    if (targetRight != right) {
        offsetLeftAndRight(targetRight - right)
    }
}

/**
 * 包装当前Job，view从窗口分离时自动取消
 */
fun Job.asAutoDisposable(view: View) = AutoDisposableJob(view, this)
