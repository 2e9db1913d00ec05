package com.baijiayun.liveuibase.widgets.chat

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.livecore.models.imodels.IMessageModel

/**
 * One message in the room's chat list: its text, in a column that the message's quoted and
 * translated parts join.
 */
open class ChatMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /** Told when the message is long-pressed, to offer its menu. */
    interface IChatMessageListener {
        fun showMenu(x: Int, y: Int, parentView: View, iMessageModel: IMessageModel, isImage: Boolean)
    }

    val textView: TextView = TextView(context)
    /** The quoted message's text, shown over the message while it quotes one. */
    val tvReference: TextView = TextView(context)
    private val divideLine = View(context)
    private val translateView = TextView(context)
    private val translateButton = TextView(context).apply { text = "译" }
    private var listener: IChatMessageListener? = null
    private var message: IMessageModel? = null
    private var translationEnabled = false
    /** Whether the translation is shown under the message. */
    var isTranslate = false
        private set
    val lineHeightSpan: TextLineHeightSpan by lazy { TextLineHeightSpan(textView.paint.fontMetricsInt, 4.dp) }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            message?.let { listener?.showMenu(e.rawX.toInt(), e.rawY.toInt(), this@ChatMessageView, it, false) }
        }
    })

    init {
        orientation = VERTICAL
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(translateButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        translateButton.visibility = GONE
        setOnTouchListener { _, event -> detector.onTouchEvent(event); true }
    }

    fun setChatMessageListener(listener: IChatMessageListener) {
        this.listener = listener
    }

    fun setMessageModel(message: IMessageModel) {
        this.message = message
    }

    /** [wallState]: the background marks a message put on the wall. */
    fun setMessageContainerBackground(drawable: Drawable, wallState: Boolean) {
        background = drawable
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
        translateView.setTextColor(color)
        translateButton.setTextColor(color)
    }

    fun setDivideLineColor(color: Int) {
        divideLine.setBackgroundColor(color)
    }

    fun enableTranslation(enable: Boolean) {
        translationEnabled = enable
        if (!enable) translateButton.visibility = GONE
    }

    fun setTranslateButtonVisibility(visible: Boolean) {
        translateButton.visibility = if (visible && translationEnabled) VISIBLE else GONE
    }

    /** [listener] runs when the translate button is tapped. */
    fun setOnProgressListener(listener: () -> Unit) {
        translateButton.setOnClickListener { listener() }
    }

    fun addReferenceMessage() {
        if (tvReference.parent == null) addView(tvReference, 0, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun removeReference() {
        removeView(tvReference)
    }

    /** Shows [result] under the message; an empty one shows nothing. */
    fun addTranslateMessage(result: String) {
        if (result.isEmpty()) return
        translateView.text = result
        if (divideLine.parent == null) {
            addView(divideLine, LayoutParams(LayoutParams.MATCH_PARENT, 1))
            addView(translateView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        isTranslate = true
    }

    fun removeTranslate() {
        removeView(divideLine)
        removeView(translateView)
        isTranslate = false
    }
}
