/*
 * Fills a text view from the member map's tag_text entry and shows it only while that text is
 * non-empty.
 */
package com.tencent.wemeet.components.namebadge

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.view.setVisible

/** The member's tag beside the name; hidden when the member has none. */
class NameBadgeTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    fun bindTag(user: Variant.Map) {
        // A missing key gives an empty string, so the view is cleared and hidden instead of
        // keeping an earlier tag.
        val tag = if (user.has("tag_text")) user.getString("tag_text") else ""
        text = tag
        setVisible(tag.isNotEmpty())
    }
}
