/*
 * Shows a paged pull-to-refresh list of practice cast items for management. Pages are requested
 * through the presenter's getCastManager, and results come back through the IList callbacks
 * setData and setMessage into the refresh layout. All setup happens in onFirstUserVisible. A tap
 * previews an item in a web screen, and a long press opens one shared popup menu offering remove
 * and edit. An event bus event with code My_Practice_Manager_Refresh restarts the request.
 */
package oblavio.com.education.ui.fragment

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.library.utils.ext.showTipDialog
import com.github.refresh.RefreshCustomerLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.model.PracticeCastItem
import oblavio.com.education.ui.adapter.MyPraceticeAdapterForManager
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.base.QMUIPopupExt
import oblavio.com.education.ui.presenter.MyPracticePresenter
import oblavio.com.education.ui.view.IList
import oblavio.com.education.ui.widget.MyAdapter
import oblavio.com.education.utils.My_Practice_Manager_Refresh

class MyPracticeFragmentForManager : BaseFragment<MyPracticePresenter, CommonListBinding>(), IList {

    /**
     * Stays null until onFirstUserVisible builds it, and the popup and click callbacks dereference
     * it with !!.
     */
    var mAdapter: MyPraceticeAdapterForManager? = null

    /**
     * Hands a loaded page to the refresh layout, where loadMore tells it whether to append or
     * replace.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * A retry from the state view reloads from the first page, because loadMore is false.
     */
    override fun onStateViewRetryListener() {
        mPresenter.getCastManager(this, false)
    }

    private var mListPopup: QMUIPopup? = null

    // Position of the item the popup was last opened for; the popup itself is reused
    private var mPopupPosition = 0

    /**
     * The position is stored before the null check, so a reused popup still acts on the row that
     * was just long-pressed.
     */
    private fun initListPopupIfNeed(v: View, refreshPosition: Int) {
        mPopupPosition = refreshPosition
        if (mListPopup == null) {

            // The order of these entries fixes the menu indexes the callback handles, with 0 for
            // remove and 1 for edit.
            val keys = listOf(
                getString(R.string.my_practice_menu_remove),
                getString(R.string.my_practice_menu_edit))

            val adapter = MyAdapter(activity as Context, keys)

            mListPopup = QMUIPopupExt.listPopup(
                activity as Context,
                QMUIDisplayHelper.dp2px(activity, 150),
                QMUIDisplayHelper.dp2px(activity, 200),
                adapter
            ) { _, _, index, _ ->

                val position = mPopupPosition
                // Reads mPopupPosition when the menu is clicked, because this lambda is created
                // only on the first call and would otherwise keep the first position.
                val item = mAdapter!!.getItem(position) as PracticeCastItem

                when (index) {
                    0 -> {
                        // Removal asks for confirmation in a dialog, and the popup is dismissed
                        // straight away while the dialog stays open.
                        activity?.showTipDialog(
                            "",
                            getString(R.string.my_practice_menu_remove_tip),
                            DialogBtnItem(getString(R.string.my_practice_menu_remove), {
                                // The row is removed only in the success callback of the delete
                                // request, so a failed request leaves the list unchanged. The
                                // row is looked up again by id when the request returns, since a
                                // list refresh before then may have moved it.
                                mPresenter.delCast3(this, item.id) {
                                    val current = mAdapter!!.data.indexOfFirst { (it as? PracticeCastItem)?.id == item.id }
                                    if (current >= 0) mAdapter!!.remove(current)
                                }
                            }))
                        mListPopup!!.dismiss()
                    }
                    1 -> {
                        // Opens the edit screen by route name, passing the id converted to a
                        // string along with the item's text fields.
                        router("MyPracticeEditActivity",
                            "id" to item.id.toString(),
                            "castName" to item.job,
                            "time" to item.time,
                            "fileName" to item.castName
                        )
                        mListPopup?.dismiss()
                    }
                }
            }.apply {
                offsetYIfTop(SizeUtils.dp2px(10f))
            }
            mListPopup?.preferredDirection(0)
        }

        mListPopup!!.animStyle(0)
        // Anchors the popup to the view that was long-pressed.
        mListPopup!!.show(v)
    }

    override fun onFirstUserVisible() {
        mAdapter = MyPraceticeAdapterForManager().also {
            // Returning true marks the long click as handled.
            it.setOnItemLongClickListener { _, view, position ->
                initListPopupIfNeed(view!!, position)
                true
            }
            // The preview URL is resolved by the presenter first, and the web screen opens only
            // inside its callback.
            it.setOnItemClickListener { _, _, position ->
                val item = mAdapter!!.getItem(position) as PracticeCastItem
                (mPresenter as MyPracticePresenter).previewUri(item.castUrl) { url ->
                    context?.router("CommonWebActivity", "url" to url, "handleBack" to "true")
                }
            }
        }

        // Sets page size to Api.pageSize and a page start offset of 1 for the load-more page
        // numbers, with both refresh and load-more enabled. View states are forwarded to the
        // fragment's own show methods.
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(activity as Context))
            .setItemDecoration(DividerItemDecoration(mBinding.mRefreshLayout.context, DividerItemDecoration.VERTICAL))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(RefreshCustomerLayout.Refresh_LoadMore)
            .setViewStateListener(showEmpty = {
                showEmpty()
            }, showContent = {
                showContent()
            }, showLoading = {
                showLoading()
            }, showMessage = {
                showMessage(it)
            }, showMessageFromNet = { error, content ->
                showMessageFromNet(error, content)
            })
            .setRefreshListener(onRefresh = {
                mPresenter.getCastManager(this, false)
            }, onLoadMore = { _: RefreshCustomerLayout, nextPage: Int ->
                mPresenter.getCastManager(this, true, nextPage)
            })
            .setAdapter(mAdapter as MyPraceticeAdapterForManager)

        // Starts the first load once the adapter is attached, and the results arrive through
        // setData.
        mBinding.mRefreshLayout.startRequest()
    }

    override fun <T> onEvent(event: Event<T>?) {
        // The base handling runs first, then only the refresh code is acted on and all other codes
        // are ignored.
        super.onEvent(event)

        when (event?.code) {
            // refresh request for the cast management list
            My_Practice_Manager_Refresh -> {
                mBinding.mRefreshLayout.startRequest()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.common_list

    /**
     * Registration is required for onEvent to receive the refresh event.
     */
    override fun isRegisterEventBus(): Boolean = true
}
