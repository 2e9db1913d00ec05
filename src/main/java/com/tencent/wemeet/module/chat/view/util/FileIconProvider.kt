/*
 * Maps a numeric file type code to a bundled icon drawable for display.
 */
package com.tencent.wemeet.module.chat.view.util

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import com.tencent.wemeet.module.chat.R

object FileIconProvider {

    /**
     * 根据文件类型获取图标
     * @param type 文件类型
     */
    fun getFileIcon(context: Context, type: Int): Drawable? {
        // Codes 0 to 9 each pick one icon; any other code, such as -1 or 10, falls back to the
        // same unknown icon as 0.
        val drawable = when (type) {
            0 -> R.drawable.wm_file_icon_unknown
            1 -> R.drawable.wm_file_icon_word
            2 -> R.drawable.wm_file_icon_ppt
            3 -> R.drawable.wm_file_icon_excel
            4 -> R.drawable.wm_file_icon_pdf
            5 -> R.drawable.wm_file_icon_txt
            6 -> R.drawable.wm_file_icon_vid
            7 -> R.drawable.wm_file_icon_mind
            8 -> R.drawable.wm_file_icon_pic
            9 -> R.drawable.wm_file_icon_com
            else -> R.drawable.wm_file_icon_unknown
        }
        // Passing a null theme loads the drawable without applying any theme attributes.
        return ResourcesCompat.getDrawable(context.resources, drawable, null)
    }
}
