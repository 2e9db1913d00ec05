/*
 * Holds one coupon's raw fields and derives display values from the couponType codes "10", "20"
 * and "30".
 */
package oblavio.com.education.api.request

import android.text.TextUtils
import android.view.View
import java.math.BigDecimal

class CouponListRequest(
        val couponType: String?,
        var sel: Boolean?,
        var name: String?,
        val useConditions: String?,
        val date: String?,
        var str: String?,
        val id: String?,
        val money: String?,
    val url: String?,
) {
    /**
     * Parses money through BigDecimal, so "12.50" returns 12.5.
     */
    fun getCouponMoney(): Double {
        return BigDecimal(money).toDouble()
    }
    fun getTitleName(): String {
        // For type "10" this overwrites name on the object itself, so later reads of name also see
        // the fixed label.
        if ((couponType ?: "") == "10")
            name = "全场通用"
        return name ?: ""
    }

    fun getDesc(): String {
        if (couponType ?: "" != "20")
            str = ""
        return str ?: ""
    }

    /**
     * Only type "30" is shown; null or any other code hides it.
     */
    fun getTitleVisible(): Int {
        return if (couponType == "30")
            View.VISIBLE else View.GONE
    }

    fun getUseDate(): String {
        var date1 = ""
        if (!TextUtils.isEmpty(date))
            // Keeps the text before the first space and swaps dashes for dots, so "1-2-3 x"
            // becomes "1.2.3"; a null or empty date gives "".
            date1 = date!!.split(" ")[0]
        return date1.replace("-", ".")
    }

    fun getCouponScope(): String {
        // A null or unknown type maps to an empty string.
        return when (couponType ?: "") {
            "10" -> "全场通用"
            "20" -> "课程"
            "30" -> "微专业"
            else -> ""
        }
    }
}
