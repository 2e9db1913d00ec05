/*
 * Holds the analytics event ids used across the app and the MobEvent helpers that send them to
 * Umeng's MobclickAgent. A caller picks a constant, optionally adds key/value pairs, and calls
 * MobEvent either on a Context or with a host object. The host form resolves a Context and
 * forwards to the extension. Every report is gated by two shared flags held elsewhere:
 * DataStatistics.close must be false and ApiUtils.mIsFirstEnterPrivacy must be non-empty. JvmName
 * keeps the Java facade class named DataStatisticsKt instead of the DataStatisticsKtKt the file
 * name would otherwise give, so Java callers reach these as static members of DataStatisticsKt.
 */
@file:JvmName("DataStatisticsKt")

package oblavio.com.education.utils

import android.content.Context
import android.text.TextUtils
import com.umeng.analytics.MobclickAgent
import java.util.LinkedHashMap
import oblavio.com.education.api.ApiUtils

/**
 * Event ids for the class table screen, named screen_action like the groups below. The backend
 * records the string value, not the constant name. Renaming a constant is therefore harmless,
 * while editing a value makes later reports land under a different event.
 */
const val class_table_tab="class_table_tab"
const val class_table_goto="class_table_goto"
const val class_table_signin="class_table_signin"
const val class_table_msg_center="class_table_msg_center"
const val class_table_my_certificate="class_table_my_certificate"
const val class_table_my_note="class_table_my_note"
const val class_table_feedback="class_table_feedback"
const val class_table_settings="class_table_settings"
const val class_table_faq="class_table_faq"
const val class_table_coupon="class_table_coupon"
const val class_table_toggle_nanodegree="class_table_toggle_nanodegree"
const val class_table_identity="class_table_identity"
const val class_table_basic_info="class_table_basic_info"
const val class_table_enter_course="class_table_enter_course"
const val class_table_open_list="class_table_open_list"
const val class_table_end_list="class_table_end_list"
const val class_table_soon_list="class_table_soon_list"
const val class_table_side_bar="class_table_side_bar"
const val class_table_ad="class_table_ad"
/**
 * Each screen's _ad id sits alongside an _ad_time id, and both are plain event ids. Any duration
 * or other figure can only be sent as a key/value pair through MobEvent's kVal.
 */
const val class_table_ad_time="class_table_ad_time"

/**
 * Course list ids. The ids are fixed strings, so the specific faculty, category or filter picked
 * can only reach the backend as a kVal pair.
 */
const val course_list_tab="course_list_tab"
const val course_list_search_course="course_list_search_course"
const val course_list_select_faculty="course_list_select_faculty"
const val course_list_select_category="course_list_select_category"
const val course_list_filter_faculty="course_list_filter_faculty"
const val course_list_filter_category="course_list_filter_category"
const val course_list_filter_type="course_list_filter_type"
const val course_list_ad="course_list_ad"
const val course_list_ad_time="course_list_ad_time"

const val discover_tab="discover_tab"
const val discover_ad="discover_ad"
const val discover_ad_time="discover_ad_time"

/**
 * internship is the only id in this group without an action suffix. job_detail and company_detail
 * below likewise pair a bare screen id with suffixed action ids.
 */
const val internship="internship"
const val internship_tab="internship_tab"
const val internship_search="internship_search"
const val internship_selection="internship_selection"
const val internship_job="internship_job"
const val internship_ad="internship_ad"
const val job_detail="job_detail"
const val job_detail_collect="job_detail_collect"
const val job_detail_company="job_detail_company"
const val job_detail_apply="job_detail_apply"
const val job_detail_share="job_detail_share"

/**
 * Job search ids. Like every constant in this file, each is a const val String, so it compiles
 * into each caller as a literal, and changing a value needs those callers rebuilt.
 */
const val search_job_history="search_job_history"
const val search_job_hot="search_job_hot"
const val search_job_kind="search_job_kind"
const val search_job_job="search_job_job"
const val search_job_filter_job="search_job_filter_job"
const val search_job_filter_other="search_job_filter_other"

const val search_course_hot="search_course_hot"
const val search_course_recently="search_course_recently"

