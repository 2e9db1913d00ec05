/*
 * Wraps the editor's IME input connection so that registered listeners hear each commitText call,
 * and turns a one-character backward delete into DEL key events. Listeners added before any input
 * connection exists wait in pendingListeners. onCreateInputConnection copies them into the new
 * wrapper. Detaching from the window clears both sets.
 */
package com.syvonix.lib.applet.input.textarea

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import com.syvonix.lib.applet.modules.ext.forEachItem

@SuppressLint("AppCompatCustomView")
open class BaseEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EditText(context, attrs) {

    @JvmField
    var connection: TextChangeEvents? = null
    @JvmField
    var pendingListeners: MutableSet<TextChangeEvents.TextChangeListener>? = null

    /**
     * Before the first onCreateInputConnection the listener is queued in an insertion-ordered set,
     * so adding the same listener twice keeps one entry. After that, it goes straight to the
     * current wrapper.
     */
    fun addCommitListener(listener: TextChangeEvents.TextChangeListener) {
        val connection = connection
        if (connection == null) {
            if (pendingListeners == null) {
                pendingListeners = LinkedHashSet()
            }
            pendingListeners?.add(listener)
            return
        }
        connection.addListener(listener)
    }

    /**
     * The connection field stays set, so listeners added after this call go to that same wrapper
     * instead of the pending set.
     */
    fun clearCommitListeners() {
        connection?.clearListeners()
        pendingListeners?.clear()
        pendingListeners = null
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Each call builds a fresh wrapper and replaces the field. Listeners added directly to an
        // earlier wrapper are not carried over. pendingListeners is not emptied after copying, so
        // any later wrapper receives those listeners too.
        val connection = TextChangeEvents(super.onCreateInputConnection(outAttrs), true)
        this.connection = connection
        pendingListeners?.takeIf { it.isNotEmpty() }
            ?.let { connection.addAllListeners(it) }
        return connection
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearCommitListeners()
    }

    class TextChangeEvents(target: InputConnection?, mutable: Boolean) :
        InputConnectionWrapper(target, mutable) {

        @JvmField
        var listeners: MutableSet<TextChangeListener>? = null

        fun addAllListeners(set: Set<TextChangeListener>) {
            if (listeners == null) {
                listeners = LinkedHashSet()
            }
            listeners?.addAll(set)
        }

        fun addListener(listener: TextChangeListener) {
            if (listeners == null) {
                listeners = LinkedHashSet()
            }
            listeners?.add(listener)
        }

        fun clearListeners() {
            listeners?.clear()
            listeners = null
        }

        /**
         * Hands action to forEachItem over the listener set, and does nothing while no set has
         * been created.
         */
        fun dispatchToListeners(action: (TextChangeListener) -> Any) {
            listeners?.let {
                it.forEachItem { item ->
                    action(item)
                }
            }
        }

        /**
         * Listeners are notified before the text reaches the wrapped connection, so they run
         * before the editor content changes.
         */
        override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
            dispatchToListeners {
                it.onTextCommitted(text, newCursorPosition)
            }
            return super.commitText(text, newCursorPosition)
        }

        /**
         * A non-null result from sendBackspaceKey is returned as is, and the wrapped delete is
         * skipped. Null falls through to the normal delete.
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            sendBackspaceKey(beforeLength, afterLength)?.let { return it }
            return super.deleteSurroundingText(beforeLength, afterLength)
        }

        override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean {
            sendBackspaceKey(beforeLength, afterLength)?.let { return it }
            return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength)
        }

        /**
         * Only the exact pair (1, 0) produces a DEL down and up, and the result is true only if
         * both sends succeed. Because of &&, the up event is not sent when the down fails. Any
         * other pair, such as (2, 0) or (1, 1), returns null.
         */
        fun sendBackspaceKey(beforeLength: Int, afterLength: Int): Boolean? {
            // Deleting text before the cursor position by 1 character
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            }
            return null
        }

        interface TextChangeListener {
            fun onTextCommitted(text: CharSequence?, newCursorPosition: Int)
        }

    }
}
