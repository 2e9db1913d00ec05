/*
 * Decides how a failed unit-learning request is handled, based on the parent tree node's isLeaf
 * flag.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.github.library.widget.java.treelist.TreeNode
import oblavio.com.education.ui.view.IStudyActivity

internal class UnitLearnError(
        val parentTreeNode: TreeNode<*>,
        val success: () -> Unit,
        val view: IStudyActivity,
        val empty: () -> Unit) : (Throwable) -> Unit {
    /**父节点不是叶子节点时忽略错误, 按成功处理
     * */
    override fun invoke(error: Throwable) {
        // For a leaf parent, the error goes to parse, with view and empty passed to
        // UnitLearnErrorMessageCallback; success is not called on this path.
        if (!parentTreeNode.isLeaf) success() else error.parse(UnitLearnErrorMessageCallback(view, empty))
    }

}
