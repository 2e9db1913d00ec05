/*
 * Builds a tree of render nodes that the main thread edits and that a worker thread measures, lays
 * out and draws into a GLCanvas. Layout runs in two passes: measure caches the last sizes and
 * requires onMeasure to call setMeasuredSize, then layout stores bounds in parent coordinates and
 * calls onLayout to place children. Rendering and touch handling both shift coordinates by each
 * child's left/top, so every view works in its own local space. The methods that change the child
 * list hold GLRootImpl.lockUpdate and the root's render-thread lock while they change it. Flag
 * bits live in one atomic int that is updated through compare-and-set loops.
 */
package com.tencent.xcast

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * 渲染对象基类
 *
 * @property viewId
 *      对象ID
 */
open class GLView : NativeObject() {
    companion object {
        private const val TAG = "GLView"

        /**
         * Values reported by the visibility getter.
         */
        const val VISIBLE = 0
        const val INVISIBLE = 1

        /**
         * Distinct bits OR-ed together in viewFlags, so one int holds all three states.
         */
        private const val FLAG_INVISIBLE = 1
        private const val FLAG_SET_MEASURED_SIZE = 2
        private const val FLAG_LAYOUT_REQUESTED = 4
    }

    open var viewId: String = "video-render"

    /**
     * Set by addComponent and cleared on removal; a non-null parent makes addComponent throw, and
     * requestLayout climbs up through it.
     */
    var parent: GLView? = null

    private val _bounds = Rect()

    /**
     * Returns the live Rect, not a copy, so changing the returned object moves or resizes this
     * view.
     */
    val bounds: Rect
        @AnyThread
        get() = _bounds

    /**
     * Read by onMeasure: a positive size is a fixed pixel size, WRAP_CONTENT means the largest
     * child, and any other value, such as MATCH_PARENT, takes the size passed in.
     */
    var layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * Weak, so the view does not keep the root alive; set in onAttachToRoot and reset in
     * onDetachFromRoot.
     */
    private var _glRoot = WeakReference<GLRoot?>(null)

    val glRoot: GLRoot?
        get() = _glRoot.get()

    private val viewFlags = AtomicInteger(0)

    /**
     * Sizes from the last real measure pass; -1 never equals a real size, so the next measure call
     * runs onMeasure again.
     */
    private var lastWidthSpec = -1
    private var lastHeightSpec = -1

    var measuredWidth = 0
    var measuredHeight = 0

    /**
     * Created on first add; index order is draw order, so later children draw on top and are
     * hit-tested first.
     */
    private var components: ArrayList<GLView>? = null // GLView 列表

    /**
     * Child that consumed the last ACTION_DOWN; it receives the rest of that gesture until UP or
     * CANCEL.
     */
    private var motionTarget: GLView? = null

    /**
     * Derived from bounds, e.g. bounds (10,20,110,70) give width 100 and height 50.
     */
    val width: Int
        get() = _bounds.right - _bounds.left

    val height: Int
        get() = _bounds.bottom - _bounds.top

    val componentCount: Int
        @AnyThread
        get() = components?.size ?: 0

    /**
     * Reads only the FLAG_INVISIBLE bit.
     */
    var visibility: Int
        get() = if ((viewFlags.get() and FLAG_INVISIBLE) == 0) VISIBLE else INVISIBLE
        set(value) {

        }

    var backgroundColor = 0

    /**
     * Retries until no other thread changed the word between read and write, so a concurrent
     * change to another bit is not lost, e.g. flags 6 cleared of 4 become 2.
     */
    private fun clearFlag(flag: Int) {
        do {
            val oldValue = viewFlags.get()
            val newValue = oldValue and flag.inv()
            if(viewFlags.compareAndSet(oldValue, newValue)) break
        } while(true)
    }

    @WorkerThread
    private fun setBounds(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        if (Log.isDebugBuild()) {
            Log.d(TAG, "rd|bound.%h.ltrb.%d.%d.%d.%d".format(Locale.getDefault(), this, left, top, right, bottom))
        }
        val bw = right - left
        val bh = bottom - top
        val changedWH = ((bw != _bounds.right - _bounds.left) || (bh != _bounds.bottom - _bounds.top))
        _bounds.set(left, top, right, bottom)
        return changedWH
    }

