/*
 * Splits a pair of tree nodes and an Int position and passes both to the view's
 * getCatalogListSuccess.
 */
package oblavio.com.education.ui.presenter

import com.github.library.widget.java.treelist.TreeNode

import oblavio.com.education.ui.view.IStudyActivity

class CatalogListSuccess(private val view: IStudyActivity) : (Pair<List<TreeNode<*>>, Int>) -> Unit {
    override fun invoke(result: Pair<List<TreeNode<*>>, Int>) {
        val (pictureList, position) = result
        view.getCatalogListSuccess(pictureList, position)

    }
}
