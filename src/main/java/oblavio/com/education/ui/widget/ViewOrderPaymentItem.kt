/*
 * Renders one good in an order-payment list as a row inflated from item_orderpayment_good_item.
 * Every constructor first runs initView, which inflates the layout into this view and caches its
 * children in the nullable fields. setData then copies an OrderPaymentItem.Good into those
 * children. Callers can build the row with its data in one step or call setData later, and
 * setBagroundCorlor colours a separate inner container.
 */
package oblavio.com.education.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.flyco.roundview.RoundLinearLayout
import com.github.library.utils.ext.show
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

import oblavio.com.education.R
import oblavio.com.education.model.OrderPaymentItem

class ViewOrderPaymentItem : LinearLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Runs initView before setData so the child fields are bound before use; a null info leaves
     * the row showing the layout's defaults.
     */
    constructor(
        context: Context,
        info: OrderPaymentItem.Good?
    ) : super(context) {
        initView()
        setData(info)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        initView()
    }


    var ll_setbaground_item: LinearLayout? = null
    private var mQmuiImage: QMUIRadiusImageView? = null
    var view_line: View? = null
    var title: TextView? = null
    var teacher: TextView? = null
    var current_money: TextView? = null
    var ll_pay_good_item: RoundLinearLayout? = null

    private fun initView() {
        // Passing this with attachToRoot true adds the layout as children of this LinearLayout, so
        // the findViewById calls in apply search the inflated tree.
        LayoutInflater.from(context).inflate(R.layout.item_orderpayment_good_item, this, true).apply {
            ll_setbaground_item = this.findViewById(R.id.ll_setbaground_item)
            mQmuiImage = this.findViewById(R.id.mQmuiImage)
            view_line = this.findViewById(R.id.view_line)
            title = this.findViewById(R.id.title)
            teacher = this.findViewById(R.id.teacher)
            ll_pay_good_item = this.findViewById(R.id.ll_pay_good_item)
            current_money = this.findViewById(R.id.current_money)
        }
    }

    fun setData(info: OrderPaymentItem.Good?) {
        if (info == null) return
        // visibleLine is passed straight through, so it must hold a View visibility constant.
        view_line?.visibility = info.visibleLine
        // Only goodType 1 and 2 set a background; any other value keeps whatever background the
        // row already had.
        when (info.goodType) {
            1 -> ll_setbaground_item?.setBackgroundResource(R.color.E3)
            2 -> ll_setbaground_item?.setBackgroundResource(R.color.white)
        }
        // A null imageUrl skips loading, so an image from an earlier setData call stays in place.
        if (info.imageUrl != null) mQmuiImage?.show(info.imageUrl, isCorner = true)
        if (!TextUtils.isEmpty(info.title))
            title?.text = info.title
        else
            title?.text = ""

        if (!TextUtils.isEmpty(info.subTitle)) {
            teacher?.text = info.subTitle
        } else {
            teacher?.text = ""
        }
        current_money?.text = info.payMoney
    }

    fun setBagroundCorlor(color: Int) {
        ll_pay_good_item?.setBackgroundColor(color)
    }
}
