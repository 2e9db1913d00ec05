/*
 * Shows the details of one points-exchange order. onCreate sets up the title bar, then asks
 * MyScorePresenter for the order whose id comes from the intent. In the callback it fills the
 * layout, showing or hiding each section according to the order's status, type and which text
 * fields are non-empty. The only shared state is timerDisposables: the express-number click adds
 * delayed subscriptions to it, and onDestroy clears it.
 */
package oblavio.com.education.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.github.library.utils.ext.addHighLight
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.show
import com.github.library.utils.ext.toast
import com.github.library.utils.ext.zoom
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.textColor
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityMyScoreOrderDetailBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MyScorePresenter

class MyScoreOrderDetailActivity : BaseActivity<MyScorePresenter,ActivityMyScoreOrderDetailBinding>(){
    override fun getLayoutId(): Int  = R.layout.activity_my_score_order_detail

    /**
     * Each click on the express-number button adds one one-second timer here, so repeated clicks
     * before the timer fires queue several page openings.
     */
    private val timerDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack(this)
        applyStatusMargin(this,mBinding.mContain)
        // If the title bar is null, the elvis return exits onCreate before the order request, so
        // the page stays unfilled.
        mTitlebar?.apply {
            setTitle(R.string.my_score_order_confirm_order_detail_title)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
        } ?: return

