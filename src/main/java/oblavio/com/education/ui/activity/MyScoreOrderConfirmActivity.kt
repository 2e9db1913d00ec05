/*
 * Shows an order confirmation form for one item, either a points-exchange product or a lottery
 * prize, which arrives as a sticky event and fills the item image, name, count and total. The user
 * enters a recipient name and phone, picks a region in a dialog and types a street address. Submit
 * checks these fields in order, then sends them through the presenter. On success it posts events
 * for other screens, clears both items and closes. While a lottery prize is loaded, leaving asks
 * the user to confirm giving it up.
 */
package oblavio.com.education.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.addHighLight
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.setOnClickLimitListener
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.show
import com.github.library.utils.ext.zoom
import com.github.library.utils.ext.TipDialogForLoading
import com.github.library.utils.ext.toast

import java.math.BigDecimal
import java.math.RoundingMode

import oblavio.com.education.R
import oblavio.com.education.api.request.LotteryGoodsInfoRequest
import oblavio.com.education.api.request.PointSubmitRequest
import oblavio.com.education.databinding.ActivityMyScoreOrderConfirmBinding
import oblavio.com.education.ui.adapter.AuthSchoolSelectDialog
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MyScorePresenter
import oblavio.com.education.utils.COMMON_WEBVIEW_FINISH
import oblavio.com.education.utils.COMMON_WEBVIEW_FINISH_SHARE
import oblavio.com.education.utils.POINT_GOODS_DETAIL
import oblavio.com.education.utils.POINT_GOODS_LOTTERY_DETAIL
import oblavio.com.education.utils.Point_page_tab_index

class MyScoreOrderConfirmActivity : BaseActivity<MyScorePresenter, ActivityMyScoreOrderConfirmBinding>() {
    /**
     * Set only by the POINT_GOODS_DETAIL event. When non-null, submit sends its id and count with
     * the address.
     */
    var detail: PointSubmitRequest.Data? = null
    /**
     * Set only by the POINT_GOODS_LOTTERY_DETAIL event. While non-null, finish() asks for
     * confirmation instead of closing.
     */
    var lotteryDetail: LotteryGoodsInfoRequest.Data? = null
    override fun getLayoutId() = R.layout.activity_my_score_order_confirm
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        (mTitlebar ?: return).run {
            setTitle(R.string.my_score_order_confirm_title)
            // Goes through the overridden finish(), so a loaded lottery prize triggers the give-up
            // prompt.
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {  finish() }
        }
        addSoftkeyboardNext(this, arrayListOf(mBinding.etUserName, mBinding.etTel)){

        }
        // One dialog instance is reused. Its callback writes the chosen region into the three
        // labels, and a street, if given, replaces the address text with the cursor placed at its
        // end.
        val dialog = AuthSchoolSelectDialog(this, null)
        dialog.setOnAddressSelectedListener { province, city, county, street ->
            mBinding.tvProvince.text = province.name
            mBinding.tvCity.text = city.name
            mBinding.tvArea.text = county.name
            street?.let {
                mBinding.etAddress.setText(it.name)
                mBinding.etAddress.setSelection(it.name.length)
            }
            dialog.dismiss()
        }
        mBinding.addressChoiceLayout.setOnClickListener {
            dialog.show()
        }


