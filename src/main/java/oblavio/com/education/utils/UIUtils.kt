/*
 * Builds QMUI tabs from a caller-supplied QMUITabBuilder, applying fixed colors and a label taken
 * from either a string resource or a plain string.
 */
package oblavio.com.education.utils

import android.content.Context
import android.graphics.Color
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder

object UIUtils {
    /**
     * The resId is resolved through the context, so it must name a string resource or getString
     * throws.
     */
    fun getTab(context: Context, tabBuilder: QMUITabBuilder, resId: Int): QMUITab {
        return tabBuilder
                .setColor(
                        Int.MIN_VALUE,
                        Color.BLACK
                )
                .setText(context.getString(resId))
                .build(context)
    }


    /**
     * Same colors as the resource overload, but the string is used as the label without any
     * lookup.
     */
    fun getTab(context: Context, tabBuilder: QMUITabBuilder, res : String): QMUITab {
        return tabBuilder
                .setColor(
                        Int.MIN_VALUE,
                        Color.BLACK
                )
                .setText(res)
                .build(context)
    }
}
