// Stand-in for the media engine's GL texture view (part of the xcast engine, which can't be had
// here): a TextureView that holds the GL content pane the engine would render; with no engine, the
// pane is kept and laid out to the view's size but nothing is drawn.
package com.tencent.xcast

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

open class GLTextureView : TextureView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var contentPane: GLView? = null
        private set

    private var paused = false

    fun setContentPane(content: GLView?) {
        contentPane = content
        content?.layout(0, 0, width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        contentPane?.layout(0, 0, w, h)
    }

    open fun onPause() {
        paused = true
    }

    open fun onResume() {
        paused = false
    }
}