const val company_detail="company_detail"
const val company_detail_job="company_detail_job"
const val company_detail_share="company_detail_share"

/**
 * Study detail is the largest group. Every value in this group repeats its constant name exactly,
 * which lets an id seen in analytics reports be searched for directly in the code.
 */
const val study_detail_pm="study_detail_pm"
const val study_detail_new_topic="study_detail_new_topic"
const val study_detail_questions="study_detail_questions"
const val study_detail_discuss="study_detail_discuss"
const val study_detail_drop="study_detail_drop"
const val study_detail_test="study_detail_test"
const val study_detail_buy="study_detail_buy"
const val study_detail_continue_buy="study_detail_continue_buy"
const val study_detail_course_detail="study_detail_course_detail"
const val study_detail_goto_nanodegree="study_detail_goto_nanodegree"
const val study_detail_course="study_detail_course"
const val study_detail_score="study_detail_score"
const val study_detail_take_notes="study_detail_take_notes"
const val study_detail_examine="study_detail_examine"
const val study_detail_forum="study_detail_forum"
const val study_detail_notice="study_detail_notice"
const val study_detail_notice_detail="study_detail_notice_detail"
const val study_detail_seminar="study_detail_seminar"
const val study_detail_post_detail="study_detail_post_detail"
const val study_detail_standard="study_detail_standard"
const val study_detail_ask_question="study_detail_ask_question"
const val study_detail_toggle_route="study_detail_toggle_route"


const val point_list="point_list"
const val point_sign="point_sign"
const val point_help="point_help"
const val point_share="point_share"
const val point_invite="point_invite"
const val point_home="point_home"
const val point_factory_list="point_factory_list"

const val ask="ask"
const val chat="chat"
const val answer="answer"
const val checkin="answer"
const val like="like"
const val intro="intro"
const val online_user="online_user"

const val coupon_use="coupon_use"

/**
 * The nanodegree_, do_test_, enter_test_ and home_page_ ids are interleaved here rather than
 * grouped, so search by prefix, not by position, when looking for an existing id.
 */
const val nanodegree_back="nanodegree_back"
const val do_test_all_qustions="do_test_all_qustions"
const val do_test_ok="do_test_ok"
const val do_test_cancel="do_test_cancel"
const val do_test_upload_pic="do_test_upload_pic"
const val do_test_save="do_test_save"
const val do_test_submit="do_test_submit"
const val nanodegree_faq="nanodegree_faq"
const val home_page_resume="home_page_resume"
const val home_page_intern="home_page_intern"
const val home_page_relex="home_page_relex"
const val home_page_enrich_knowledge="home_page_enrich_knowledge"
const val home_page_nanodegree="home page_nanodegree"
const val nanodegree_time="nanodegree_time"
const val enter_test_ok="enter_test_ok"
const val enter_test_continue="enter_test_continue"
const val enter_test_enter="enter_test_enter"
const val enter_test_cancel="enter_test_cancel"
const val nanodegree_enroll="nanodegree_enroll"
const val nanodegree_course_detail="nanodegree_course_detail"
const val nanodegree_list_time="nanodegree_list_time"
const val nanodegree_list_tab="nanodegree_list_tab"
const val nanodegree_list_nanodegree="nanodegree_list_nanodegree"
const val nanodegree_job_detail="nanodegree_job_detail"
const val nanodegree_course_list="nanodegree_course_list"
const val nanodegree_qq="nanodegree_qq"
const val my_certificate_apply="my_certificate_apply"
const val my_certificate_share="my_certificate_share"

/**
 * Live class, forum, seminar and post ids. forum_, seminar_ and questions_ each have their own
 * best_post and post_detail ids, so the same action on different boards reports separately.
 */
