/*
 * Every property calls findViewById on its receiver each time it is read, with no caching. The
 * receiver must therefore be the inflated layout or a view that contains these ids. If the id is
 * not found, the null result fails at the non-null return type. If the view found has another
 * class, the read throws ClassCastException.
 */
package kotlinx.android.synthetic.main.bjy_base_shop_explain_fragment.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.RadiusImageView
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView

// The views of layout bjy_base_shop_explain_fragment by id, looked up in the view they are read
// from (what the Kotlin Android Extensions plugin generated for the layout).

val View.shop_explain_close_container: ConstraintLayout
    get() = findViewById(R.id.shop_explain_close_container)

val View.shop_explain_close_small: AppCompatImageView
    get() = findViewById(R.id.shop_explain_close_small)

val View.shop_explain_exit: AppCompatImageView
    get() = findViewById(R.id.shop_explain_exit)

val View.shop_explain_product_buy_btn: TextView
    get() = findViewById(R.id.shop_explain_product_buy_btn)

val View.shop_explain_product_container: ConstraintLayout
    get() = findViewById(R.id.shop_explain_product_container)

/**
 * The view with this id must be the library's ControllerWebView or a subclass of it.
 */
val View.shop_explain_product_detail_webview: ControllerWebView
    get() = findViewById(R.id.shop_explain_product_detail_webview)

/**
 * This id needs the library's RadiusImageView, not a plain ImageView.
 */
val View.shop_explain_product_icon: RadiusImageView
    get() = findViewById(R.id.shop_explain_product_icon)

val View.shop_explain_product_name: TextView
    get() = findViewById(R.id.shop_explain_product_name)

val View.shop_explain_product_price: TextView
    get() = findViewById(R.id.shop_explain_product_price)

val View.shop_explain_product_price_container: ConstraintLayout
    get() = findViewById(R.id.shop_explain_product_price_container)

val View.shop_explain_product_real_price: TextView
    get() = findViewById(R.id.shop_explain_product_real_price)

/**
 * Reading this from a view outside the layout fails just like the other properties.
 */
val View.shop_explain_time: TextView
    get() = findViewById(R.id.shop_explain_time)
