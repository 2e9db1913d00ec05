/*
 * Holds one order awaiting payment together with its list of goods. Each good derives its own view
 * visibility and price label from its fields.
 */
package oblavio.com.education.model

import android.view.View

data class OrderPaymentItem(
        var goodType: Int,
        val title: String,
        val subTitle: String?,
        val oridenarySumMoney: String?,
        val needPayMoney: String?,
        var cycles: List<Good>?,
        var goodId: String? = "",
        var orderId: String? = "",
        var iamge_desc_bg: String? = ""
) {

    class Good(
            val imageUrl: String?,
            val title: String?,
            val subTitle: String?,
            var needPayMoney: String?,
            var oridenaryMoney: String?,
            val id: String?,
            var goodType: Int,
            var end: Boolean = false) {
        /**
         * Returns View.GONE when end is true, so a bound view is hidden for that good; every other
         * good yields View.VISIBLE.
         */
        val visibleLine: Int
            get() = if (end) View.GONE else View.VISIBLE
        /**
         * A null needPayMoney falls back to 0, giving "￥0"; a value of "12.5" gives "￥12.5".
         */
        val payMoney: String
            get() = "￥" + (needPayMoney ?: 0)
    }
}
