/*
 * Shows the user's coupons in a paged, pull-to-refresh list and opens a destination for a tapped
 * coupon based on its type. onCreate sets up the top bar, builds the list adapter with its tap
 * handler, and wires the refresh layout so that both refresh and load-more ask the presenter for
 * coupons. Results come back through setData and setMessage, which pass them straight to the
 * refresh layout. A retry from the state view restarts the layout's request. All setup runs inside
 * one try block, so an exception skips the remaining steps and is only printed.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.refresh.RefreshCustomerLayout
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.ui.adapter.CouponListAdapter
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.ActivityCouponPresenter
import oblavio.com.education.ui.view.IList
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.databinding.ActivityCouponListBinding
import oblavio.com.education.utils.GO_HOME_TAB_MIR

class CouponListActivity : BaseActivity<ActivityCouponPresenter, ActivityCouponListBinding>(),
    IList {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            applyStatusBarBlack(this)
            applyStatusMargin(this, mBinding.mContain)
            (mBinding.topbar ?: return).apply {
                setTitle(R.string.main_menu_coupon)
                // The right button opens the coupon usage rules page with this fixed title,
                // because useUrlTitle is false, instead of the page's own title.
                addRightTextButton(R.string.main_coupon_use_rule, R.id.sRightViewId).apply {
                    setTextColor(resources.getColor(R.color.colorPrimary))
                    setOnClickListener {
                        router(
                            this@CouponListActivity,
                            "CommonWebActivity",
                            "title" to getString(R.string.main_coupon_use_rule),
                            "url" to "/app/html/type/couponusage",
                            "useUrlTitle" to "false"
                        )
                    }
                }
                addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                    this@CouponListActivity.finish()
                }
            }

            val adapter = CouponListAdapter().apply {
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
                // The first callback argument is ignored. The action depends only on couponType,
                // so a null item or any other type just logs the "coupon_use" event.
                setListener { _, item ->
                    MobEvent(this@CouponListActivity, "coupon_use")
                    when (item?.couponType) {
                        "10" -> {
                            // Type "10" opens no page: it posts GO_HOME_TAB_MIR and closes this
                            // screen.
                            sendEvent(this@CouponListActivity, Event.obtain(GO_HOME_TAB_MIR))
                            finish()
                        }
                        "20" -> {
                            // Types "20" and "30" only navigate when the item has a non-empty url.
                            // They differ in eventId, and only "30" logs an extra analytics event.
                            if (!TextUtils.isEmpty(item?.url))
                                router(
                                    this@CouponListActivity,
                                    "CommonWebActivity",
                                    "title" to "",
                                    "url" to item?.url,
                                    "useUrlTitle" to "true",
                                    "eventId" to "course_detail_time",
                                    "useShare" to "true"
                                )
                        }
                        "30" -> {
                            if (!TextUtils.isEmpty(item?.url)) {
                                // A null account id is reported as uid "0".
                                val id = AccountUtil.account.id
                                MobEvent(
                                    this@CouponListActivity,
                                    "nanodegree_list_nanodegree",
                                    "name" to item?.str.toString(),
                                    "uid" to (id ?: "0")
                                )
                                router(
                                    this@CouponListActivity,
                                    "CommonWebActivity",
                                    "title" to "",
                                    "url" to item?.url,
                                    "eventId" to "nanodegree_time",
                                    "useUrlTitle" to "true",
                                    "useShare" to "true"
                                )
                            }
                        }
                    }
                }
            }

            // The refresh callback always requests page 0 without loadMore. The load-more callback
            // passes the layout's page number with loadMore true.
            mBinding.mRefreshLayout.setLayoutManager(LinearLayoutManager(this))
                .setLoadSize(Api.pageSize)
                .setPageStartOffset(1)
                .setViewType(2)
                .setViewStateListener(
                    { showEmpty() },
                    { showContent() },
                    { showLoading() },
                    { showMessage(it) },
                    { code: Any, message: String -> showMessageFromNet(code, message) })
                .setRefreshListener(
                    { mPresenter.getCouponList(0, false) },
                    { _: RefreshCustomerLayout, page: Int -> mPresenter.getCouponList(page, true) })
                .setAdapter(adapter)
            // startRequest begins the layout's first load. After it, the page offset is changed to
            // 2 and page 0 is also requested directly from the presenter.
            mBinding.mRefreshLayout.startRequest()

            mBinding.mRefreshLayout.setPageStartOffset(2)
            mPresenter.getCouponList(0, false)

            // The empty state gets a coupon-specific icon and text, set after the requests have
            // been issued.
            showEmpty(R.mipmap.ic_no_coupon, resources.getString(R.string.main_coupon_no_coupon))

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * loadMore repeats the flag given to getCouponList: false for refresh and the first load, true
     * for load-more.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    /**
     * The error object and its text go to the refresh layout unchanged.
     */
    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * Retry goes through the layout's own request start, not through a direct presenter call.
     */
    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_list
    }
}
