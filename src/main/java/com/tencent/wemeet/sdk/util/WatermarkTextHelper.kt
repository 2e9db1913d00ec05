/*
 * Breaks watermark text into lines no wider than 130dp and joins them back with spaces. wrapText
 * returns the lines last line first, and joinWords walks its input in reverse, so feeding it
 * wrapText output puts the lines back in order on a single line.
 */
package com.tencent.wemeet.sdk.util

import android.content.Context
import android.graphics.Paint
import android.widget.TextView
import java.util.LinkedList

/**
 * 水印文字拼装逻辑
 */
object WatermarkTextHelper {

    /**
     * 将分割后的文字list拼装
     */
    fun joinWords(slipWords: List<String>): String {
        var total = ""
        for (word in slipWords.reversed()) {
            total = "$total$word "
        }
        return total.trim()
    }

    /**
     * 按 130dp 宽度将文字分行，结果为倒序
     */
    fun wrapText(srcText: String, context: Context): List<String> {
        // Plain spaces become non-breaking spaces, which then act as the only split points, so any
        // existing non-breaking spaces also separate words.
        val text = srcText.replace(" ", "\u00A0")
        val split = text.split("\u00A0")
        val slipWords = LinkedList(split)
        val list = mutableListOf<String>()
        when (slipWords.size) {
            0 -> {
                list.add("")
            }
            1 -> {
                list.add(slipWords.pop())
            }
            else -> {
                // Widths are measured with the paint of a default TextView, so they follow that
                // view's default text size.
                val paint: Paint = TextView(context).paint
                var word = ""
                if (slipWords.isNotEmpty()) {
                    word = slipWords.pop()
                }
                if (slipWords.isEmpty()) {
                    list.add(word)
                }
                while (slipWords.isNotEmpty()) {
                    val wordWithPeek = "$word ${slipWords.peek()}"
                    // Example: words a, b, c where "a b" fits but "a b c" does not give the lines
                    // "a b" and then "c"; the last remaining word is added alone even if it is too
                    // wide, and the reverse yields ["c", "a b"].
                    if (paint.measureText(wordWithPeek) <= DisplayUtil.dpToPx(130f)) {
                        word = "$word ${slipWords.pop()}"
                        if (slipWords.size == 0) {
                            list.add(word)
                        }
                    } else {
                        list.add(word)
                        if (slipWords.size == 1) {
                            list.add(slipWords.pop())
                            break
                        } else {
                            word = slipWords.pop()
                        }
                    }
                }
                list.reverse()
            }
        }
        return list
    }
}