        // A missing id extra requests order 0, while a non-numeric extra makes toInt throw
        // NumberFormatException. Inside the callback, it is the loaded order.
        mPresenter.MyScoreOrderDetail(this,intent.getStringExtra("id")?.toInt() ?: 0){
            mBinding.iv.show(it.logo, 113f, 64f)
            // The click lambdas name their own parameter _ so that it still refers to the order
            // rather than the clicked view.
            mBinding.iv.setOnClickListener { _ -> mBinding.iv.zoom(it.logo) }
            mBinding.name.text = it.name
            mBinding.fuliLabel.text = getString(R.string.my_score_my_exchange_item_fuli_me, it.exchange_points, it.quantity)
            mBinding.original.text = getString(R.string.my_score_my_exchange_item_original_price, it.price)
            // The copyable code row appears only when status is 1 and type is 1, that is, a
            // virtual item whose delivery-time row is also shown below.
            if (it.status == 1 && it.type == 1) {
                mBinding.exchangeInfo.visibility = View.VISIBLE
                mBinding.exchangeInfoTV.visibility = View.VISIBLE
                mBinding.exchangeInfo.text = it.virtualCode
                //下划线
                mBinding.exchangeInfo.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                mBinding.exchangeInfo.setOnClickListener { _ ->
                    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 将文本内容放到系统剪贴板里。
                    cm.text = it.virtualCode
                    toast("复制成功")
                }
            } else {
                mBinding.exchangeInfo.visibility = View.GONE
                mBinding.exchangeInfoTV.visibility = View.GONE
            }
            // For status 1 the delivery time is appended to a fixed label and then highlighted in
            // colour C2 by matching its own text.
            if (it.status == 1) {
                mBinding.deliveryTime.visibility = View.VISIBLE
                mBinding.deliveryTime.text = "发货时间：" + it.delivery_time
                mBinding.deliveryTime.addHighLight(it.delivery_time, ContextCompat.getColor(this@MyScoreOrderDetailActivity, R.color.C2))
            } else mBinding.deliveryTime.visibility = View.GONE
            // The wrapper hides only when both rows are gone. For example, status 2 hides both
            // rows and so the wrapper, while status 1 with type 2 keeps it for the delivery time
            // alone.
            if (mBinding.deliveryTime.visibility == View.GONE && mBinding.exchangeInfo.visibility == View.GONE) {
                mBinding.virtualGoodsLayout.visibility = View.GONE
            } else {
                mBinding.virtualGoodsLayout.visibility = View.VISIBLE
            }
            mBinding.status.text = it.status_name
            // The colour is picked from the status_name text, not the numeric status. Any unlisted
            // name falls back to B3, the same colour as the first case.
            mBinding.status.textColor = ContextCompat.getColor(this, when (it.status_name) {
                "待发货" -> R.color.B3
                "已取消" -> R.color.D3
                "已发货" -> R.color.A1
                else -> R.color.B3
            })

            mBinding.orderNo.text = getString(R.string.my_score_order_confirm_order_num, it.code)
            mBinding.orderTimeLabel.text = getString(R.string.my_score_order_confirm_order_time)
            mBinding.orderTime.text = it.create_time
            // Only type 1 counts as virtual. Any other type value is shown as a physical item with
            // the address block.
            if (it.type == 1) {
                mBinding.orderKind.text = getString(R.string.my_score_order_confirm_order_kinds, "线上兑换")
                mBinding.orderType.text = getString(R.string.my_score_order_confirm_order_type, "虚拟物品")
                mBinding.userLayout.visibility = View.GONE
            } else {
                mBinding.orderKind.text = getString(R.string.my_score_order_confirm_order_kinds, "线下寄出")
                mBinding.orderType.text = getString(R.string.my_score_order_confirm_order_type, "实物物品")
                mBinding.userLayout.visibility = View.VISIBLE
                mBinding.address.text = getString(R.string.my_score_order_confirm_order_address, it.address)
            }
            // The name and phone are filled even when userLayout was just hidden for type 1.
            mBinding.userName.text = getString(R.string.my_score_order_confirm_order_nick, it.addressee)
            mBinding.tel.text = getString(R.string.my_score_order_confirm_order_tel, it.contact_phone)
            // Only type 2 gets the express section, and only when logistics is non-empty. Another
            // non-1 type shows an address but never this block.
            if (it.type == 2 && !TextUtils.isEmpty(it.logistics)) {
                mBinding.expressLayout.visibility = View.VISIBLE
                mBinding.expressCompany.text = getString(R.string.my_score_order_confirm_order_express, it.logistics)
                mBinding.expressNo.text = getString(R.string.my_score_order_confirm_order_express_num, it.logisticsCode)
                // The updateAddress button copies logisticsCode, not an address.
                mBinding.updateAddress.setOnClickListener { _ ->
                    val cm = getSystemService(Context.CLIPBOARD_SERVICE)as ClipboardManager
                    // 将文本内容放到系统剪贴板里。
                    cm.text = it.logisticsCode
                    toast("复制成功，请在网页中粘贴查询")
                    // The one second delay lets the toast be seen before the web page opens; the
                    // subscription is kept and disposed when the screen is destroyed.
                    timerDisposables.add(Observable.timer(1,TimeUnit.SECONDS).subscribe{
                        router("CommonWebActivity", Pair("url", "http://www.kuaidi100.com/"))})
                }

            } else mBinding.expressLayout.visibility = View.GONE
            // The cancel-reason row needs status 2 and a non-empty explain. Status 2 without
            // explain hides it.
            if (it.status == 2 && !TextUtils.isEmpty(it.explain)) {
                mBinding.reasonLayout.visibility = View.VISIBLE
                mBinding.cancelReason.text = getString(R.string.my_score_order_confirm_order_cancel_reason, it.explain)
            } else mBinding.reasonLayout.visibility = View.GONE
            // The remark row depends only on new_rmk, whatever the status or type.
            if (!TextUtils.isEmpty(it.new_rmk)) {
                mBinding.remarkLayout.visibility = View.VISIBLE
                mBinding.orderRemarkTv.text = getString(R.string.my_score_order_confirm_order_remark, it.new_rmk)
            } else mBinding.remarkLayout.visibility = View.GONE

        }

    }

    override fun onDestroy() {
        // Clearing disposes any timer still waiting, so no web page opens after the screen is
        // destroyed.
        timerDisposables.clear()
        super.onDestroy()
    }
}