    @SuppressLint("WrongThread")
    @WorkerThread
    open fun onLayout(changeSize: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val count = componentCount
        for (index in 0 until count) {
            val child = getComponent(index) ?: break
            val left = child.bounds.left
            val top = child.bounds.top
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }

    /**
     * Same compare-and-set loop as clearFlag, but ORs the bit in.
     */
    private fun setFlag(flag: Int) {
        do {
            val oldValue = viewFlags.get()
            val newValue = oldValue or flag
            if(viewFlags.compareAndSet(oldValue, newValue)) break
        } while (true)
    }

    @SuppressLint("WrongThread")
    @WorkerThread
    open fun onMeasure(w: Int, h: Int) {
        var maxWidth = 0
        var maxHeight = 0

        val count = componentCount
        for (index in 0 until count) {
            val child = getComponent(index)
            if (child == null) continue

            child.measure(w, h)
            maxWidth = maxOf(child.measuredWidth, maxWidth)
            maxHeight = maxOf(child.measuredHeight, maxHeight)
        }

        val params = layoutParams
        var width = w
        var height = h
        if(params.width > 0) width = params.width
        else if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) width = maxWidth

        if (params.height > 0) height = params.height
        else if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) height = maxHeight

        setMeasuredSize(width, height)
    }

    @MainThread
    fun addComponent(component: GLView) {
        if (component.parent != null) {
            throw IllegalStateException("addComponent.invalid.param")
        }
        if (components == null) {
            components = ArrayList()
        }
        // The local copy gives a non-null type for the rest of the method.
        val components = components
        if (components == null) throw IllegalStateException("invalid.prop.components")

        GLRootImpl.lockUpdate(true)
        val glRoot = glRoot
        glRoot?.lockRenderThread()
        try {
            components.add(component)
            component.parent = this
            if (glRoot != null) {
                component.onAttachToRoot(glRoot)
            } else if (GLRootImpl.LOG_ATTACH_DETACH) {
                Log.i(
                    TAG, "${hashCode()}".plus(".add.").plus(component.hashCode()).plus(".null.root")
                )
            }
            requestLayout()
        } catch (error: Exception) {
            component.parent = null
            components.remove(component)
            throw error
        } catch (error: Error) {
            component.parent = null
            components.remove(component)
            throw error
        } finally {
            glRoot?.unlockRenderThread()
            GLRootImpl.lockUpdate(false)
        }
    }

    /**
     * 从子对象中获取[x]，[y]为触摸点的对象
     */
    @MainThread
    fun componentsHitTest(x: Int, y: Int): GLView? {
        if (!_bounds.contains(x, y)) return null

        val glRoot = glRoot
        glRoot?.lockRenderThread()
        try {
            components?.let {
                for (index in it.size - 1 downTo 0) {
                    components!!.get(index).componentsHitTest(x, y)?.let { view ->
                        requestLayout()
                        return view
                    }
                }
                requestLayout()
                return this
            }
            return null
        } finally {
            glRoot?.unlockRenderThread()
        }
    }

    @MainThread
    fun attachToRoot(root: GLRoot) {
        assert(parent == null && glRoot == null)
        onAttachToRoot(root)
        if (GLRootImpl.LOG_ATTACH_DETACH) Log.i(TAG, "${hashCode()}.at.r.${root.hashCode()}")
    }

    @MainThread
    fun detachFromRoot() {
        assert(parent == null && glRoot != null)
        onDetachFromRoot()
        if (GLRootImpl.LOG_ATTACH_DETACH) Log.i(TAG, "${hashCode()}.de.r.${glRoot?.hashCode()}")
    }

    /**
     * Does nothing while the view is not attached to a root.
     */
    fun invalidate() {
        glRoot?.requestRender()
    }

    @SuppressLint("WrongThread")
    @WorkerThread
    open fun render(canvas: GLCanvas) {
        renderBackground(canvas)

        canvas.save()
        for (index in 0 until componentCount) {
            renderChild(canvas, getComponent(index))
        }
        canvas.restore()
    }

    @WorkerThread
    open fun renderBackground(canvas: GLCanvas) {
        val width = width
        val height = height
        if (backgroundColor != 0) {
            canvas.fillRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundColor)
        }
    }

    /**
     * 渲染子对象
     *
     * @param canvas
     *      画板对象
     * @param component
     *      子对象
     */
    @WorkerThread
    open fun renderChild(canvas: GLCanvas, component: GLView?) {
        if (component == null) throw NullPointerException()
        if (component.visibility != VISIBLE) return
        val xOffset: Int = component._bounds.left
        val yOffset: Int = component._bounds.top
        canvas.translate(xOffset.toFloat(), yOffset.toFloat())
        component.render(canvas)
        canvas.translate(-xOffset.toFloat(), -yOffset.toFloat())
    }

    /**
     * Receives the event in this view's local coordinates; the default consumes nothing.
     */
    open fun onTouch(event: MotionEvent): Boolean = false

    @MainThread
    fun getComponent(index: Int): GLView? {
        if (components == null) throw ArrayIndexOutOfBoundsException(index)
        return components!![index]
    }

    /**
     * Stores the root before recursing, so the whole subtree shares it.
     */
    open fun onAttachToRoot(root: GLRoot) {
        _glRoot = WeakReference(root)
        for (index in 0 until componentCount){
            val component = getComponent(index) ?: throw NullPointerException()
            component.onAttachToRoot(root)
        }
    }

    /**
     * Detaches children before clearing this view's own root, the reverse of attach.
     */
    open fun onDetachFromRoot() {
        for (index in 0 until componentCount) {
            val component = getComponent(index) ?: throw NullPointerException()
            component.onDetachFromRoot()
        }
        _glRoot = WeakReference(null)
    }

    /**
     * 通知可见的子对象可见性变化
     *
     * @param visibility
     *      新的可见性
     */
    open fun onVisibilityChanged(visibility: Int) {
        for (index in 0 until componentCount) {
            val component = getComponent(index) ?: throw NullPointerException()
            if (component.visibility == VISIBLE) component.onVisibilityChanged(visibility)
        }
    }

    /**
     * 判断一个视图是否是目标视图的子对象
     *
     * @param component
     *      待判定视图
     *
     * @return  是否是子对象
     *          @c true 是
     *          @c false 非
     */
    @MainThread
    fun hasComponent(component: GLView): Boolean {
        val components = components
        if (components != null) {
            val count = components.size
            for(index in 0 until  count) {
                if (components[index] == component) return true
            }
            return false
        }
        return false
    }

    /**
     * 移除所有子对象
     */
    @MainThread
    fun removeAllComponents() {
        GLRootImpl.lockUpdate(true)
        val glRoot = glRoot
        glRoot?.lockRenderThread()
        try {
            val components = components
            if (components == null) return
            val count = components.size
            for (index in 0 until count) removeOneComponent(components.get(index))
            components.clear()
            requestLayout()
        } finally {
            glRoot?.unlockRenderThread()
            GLRootImpl.lockUpdate(false)
        }
    }

    @MainThread
    fun removeComponent(component: GLView): Boolean {
        var result = false
        GLRootImpl.lockUpdate(true)
        val glRoot = glRoot
        glRoot?.lockRenderThread()
        try {
            val components = components
            if (components == null) return result
            if (components.remove(component)) {
                removeOneComponent(component)
                requestLayout()
                return true
            } else {
                if (GLRootImpl.LOG_ATTACH_DETACH) Log.i(TAG, "${hashCode()}.rm.${component.hashCode()}")
                requestLayout()
            }
        } finally {
            glRoot?.unlockRenderThread()
            GLRootImpl.lockUpdate(false)
        }
        return result
    }

    /**
     * 删除对象的内部实现
     *
     * @param component
     *      待删除对象
     */
    @MainThread
    private fun removeOneComponent(component: GLView) {
        GLRootImpl.lockUpdate(true)
        val glRoot = glRoot
        glRoot?.lockRenderThread()
        try {
            if (motionTarget == component) {
                // 一个 ACTION_CANCEL 事件中断此触碰事件
                val event = SystemClock.uptimeMillis().let {
                    val ret = MotionEvent.obtain(it, it, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                    dispatchTouchEvent(ret)
                    ret
                }
                event.recycle()
            }
            component.onDetachFromRoot()
            component.parent = null
        } finally {
            glRoot?.unlockRenderThread()
            GLRootImpl.lockUpdate(false)
        }
    }

    /**
     * 设置一个视图测量尺寸
     *
     * @param width
     *      视图宽度
     * @param height
     *      视图高度
     */
    @WorkerThread
    fun setMeasuredSize(width: Int, height: Int) {
        setFlag(FLAG_SET_MEASURED_SIZE)
        this.measuredWidth = width
        this.measuredHeight = height
    }

    /**
     * 更新视图布局
     */
    fun requestLayout() {
        setFlag(FLAG_LAYOUT_REQUESTED)
        lastHeightSpec = -1
        lastWidthSpec = -1

        if (Log.isDebugBuild()) {
            Log.d(
                TAG, "rd|requestLayout.start.%h.w.%d.h.%d".format(
                    Locale.getDefault(), this, measuredWidth, measuredHeight
                )
            )
        }

        parent?.requestLayout() ?: glRoot?.requestLayoutContentPane()

        if (Log.isDebugBuild()) {
            Log.d(
                TAG, "rd|requestLayout.end.%h.w.%d.h.%d".format(
                    Locale.getDefault(), this, measuredWidth, measuredHeight
                )
            )
        }
    }

    @WorkerThread
    internal fun measure(w: Int, h: Int) {
        val width = View.MeasureSpec.getSize(w)
        val height = View.MeasureSpec.getSize(h)

        if ((width != lastWidthSpec || height != lastHeightSpec)
            || ((viewFlags.get() and FLAG_LAYOUT_REQUESTED) != 0)
        ) {
            if (Log.isDebugBuild()) {
                Log.d(
                    TAG, "rd|measure.start.%h.spec.%dx%d.sz.%dx%d".format(
                        Locale.getDefault(), this, width, height, measuredWidth, measuredHeight
                    )
                )
            }
            lastWidthSpec = width
            lastHeightSpec = height

            // Cleared before onMeasure so a bit left from an earlier pass cannot satisfy the check
            // below.
            clearFlag(FLAG_SET_MEASURED_SIZE)
            onMeasure(width, height)
            if (Log.isDebugBuild()) {
                Log.d(
                    TAG, "rd|measure.end.%h.spec.%dx%d.sz.%dx%d".format(
                        Locale.getDefault(), this, width, height, measuredWidth, measuredHeight
                    )
                )
            }

            if ((viewFlags.get() and FLAG_SET_MEASURED_SIZE) == 0) {
                throw IllegalStateException(javaClass.name + " should call setMeasuredSize() in onMeasure()")
            }

        } else {
            if (Log.isDebugBuild()) {
                Log.d(
                    TAG, "rd|measure.%h.spec.%dx%d.ret".format(
                        Locale.getDefault(), this, width, height
                    )
                )
            }
        }
    }

    /**
     * 更新渲染视图布局
     *
     * @param left
     *      左边
     * @param top
     *      顶边
     * @param right
     *      右边
     * @param bottom
     *      底边
     */
    @WorkerThread
    fun layout(left: Int, top: Int, right: Int, bottom: Int) {
        if (Log.isDebugBuild()) {
            Log.d(
                TAG, "rd|layout.%h.ltrb.%d.%d.%d.%d".format(Locale.getDefault(), this, left, top, right, bottom)
            )
        }
        val changed = setBounds(left, top, right, bottom)
        clearFlag(FLAG_LAYOUT_REQUESTED)
        onLayout(changed, left, top, right, bottom)
    }

    /**
     * 更新渲染视图左边界
     *
     * @param left
     *      新左边界坐标
     */
    fun setLeft(left: Int) {
        val rw = width
        _bounds.left = left
        _bounds.right = left + rw
    }

    /**
     * 更新渲染视图顶边界
     *
     * @param top
     *      新顶边界坐标
     */
    fun setTop(top: Int) {
        val rh = height
        _bounds.top = top
        _bounds.bottom = top + rh
    }

    /**
     * 触摸消息分发
     */
    fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val action = event.action

        if (motionTarget != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                // 新的按下事件到来时先取消之前的触摸目标
                val cancelEvent = MotionEvent.obtain(event)
                cancelEvent.action = MotionEvent.ACTION_CANCEL
                dispatchTouchEvent(cancelEvent, x, y, motionTarget!!, false)
                motionTarget = null
            } else {
                dispatchTouchEvent(event, x, y, motionTarget!!, false)
                if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL
                ) motionTarget = null
                return true
            }
        }

        if (action == MotionEvent.ACTION_DOWN) {
            // Searches from the topmost visible child down; the first one whose bounds contain the
            // point and that consumes the event becomes the target.
            for (index in componentCount - 1 downTo 0) {
                val component = getComponent(index) ?: throw NullPointerException()
                if (component.visibility != VISIBLE) continue
                if (dispatchTouchEvent(event, x, y, component, true)) {
                    motionTarget = component
                    return true
                }
            }
        }
        return onTouch(event)
    }

    /**
     * 触摸事件分发
     *
     * @param event
     *      数据触摸事件
     * @param x
     *      坐标X
     * @param y
     *      坐标Y
     * @param component
     *      待分发的视图对象
     * @param checkBounds
     *      检查边界标定
     *
     * @return  有无成功分发
     *          @c true 成功分发
     *          @c false 失败分发
     */
    open fun dispatchTouchEvent(event: MotionEvent,
                                x: Int, y: Int,
                                component: GLView,
                                checkBounds: Boolean): Boolean {
        val rect = component._bounds
        val xOffset = rect.left
        val yOffset = rect.top
        if (checkBounds && !rect.contains(x, y)) return false
        event.offsetLocation(-xOffset.toFloat(), -yOffset.toFloat())
        return if (component.dispatchTouchEvent(event)) {
            event.offsetLocation(xOffset.toFloat(), yOffset.toFloat())
            true
        } else {
            event.offsetLocation(xOffset.toFloat(), yOffset.toFloat())
            false
        }
    }

    /**
     * 将对象移动到首位置
     *
     * @param component
     *      目标对象
     */
    @MainThread
    fun bringToBack(component: GLView) {
        val glRoot = glRoot
        glRoot?.lockRenderThread()
        try {
            val components = components
            if (components == null || components.size < 2) return
            val i = components.indexOf(component)
            if (i < 0) return
            components.remove(component)
            components.add(0, component)
            this.requestLayout()
        } finally {
            glRoot?.unlockRenderThread()
        }
    }

    /**
     * 将对象移动到尾位置
     *
     * @param component
     *      目标对象
     */
    @MainThread
    fun bringToFront(component: GLView) {
        val glRoot = glRoot
        glRoot?.lockRenderThread()
        try {
            val components = components
            if (components == null || components.size < 2) return
            val i = components.indexOf(component)
            if (i < 0) return
            components.remove(component)
            components.add(component)
            this.requestLayout()
        } finally {
            glRoot?.unlockRenderThread()
        }
    }

    @MainThread
    fun switchWithBack(v: GLView) {
    val glRoot = glRoot
        glRoot?.lockRenderThread()
        try {
            val components = components
            if (components == null || components.size < 2) return
            val i = components.indexOf(v)
            if (i < 0) return
            val temp = components.get(0)
            components.set(0, components.get(i))
            components.set(i, temp)
            this.requestLayout()
        } finally {
            glRoot?.unlockRenderThread()
        }
    }

    /**
     * 将尾位置对象与目标对象切换位置
     *
     * @param v
     *      目标对象
     */
    @MainThread
    fun switchWithFront(v: GLView) {
        val glRoot = glRoot
        glRoot?.lockRenderThread()
        try {
            val components = components
            if (components == null || components.size < 2) return
            val i = components.indexOf(v)
            if (i < 0) return
            val temp = components.get(components.size - 1)
            components.set(components.size - 1, components.get(i))
            components.set(i, temp)
            this.requestLayout()
        } finally {
            glRoot?.unlockRenderThread()
        }
    }

}
