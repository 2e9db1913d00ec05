/*
 * Pager adapter that builds each page from a fragment class. If the FragmentManager already holds
 * a fragment of that page's class, for example after state restore, it returns that instance
 * instead of creating a new one.
 */
package oblavio.com.education.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import kotlin.reflect.KClass

import oblavio.com.education.ui.base.BaseFragment

class RestoreStateAdapter(
    val fragment: Array<KClass<out BaseFragment<*, *>>>,
    val fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    override fun getCount() = fragment.size

    override fun getItem(position: Int): Fragment {
        val kClass =
            fragment[position]
        val fragment: Fragment? = findFragment(position)
        // The class must match exactly; a subclass instance does not count as a match.
        return if (fragment != null && fragment::class == kClass) {
            fragment
        } else {
            // Uses the first declared constructor with no arguments, so a class whose first
            // constructor needs parameters throws here.
            kClass.constructors.first().call()
        }
    }

    fun <T : Fragment> findFragment(position: Int): T? {
        val kClass =
            fragment[position]
        // Reversed, so the most recently added fragment of the class is returned.
        fm.fragments.asReversed().forEach {
            if (it::class == kClass){
                @Suppress("UNCHECKED_CAST")
                return it as T?
            }
        }
        return null
    }
}
