/*
 * Binds each MicroProfessionCourseItem into the nested micro-profession list row by assigning it
 * to binding variable 5 and executing pending bindings immediately.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.model.MicroProfessionCourseItem

class MicroProfessionCourseAdapter :
    CommonListAdapter<MicroProfessionCourseItem>(R.layout.fragment_micro_profession_nest_list_item) {
    override fun convert(helper: BindHolder, item: MicroProfessionCourseItem) {
        helper.dataBinding?.apply {
            setVariable(5, item)
            tryExecutePendingBindings()
        }
    }
}
