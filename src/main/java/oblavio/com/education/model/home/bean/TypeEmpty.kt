/*
 * Marks an empty placeholder row that carries no data and uses the free course picker empty
 * layout.
 */
package oblavio.com.education.model.home.bean

import com.github.library.widget.java.treelist.LayoutItemType
import oblavio.com.education.R

class TypeEmpty() : LayoutItemType {
    override fun getLayoutId(): Int {
        return R.layout.item_free_course_picker_empty
    }
}
