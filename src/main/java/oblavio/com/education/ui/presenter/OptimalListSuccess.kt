/*
 * Success callback for the optimal-list load that forwards the loaded nodes unchanged to success,
 * exposing the CopyOnWriteArrayList as a plain List.
 */
package oblavio.com.education.ui.presenter

import com.github.library.widget.java.treelist.TreeNode
import java.util.concurrent.CopyOnWriteArrayList

internal class OptimalListSuccess(
    private val success: (List<TreeNode<*>>) -> Unit
) : (CopyOnWriteArrayList<TreeNode<*>>) -> Unit {

    override fun invoke(nodes: CopyOnWriteArrayList<TreeNode<*>>) {

        success.invoke(nodes)
    }

}
