/*
 * Binds search-result courses into item_course_fragment rows and emphasizes the matched words.
 * Title and teacher arrive with markup tags. Each is shown with the tags filtered out, and every
 * string that RegexUtil.matcherBetween extracts is then highlighted in the shown text.
 */
package oblavio.com.education.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.github.library.utils.ext.addHighLight
import com.github.library.utils.java.RegexUtil

import oblavio.com.education.R
import oblavio.com.education.model.CourseFragmentForSearch

class SearchAdapter : CommonListAdapter<CourseFragmentForSearch>(R.layout.item_course_fragment) {

    override fun convert(helper: BindHolder, item: CourseFragmentForSearch) {
        val b: ViewDataBinding? = helper.dataBinding
        val title: TextView = helper.getView<View>(R.id.title) as TextView
        val teacher: TextView = helper.getView<View>(R.id.teacher) as TextView

        b?.setVariable(5, item)
        b?.tryExecutePendingBindings()

        val money: TextView = helper.getView<View>(R.id.original_money) as TextView
        // This assignment replaces every existing paint flag, anti-aliasing included, so
        // anti-aliasing is switched back on in the next line.
        money.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        money.paint.isAntiAlias = true


        // The pattern is non-greedy, so it matches each tag on its own rather than one span from
        // the first "<" to the last ">".
        title.text = RegexUtil.filterString(item.title, "<.*?>")
        // The text is set before any highlighting, because setting it afterwards would replace the
        // highlighted text.
        val l1 = RegexUtil.matcherBetween(item.title, "<.*?>")
        l1.forEach {
            title.addHighLight(it, Color.parseColor("#FE4141"))
        }
        teacher.text = RegexUtil.filterString(item.teacher, "<.*?>")
        val l2 = RegexUtil.matcherBetween(item.teacher, "<.*?>")
        l2.forEach {
            teacher.addHighLight(it, Color.parseColor("#FE4141"))
        }

    }
}