const val record="record"
const val enter_record="enter_record"
const val refresh="refresh"
const val enter_live="enter_live"
const val personal_center_my_resume="personal_center_my_resume"
const val personal_center_my_intern="personal_center_my_intern"
const val questions_me_in="questions_me_in"
const val questions_post_detail="questions_post_detail"
const val questions_best_post="questions_best_post"
const val forum_new_topic="forum_new_topic"
const val forum_teacher_in="forum_teacher_in"
const val forum_me_in="forum_me_in"
const val forum_best_post="forum_best_post"
const val forum_post_detail="forum_post_detail"
const val seminar_post_detail="seminar_post_detail"
const val seminar_best_post="seminar_best_post"
const val seminar_me_in="seminar_me_in"
const val send_what="send_what"
const val post_detail_like="post_detail_like"
const val post_detail_reply="post_detail_reply"
const val ask_question_submit="ask_question_submit"
const val ask_question_post_detail="ask_question_post_detail"
const val send_chat="send_chat"
const val new_topic_submit="new_topic_submit"
const val take_notes_submit="take_notes_submit"

const val basic_info_reset_identity="basic_info_reset_identity"

const val identity_cancel="identity_cancel"
const val identity_confirm="identity_confirm"
const val identity_upload_card="identity_upload_card"
const val identity_ok="identity_ok"
const val identity_next="identity_next"
const val modify_pwd_finish="modify_pwd_finish"
const val set_profile_finish="set_profile_finish"
const val set_profile_set_gender="set_profile_set_gender"
const val set_profile_set_birthday="set_profile_set_birthday"
const val set_profile_set_avatar="set_profile_set_avatar"
const val reset_pwd_verify_next="reset_pwd_verify_next"
const val reset_pwd_verify_send_code="reset_pwd_verify_send_code"
const val reset_pwd_finish="reset_pwd_finish"
const val link_cell_send_cell="link_cell_send_cell"
const val link_cell_finish="link_cell_finish"
const val identity_verify_send_code="identity_verify_send_code"
const val identity_verify_submit="identity_verify_submit"

const val input_pwd_next="input_pwd_next"
const val set_pwd_next="set_pwd_next"

const val signin_sinput_pwd_nextignin="input_pwd_next"
const val delete_account_cancel="delete_account_cancel"
const val delete_account_next="delete_account_next"
const val delete_account_finish="delete_account_finish"
const val face_privacy_agree="face_privacy_agree"
const val face_privacy_reject="face_privacy_reject"


const val face_now="face_now"
const val face_not_now="face_not_now"

const val signin_signin="signin_signin"
const val signin_reset_pwd="signin_reset_pwd"

const val signin_cancel="signin_cancel"

const val signin_register="signin_register"
const val register_send_code="register_send_code"
const val register_next="register_next"

const val drop_cance="drop_cance"
const val drop_drop="drop_drop"
const val security_verify_send_code="security_verify_send_code"
const val security_verify_finish="security_verify_finish"
/**
 * Cashier and paid-screen ids. cashier_time follows the same _time naming as the ad ids and, like
 * them, carries any measured value only through kVal.
 */
const val cashier_back="cashier_back"
const val cashier_time="cashier_time"
const val cashier_enter_code="cashier_enter_code"
const val cashier_choose_coupon="cashier_choose_coupon"
const val cashier_pay="cashier_pay"
const val cashier_discount="cashier_discount"
const val paid_back="paid_back"
const val paid_view_courses="paid_view_courses"
const val paid_qq="paid_qq"


const val identity_info_re_identity="identity_info_re_identity"
const val identity_info_cancel_identity="identity_info_cancel_identity"

/**
 *  我的消息点击 进行埋点统计
 */
const val msg_center_system_notice="msg_center_system_notice"

/**
 *  我的消息点击进入二级界面, 课程通知, 进行埋点统计
 */
const val msg_center_course_notice="msg_center_course_notice"

/**
 *  我的消息点击进入二级界面, 院系通知, 进行埋点统计
 */
const val msg_center_faculty_notice="msg_center_faculty_notice"

/**
 *  我的消息点击进入二级界面, 私信, 进行埋点统计
 */
const val msg_center_private_notice="msg_center_private_notice"

const val msg_detail_toggle_sequence="msg_detail_toggle_sequence"

/**
 *  在课程通知详情页, 点击回复按钮, 进行埋点统计
 */
const val msg_detail_reply="msg_detail_reply"

