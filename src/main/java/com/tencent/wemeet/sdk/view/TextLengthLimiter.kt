/*
 * Truncates an EditText's text to a maximum length, counted either in UTF-16 chars or in UTF-8
 * bytes per code point, and can drop emoji without counting them. addLengthWatcher or
 * addLengthWatcherFromRes attaches a FormatWatcher, which calls format on every edit; format runs
 * truncate, and the watcher writes back the content and cursor. Text is kept from the start up to
 * the first code point that would exceed the limit, and everything after it is dropped.
 */
package com.tencent.wemeet.sdk.view

import android.widget.EditText
import androidx.annotation.IntegerRes
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.EmojiDetector
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class TextLengthLimiter(private val mEditText: EditText) {

    // 返回码点按 utf-8 编码占用的字节数
    private fun Int.utf8Length(): Int =
        when (this) {
            in 0..0x007F -> 1
            in 0x0080..0x07FF -> 2
            in 0x0800..0xFFFF -> 3
            else -> 4
        }

    // 添加长度监听
    fun addLengthWatcher(maxLength: Int, ignoreEmoji: Boolean, countUtf8: Boolean) {
        mEditText.addTextChangedListener(FormatWatcher(this, mEditText, maxLength, ignoreEmoji, countUtf8))
    }

    // 添加长度监听
    // @IntegerRes maxLengthRes: 最大长度配置项的资源ID
    fun addLengthWatcherFromRes(@IntegerRes maxLengthRes: Int, ignoreEmoji: Boolean, countUtf8: Boolean = false) {
        // The limit is read from the application's resources, not from the EditText's context.
        val maxLength = AppContextHolder.getApplication().resources.getInteger(maxLengthRes)
        addLengthWatcher(maxLength, ignoreEmoji, countUtf8)
    }

    // 截断字符串
    private fun truncate(origin: String, selection: Int, maxLength: Int, ignoreEmoji: Boolean, countUtf8: Boolean): Result {
        var i = 0
        var lengthCount = 0
        val len = origin.length
        val sb = StringBuilder()
        var truncateSelection = selection
        while (i < len) {
            // Any surrogate at i is taken as the start of a two-char pair; one in the last
            // position would run past the end, so it is logged and the scan stops there.
            val charCount = if (Character.isSurrogate(origin[i]))
                2
            else
                1
            if (i + charCount > len) {
                LoggerHolder.log(
                    3,
                    LogTag.DEFAULT.name,
                    null,
                    IndexOutOfBoundsException("${i + charCount} > $len"),
                    "unknown_file",
                    "unknown_method",
                    0
                )
                break
            }
            val codePoint = origin.codePointAt(i)

            // Example: with countUtf8, 'a' counts 1, '中' 3 and an emoji pair 4; without it they
            // count 1, 1 and 2.
            val calculateCount = when {
                countUtf8 -> codePoint.utf8Length()
                else -> charCount
            }

            if (ignoreEmoji && EmojiDetector.isEmoji(codePoint)) {
                // Each skipped emoji moves the cursor back by its char count, floored at 0.
                truncateSelection = (truncateSelection - charCount).coerceAtLeast(0)
                i += charCount
                continue
            }
            lengthCount += calculateCount
            // The first code point that overflows ends the scan, so nothing after it is kept, not
            // even shorter chars. Example: maxLength 3 with countUtf8 on "ab中c" keeps "ab", since
            // 中 would make 5.
            if (lengthCount > maxLength)
                break

            sb.appendRange(origin, i, i + charCount)
            i += charCount
        }
        // The selection is not clamped here; FormatWatcher clamps it to the new content length.
        return Result(sb.toString(), truncateSelection)
    }

    /**
     * Truncated text and the cursor position to restore.
     */
    data class Result(val content: String, val selection: Int)

    companion object {
        fun format(limiter: TextLengthLimiter, origin: String, selection: Int, maxLength: Int, ignoreEmoji: Boolean, countUtf8: Boolean): Result {
            return limiter.truncate(origin, selection, maxLength, ignoreEmoji, countUtf8)
        }
    }
}
