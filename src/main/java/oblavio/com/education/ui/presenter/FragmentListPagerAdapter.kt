/*
 * Supplies pager pages from a given list, in list order, with one page per element and the page
 * count equal to the list size.
 */
package oblavio.com.education.ui.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class FragmentListPagerAdapter(private val fs:ArrayList<*>, manager: FragmentManager):FragmentPagerAdapter(manager) {

    override fun getItem(position: Int): Fragment {
        // This throws ClassCastException if the element is not a Fragment, and
        // IndexOutOfBoundsException if the position is past the list end.
        return fs[position] as Fragment
    }

    override fun getCount(): Int {
        return fs.size
    }
}
