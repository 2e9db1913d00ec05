/*
 * Edit text for verification codes that routes soft-keyboard backspaces and other key events
 * through the registered key listener, and lets a caller veto pastes. setOnKeyListener stores the
 * listener that KeyInterceptingInputConnection consults, and onCreateInputConnection wraps the
 * keyboard's connection in that class. onTextContextMenuItem hands the clipboard text to
 * pasteInterceptor before pasting.
 */
package com.tencent.wemeet.module.login.view

import android.content.ClipboardManager
import android.content.Context
import android.os.RemoteException
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

import androidx.appcompat.widget.AppCompatEditText

import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "login")
class VerificationCodeEditText: AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Copy of the listener passed to setOnKeyListener, because View offers no public getter for
     * it.
     */
    private var onKeyListener: View.OnKeyListener? = null

    /**
     * Receives the first clipboard item's text, possibly null. Returning true cancels the paste,
     * while false or no interceptor lets it proceed.
     */
    var pasteInterceptor: ((CharSequence?) -> Boolean)? = null

    private fun getClipboardText(): CharSequence? {
        try {
            val manager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
            val clip = manager.primaryClip ?: return null
            // Only the first clip item is read, and an empty clip yields null.
            return if (clip.itemCount > 0) clip.getItemAt(0).text else null
        } catch (e: RemoteException) {
            val tag = LogTag.DEFAULT
            LoggerHolder.log(4, tag.name, "cannot read clipboard", null, "unknown_file", "unknown_method", 0)
            return null
        }
    }

    companion object {}

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        return super.onCreateInputConnection(outAttrs)?.let {
            KeyInterceptingInputConnection(it)
        }
    }

    inner class KeyInterceptingInputConnection(inputConnection: InputConnection) : InputConnectionWrapper(inputConnection, true) {
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // A keyboard backspace typically arrives as deleteSurroundingText(1, 0). Since 1 > 0,
            // it is turned into a DEL down/up pair so the key listener sees it. If sending the
            // down event returns false, the up event is never sent.
            return if (beforeLength > afterLength) {
                // 将退格键作为事件发送
                this.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                    this.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            } else {
                super.deleteSurroundingText(beforeLength, afterLength)
            }
        }

        /**
         * The listener sees both DOWN and UP events. If it consumes one, the wrapped connection
         * never receives that event.
         */
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            val listener = this@VerificationCodeEditText.onKeyListener
            // 若当前编辑器有注册键盘监听器，则将按键事件交由键盘监听器处理
            if (listener?.onKey(this@VerificationCodeEditText, event.keyCode, event) == true) {
                return true
            }
            return super.sendKeyEvent(event)
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        return when (id) {
            android.R.id.paste -> {
                val isToIgnore = pasteInterceptor?.invoke(getClipboardText())
                if (isToIgnore == true) {
                    true
                } else {
                    super.onTextContextMenuItem(id)
                }
            }
            else -> super.onTextContextMenuItem(id)
        }
    }
    /**
     * Keeps the local copy in sync so the input connection consults the same listener. Passing
     * null turns interception off.
     */
    override fun setOnKeyListener(l: View.OnKeyListener?) {
        onKeyListener = l
        super.setOnKeyListener(l)
    }
}
