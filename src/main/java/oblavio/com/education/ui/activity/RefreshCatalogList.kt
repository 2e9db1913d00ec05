/*
 * Asks the first pager fragment, cast to StudyFragmentForCourse, to reload its catalog.
 */
package oblavio.com.education.ui.activity

import oblavio.com.education.ui.fragment.StudyFragmentForCourse

/**
 * 更新下目录
 * */
internal class RefreshCatalogList(val activity: StudyActivity) : () -> Unit {
    override fun invoke() {
        (activity.fragment[0] as StudyFragmentForCourse).getCatalogList()
    }
}
