/*
 * Shows a paged list of common questions in a refresh layout, with a popup filter of theme buttons
 * grouped by type. The refresh layout's refresh and load-more callbacks ask the presenter for
 * pages of the currently chosen theme. The presenter answers through the ICommonProblemActivity
 * callbacks: types, results and messages. Once types arrive, initTopPop builds the popup from the
 * presenter's type list, and addItemToFloatLayout adds one round button per theme. A click updates
 * the `sel` flags in that shared list, the button colors and the title, then requests page 0 for
 * the new theme and records it in mOldSelectTheme and mOldButton.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.zyyoona7.lib.EasyPopup

import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.request.CommonProblemRequest
import oblavio.com.education.databinding.ActivityCommonProblemBinding
import oblavio.com.education.ui.adapter.BindHolder
import oblavio.com.education.ui.adapter.CommonListAdapter
import oblavio.com.education.ui.adapter.CommonProblemAdapter
import oblavio.com.education.ui.adapter.tryExecutePendingBindings
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.CommonProblemAtyPresenter
import oblavio.com.education.ui.view.ICommonProblemActivity

class CommonProblemActivity : BaseActivity<CommonProblemAtyPresenter, ActivityCommonProblemBinding>(), ICommonProblemActivity {

    override fun getLayoutId(): Int = R.layout.activity_common_problem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception during setup is only printed, so a failure here leaves the screen partly
        // configured instead of crashing.
        try {
            applyStatusBarBlack(this)//状态栏字体黑色
            applyStatusMargin(this, mBinding.mContain)

            // All setup, including the adapter and the first requests, runs only when the topbar
            // binding is non-null.
            mBinding.topbar?.run {

                this.setTitle(R.string.common_problem)
                this.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }

                CommonProblemAdapter().apply {
                    setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                    // The refresh callback always asks for index 0 with `mOldSelectTheme`, so a
                    // pull-to-refresh or a retry keeps the active filter; load-more passes the
                    // index supplied by the refresh layout.
                    mBinding.mRefreshLayout
                            .setLayoutManager(LinearLayoutManager(this@CommonProblemActivity))
                            .setLoadSize(Api.pageSize)
                            .setPageStartOffset(1)//设置起始角标
                            .setViewType(1)//配置刷新视图类型
                            .setViewStateListener(
                                    showEmpty = { showEmpty() },
                                    showContent = { showContent() },
                                    showLoading = { showLoading() },
                                    showMessage = { showMessage(it) },
                                    showMessageFromNet = { code, message -> showMessageFromNet(code, message) })
                            .setRefreshListener(
                                    onRefresh = { mPresenter.faqList(mOldSelectTheme, 0, false) },
                                    onLoadMore = { _, index -> mPresenter.faqList(mOldSelectTheme, index, true) }
                            ).setAdapter(this)// 设置适配器
                }

                // This triggers the onRefresh lambda; at this point `mOldSelectTheme` is still
                // empty, so the first page is unfiltered.
                mBinding.mRefreshLayout.startRequest()//请求

                mPresenter.faqList("", 0, false)//获取问题类型
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var topAdapter: CommonListAdapter<CommonProblemRequest.Type>? = null
    /**
     * A null or empty list does nothing, so the popup is never built and tapping `mCourseDialog`
     * has no effect.
     */
    override fun ontainQuestionType(info: ArrayList<CommonProblemRequest.Type>?) {
        info?.run {
            if (this.size > 0) {
                initTopPop(this)
            }
        }
    }

    //筛选条件popupWindow
    private var mOldSelectTheme = ""
    /**
     * The previous button is kept so its stroke and text can be reset to C2 when another theme is
     * picked while one is active.
     */
    private var mOldButton: QMUIRoundButton? = null//上一次点击按钮
    private var mCoursePop: EasyPopup? = null
    /**
     * The adapter is filled from `mPresenter.getTypeInfo()`, the same list the click handler
     * mutates, so the `sel` flags survive when rows rebind.
     */
    fun initTopPop(lType: ArrayList<CommonProblemRequest.Type>) {

        // The click handler compares the title against this exact string to tell whether a filter
        // is active, so the title must start as this label.
        mBinding.mTopTitle.text = this.getString(R.string.menu_mian_common_question_all)

        val contentView = RecyclerView(this).apply {
            overScrollMode = View.OVER_SCROLL_NEVER

            layoutManager = LinearLayoutManager(this@CommonProblemActivity)
            topAdapter = object : CommonListAdapter<CommonProblemRequest.Type>(R.layout.item_setting_common_qustion_dialog) {
                override fun convert(helper: BindHolder, item: CommonProblemRequest.Type) {
                    (helper.getView<QMUIFloatLayout>(R.id.qmuidemo_floatlayout)).run {
                        // Rows are recycled, so the float layout is cleared before each bind;
                        // otherwise buttons would pile up on reuse.
                        this.maxLines = Int.MAX_VALUE//设置为最大
                        this.removeAllViews()//先清空再添加
                        item.list?.forEach { e6 ->
                            addItemToFloatLayout(this, e6.name, e6.sel, e6.theme.toString())
                        }
                    }
                    // Binds the type item to the row's data-binding layout, then flushes pending
                    // bindings so the row shows the new item at once.
                    helper.dataBinding?.run {
                        this.setVariable(5, item)//数据
                        this.tryExecutePendingBindings()
                    }
                }
            }
            adapter = topAdapter
        }

        // `toMutableList` builds a new list holding the same type objects, so `sel` changes made
        // on click are seen here on the next bind.
        topAdapter!!.setNewInstance(mPresenter.getTypeInfo()?.toMutableList())

        // The dismiss listener rotates the arrow another 180°, so one open followed by one close
        // returns it to its starting angle.
        mCoursePop = EasyPopup(this)
                .setContentView(contentView)
                .setAnimationStyle(R.style.CoursePopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .setWidth(ScreenUtils.getScreenWidth())
                .setHeight(SizeUtils.dp2px(250F))
                .setDimView(mBinding.mRefreshLayout)
                .setOnDismissListener { mBinding.mTopArrow.animate().rotationBy(180F).setDuration(200L).start() }
                .createPopup()

        mBinding.mCourseDialog.setOnClickListener {//打开popupWindow
            mCoursePop?.showAtAnchorView(it, 2, 0, 0, 0)
            mBinding.mTopArrow.animate().rotationBy(180F).setDuration(200L).start()//动画
        }
    }

    /**
     * `isSelect` picks A1 for both text and stroke, otherwise C2; the theme is stored in the tag
     * so the click handler can find the matching item.
     */
    private fun addItemToFloatLayout(floatLayout: QMUIFloatLayout, name: String, isSelect: Boolean, theme: String) {
        QMUIRoundButton(this).apply {
            val horizontalAndVerticalPadding: Int = QMUIDisplayHelper.dp2px(this@CommonProblemActivity, 2)//间距
            this.setPadding(horizontalAndVerticalPadding, horizontalAndVerticalPadding, horizontalAndVerticalPadding, horizontalAndVerticalPadding)
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            this.gravity = Gravity.CENTER
            this.setTextColor(if (isSelect) this@CommonProblemActivity.resources.getColor(R.color.A1) else this@CommonProblemActivity.resources.getColor(R.color.C2))
            this.text = name
            this.tag = theme
            (this.background as QMUIRoundButtonDrawable).setIsRadiusAdjustBounds(true)//设置圆角的尺寸根据View的Bounds动态调整
            (this.background as QMUIRoundButtonDrawable).setStroke(2, if (isSelect) this@CommonProblemActivity.resources.getColor(R.color.A1) else this@CommonProblemActivity.resources.getColor(R.color.C2))
            // Every chip is 24dp tall and wraps its width, letting the float layout flow them onto
            // as many lines as needed.
            floatLayout.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, QMUIDisplayHelper.dpToPx(24)))
            this.setOnClickListener {

                val te = it.tag as String
                val button = it as QMUIRoundButton

                // Ends as the theme to filter by; it stays empty when no item is newly selected,
                // which requests the unfiltered list.
                var dialogString: String? = ""
                mPresenter.getTypeInfo()?.forEach { type ->
                    if (mBinding.mTopTitle.text.toString() == getString(R.string.menu_mian_common_question_all)) {
                        type.list.forEach { e6 ->
                            if (e6.theme == te) {
                                e6.sel = true
                                (it.background as QMUIRoundButtonDrawable).setStroke(2, ContextCompat.getColor(this@CommonProblemActivity, R.color.A1))
                                button.setTextColor(this@CommonProblemActivity.resources.getColor(R.color.A1))
                                dialogString = e6.theme
                                mBinding.mTopTitle.text = e6.name
                            }
                        }
                    } else {
                        // A filter is active, so each item is compared first with the previously
                        // chosen theme, then with the clicked one.
                        type.list.forEach { e6 ->
                            if (e6.theme == mOldSelectTheme) {
                                // Clicking the active chip again turns the filter off: colors go
                                // back to C2, the title returns to the "all" label and
                                // `dialogString` becomes "".
                                if (te == mOldSelectTheme) {
                                    e6.sel = false
                                    (it.background as QMUIRoundButtonDrawable).setStroke(2, ContextCompat.getColor(this@CommonProblemActivity, R.color.C2))
                                    button.setTextColor(this@CommonProblemActivity.resources.getColor(R.color.C2))
                                    mBinding.mTopTitle.text = this@CommonProblemActivity.getString(R.string.menu_mian_common_question_all)
                                    dialogString = ""
                                } else {
                                    // Switching themes clears the old item and recolors
                                    // `mOldButton`. The clicked item is selected by the branch
                                    // below in the same loop, e.g. old "3", click "7": item 3 is
                                    // cleared, item 7 is selected and the title shows its name.
                                    e6.sel = false
                                    (mOldButton?.background as QMUIRoundButtonDrawable).setStroke(2, ContextCompat.getColor(this@CommonProblemActivity, R.color.C2))
                                    mOldButton?.setTextColor(this@CommonProblemActivity.resources.getColor(R.color.C2))
                                }
                            } else {
                                if (e6.theme == te) {
                                    e6.sel = true
                                    (it.background as QMUIRoundButtonDrawable).setStroke(2, ContextCompat.getColor(this@CommonProblemActivity, R.color.A1))
                                    button.setTextColor(this@CommonProblemActivity.resources.getColor(R.color.A1))
                                    dialogString = e6.theme
                                    mBinding.mTopTitle.text = e6.name
                                }
                            }
                        }
                    }
                }

                // A theme change reloads from page 0 as a refresh, not as a load-more.
                mPresenter.faqList(dialogString ?: "", 0, false)//刷新

                // The active theme is recorded, empty once it was deselected; the title text,
                // not this field, decides which branch the next click takes.
                mOldSelectTheme = dialogString ?: ""
                // Recorded even after a deselect, so the next switch recolors this button.
                mOldButton = button

                // Dismissing also rotates the arrow back through the popup's dismiss listener.
                mCoursePop?.dismiss()//关闭pop
            }
        }
    }

    /**
     * Forwards the presenter's results and its loadMore flag to the refresh layout, which owns
     * paging and the view state.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * Retry goes through the same onRefresh path, so it reloads page 0 of the currently selected
     * theme.
     */
    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }
}