        // The first failing check shows a toast and stops. Province and city count as unselected
        // while their labels still equal the placeholder strings; the area label is not checked.
        mBinding.submit.setOnClickLimitListener {
            if(TextUtils.isEmpty(mBinding.etUserName.text.toString())){
                toast("收货人姓名为空")
                return@setOnClickLimitListener
            }
            if(!RegexUtils.isMobileSimple(mBinding.etTel.text.toString())){
                toast("手机号不正确")
                return@setOnClickLimitListener
            }
            if(TextUtils.equals(mBinding.tvProvince.text.toString(),getString(R.string.my_score_order_confirm_address_province))){
                toast("请选择省份")
                return@setOnClickLimitListener
            }
            if(TextUtils.equals(mBinding.tvCity.text.toString(),getString(R.string.my_score_order_confirm_address_city))){
                toast("请选择城市")
                return@setOnClickLimitListener
            }
            if(TextUtils.isEmpty(mBinding.etAddress.text.toString())){
                toast("请填写详细地址")
                return@setOnClickLimitListener
            }
            // Each non-null item triggers its own presenter call. The loading dialog is passed in
            // for the presenter to show during the request.
            detail?.let{
                mPresenter.pointExchange(this, it.id,it.count,mBinding.etUserName.text.toString()
                    ,mBinding.etTel.text.toString(),mBinding.tvProvince.text.toString()
                    ,mBinding.tvCity.text.toString(),mBinding.tvArea.text.toString(),mBinding.etAddress.text.toString(),{
                        // Tells the points page to select tab 1 and any web view page to close.
                        sendEvent(Event(Point_page_tab_index, 1))
                        sendEvent(Event.obtain(COMMON_WEBVIEW_FINISH))
                        // Clearing the items first makes lotteryDetail null, so the finish() call
                        // below closes at once instead of asking.
                        recycle()
                        finish()
                    },TipDialogForLoading(this, getString(R.string.my_score_order_confirming)))


            }
            lotteryDetail?.let {
                // The lottery call carries no item id or count, only the address fields.
                mPresenter.pointExchange(this, mBinding.etUserName.text.toString()
                    ,mBinding.etTel.text.toString(),mBinding.tvProvince.text.toString()
                    ,mBinding.tvCity.text.toString(),mBinding.tvArea.text.toString(),mBinding.etAddress.text.toString(),{
                        sendEvent(Event.obtain(COMMON_WEBVIEW_FINISH_SHARE))
                        recycle()
                        finish()
                    },TipDialogForLoading(this, getString(R.string.my_score_order_confirming)))
            }

        }
    }

    override fun finish() {
        if(lotteryDetail==null){
            super.finish() ; return
        }
        // The first button only dismisses. The second, passed the extra argument 2, calls
        // super.finish() to actually close.
        showTipDialog("","你要放弃领取吗？", DialogBtnItem("取消") {}, DialogBtnItem("放弃", { super.finish() }, 2))
    }

    /**
     * The event's data is cast to the type its code implies, so a mismatched payload throws
     * ClassCastException.
     */
    override fun <T> onEventSticky(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            // lottery prize that needs shipping info
            POINT_GOODS_LOTTERY_DETAIL -> {
                showTipDialog("重要提示","抽中实物奖品，请您务必填写收货信息，若未填写或填写错误，将无法成功领取。",DialogBtnItem("我知道啦") {}).addHighLight("抽中实物奖品，请您务必填写收货信息，若未填写或填写错误，将无法成功领取。","请您务必填写收货信息",Color.parseColor("#ff4040"))
                lotteryDetail = event.data as LotteryGoodsInfoRequest.Data
                // Lottery prizes always show the editable form and hide the saved-address summary.
                mBinding.addressLayout.visibility = View.VISIBLE
                mBinding.modifyAddressLayout.visibility = View.GONE
                mBinding.iv.show(lotteryDetail!!.logo)
                mBinding.iv.setOnClickListener {
                    mBinding.iv.zoom(lotteryDetail!!.logo)
                }
                mBinding.name.text = lotteryDetail!!.name
                mBinding.count.text ="数量：1"
                // The price goes through a double and is rounded up to a whole number. For
                // example, 12.3 gives "共¥13".
                mBinding.point.text = "共¥${BigDecimal(BigDecimal(lotteryDetail!!.price).toDouble() * 1).setScale(0, RoundingMode.UP)}"
            }
            // points exchange goods
            POINT_GOODS_DETAIL ->{
                detail = event.data as PointSubmitRequest.Data
                mBinding.iv.show(detail!!.logo)
                mBinding.iv.setOnClickListener { mBinding.iv.zoom(detail!!.logo) }
                mBinding.name.text = detail!!.name
                mBinding.count.text  = "数量：${detail!!.count}"
                // Points times count are rounded up. For example, 2.5 points × 3 = 7.5, shown as
                // 8.
                mBinding.point.text = "共".plus(BigDecimal(BigDecimal(detail!!.exchange_points).toDouble() * detail!!.count).setScale(0, RoundingMode.UP)).plus("积分")
                // With a saved name and phone, only the summary shows until updateAddress is
                // tapped. The hidden form is still prefilled, so submit validates and sends the
                // saved values.
                if(detail!!.addressee.isNotBlank() && detail!!.contact_phone.isNotBlank()){
                    mBinding.addressLayout.visibility = View.GONE
                    mBinding.modifyAddressLayout.visibility = View.VISIBLE
                    mBinding.updateAddress.setOnClickListener {
                        mBinding.addressLayout.visibility = View.VISIBLE
                        mBinding.modifyAddressLayout.visibility = View.GONE
                    }
                    mBinding.etUserName.setText(detail!!.addressee)
                    mBinding.etTel.setText(detail!!.contact_phone)
                    mBinding.etAddress.setText(detail!!.address)
                    // A blank province or city keeps the placeholder label, and submit then
                    // rejects it until a region is picked.
                    if(detail!!.province.isNotBlank()){
                        mBinding.tvProvince.text = detail!!.province
                    }
                    if(detail!!.city.isNotBlank()){
                        mBinding.tvCity.text = detail!!.city
                    }
                    if(detail!!.area.isNotBlank()){
                        mBinding.tvArea.text = detail!!.area
                    }
                    mBinding.nameLabel.text = detail!!.addressee
                    mBinding.telLabel.text = detail!!.contact_phone
                    // The address parts are joined with no separators.
                    mBinding.addressLabel.text = detail!!.province + detail!!.city + detail!!.area + detail!!.address

                }else{
                    mBinding.addressLayout.visibility = View.VISIBLE
                    mBinding.modifyAddressLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Registering is required for the sticky item events to reach onEventSticky.
     */
    override fun isRegisterEventBus() = true
    override fun onDestroy() {
        super.onDestroy()
        // Clears the items so nothing from this screen is kept after it is destroyed.
        recycle()
    }

    fun recycle(){
        detail = null
        lotteryDetail = null
    }
}
