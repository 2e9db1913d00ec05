/*
 * Handles the classified error when the schedule list has no nodes. Network, server, internal and
 * unknown errors show the message from the network. An Invalid error whose message is exactly
 * "未登录" rebuilds the banner area from the Type8 node it was given and then calls success; any
 * other Invalid message is shown as plain text.
 */
package oblavio.com.education.ui.presenter

import com.github.library.widget.java.treelist.TreeNode
import com.pelnerix.mvp_core.base.interfaces.IView
import github.library.utils.Error
import oblavio.com.education.model.schedule.bean.Type11
import oblavio.com.education.model.schedule.bean.Type8
import oblavio.com.education.model.schedule.bean.TypeEmptyImage

/*
 * @description:排课列表远程错误详情
 */
internal class ScheduleListErrorDetail(
    private val view: IView,
    private val bannerType: TreeNode<*>?,
    private val presenter: ScheduleFragmentPresenter,
    private val success: (List<TreeNode<*>>) -> Unit
) : (Error, String) -> Unit {

    override fun invoke(error: Error, message: String) {

        // Error values outside the listed cases fall to else and do nothing; success is called
        // only on the "未登录" branch.
        when (error) {

            Error.NetWork, Error.Server, Error.Internal,
            Error.UnKnow -> view.showMessageFromNet(error, message)

            Error.Invalid -> {

                if (message == "未登录") {

                    val bannerContent = bannerType?.content as? Type8

                    val banner = bannerContent?.item

                    bannerType?.let {
                        presenter.source.remove(it)
                    }

                    // Type11 is appended before the TypeEmptyImage nodes, so it precedes them in
                    // source; only the first image node is flagged true.
                    presenter.source.add(TreeNode(Type11()))

                    banner?.forEachIndexed { index, banner ->

                        presenter.source.add(TreeNode(TypeEmptyImage(banner, index == 0)))

                    }

                    success.invoke(presenter.source)

                } else view.showMessage(message)

            }

            else -> Unit

        }
    }
}
