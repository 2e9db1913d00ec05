/*
 * Checks a loaded tree node: a node that is not a leaf runs success, and a leaf runs empty, so
 * exactly one runs per call.
 */
package oblavio.com.education.ui.presenter

import com.github.library.widget.java.treelist.TreeNode

internal class UnitLearnNodeCallback(
    private val success:()->Unit,
    private val empty:()->Unit
):(TreeNode<*>)-> Unit {
    override fun invoke(result: TreeNode<*>) {
        if (!result.isLeaf){
            success.invoke()

        }else{
            empty.invoke()

        }
    }
}
