/*
 * Drives one level of a three-step school, college and major picker. The "page" extra decides
 * which list is requested from the presenter, and the same activity is launched again for each
 * deeper level. Picks build up in a companion Bundle that every open instance shares, under the
 * keys "schoolId", "collegeId" and "majorId". Lists arrive through setData, which also keeps the
 * first loaded list so the search box can filter it locally. finishSel hands the Bundle on, then
 * sends a close event that every registered instance answers by finishing.
 */
package oblavio.com.education.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.addTextChangeListener
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.library.utils.ext.switchDelICon
import com.github.refresh.RefreshCustomerLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityAuthSelBinding
import oblavio.com.education.model.AuthSelItem
import oblavio.com.education.ui.adapter.MyAuthSelAdapter
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IList
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.AUTH_SEL_AUTH_RESULT
import oblavio.com.education.utils.AUTH_SEL_CLOSE

/**
 * 描述：学生认证选择页面(三级联动)：
 *     依次选择学校、学院、专业，每一级都可通过搜索框过滤列表。
 */
class AuthSelActivity : BaseActivity<MainActivityPresenter, ActivityAuthSelBinding>(),
    IMainActivity, IList {

    /**
     * These values are shared by all instances of the activity, so each level sees what earlier
     * levels stored, and they outlive any single screen until cleared.
     */
    companion object {

        /** 于本类中使用的常量与静态变量 */
        val TYPE_SCHOOL = "school"
        val TYPE_COLLEGE = "college"
        val TYPE_PROFESSION = "profession"
        /**
         * Holds each level's pick as a Parcelable AuthSelItem, or the string "-1" when the user
         * takes the not-found button of the empty view; it is cleared in onCreate when a new chain
         * starts.
         */
        val mDeliverData = Bundle()
        val FROM_AUTH_RESULT = "from_auth_result"
        /**
         * Replaced with the type of the school picked on the school page; as a companion var, the
         * last value stays visible to later instances.
         */
        var SCHOOL_NUM_TYPE = "学号"

    }

    /** 于本类中使用的变量 */
    private var fromAuthResult = false
    /**
     * The unfiltered list used by the search box; it is set only once and never reset.
     */
    private var mOriginDatas: List<AuthSelItem>? = null
    private var mAdapter = MyAuthSelAdapter()
    private var mSubTitle = ""

    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
        // Only the first load is captured from the adapter's data; findResult passes filtered
        // lists back through this method, and without the null check the source would shrink with
        // each search.
        if (mOriginDatas == null) {
            mOriginDatas = mAdapter.data as List<AuthSelItem>?
        }
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_sel
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设置状态栏的颜色
        applyStatusBarBlack(this)
        applyStatusMargin(this, mBinding.mContain)

        val page = intent.getStringExtra("page")    // 当前页类型
        val schoolId = intent.getStringExtra("schoolId")
        val collegeId = intent.getStringExtra("collegeId")
        // The extra is a string; only a case-insensitive "true" gives true, and a missing extra
        // gives false.
        fromAuthResult = intent.getStringExtra(FROM_AUTH_RESULT).toBoolean()

        mSubTitle = intent.getStringExtra("subTitle") ?: ""
        // Without a title bar the method returns here, so no listeners are set and no list is
        // requested.
        val titlebar = mTitlebar ?: return
        titlebar.setTitle(
            when (page) {
                TYPE_SCHOOL -> {
                    getString(R.string.refactor_auth_sel_title1)    // 选学校(第一级)
                }
                TYPE_COLLEGE -> {
                    getString(R.string.refactor_auth_sel_title2)    // 选学院(第二级)
                }
                TYPE_PROFESSION -> {
                    getString(R.string.refactor_auth_sel_title3)    // 选专业(第三级)
                }
                else -> {
                    ""
                }
            }
        ).setTypeface(Typeface.DEFAULT_BOLD)
        titlebar.setSubTitle(mSubTitle)
        mBinding.mInput.hint = when(page){
            TYPE_SCHOOL -> {
                getString(R.string.refactor_auth_sel_search1)
            }
            TYPE_COLLEGE -> {
                getString(R.string.refactor_auth_sel_search2)
            }
            TYPE_PROFESSION -> {
                getString(R.string.refactor_auth_sel_search3)
            }
            else -> {
                ""
            }
        }

        titlebar.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
            //关闭界面
            finish()
        }

        // A new chain starts at the school page, or at any page opened from the auth result flow,
        // so earlier picks are dropped there; deeper pages keep what the previous levels stored.
        if (fromAuthResult) {
            //清空数据
            mDeliverData.clear()
        } else {
            if (page == TYPE_SCHOOL) {
                //清空数据
                mDeliverData.clear()
            }
        }

        //搜索框监听
        mBinding.mInput.addTextChangeListener {
            // Each text change filters the stored original list again rather than requesting new
            // data.
            findResult(it)
        }
        //auto show clear icon
        mBinding.mInput.switchDelICon(mBinding.mIvClear)
        addSoftkeyboardNext(arrayListOf(mBinding.mInput)){

        }

        mAdapter.run {
            //显示动画
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            //展示列表点击事件
            setOnItemClickListener{adapter, _, position ->
                val item = adapter.getItem(position) as AuthSelItem
                if (page == TYPE_SCHOOL) {
                    SCHOOL_NUM_TYPE = item.type
                }
                // 下一级页面类型
                val key2 = when (page) {
                    TYPE_SCHOOL -> {TYPE_COLLEGE}
                    TYPE_COLLEGE -> {TYPE_PROFESSION}
                    else -> {""}
                }
                // 传给下一级页面的参数名
                val key1 = when (page) {
                    TYPE_SCHOOL -> {"schoolId"}
                    TYPE_COLLEGE -> {"collegeId"}
                    TYPE_PROFESSION -> {""}
                    else -> {""}
                }
                // key2 is the next page type, key1 the extra name the next page reads its parent
                // id from, and key3 the Bundle key for this level's pick; on the profession page
                // key1 and key2 are empty and go unused.
                val value1 = item.id.toString()
                // 保存选择结果所用的键
                val key3 = when (page) {
                    TYPE_SCHOOL -> {"schoolId"}
                    TYPE_COLLEGE -> {"collegeId"}
                    TYPE_PROFESSION -> {"majorId"}
                    else -> {""}
                }
                mDeliverData.putParcelable(key3, item)
                // When opened from the auth result flow only this one level is edited, so the pick
                // is returned at once without opening deeper levels.
                if (fromAuthResult) {
                    finishSel()
                    return@setOnItemClickListener
                }
                if (page == TYPE_SCHOOL || page == TYPE_COLLEGE) {
                    // An id of -1 ends the chain here instead of opening the next level.
                    if (item.id != -1) {
                        var subTitle: String? = ""
                        if (page == TYPE_SCHOOL) {
                            subTitle = item.name
                        } else if (page == TYPE_COLLEGE) {
                            // Subtitles build a path: picking school A and then college B shows
                            // "A" on the college page and "A->B" on the profession page.
                            subTitle = mSubTitle + "->" + item.name
                        }
                        router(
                            this@AuthSelActivity, "AuthSelActivity",
                            Pair("page", key2),
                            Pair(key1, value1),
                            Pair("subTitle", subTitle),
                        )
                    } else {
                        finishSel()
                    }

                } else if (page == TYPE_PROFESSION) {
                    finishSel()
                }
            }
        }

        mBinding.mRefreshLayout.run {
            setLayoutManager(LinearLayoutManager(this@AuthSelActivity))
                .setItemDecoration(DividerItemDecoration(this@AuthSelActivity, DividerItemDecoration.VERTICAL))
                .setViewType(RefreshCustomerLayout.Refresh)
                .setViewStateListener({
                    // The empty view offers a way out when the wanted entry is missing: its button
                    // stores "-1" under this level's key, replacing any item stored there, and
                    // ends the selection.
                    val emptyView = showEmpty(R.layout.auth_sel_empty_view, R.id.btn) {
                        // 未找到时记为 -1 并结束选择
                        val key3 = when (page) {
                            TYPE_SCHOOL -> {
                                "schoolId"
                            }
                            TYPE_COLLEGE -> {
                                "collegeId"
                            }
                            TYPE_PROFESSION -> {
                                "majorId"
                            }
                            else -> {
                                ""
                            }
                        }
                        mDeliverData.putString(key3, "-1")
                        finishSel()
                    }
                    val tv = emptyView?.findViewById<TextView>(R.id.tv)
                    val btn = emptyView?.findViewById<SuperButton>(R.id.btn)
                    val subTv = emptyView?.findViewById<TextView>(R.id.subTv)
                    // The school page shows only the text and sub text, so it has no button to end
                    // with -1; the college and profession pages show only the button.
                    if (page == TYPE_SCHOOL) {
                        subTv?.visibility = View.VISIBLE
                        tv?.visibility = View.VISIBLE
                        btn?.visibility = View.GONE
                    } else if (page == TYPE_COLLEGE || page == TYPE_PROFESSION) {
                        subTv?.visibility = View.GONE
                        tv?.visibility = View.GONE
                        btn?.visibility = View.VISIBLE
                    }
                    tv?.setText(when (page) {
                        TYPE_SCHOOL -> {    // 选学校
                            R.string.refactor_auth_sel_empty1
                        }
                        TYPE_COLLEGE -> {    // 选学院
                            R.string.refactor_auth_sel_empty2
                        }
                        TYPE_PROFESSION -> {    // 选专业
                            R.string.refactor_auth_sel_empty3
                        }
                        else -> {
                            -1
                        }
                    })
                    btn?.apply {
                        setText(
                            when (page) {
                                TYPE_SCHOOL -> {    // 选学校
                                    R.string.refactor_auth_sel_empty1
                                }
                                TYPE_COLLEGE -> {    // 选学院
                                    R.string.refactor_auth_sel_empty2
                                }
                                TYPE_PROFESSION -> {    // 选专业
                                    R.string.refactor_auth_sel_empty3
                                }
                                else -> {
                                    -1
                                }
                            }
                        )
                    }
                }, { //Content
                    this@AuthSelActivity.showContent()
                }, { //Loading
                    this@AuthSelActivity.showLoading()
                }, { msg -> //Error
                    this@AuthSelActivity.showMessage(msg)
                }, { err, msg -> this@AuthSelActivity.showMessageFromNet(err, msg) })
                .setRefreshListener({
                    // 请求数据
                    when (page) {
                        // Pull to refresh repeats the same request that onCreate issues below for
                        // this page type.
                        TYPE_SCHOOL -> {
                            //获取数据
                            mPresenter.getAuthSchoolList(this@AuthSelActivity)
                        }
                        TYPE_COLLEGE -> {
                            //获取数据
                            mPresenter.getAuthCollegeList(schoolId?.toInt() ?: 0, this@AuthSelActivity)
                        }
                        TYPE_PROFESSION -> {
                            //获取数据
                            mPresenter.getAuthProfessionList(collegeId?.toInt() ?: 0, this@AuthSelActivity)
                        }
                    }
                }) { _, _ ->

                }
                .setAdapter(mAdapter)
        }

        // 页面选择
        when (page) {
            // Initial load for this level, with the activity passed in as the callback target.
            TYPE_SCHOOL -> {
                //获取数据
                mPresenter.getAuthSchoolList(this@AuthSelActivity)
            }
            TYPE_COLLEGE -> {
                //获取数据
                mPresenter.getAuthCollegeList(schoolId?.toInt() ?: 0, this@AuthSelActivity)
            }
            TYPE_PROFESSION -> {
                //获取数据
                mPresenter.getAuthProfessionList(collegeId?.toInt() ?: 0, this@AuthSelActivity)
            }
        }
    }

    /**
     * Ends the whole chain. In the auth result flow the Bundle goes back inside an
     * AUTH_SEL_AUTH_RESULT event; otherwise it is copied into the extras of a new
     * AuthCenterActivity. In both cases AUTH_SEL_CLOSE is sent afterwards, so each registered
     * picker instance, this one included, finishes.
     */
    fun finishSel() {
        if (fromAuthResult) {
            // 回传选择结果
            sendEvent(Event.obtain(AUTH_SEL_AUTH_RESULT, mDeliverData))
        } else {
            val intent = Intent(this, AuthCenterActivity::class.java)
            intent.putExtras(mDeliverData)
            startActivity(intent)
        }
        // 通知各级选择页面关闭
        sendEvent(Event.obtain(AUTH_SEL_CLOSE))
    }

    private fun findResult(it: String) {
        // A blank query restores the full list, or does nothing if no list has loaded yet.
        // Otherwise names are matched case-insensitively as substrings, so "eng" keeps "English",
        // and items with a null name are dropped.
        if (it.isBlank()) {
            setData(
                mOriginDatas ?: return, false
            )
        } else {
            mOriginDatas?.let { list ->
                setData(
                    list.filter { it2 ->
                        return@filter (it2?.name?.contains(it, true) == true)
                    }, false
                )
            }
        }
    }

    /**
     * Acts only on AUTH_SEL_CLOSE, which finishSel sends, closing every level of the picker at
     * once; other codes are handled only by the base class.
     */
    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            AUTH_SEL_CLOSE -> {
                finish()
            }
        }
    }
}
