/*
 * Binds a text editor to an embedded widget surface. During construction, the widget marks the
 * editor container as embedded. If the "data" param is not blank, it also posts a UI-thread task
 * that gets the editor from the subclass's findView, installs a draw callback and publishes a
 * ready event. The editor's draws pass through the widget's canvas lock, but only once a surface
 * exists. Touch events go to the editor through onTouchEvent.
 */
package com.syvonix.lib.applet.embed.widget

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.BaseMapWidget
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.input.textarea.TextEditorEditText
import com.syvonix.lib.applet.input.textarea.TextEditorManager
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import org.json.JSONObject

internal abstract class EmbeddedWidget(pageCore: PageCore, params: Map<String, String>, widget: IEmbeddedWidget)
    : BaseMapWidget(pageCore, params, widget) {

    /**
     * Editor bound by EditorLoadTask. It stays null until that task runs, or if findView returns
     * null, and while it is null, drawing and touch forwarding do nothing.
     */
    private var view: TextEditorEditText? = null
    /**
     * Time in ms of the latest onSurfaceCreated. A value of -1 means no surface yet, and then
     * enqueueDraw hands the editor a null canvas.
     */
    private var surfaceCreatedTime = -1L

    val textEditorManager: TextEditorManager
        get() = page.textEditorManager

    init {
        initEmbedded()
    }

    override fun getInputIdText(): String? {
        return view?.inputId?.toString()
    }

    private fun initEmbedded() {
        textEditorManager.getContainer().setEmbedded(true)
        params["data"]?.let { data ->
            if (data.isNotBlank()) {
                // The editor lookup and binding run on the UI thread. A missing or blank data
                // value leaves the widget with no editor.
                activity.runOnUiThread(EditorLoadTask(this, data))
            }
        }
    }

    abstract fun findView(data: String): TextEditorEditText?

    private class EditorLoadTask(
            private val widget: EmbeddedWidget,
            private val data: String
    ) : Runnable {

        override fun run() {
            val textEditorEditText = widget.findView(data)
            textEditorEditText?.apply {
                setCallback(ViewCallback(this, this@EditorLoadTask))
                // Tells the page the editor is ready, using an event name built from its inputId
                // and sending that id as viewId.
                widget.page.publish(EmbeddedManager.getTongcengReadyEventName(inputId.toString()),
                        JSONObject().put("viewId", inputId).toString())
            }
            widget.view = textEditorEditText
            // Draws at once because the surface may already have been created before the editor
            // was found.
            widget.drawView()
        }

        private class ViewCallback(
                private val editText: TextEditorEditText,
                private val task: EditorLoadTask
        ) : TextEditorEditText.DrawCallback {

            override fun enqueueDraw(function: (Canvas?) -> Unit) {
                if (task.widget.surfaceCreatedTime == -1L) {
                    function.invoke(null)
                    return
                }

                val drawAction = DrawAction(this, function)
                // Drawing waits until 500 ms have passed since the surface was created
                val delayTime = 500L - (System.currentTimeMillis() - task.widget.surfaceCreatedTime)
                // For example, if the surface was created at 1000 and a draw is requested at 1200,
                // the delay is 300 and the draw is posted on the editor's handler. A request at
                // 1600 gives -100, so it draws immediately.
                if (delayTime > 0) {
                    editText.handler.postDelayed(DrawRunnable(drawAction), delayTime)
                } else {
                    drawAction.draw()
                }
            }

            private class DrawRunnable(private val action: DrawAction)
                : Runnable {

                override fun run() {
                    action.draw()
                }
            }

            private class DrawAction(
                    private val viewCallback: ViewCallback,
                    private val function: (Canvas?) -> Unit) {

                fun draw() {
                    // The canvas stays locked only for the function call and is unlocked right
                    // after, so the function must not keep it.
                    val canvas = viewCallback.task.widget.lockCanvas()
                    function.invoke(canvas)
                    viewCallback.task.widget.unlockCanvas(canvas)
                }
            }
        }
    }

    override fun onSurfaceCreated(holder: Surface?) {
        super.onSurfaceCreated(holder)
        surfaceCreatedTime = System.currentTimeMillis()
        // Redraws the editor now that a surface exists; every later enqueueDraw measures its delay
        // from this time.
        drawView()
    }

    private fun drawView() {
        view?.draw(null)
    }

    override fun handleTouch(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returns the editor's result for the converted event; with no event or no editor, the
        // event is reported as unhandled.
        event?.let { e ->
            view?.let { editText ->
                return editText.handleEmbeddedTouch(toEmbeddedEvent(e))
            }
        }
        return false
    }

    /**
     * Left empty because editor drawing goes through lockCanvas in DrawAction instead.
     */
    override fun drawOnSurface(canvas: Canvas, holder: Surface?) {
    }
}
