/*
 * Passes the tree nodes from a successful exam expansion unchanged to the view's
 * getExamListSuccess method, with no filtering or sorting.
 */
package oblavio.com.education.ui.presenter

import com.github.library.widget.java.treelist.TreeNode
import oblavio.com.education.ui.view.IStudyActivity

internal class ExpandExamsSuccessCallback(
    private val view: IStudyActivity
) : (ArrayList<TreeNode<*>>) -> Unit{
    override fun invoke(result: ArrayList<TreeNode<*>>) {
        view.getExamListSuccess(result)
    }
}
