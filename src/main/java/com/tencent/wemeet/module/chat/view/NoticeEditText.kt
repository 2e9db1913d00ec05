/*
 * Notice input field that pastes plain text only and keeps its ancestors from intercepting its
 * touches.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "chat")
class NoticeEditText(context: Context?, attrs: AttributeSet?) : EditText(context, attrs) {
    // 粘贴时只保留纯文本
    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            return super.onTextContextMenuItem(android.R.id.pasteAsPlainText)
        }
        return super.onTextContextMenuItem(id)
    }

    /**
     * Returns the super result unchanged, but afterwards asks the parent chain not to intercept
     * this gesture, so an enclosing scroll container cannot steal drags that start in the field.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event).also {
            parent.requestDisallowInterceptTouchEvent(true)
        }
    }
}
