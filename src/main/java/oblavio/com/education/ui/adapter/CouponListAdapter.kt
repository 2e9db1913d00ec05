package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.api.request.CouponListRequest

/**
 * The user's coupons (我的优惠券): each row binds its coupon (item), and its use-now button hands
 * the row's position and coupon to the listener the screen sets.
 */
class CouponListAdapter : CommonListAdapter<CouponListRequest>(R.layout.item_coupon) {
    private var mListener: (Int, CouponListRequest?) -> Unit = { _, _ -> }

    init {
        addChildClickViewIds(R.id.iv_use_now)
        setOnItemChildClickListener { _, _, position -> mListener(position, getItemOrNull(position)) }
    }

    fun setListener(listener: (Int, CouponListRequest?) -> Unit) {
        mListener = listener
    }

    override fun convert(helper: BindHolder, item: CouponListRequest) {
        helper.dataBinding?.apply {
            setVariable(5, item)
            tryExecutePendingBindings()
        }
    }
}
