/*
 * Handles a failed schedule-list load. If the presenter already holds nodes, they are kept and
 * success is called, after the banner area is rebuilt for a logged-out user. If it holds none,
 * parse routes the error to ScheduleListErrorDetail.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.github.library.widget.java.treelist.TreeNode
import com.pelnerix.mvp_core.base.interfaces.IView
import oblavio.com.education.model.schedule.bean.Type11
import oblavio.com.education.model.schedule.bean.Type8
import oblavio.com.education.model.schedule.bean.TypeEmptyImage
import oblavio.com.education.utils.AccountUtil

/*
 * @description:排课列表远程错误
 */
internal class ScheduleListError(
    private val failure: () -> Unit,
    private val presenter: ScheduleFragmentPresenter,
    private val success: (List<TreeNode<*>>) -> Unit,
    private val view: IView
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {

        // failure runs on every error, before either branch.
        failure.invoke()

        val bannerType = presenter.source.firstOrNull {
            it.content is Type8
        }

        if (presenter.source.isNotEmpty()) {

            // currentLoadPage goes back to 2 whenever the existing nodes are kept.
            presenter.currentLoadPage = 2

            if (!AccountUtil.account.isLogin()) {

                val bannerContent = bannerType?.content as? Type8
                val banner = bannerContent?.item

                // The Type8 node is removed only after its items have been read, and then the
                // Type11 and image nodes are appended at the end of source.
                bannerType?.let {
                    presenter.source.remove(it)
                }

                // Type11 is added only when none exists, so repeated errors don't duplicate it;
                // among the image nodes, only the first is flagged true.
                if (presenter.source.none { it.content is Type11 }) {
                    presenter.source.add(TreeNode(Type11()))
                }

                banner?.forEachIndexed { index, banner ->

                    presenter.source.add(TreeNode(TypeEmptyImage(banner, index == 0)))

                }
            }

            success.invoke(presenter.source)

        } else e.parse(ScheduleListErrorDetail(view, bannerType, presenter, success))

    }
}
