package oblavio.com.education.utils

/**
 * 统一路由地址
 */
@Suppress("unused")
class RouterImpl {

    /**
     * 模块1路由地址
     */
    companion object {
        //消息
        const val MessageInteraviewDiscActivity = "MessageInteraviewDiscActivity"

        //注册
        const val RegisterDetailActivity = "RegisterDetailActivity"

        //注册
        const val RegisterActivity = "RegisterActivity"

        //使用指南
        const val GuideActivity = "GuideActivity"

        //排队转账
        const val WithdrawalActivity = "WithdrawalActivity"

        //备注列表
        const val SettingNoteActivity = "SettingNoteActivity"

        //聊天web界面
        const val ChatWebviewActivity = "ChatWebviewActivity"

        //授权中心
        const val AuthCenterActivity = "AuthCenterActivity"

        //授权结果
        const val AuthResultActivity = "AuthResultActivity"

        //我的优惠券
        const val CouponListActivity = "CouponListActivity"

        //第一次启动的引导页
        const val EntranceActivity = "EntranceActivity"

        //证书申请
        const val CertApplyActivity = "CertApplyActivity"

        //登录工具
        const val LoginUtils = "LoginUtils"

        //我的证书
        const val MyCertActivity = "MyCertActivity"

        //通知设置
        const val SettingPushActivity = "SettingPushActivity"

        //账号切换密码
        const val SettingChangePasswordActivity = "SettingChangePasswordActivity"

        //账号切换
        const val SettingChangeAccountActivity = "SettingChangeAccountActivity"

        //退出登录
        const val SettingDeleteAccountActivity = "SettingLogoutActivity"

        //账号与安全
        const val SettingAccountActivity = "SettingAccountActivity"

        //我的积分
        const val MyScoreActivity = "MyScoreActivity"

        //关于我们
        const val SettingAboutActivity = "SettingAboutActivity"

        //阿里登录代理
        const val PolyProxyLogin = "PolyProxyLogin"

        //关于和设置
        const val SettingActivity = "SettingActivity"

        //课程购买界面
        const val CourseDetailsActivity = "CourseDetailsActivity"

        //课程详情web界面
        const val CourseDetailWebActivity = "CourseDetailWebActivity"

        //获取积分详情
        const val MyScoreDetailActivity = "MyScoreDetailActivity"

        //自增个人信息（旧版）
        const val BasicInformationActivity = "BasicInformationActivity"

        // 选择城市界面
        const val MyPracticeCityPickerActivity = "MyPracticeCityPickerActivity"

        //输入学习中心信息界面
        const val MyPracticeEditActivity = "MyPracticeEditActivity"

        //新版实习简历界面
        const val MyResumeActivity = "MyResumeActivity"

        //我的实习界面
        const val MyPracticeActivity = "MyPracticeActivity"

        //第三方登录授权
        const val LoginActivity = "LoginActivity"

        //第一版登录
        const val AuthActivity: String = "AuthActivity"

        //第一版登录结果
        const val AuthSecondActivity: String = "AuthSecondActivity"

        //第一版登录结果
        const val AuthSelActivity: String = "AuthSelActivity"

        //第一版登录关联高校
        const val AssociatedActivity: String = "AssociatedActivity"

        //第一版登录关联高校结果
        const val AssociatedSecondActivity: String = "AssociatedSecondActivity"

        //第一版登录人脸识别
        const val FaceRecordActivity: String = "FaceRecordActivity"

        //注册界面
        const val RegisterForgetActivity: String = "RegisterForgetActivity"

        //忘记密码
        const val RegisterForgetSecondActivity: String = "RegisterForgetSecondActivity"

        //设置密码
        const val RegisterPassActivity: String = "RegisterPassActivity"

        //提交意见反馈界面
        const val AuthImageUploadActivity: String = "AuthImageUploadActivity"

        //意见反馈
        const val FeedBackActivity: String = "FeedBackActivity"

        //闪屏页
        const val SplashActivity: String = "SplashActivity"

        //主页
        const val MainActivity: String = "MainActivity"

        //在线考试进入页面
        const val ExamEnterActivity: String = "ExamEnterActivity"

        //考试结果页面
        const val ExamResultActivity: String = "ExamResultActivity"

        //跑马灯文本
        const val HomeMoreActivity: String = "HomeMoreActivity"

        //微课专题
        const val HomeMicroProfessActivity: String = "HomeMicroProfessActivity"

        //综合实训
        const val HomePracticeActivity: String = "HomePracticeActivity"

        //图片选择页面
        const val ImagePickerActivity: String = "ImagePickerActivity"

        //拓展知识页面
        const val StudyActivity: String = "StudyActivity"

        //拓展知识回复列表
        const val StudyDiscussActivity: String = "StudyDiscussActivity"

        //拓展知识创建贴子
        const val StudyLaunchActivity: String = "StudyLaunchActivity"

        //拓展知识创建列表
        const val StudyPostingActivity: String = "StudyPostingActivity"

        //检索列表
        const val SearchActivity: String = "SearchActivity"

        //考试中心列表页面
        const val ExamCenterActivity: String = "ExamCenterActivity"

        //测试
        const val HahaActivity: String = "HahaActivity"

        //学习详情页面
        const val PlayRecordDetailsActivity: String = "PlayRecordDetailsActivity"

        //已阅读推送数据
        const val XgPushTranlateUtils: String = "XgPushTranlateUtils"

        //web界面
        const val WebViewActivity: String = "WebViewActivity"

        //公共web界面
        const val CommonWebActivity: String = "CommonWebActivity"

        //公共web界面(富文本)
        const val RichTextActivity: String = "RichTextActivity"

        //常见问题页面
        const val CommonProblemActivity: String = "CommonProblemActivity"

        //推送界面
        const val PushActivity: String = "PushActivity"

        //消息中心
        const val MessageCenterActivity: String = "MessageCenterActivity"

        //推送跳转webActivity界面
        const val LocationWebActivity: String = "LocationWebActivity"

        //分享页面
        const val ShareTestActivity: String = "ShareTestActivity"

        //下载
        const val DownloadTestActivity: String = "DownloadTestActivity"

        //标题栏
        const val TitlebarTestActivity: String = "TitlebarTestActivity"

        //实习企业搜索界面
        const val InternshipSearchActivity: String = "InternshipSearchActivity"

        //订单提交页面
        const val MyScoreOrderConfirmActivity: String = "MyScoreOrderConfirmActivity"

        //我的订单详情页面
        const val MyScoreOrderDetailActivity: String = "MyScoreOrderDetailActivity"

        //支付页面
        const val OrderPaymentActivity: String = "OrderPaymentActivity"

        //积分任务页面
        const val MyScoreDailyTaskActivity: String = "MyScoreDailyTaskActivity"

        //积分邀请页面
        const val MyScoreInviteActivity: String = "MyScoreInviteActivity"

        //积分系数页面
        const val MyScoreCoefficientActivity: String = "MyScoreCoefficientActivity"
    }
}
