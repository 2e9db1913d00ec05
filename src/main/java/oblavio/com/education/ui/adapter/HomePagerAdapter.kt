/*
 * Supplies a fixed list of fragments to a ViewPager, and each addTab call replaces the whole list
 * and forces every page to be rebuilt. Each page is added under the same tag pattern that
 * FragmentPagerAdapter uses, after any fragment already holding that tag is removed.
 */
package oblavio.com.education.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@Deprecated("")
class HomePagerAdapter(private val fm: FragmentManager) : FragmentPagerAdapter(fm) {
    var fragments = ArrayList<Fragment>()
    fun addTab(vararg f: Fragment) {
        fragments.clear()
        fragments.addAll(f)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val trans = fm.beginTransaction()
        val viewId: Int = container.id
        val id = getItemId(position)
        val name = makeFragmentName(viewId, id)
        // Any fragment the manager still holds under this tag is removed in the same transaction,
        // so the page shows the instance now in the list.
        for (i in 0 until count) {
            val fragment = fm.findFragmentByTag(name)
            if (fragment != null) { //根据tag找到fragment
                trans.remove(fragment)
            }
        }
        trans.add(viewId, getItem(position), name).attach(getItem(position)).commit()
        return getItem(position)
    }

    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged,
     * so instantiateItem runs again for each position.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
