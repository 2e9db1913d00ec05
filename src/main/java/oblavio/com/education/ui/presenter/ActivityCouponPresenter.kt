/*
 * Requests one page of coupons, turns each server entry into a CouponListRequest row, and hands
 * the rows to the IList view on the main thread. The mapping runs on an io scheduler. Failures are
 * parsed into an error and content pair for setMessage.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.CouponListRequest
import oblavio.com.education.api.request.HomeCouponlistRequest
import oblavio.com.education.ui.view.IList

class ActivityCouponPresenter : BasePresenter<IList>() {
    /**
     * Left empty, so no request starts until getCouponList is called.
     */
    override fun onViewCreated(view: IList, arguments: Bundle?, savedInstanceState: Bundle?) {

    }
    /**
     * page defaults to 1 and the page size always comes from Api.pageSize. loadMore is passed
     * unchanged to setData.
     */
    fun getCouponList(page: Int=1,loadMore:Boolean){
        Api.IMPL.getCouponList(page=page,page_size = Api.pageSize)
                .defPolicy(this@ActivityCouponPresenter)
                .observeOn(Schedulers.io())
                .compose(UoocTransformer<HomeCouponlistRequest>())
                .map {
                     // If the response carries no data list, an empty list is delivered rather
                     // than an error.
                     val temp= ArrayList<CouponListRequest>()
                    val list=it.data?.data
                    if (list!=null){
                        list.forEach {
                            val item=it
                            // Each row's second argument starts as false and the numeric id
                            // becomes a string, so an id of 42 is stored as "42".
                            temp.add(CouponListRequest(
                                    item.coupon_scope,
                                    false,
                                    item.coupon_goods_name,
                                    item.min_consume_amount,
                                    item.end_time,
                                    item.coupon_goods_name2,
                                    "${item.id}",
                                    item.coupon_amount,
                                    item.app_h5_url
                            ))
                        }
                    }
                    temp
                }

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view().setData(it,loadMore)
                },{
                    // The error and content returned by parse go to the presenter's attached view.
                    it.parse {error,content->
                        view().setMessage(error,content)
                    }
                })
    }
}
