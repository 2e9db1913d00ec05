/*
 * Shared top-level constants: integer codes and string keys. AccountUtil passes
 * Refresh_UserInfo_Success to Event.obtain when it clears the account, and uses UserFlag as the
 * Pref key for its userFlag value.
 */
package oblavio.com.education.utils

const val MESSAGES_REFRESH_CENTER_MSGS = 4087
const val REFRESH_WEBVIEW = 4088
const val Auth_page_upload_item = 4089
const val MENU_OPEN = 4084
/**
 * The integer codes fall in two ranges, 4081–4089 and 65296–65366, and no two share a value, so a
 * new code should take an unused number.
 */
const val PLAY_RECORD_NOTIFY = 65334
const val MY_PRACTICE_CITY_DATA = 65337
const val My_Practice_City_picker = 65335
const val My_Practice_Manager_Refresh = 65336
const val HAHA_REFRESH = 4082
const val LIST_TOP = 4081
const val MESSAGES_CENTER_MSGS_NUM = 65301
const val POINT_GOODS_DETAIL = 4083
const val POINT_GOODS_LOTTERY_DETAIL = 65360
const val ACCOUNT_NEED_RESET_PSW = 65364
const val ACCOUNT_SHOW_EMPTY = 65365
const val APPLICATION_DELAY_INIT = 65366
const val STUDY_FAB_HIDE = 4086
const val STUDY_FAB_SHOW = 4085
/**
 * This run climbs by one from 65296 to 65300; Refresh_UserInfo_Success, the last of them, is the
 * event that AccountUtil.clearAccount posts.
 */
const val Refresh_UserInfo = 65296
const val Auth_Submit_success = 65297
const val Register_Submit_success = 65298
const val ResetPsw_Submit_success = 65299
const val Refresh_UserInfo_Success = 65300
/**
 * The string constants from here to OneKeyToMainActivity are keys; UserFlag names the Pref entry
 * behind AccountUtil's userFlag.
 */
const val SearchHistory = "searchHistory"
const val NET_STATE = "netAvailable"
const val MachineFlag = "machineFlag"
const val ProductFlag = "productFlag"
const val SourceFlag = "sourceFlag"
const val VersionFlag = "versionFlag"
const val UserFlag = "userFlag"
const val XgTokenFlag = "xgTokenFlag"
const val OneKeyToMainActivity = "oneKeyToMainActivity"
const val Point_page_tab_index = 65305
const val STUDY_TEXT_LABEL = 65302
const val STUDY_VIDEO = 65304
const val SCHEDULE_TAG = 65303
const val STUDY_VIDEO_buy = 65320
const val Schedule_Credit_Seclect = 65319
const val STUDY_DETAIL_REFRESH = 65321
const val Message_Service = 65318
const val ACCOUNT_CONFILICT = 65315
const val ACCOUNT_Sidebar = 65316
const val Study_Exam_Service = 65317
/**
 * These two are typed as String, unlike the integer codes around them, so they cannot be used
 * where an Int code is expected.
 */
const val STUDY_REFRESH_EXAM_LIST = "0xff22"
const val STUDY_NODE_CHANGE_EXAM = "0xff42"
const val STUDY_REFRESH_DISCUSS = 65312
const val STUDY_REFRESH_MESSAGE_ITEM_READ = 65313
const val STUDY_COMMOM_LIST_REFRESH = 65363
const val STUDY_DETAIL_REFRESH_COMPLETE = 65328
const val MAIN_TAB_INDEX = 65329
const val ORDER_PAY_PAYSUCCESS = 65330
const val CERTIFI_AUTH = 65331
const val STUDY_DETAIL_MAIN_PAGE_REFRESH = 65332


const val STUDY_RECORD_FACE_NOTIFY = 65333

const val AUTH_SEL_AUTH_RESULT = 65349
const val AUTH_SEL_CLOSE = 65348

const val INTERNSHIP_SEARCH_CONFIG = 65344
const val INTERNSHIP_SEARCH_RESET_DATA = 65345

const val InternshipSearchHistory = "internshipSearchHistory"
const val USEAPPADITEM = "useAppAdItem"
const val GO_HOME_TAB_MIR = 65350

const val ORDER_RECREATE = 65351
// 联网课程 使用余额购买
const val COURSE_USE_MONEY = 65352

const val COMMON_WEBVIEW_FINISH = 65353


const val COMMON_WEBVIEW_FINISH_SHARE = 65362


// 排班考务列表刷新事件
const val Schedule_LIST_REFRESH = 65347

const val REQUEST_REFRESH_MESSAGE_AGAIN = 65361

//定位城市
const val SAVE_CITY_NAME = "SAVE_CITY_NAME"
/**
 * Each of these keys equals its own constant name.
 */
const val SAVE_CITY_ID = "SAVE_CITY_ID"
const val SAVE_ALL_CITY = "SAVE_ALL_CITY"
const val isFirstEnterPrivacy = "isFirstEnterPrivacy"

const val StudyVideoEnable = "studyVideoEnable"
const val StudyPersonalizedEnable = "studyPersonalizedEnable"
