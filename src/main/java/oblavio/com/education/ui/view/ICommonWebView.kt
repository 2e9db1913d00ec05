/*
 * A list view with optional hooks, empty by default, for coupon, course-join and
 * account-authorisation results. Implementers override only the hooks they need.
 */
package oblavio.com.education.ui.view

interface ICommonWebView : IList {

    fun receiveCouponResult(netSuccess: String, couponId: String, msg: String) {}

    fun joinCourse(netSuccess: String, cid: String, msg: String = "", corverImg: String = "", title: String = "", subTitle: String = "") {}

    fun goAuthAccount() {}
}
