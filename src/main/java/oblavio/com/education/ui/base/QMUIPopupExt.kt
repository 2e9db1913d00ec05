/*
 * Builds a popup of the given width that holds a list. The list grows with its items up to
 * maxHeight, and item taps are passed to the given listener through the adapter.
 */
package oblavio.com.education.ui.base

import android.content.Context
import android.view.ViewGroup
import android.widget.AdapterView
import com.qmuiteam.qmui.widget.QMUIWrapContentListView
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import oblavio.com.education.ui.widget.MyAdapter

object QMUIPopupExt {
    fun listPopup(context: Context, width: Int, maxHeight: Int, adapter: MyAdapter, onItemClickListener: AdapterView.OnItemClickListener): QMUIPopup {
        return with(QMUIWrapContentListView(context, maxHeight)) {
            this.adapter = adapter
            isVerticalScrollBarEnabled = false
            adapter.setOnItemClickListener(onItemClickListener)
            divider = null

            // Nothing here shows the popup; the caller gets it back and shows it.
            QMUIPopups.popup(
                context,
                width
            )
                .view(this.apply {
                    this.itemsCanFocus = false
                    // The rows' child views cannot take focus, so focus and taps stay with the
                    // list rows themselves.
                    this.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

                })
        }
    }
}
