/*
 * An Android surface view that acts as a canvas element and exposes itself to a V8 runtime.
 * injectGlobals stores the runtime and installs global canvas and console objects built by
 * V8Bridge. toV8Object adds id, type and dp sizes to the cached binding object. The bound style
 * reacts to width and height changes by posting new layout params, while setCanvasId and attach
 * and detach register the view with the activity's CanvasManager.
 */
package com.syvonix.lib.applet.canvas2

import android.content.Context
import android.graphics.Bitmap
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.syvonix.lib.applet.canvas4.CanvasSurfaceView
import com.syvonix.lib.applet.canvas.view.binding.V8Binding
import com.syvonix.lib.applet.canvas.view.binding.annotation.BindingField
import com.syvonix.lib.applet.canvas.view.bridge.V8Bridge
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.cast
import com.syvonix.lib.applet.modules.ext.pixelsToDpF
import com.syvonix.lib.applet.utils.MutableSizeF

internal class CanvasView(context: Context) : CanvasSurfaceView(context), CanvasElement, V8Binding {
    /**
     * It must be assigned before getBitmap is called, or the lateinit access throws.
     */
    lateinit var canvasContext: CanvasComponent

    // Resizes the view whenever the bound style's width or height changes
    @BindingField(binding = true)
    private val style = CanvasStyle { style, fieldId ->
        when (fieldId) {
            "width" -> {
                // Only the changed dimension comes from the style, and the other keeps the view's
                // current pixel size.
                val width = style.pixelWidth(context)
                updateLayoutParams(width, this.height)
            }
            "height" -> {
                val height = style.pixelHeight(context)
                updateLayoutParams(this.width, height)
            }
        }
    }

    companion object

    /**
     * Empty means no id yet; once the id is set to a non-empty value, setCanvasId rejects further
     * changes.
     */
    private var currentCanvasId: String = ""

    fun setCanvasId(value: String) {
        if (currentCanvasId.isNotEmpty()) throw IllegalArgumentException("Changing canvas id is not allowed")
        currentCanvasId = value
        // The id is stored before registerCanvas runs, so getCanvasId already returns it during
        // registration.
        CanvasManager.getInstance(context.cast()).registerCanvas(this)
    }

    // Size of the view in dp, taken on first access
    private val viewport by lazy {
        MutableSizeF(
            pixelsToDpF(width, context),
            pixelsToDpF(height, context)
        )
    }
    /**
     * Pixels per dp: 1080 px over a 360 dp viewport gives 3.0; the current width is divided by the
     * viewport fixed on first access.
     */
    val pixelRatioX: Float get() = width / viewport.width
    val pixelRatioY: Float get() = height / viewport.height

    private lateinit var v8inner: V8
    val v8: V8 get() = v8inner

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun getCareForFieldKeys() = arrayOf("width", "height")

    override fun toV8Object(v8: V8): V8Object {
        // It starts from the cached object, so repeated calls update one JS object; id and type
        // are written only while type is absent, but sizes are rewritten every time.
        val v8obj = super<V8Binding>.toV8Object(v8)
        val width = viewport.width.toDouble()
        val height = viewport.height.toDouble()
        if (!v8obj.contains("type") && currentCanvasId.isNotEmpty())
            v8obj.add("id", currentCanvasId)
        if (!v8obj.contains("type"))
            v8obj.add("type", "canvas")
        v8obj.add("width", width)
        v8obj.add("height", height)

        // Client sizes mirror width and height, both in dp from the viewport.
        v8obj.add("clientWidth", width)
        v8obj.add("clientHeight", height)
        return v8obj
    }

    override fun getStyle(): CanvasStyle {
        return style
    }

    override fun getBitmap(): Bitmap = canvasContext.getBitmap()

    fun injectGlobals(v8: V8) {
        // This must run before v8 or myBinding is read, because both go through the lateinit
        // v8inner.
        this.v8inner = v8
        // Each wrapper handle is released once it has been added as a global.
        V8Object(v8).use {
            V8Bridge.bindObject(it, this)
            v8.add("canvas", it)
        }
        val registry = CanvasRegistry()
        V8Object(v8).use {
            V8Bridge.bindObject(it, registry)
            v8.add("console", it)
        }
    }

    override fun getCanvasId(): String {
        return currentCanvasId
    }

    /**
     * Each read re-runs toV8Object, which refreshes the sizes on the cached object.
     */
    val myBinding: V8Object get() = toV8Object(v8)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activity = context.cast<FinAppHomeActivity>()
        val canvasManager = CanvasManager.getInstance(activity)
        canvasManager.addCanvas(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val activity = context.cast<FinAppHomeActivity>()
        // Removal is skipped once the activity is destroyed.
        if (!activity.isDestroyed) {
            CanvasManager.getInstance(activity).removeCanvas(this)
        }
    }

    fun updateLayoutParams(width: Int, height: Int) {
        // Posted so the change runs later on the UI thread; layoutParams is changed in place, and
        // requestLayout applies it.
        post {
            layoutParams.apply {
                this.width = width
                this.height = height
            }
            requestLayout()
        }
    }

}
