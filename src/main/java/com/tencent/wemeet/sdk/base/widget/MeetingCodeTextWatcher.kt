package com.tencent.wemeet.sdk.base.widget

import android.text.Editable
import android.text.TextWatcher
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 会议号监听器
 */
class MeetingCodeTextWatcher(private val editText: MeetingCodeEditText) : TextWatcher {
    /**
     * s is still the old text here, so the stored values describe the state before this edit.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        LoggerHolder.d(LogTag.DEFAULT, "beforeTextChanged")
        editText.updateCursorPosition(editText.selectionStart) //更新光标位置
        editText.updatePreviousCode(s) //更新上一次的输入内容
        editText.setTextLength(s.toString().replace("\u00a0", "").length)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        LoggerHolder.d(LogTag.DEFAULT, "onTextChanged")
    }

    override fun afterTextChanged(s: Editable) {
        LoggerHolder.d(LogTag.DEFAULT, "afterTextChanged")
        val afterText = s.toString().replace("\u00a0", "")
        if (editText.getTextLength() > afterText.length || editText.isDeleteSpaceFlag()) {
            LoggerHolder.e(LogTag.DEFAULT, "delete ing...., should not format")
            editText.mInputListener.onInputChanged(editText.getMeetingCode().toString(), editText.checkCompleted())
            //关键代码：通过判断是否需要删除空格
            if (editText.isDeleteSpaceFlag()) {
                //在使用了addTextChangedListener后，在afterTextChanged中调用setText方法，还是会执行TextWatcher ,需要remove->setText->add的方式才行
                editText.removeTextChangedListener(this)
                //调用自定义删除键的方法
                val meetingCode = editText.getMeetingCode()
                // A blank code is left unchanged, but the flag is still cleared and the watcher is
                // attached again below.
                if (!meetingCode.isBlank()) {
                    // This drops the last character of the code returned by getMeetingCode, not
                    // the character at the cursor, and then formats the rest.
                    val afterText =
                        editText.formatMeetingCode(
                            meetingCode.subSequence(
                                0, meetingCode.length - 1
                            ).toString()
                        )
                    LoggerHolder.e(
                        LogTag.DEFAULT,
                        " meetingCode ${meetingCode}, afterText $afterText "
                    )
                    editText.setText(afterText)
                    if (editText.getLastCursorPosition() < editText.length() &&
                        editText.getLastCursorPosition() > 0 &&
                        afterText[editText.length() - 1] == '\u00a0'
                    ) {
                        editText.setSelection(editText.getLastCursorPosition())
                    } else {
                        editText.setSelection(editText.length())
                    }
                }
                // The flag is cleared before the watcher is added back so the next edit is handled
                // normally.
                editText.setDeleteSpaceFlag(false)
                //重新添加TextChangedListener 监听
                editText.addTextChangedListener(this)
            }
            return
        }
        //重新格式化文字
        editText.runApplyFormatting()
        editText.setSelection(editText.length())
    }
}
