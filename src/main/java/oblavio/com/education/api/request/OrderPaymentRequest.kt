/*
 * Models an order payment as nested data classes: Data holds one order and its Profession, and
 * each Profession lists its courses as CourseList entries.
 */
package oblavio.com.education.api.request

/**
 * Supplies Data as the type argument of BaseRequest and adds no members of its own.
 */
class OrderPaymentRequest : BaseRequest<OrderPaymentRequest.Data>() {
    data class Data(
        val goods_id: Int,
        val order_id: Int,
        val type: String,
        val profession: Profession,
        val pay_time: Int,
        val order_amount: String,
        val course_name: String,
        val cost_price: String,
        val org_name: String,
        val uname: String,
        val course_uname: String,
        val cover_img: String

    )


    /**
     * name is the only var field in these three classes, so it alone can be reassigned after
     * construction.
     */
    data class Profession(
        val id: String,
        var name: String,
        val desc_img: String,
        val app_desc_img: String,
        val cost_price: String,
        val discount_price: String,
        val discount_start_time: String,
        val discount_end_time: String,
        val course_list: List<CourseList>
    )

    /**
     * Prices and learn_hours are Strings while id and parent are Ints, so arithmetic on them needs
     * parsing first.
     */
    data class CourseList(
        val id: Int,
        val parent: Int,
        val name: String,
        val status: String,
        val learn_hours: String,
        val price: String,
        val cost_price: String,
        val status_name: String,
        val parent_name: String,
        val uname: String,
        val cover_img: String
    )
}
