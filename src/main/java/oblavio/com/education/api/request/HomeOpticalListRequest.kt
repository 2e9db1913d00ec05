/*
 * Models the home page payload for this request: a Data root holding three banner lists under
 * PositionList, plus three recommendation lists and a shortcut list. Every property has a default,
 * so each class can be built with no arguments. Values left out fall back to empty strings, zero
 * or empty lists instead of null. The classes hold no logic and share no state.
 */
package oblavio.com.education.api.request

/**
 * Passes Data as BaseRequest's type argument, tying this request to the shape below.
 */
class HomeOpticalListRequest: BaseRequest<HomeOpticalListRequest.Data>() {

    /**
     * position_list defaults to an empty PositionList and each list to emptyList(), so nested
     * lists can be iterated without null checks.
     */
    data class Data(
        val position_list: PositionList = PositionList(),
        val recommend_country_list: List<RecommendCountry> = emptyList(),
        val recommend_good_list: List<RecommendGood> = emptyList(),
        val recommend_hot_list: List<RecommendHot> = emptyList(),
        val shortcut_list: List<Shortcut> = emptyList()
    )

    /**
     * sort is a String, so ordering by it is lexical: "10" sorts before "9" unless converted to a
     * number first.
     */
    data class Shortcut(
        val create_time: String = "",
        val icon: String = "",
        val id: Int = 0,
        val name: String = "",
        val sort: String = "",
        val type: String = "",
        val update_time: String = "",
        val url: String = ""//跳转地址
    )

    /**
     * is_pay is an Int here but a String in RecommendHot, and display_free exists only here.
     * Shared handling of both must convert is_pay. Prices are strings and need parsing before
     * arithmetic.
     */
    data class RecommendGood(
        val display_free: Int = 0,
        val cost_price: String = "",//成本价
        val course_id: Int = 0,//课程ID
        val course_name: String = "",//课程名字
        val cover_img: String = "",//封面图
        val intro: String = "",//课程简介
        val is_pay: Int = 0,//是否支持购买
        val learn_hours: String = "",//学习时长
        val name: String = "",//课程名字
        val org_name: String = "",//机构名字
        val package_id: Int = 0,
        val price: String = "",//售价
        val title: String = "",
        val uid: String = "",
        val uname: String = "",
        val url: String = ""//课程跳转地址
    )

    /**
     * Has no course_id, price or is_pay, unlike the two course recommendation classes.
     */
    data class RecommendCountry(
        val cover_img: String = "",//封面
        val intro: String = "",
        val name: String = "",
        val org_name: String = "",
        val package_id: Int = 0,
        val title: String = "",
        val uid: String = "",
        val uname: String = "",
        val url: String = ""
    )

    /**
     * Names keep their capital O and mixed case; anything matching them by name depends on this
     * exact spelling.
     */
    data class PositionList(
        val Optimal_bannerBottom: List<OptimalBannerBottom> = emptyList(),
        val Optimal_bannerMid: List<OptimalBannerMid> = emptyList(),
        val Optimal_bannerTop: List<OptimalBannerTop> = emptyList()
    )

    /**
     * Same twenty fields as the top and bottom banners, each entry describing two activity slots,
     * yet the three are separate types.
     */
    data class OptimalBannerMid(
        val activity1_app_h5_url: String = "",
        val activity1_id: String = "",
        val activity1_img_url: String = "",
        val activity1_name: String = "",
        val activity1_target: String = "",
        val activity1_title: String = "",
        val activity1_type: String = "",
        val activity1_url: String = "",
        val activity2_app_h5_url: String = "",
        val activity2_id: String = "",
        val activity2_img_url: String = "",
        val activity2_name: String = "",
        val activity2_target: String = "",
        val activity2_title: String = "",
        val activity2_type: String = "",
        val activity2_url: String = "",
        val code: String = "",
        val height: String = "",
        val type: String = "",
        val width: String = ""
    )

    /**
     * width and height are strings; the empty default makes a plain toInt() throw, so sizing a
     * view needs a guarded parse.
     */
    data class OptimalBannerTop(
        val activity1_app_h5_url: String = "",//活动1在APP里的跳转地址
        val activity1_id: String = "",//活动1的ID	默认为空字符串
        val activity1_img_url: String = "",//活动1的图片地址
        val activity1_name: String = "",//活动1的名称
        val activity1_target: String = "",//活动1跳转地址的打开方式
        val activity1_title: String = "",//活动1的标题
        val activity1_type: String = "",//活动1的类型
        val activity1_url: String = "",//活动1在H5上的跳转地址
        val activity2_app_h5_url: String = "",//活动2在APP里的跳转地址
        val activity2_id: String = "",//活动2的ID	默认为空字符串
        val activity2_img_url: String = "",//活动2的图片地址
        val activity2_name: String = "",//活动2的名称
        val activity2_target: String = "",//活动2跳转地址的打开方式
        val activity2_title: String = "",//活动2的标题
        val activity2_type: String = "",//活动2的类型
        val activity2_url: String = "",//活动2在H5上的跳转地址
        val code: String = "",//Banner的ID
        val height: String = "",//Banner的组图图片的高
        val type: String = "",//banner的类型
        val width: String = ""//banner的组图图片的宽
    )

    /**
     * Fields added to one banner class are not added to the other two.
     */
    data class OptimalBannerBottom(
        val activity1_app_h5_url: String = "",
        val activity1_id: String = "",
        val activity1_img_url: String = "",
        val activity1_name: String = "",
        val activity1_target: String = "",
        val activity1_title: String = "",
        val activity1_type: String = "",
        val activity1_url: String = "",
        val activity2_app_h5_url: String = "",
        val activity2_id: String = "",
        val activity2_img_url: String = "",
        val activity2_name: String = "",
        val activity2_target: String = "",
        val activity2_title: String = "",
        val activity2_type: String = "",
        val activity2_url: String = "",
        val code: String = "",
        val height: String = "",
        val type: String = "",
        val width: String = ""
    )

    /**
     * With is_pay a String, its empty default here and the zero default in RecommendGood never
     * compare equal.
     */
    data class RecommendHot(
        val cost_price: String = "",//成本价
        val course_id: Int = 0,//课程ID
        val course_name: String = "",//课程名称
        val cover_img: String = "",//封面图
        val intro: String = "",//课程简介
        val is_pay: String = "",//是否可以购买
        val learn_hours: String = "",//课程的学习时间
        val name: String = "",//课程名称
        val org_name: String = "",//机构名称
        val package_id: Int = 0,
        val price: String = "",//课程售价
        val title: String = "",
        val uid: String = "",//机构ID
        val uname: String = "",//机构名称
        val url: String = ""//课程的url
    )
}
