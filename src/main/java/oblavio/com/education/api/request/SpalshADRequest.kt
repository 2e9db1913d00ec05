/*
 * Defines the splash and advert data as BaseRequest's Data type, with each placement holding an
 * optional list of AppSplash entries.
 */
package oblavio.com.education.api.request

/**
 * 首页活动弹窗
 */
class SpalshADRequest : BaseRequest<SpalshADRequest.Data>() {
    /**
     * Each placement list is nullable, so callers must handle both null and empty lists before
     * reading entries.
     */
    data class Data(
        val app_splash: List<AppSplash>?,// 启动页
        val studyVideo:List<AppSplash>?,  //效果和 app_splash一样
        val app_score_mall: List<AppSplash>?,// 积分商城
        val app_my_course: List<AppSplash>?,// 我的课程页面
        val app_main_pop: List<AppSplash>?,// 首页弹窗
        val app_study_ad: List<AppSplash>?,// 学习专区广告位
        val app_practice: List<AppSplash>?,// 快学快练
    )

    /**
     * All six fields are non-null Strings, so activity1_type is compared as text, not as a number.
     */
    data class AppSplash(
        val activity1_id: String,
        val activity1_img_url: String,
        val activity1_url: String,
        val activity1_app_h5_url: String,
        val activity1_title: String,
        val activity1_type: String
    )
}