/**
 *  个人中心退出登录按钮埋点统计
 */
const val security_logout="security_logout"

/**
 *  设置界面推送设置开关
 */
const val settings_push_settings="settings_push_settings"

/**
 * One push setting id per notice kind, mirroring the four msg_center_ notice ids above, so each
 * kind reports under its own event.
 */
const val push_settings_course_notice="push_settings_course_notice"
const val push_settings_faculty_notice="push_settings_faculty_notice"
const val push_settings_private_notice="push_settings_private_notice"
const val push_settings_system_notice="push_settings_system_notice"

const val settings_about_us="settings_about_us"
const val settings_allow_personalize="settings_allow_personalize"
const val settings_allow_video="settings_allow_video"

/**
 *  联系方式提交按钮. (含手机号码, qq/微信)
 */
const val security_reset_cell="security_reset_cell"

/**
 *  联系方式提交按钮. (含手机号码, qq/微信)
 */
const val security_reset_qq="security_reset_qq"

/**
 * The security_reset_ ids for mail and wechat sit apart from the cell and qq ones. All four share
 * the security_reset_ prefix along with security_reset_pwd at the end of the file.
 */
const val security_reset_mail="security_reset_mail"

const val settings_security="settings_security"

const val security_reset_wechat="security_reset_wechat"

/**
 * get_face_ ids for the face capture flow. get_face_not_now and face_not_now have different
 * values, so the two report separately.
 */
const val get_face_pick="get_face_pick"

const val get_face_retry="get_face_retry"

/**
 * 真实性任务登录页点击忽略真实性任务的按钮
 */
const val get_face_not_now="get_face_not_now"

/**
 * 真实性任务登录页点击开始识别的按钮
 */
const val get_face_shot="get_face_shot"

const val get_face_notice="get_face_notice"

const val get_face_upload="get_face_upload"

/**
 *  加入课程按钮
 */
const val course_detail_enroll="course_detail_enroll"
const val course_detail_time="course_detail_time"
const val course_detail_toggle_term="course_detail_toggle_term"

const val settings_signout="settings_signout"

const val security_reset_pwd="security_reset_pwd"

/**
 * Reports an analytics event, only when statistics are enabled and the privacy prompt has been answered.
 */
fun Context.MobEvent(eventId: String, vararg kVal: Pair<String, String>) {
    // Both gates are checked on every call rather than cached. Flipping DataStatistics.close at
    // runtime takes effect on the next event, and an empty eventId is dropped without reaching
    // MobclickAgent.
    if (!TextUtils.isEmpty(eventId) && !DataStatistics.close) {
        // This gate reads ApiUtils.mIsFirstEnterPrivacy. Until it holds something, every event,
        // with or without attributes, is discarded rather than queued.
        if (ApiUtils.mIsFirstEnterPrivacy.isNotEmpty()) {
            // Choosing the overload by whether any pairs were passed means a call with no pairs
            // never sends an empty attribute map.
            if (kVal.isNotEmpty()) {
                // LinkedHashMap keeps attributes in argument order. A repeated key keeps its first
                // position but takes the last value, so ("from","a"), ("from","b") sends {from=b}.
                val map = LinkedHashMap<String, String>()
                for (pair in kVal) {
                    map[pair.first] = pair.second
                }
                MobclickAgent.onEvent(this, eventId, map)
            } else {
                MobclickAgent.onEvent(this, eventId)
            }
        }
    }
}

/** [MobEvent] for a screen given as the first argument (an Activity, a Fragment or a view of one). */
fun MobEvent(host: Any?, eventId: String, vararg kVal: Pair<String, String>) {
    // Only a Context or a Fragment yields a context; any other host, including a View, gives null.
    // A Fragment that is not attached also returns null from context, so events fired before
    // attachment or after detachment are lost.
    val context = when (host) {
        is Context -> host
        is androidx.fragment.app.Fragment -> host.context
        else -> null
    }
    // The spread operator forwards the pairs unchanged to the extension, which then applies both
    // gates. With a null context nothing is sent and no error is raised.
    context?.MobEvent(eventId, *kVal)
}
