package oblavio.com.education.api.request

/**
 * BaseRequest is typed with the nested Data, so this request yields that course status shape.
 */
class StudyStatusRequest: BaseRequest<StudyStatusRequest.Data>(){

    /**
     * Property names keep the server's snake_case keys. Flag codes differ by field: is_read and
     * is_close_discuss use 0 and 1, while need_face_recognition, app_can_learn and
     * can_acceleration_video use 1 for yes and 2 for no, so a check for 0 reads them wrongly.
     */
    data class Data(
        val course_name: String,//": "课程名称",
        val parent_name: String,//": "父级课程名称",
        val cover_img: String,
        val org_name: String,
        val teacher_name: String,
        val teacher_title: String,//": "Mysql讲师",
        val course_status: Int,//": "0",//课程状态 0锁定1进行中2已结课3未开班
        val is_close_discuss: Int,//": "1",//讨论区： 0开 1关 (默认0)
        val course_learn_mode: String,//": "1",//课程模式：     1 单课  5 课群   6 专业
        val course_pay: Int,//": "1",//课程收费：      1 免费   2 收费
        val can_drag_video: Int,//": "1",//拖动视频的权限，  1 支持   2 不支持   3 根据课程属性来定拖动权限
        val course_price: String,//": "9.00",//课程价格
        val cost_price: String,//": "18.00",//成本价
        val chapter_id: Int,//": "1",//章id
        val section_id: Int,//": "1",//节id
        val subsection_id: Int,//": "1",//小节id
        val resource_id: Int,//": "1",//资源id
        val pay_status: Int,//": "1", //支付状态    1未支付 2支付
        val catalog_id: Int,//": "0",//目录ID
        val app_courseRule_url: String,//app课程规则
        val app_h5_url: String,//app专业介绍h5页面地址
        val is_read: Int,//学习须知 0 否 1 是
        val profession_h5_url: String,//学习须知 图文H5地址
        val need_face_recognition: Int,//app端是否人脸识别 1是 2否
        val app_can_learn: Int,//控制用户是否可学习 1是 2否
        val can_acceleration_video: Int//视频加速(倍速)：1可以加速 2不可以加速
    )

}
