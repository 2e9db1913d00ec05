/*
 * Describes a home separator row. It only stores marginTop, which defaults to 0, and it always
 * uses the home line layout.
 */
package oblavio.com.education.model.home.bean

import com.github.library.widget.java.treelist.LayoutItemType
import oblavio.com.education.R

class TypeLine(val marginTop: Float = 0f) : LayoutItemType {
    override fun getLayoutId(): Int {
        return R.layout.item_home_line
    }
}
