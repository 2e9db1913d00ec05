/*
 * Shows a card for the product currently being explained in a live-sell room, for users who are
 * not teacher or assistant. When the router signals navigation to main, initSuccess subscribes to
 * four sources: the product-explain stream, the sell-product list, full-screen switches and
 * price-visibility changes. Each of them updates the same card views and the shared currentProduct
 * and isSmallMode fields. A new product is filled in by showProduct and then shown either as a
 * large centered card, which a 15-second countdown shrinks to a small corner card, or directly as
 * the small card. The Rx subscriptions are held in disposable fields and released in
 * onDestroyView.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.glide.Glide
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.listeners.CallbackManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.bjy_base_shop_explain_fragment.view.*

class ShopExplainFragment : BasePadFragment() {

    // Timer of the large card; it is disposed before a new one starts, on an empty product, on
    // close and on view destroy, so at most one countdown runs.
    private var countdownDisposable: Disposable? = null
    private var productExplainDisposable: Disposable? = null
    private var sellProductsDisposable: Disposable? = null
    private var priceVisibleDisposable: Disposable? = null

    // Product now on the card, or null when none; compared by id so repeated emissions of the same
    // product do not rebuild the card.
    private var currentProduct: LPLiveProductModel? = null
    // Set by the two show methods; the full-screen observer reads it to relayout only the small
    // card.
    private var isSmallMode = false

    // Only a true value starts the subscriptions; null and false are ignored.
    private val navigateToMainObserver by lazy {
        Observer<Boolean> { jump ->
            if (jump == true) {
                initSuccess()
            }
        }
    }

    override fun getLayoutId() = R.layout.bjy_base_shop_explain_fragment

    override fun init(view: View) {
        super.init(view)
        // Card and close bar stay hidden until the first product arrives.
        this.view!!.shop_explain_product_container.visibility = View.GONE
        this.view!!.shop_explain_close_container.visibility = View.GONE
        // Crosses out the list price shown beside the discount price.
        this.view!!.shop_explain_product_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun initSuccess() {
        // Because of the filter, teachers and assistants never see the card.
        productExplainDisposable = routerViewModel.liveRoom.liveShowVM.observableOfProductExplain
                .observeOn(AndroidSchedulers.mainThread())
                .filter { routerViewModel.liveRoom.isTeacherOrAssistant.not() }
                .subscribe {
                    when {
                        // An empty id means the explanation stopped: stop the countdown, hide
                        // everything and forget the product.
                        TextUtils.isEmpty(it.id) -> {
                            RxUtils.dispose(countdownDisposable)
                            view!!.shop_explain_product_container.visibility = View.GONE
                            view!!.shop_explain_close_container.visibility = View.GONE
                            currentProduct = null
                        }
                        // Only a different id rebuilds; for emitted ids A, A, B the card is built
                        // for A once, then for B, and the second A leaves size and countdown
                        // untouched.
                        it.id != currentProduct?.id -> {
                            currentProduct = it
                            showProduct(currentProduct!!)

                            if (routerViewModel.liveRoom.partnerConfig.enableLiveSellrecommendProductPopup) {
                                // 商品展示大模式
                                showExplainProductBig()
                            } else {
                                // 商品展示小模式
                                showExplainProductSmall()
                            }
                        }
                    }
                }

        // On every list update the card is hidden unless the current product is in the list and on
        // shelf; with no current product nothing matches, so it stays hidden.
        sellProductsDisposable = routerViewModel.liveRoom.liveShowVM.observableOfSellProducts
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { products ->
                    var onSale = false
                    products.forEach {
                        if (it.id == currentProduct?.id && it.isOnShelf) {
                            onSale = true
                            // This skips only to the next item, but onSale is never reset, so the
                            // result holds.
                            return@forEach
                        }
                    }
                    if (!onSale) {
                        view!!.shop_explain_product_container.visibility = View.GONE
                        view!!.shop_explain_close_container.visibility = View.GONE
                        currentProduct = null
                    }
                }

        // The small card's end margin depends on switch2FullScreen, so it is relaid out on each
        // switch; the large card is centered and needs no change.
        routerViewModel.switch2FullScreen.observe(this) {
            it?.let { pair ->
                if (isSmallMode && view!!.shop_explain_product_container.visibility == View.VISIBLE) {
                    // 小模式
                    showExplainProductSmall()
                }
            }
        }

        // Only students react, and visibility comes from the view model flag rather than the
        // emitted value.
        priceVisibleDisposable = routerViewModel.liveRoom.liveShowVM.observableOfProductPriceVisible
                .filter {
                    routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view!!.shop_explain_product_price_container.visibility =
                            if (routerViewModel.liveRoom.liveShowVM.isProductPriceVisible) View.VISIBLE else View.GONE
                }
    }

    // A click goes to the host's registered shop callback if there is one; otherwise buyUrl opens
    // in the embedded web view.
    fun showProduct(product: LPLiveProductModel) {
        currentProduct = product
        view!!.shop_explain_product_container.setOnClickListener {
            if (CallbackManager.getInstance().shopProductCallback != null) {
                CallbackManager.getInstance().shopProductCallback?.onExplainProduct(contextReference, product)
            } else {
                showProductDetail(product.buyUrl)
            }
        }

        view!!.shop_explain_product_name.text = product.name
        context?.let { context ->
            if (product.discountPrice <= 0) {
                view!!.shop_explain_product_real_price.text = "免费"
            } else {
                // Example: a discountPrice of 9.9 becomes "9.90" and is inserted into the prefix
                // string.
                view!!.shop_explain_product_real_price.text =
                        context.getString(R.string.bjy_base_sell_price_prefix).format(DecimalFormat("0.00").format(product.discountPrice))
            }
            view!!.shop_explain_product_price.text = DecimalFormat("0.00").format(product.price)
            // Prices and image are set only while a context exists; the name above is set
            // regardless.
            Glide.with(context).asBitmap().load(product.imgUrl).into(view!!.shop_explain_product_icon)
        }

        // With no configured button text the buy button is hidden; otherwise the price area drops
        // its background and both prices get fixed red tones.
        if (TextUtils.isEmpty(routerViewModel.liveRoom.partnerConfig.productSpeakBtnText)) {
            view!!.shop_explain_product_buy_btn.visibility = View.GONE
        } else {
            view!!.shop_explain_product_buy_btn.text = routerViewModel.liveRoom.partnerConfig.productSpeakBtnText
            view!!.shop_explain_product_buy_btn.visibility = View.VISIBLE

            view!!.shop_explain_product_price_container.background = null
            view!!.shop_explain_product_real_price.setTextColor(Color.parseColor("#FFF73D62"))
            view!!.shop_explain_product_price.setTextColor(Color.parseColor("#66FE2C55"))
        }

        // For non-students the price container's visibility is left as the layout has it.
        if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
            view!!.shop_explain_product_price_container.visibility =
                    if (routerViewModel.liveRoom.liveShowVM.isProductPriceVisible) View.VISIBLE else View.GONE
        }
        // Hides the crossed-out list price when the product asks for it.
        view!!.shop_explain_product_price.visibility = if (product.isDiscountPriceHide) View.GONE else View.VISIBLE
    }

    fun showExplainProductBig() {
        isSmallMode = false
        RxUtils.dispose(countdownDisposable)
        // Ticks start at 0 and come every second, so the label counts from 15s down to 0s; at tick
        // 15 the timer stops and the card shrinks.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view!!.shop_explain_time.text = "${15 - it}s后 关闭"
                    if (it == 15L) {
                        RxUtils.dispose(countdownDisposable)
                        showExplainProductSmall()
                    }
                }

        // Closing early also cancels the timer so it cannot shrink the card a second time.
        view!!.shop_explain_close_container.setOnClickListener {
            RxUtils.dispose(countdownDisposable)
            showExplainProductSmall()
        }

        view!!.shop_explain_close_small.visibility = View.GONE
        view!!.shop_explain_close_container.visibility = View.VISIBLE

        // Zero size with all four parent constraints centers the card and sizes it from margins
        // and ratio.
        val layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.apply {
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            marginStart = 35f.getDp().toInt()
            marginEnd = 35f.getDp().toInt()
            // In the live-show layout the width is 60% of the screen height and the height is 1.15
            // times that, e.g. 2000 px gives 1200 by 1380; otherwise the width fills between the
            // 35dp margins and the height is width times 319.47/296.
            if (routerViewModel.isSupportLiveShow() && !routerViewModel.isLiveEE()) {
                width = (DisplayUtils.getScreenHeightPixels(context!!) * 0.6).toInt()
                dimensionRatio = "h,1:1.15"
            } else {
                dimensionRatio = "h, 296 : 319.47"
            }
        }
        view!!.shop_explain_product_container.layoutParams = layoutParams
        view!!.shop_explain_product_container.visibility = View.VISIBLE

        // White background with 15dp corners; the icon's top corners are matched so the image does
        // not overflow them.
        view!!.shop_explain_product_container.background = DrawableBuilder()
                .rectangle()
                .solidColor(
                        ContextCompat.getColor(
                                context!!,
                                R.color.base_white
                        )
                )
                .cornerRadius(15.getDp())
                .build()
        view!!.shop_explain_product_icon.setLeftTopRadius(15.getDp())
        view!!.shop_explain_product_icon.setRightTopRadius(15.getDp())
        view!!.shop_explain_product_icon.invalidate()
    }

    // Its close button only hides the container; currentProduct stays set, so the same product is
    // not shown again until a different id arrives.
    fun showExplainProductSmall() {
        isSmallMode = true
        view!!.shop_explain_close_small.visibility = View.VISIBLE
        view!!.shop_explain_close_small.setOnClickListener {
            view!!.shop_explain_product_container.visibility = View.GONE
        }
        view!!.shop_explain_close_container.visibility = View.GONE
        // Default width is 122dp, with the height taken from the ratio below.
        val layoutParams = ConstraintLayout.LayoutParams(122.getDp().toInt(), 0)
        layoutParams.apply {
            endToEnd = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            // The live-show layout uses a fixed 110x184dp size; out of full screen the end margin
            // adds the main video width so the card sits beside the video.
            if (routerViewModel.isSupportLiveShow() && !routerViewModel.isLiveEE()) {
                width = 110.getDp().toInt()
                height = 184.getDp().toInt()
                bottomMargin = 54.getDp().toInt()
                val pair = routerViewModel.switch2FullScreen.value
                if (pair != null && pair.first) {
                    marginEnd = 60.getDp().toInt()
                } else {
                    marginEnd = 60.getDp() + context!!.resources.getDimensionPixelSize(R.dimen.bjy_base_main_video_width)
                }
            } else {
                // The card is taller when the buy button shows: at 122dp width the height is about
                // 187.7dp for 13:20 and 206.5dp for 13:22.
                dimensionRatio = if (TextUtils.isEmpty(routerViewModel.liveRoom.partnerConfig.productSpeakBtnText)) "h, 13 : 20" else "h, 13 : 22"
                marginEnd = 8.getDp().toInt()
                bottomMargin = 83.getDp().toInt()
            }
        }
        view!!.shop_explain_product_container.layoutParams = layoutParams
        view!!.shop_explain_product_container.visibility = View.VISIBLE

        view!!.shop_explain_product_container.background = DrawableBuilder()
                .rectangle()
                .solidColor(
                        ContextCompat.getColor(
                                context!!,
                                R.color.base_white
                        )
                )
                .cornerRadius(4.getDp())
                .build()
        view!!.shop_explain_product_icon.setLeftTopRadius(4.getDp())
        view!!.shop_explain_product_icon.setRightTopRadius(4.getDp())
        view!!.shop_explain_product_icon.invalidate()
    }

    // The web view's own control closes it again through hideProductDetail.
    private fun showProductDetail(url: String) {
        view!!.shop_explain_product_detail_webview.setOnOptListener { hideProductDetail() }
        view!!.shop_explain_product_detail_webview.resetUrl(url)
        view!!.shop_explain_product_detail_webview.visibility = View.VISIBLE
    }

    private fun hideProductDetail() {
        view!!.shop_explain_product_detail_webview.visibility = View.GONE
    }

    companion object {
        fun newInstance(): ShopExplainFragment {
            return ShopExplainFragment()
        }
    }

    override fun observeActions() {
        // Bound to the view lifecycle, so the observer is dropped with the view.
        routerViewModel.actionNavigateToMain.observe(viewLifecycleOwner, navigateToMainObserver)
    }

    // Releases all four Rx subscriptions; the switch2FullScreen observer is bound to the
    // fragment's lifecycle instead.
    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(countdownDisposable)
        RxUtils.dispose(productExplainDisposable)
        RxUtils.dispose(sellProductsDisposable)
        RxUtils.dispose(priceVisibleDisposable)
    }

}
