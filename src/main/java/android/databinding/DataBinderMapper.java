/*
 * Maps layout resources to their binding classes for Android data binding. getLayoutId turns a
 * view tag string into an R.layout id. getDataBinder turns that id plus an inflated root view into
 * the matching ViewDataBinding subclass by calling that class's static bind. convertBrIdToString
 * turns a small integer id into a field name. A caller that starts from a tag resolves the id
 * first and then binds; an unknown tag gives 0, which matches no layout case and so yields null.
 * The class keeps no per-instance state, so calls may come in any order.
 */
package android.databinding;

import android.view.View;

import oblavio.com.education.R;
import oblavio.com.education.databinding.ActivityAboutBinding;
import oblavio.com.education.databinding.ActivityAssociatedBinding;
import oblavio.com.education.databinding.ActivityAuthBinding;
import oblavio.com.education.databinding.ActivityAuthResultBinding;
import oblavio.com.education.databinding.ActivityAuthSecondBinding;
import oblavio.com.education.databinding.ActivityBasicInfomationBinding;
import oblavio.com.education.databinding.ActivityCommonWebBinding;
import oblavio.com.education.databinding.ActivityCourseDetailBinding;
import oblavio.com.education.databinding.ActivityCourseDetailHeadBinding;
import oblavio.com.education.databinding.ActivityDownLoadTestBinding;
import oblavio.com.education.databinding.ActivityEntranceBinding;
import oblavio.com.education.databinding.ActivityExamCenterBinding;
import oblavio.com.education.databinding.ActivityExamEnterBinding;
import oblavio.com.education.databinding.ActivityExamResultBinding;
import oblavio.com.education.databinding.ActivityFeedbackBinding;
import oblavio.com.education.databinding.ActivityGuideBinding;
import oblavio.com.education.databinding.ActivityImagePickerTestBinding;
import oblavio.com.education.databinding.ActivityLoginBinding;
import oblavio.com.education.databinding.ActivityMainBinding;
import oblavio.com.education.databinding.ActivityMessageInterviewDiscBinding;
import oblavio.com.education.databinding.ActivityMessagecenterBinding;
import oblavio.com.education.databinding.ActivityNewsDetailBinding;
import oblavio.com.education.databinding.ActivityNoteBinding;
import oblavio.com.education.databinding.ActivityPushBinding;
import oblavio.com.education.databinding.ActivityRegisterBinding;
import oblavio.com.education.databinding.ActivityRegisterDetailBinding;
import oblavio.com.education.databinding.ActivityRegisterForgetBinding;
import oblavio.com.education.databinding.ActivityRegisterPassBinding;
import oblavio.com.education.databinding.ActivityRichViewBinding;
import oblavio.com.education.databinding.ActivitySearchBinding;
import oblavio.com.education.databinding.ActivitySettingAccountBinding;
import oblavio.com.education.databinding.ActivitySettingBinding;
import oblavio.com.education.databinding.ActivitySettingPushBinding;
import oblavio.com.education.databinding.ActivitySettingUpdateAccountBinding;
import oblavio.com.education.databinding.ActivitySettingUpdatePasswordBinding;
import oblavio.com.education.databinding.ActivityShareTestBinding;
import oblavio.com.education.databinding.ActivitySplashBinding;
import oblavio.com.education.databinding.ActivityStudyBinding;
import oblavio.com.education.databinding.ActivityStudyDiscussBinding;
import oblavio.com.education.databinding.ActivityStudyHeadBinding;
import oblavio.com.education.databinding.ActivityStudyLaunchBinding;
import oblavio.com.education.databinding.ActivityStudyPostingBinding;
import oblavio.com.education.databinding.ActivityStudyPostingHeadBinding;
import oblavio.com.education.databinding.ActivityStudyPostingReplyBinding;
import oblavio.com.education.databinding.ActivityStudyRequestHeadBinding;
import oblavio.com.education.databinding.ActivityTitlebarTestBinding;
import oblavio.com.education.databinding.CommonListBinding;
import oblavio.com.education.databinding.FragmentCourseBinding;
import oblavio.com.education.databinding.FragmentFoundBinding;
import oblavio.com.education.databinding.FragmentScheduleBinding;
import oblavio.com.education.databinding.FragmentStudyCommentBinding;
import oblavio.com.education.databinding.FragmentStudyExamBinding;
import oblavio.com.education.databinding.FragmentStudyResultBinding;
import oblavio.com.education.databinding.ImageItemBinding;
import oblavio.com.education.databinding.ItemCourseDetailDialogBinding;
import oblavio.com.education.databinding.ItemCourseFragmentBinding;
import oblavio.com.education.databinding.ItemCourseFragmentSchoolItemBinding;
import oblavio.com.education.databinding.ItemCourseFragmentStatusItemBinding;
import oblavio.com.education.databinding.ItemCourseFragmentTypeItemBinding;
import oblavio.com.education.databinding.ItemCoursePickerEmptyBinding;
import oblavio.com.education.databinding.ItemExamCenterFillItemBinding;
import oblavio.com.education.databinding.ItemExamCenterFillSelectBinding;
import oblavio.com.education.databinding.ItemExamCenterMultipleSelectBinding;
import oblavio.com.education.databinding.ItemExamCenterPreviewBinding;
import oblavio.com.education.databinding.ItemExamCenterPreviewQuestionBinding;
import oblavio.com.education.databinding.ItemExamCenterPreviewTypeBinding;
import oblavio.com.education.databinding.ItemExamCenterSingleSelectBinding;
import oblavio.com.education.databinding.ItemExamCenterSubjectSelectBinding;
import oblavio.com.education.databinding.ItemFoundFragmentBinding;
import oblavio.com.education.databinding.ItemGuideImgBinding;
import oblavio.com.education.databinding.ItemMessageInteractiveBinding;
import oblavio.com.education.databinding.ItemMessageInteractiveDetailBinding;
import oblavio.com.education.databinding.ItemMessageOrderSelectDialogBinding;
import oblavio.com.education.databinding.ItemMessageSourceBinding;
import oblavio.com.education.databinding.ItemNomalStoryBinding;
import oblavio.com.education.databinding.ItemScheduleCourseEndBinding;
import oblavio.com.education.databinding.ItemScheduleCourseStartBinding;
import oblavio.com.education.databinding.ItemScheduleCourseWaitBinding;
import oblavio.com.education.databinding.ItemSearchHotBinding;
import oblavio.com.education.databinding.ItemSearchRecentBinding;
import oblavio.com.education.databinding.ItemSettingFeedbackDialogBinding;
import oblavio.com.education.databinding.ItemSettingNoteBinding;
import oblavio.com.education.databinding.ItemSettingNoteDialogBinding;
import oblavio.com.education.databinding.ItemStateViewLogoutBinding;
import oblavio.com.education.databinding.ItemStudyAnnouncementBinding;
import oblavio.com.education.databinding.ItemStudyCourseLevel1Binding;
import oblavio.com.education.databinding.ItemStudyCourseLevel2Binding;
import oblavio.com.education.databinding.ItemStudyCourseLevel3Binding;
import oblavio.com.education.databinding.ItemStudyCourseLevelContentBinding;
import oblavio.com.education.databinding.ItemStudyDiscussBinding;
import oblavio.com.education.databinding.ItemStudyExamLineBinding;
import oblavio.com.education.databinding.ItemStudyExamSingleMultipleBinding;
import oblavio.com.education.databinding.ItemStudyExamSingleSingleBinding;
import oblavio.com.education.databinding.ItemStudyExamType1Binding;
import oblavio.com.education.databinding.ItemStudyExamType2Binding;
import oblavio.com.education.databinding.ItemStudyExamType3Binding;
import oblavio.com.education.databinding.ItemStudyLaunchImgBinding;
import oblavio.com.education.databinding.ItemStudyPostingBinding;
import oblavio.com.education.databinding.ItemStudyPostingEmptyBinding;
import oblavio.com.education.databinding.ItemStudyPostingImgBinding;
import oblavio.com.education.databinding.LayoutCourseFragmentSearchBinding;
import oblavio.com.education.databinding.LayoutMainMenuBinding;
import oblavio.com.education.databinding.LayoutRecyclerBinding;
import oblavio.com.education.databinding.LayoutStudyFabBinding;
import oblavio.com.education.databinding.ToorbarMainBinding;

/**
 * Package-private, so only code in the same package can create or call it. Each import above is a
 * binding class that the single-view getDataBinder returns for exactly one layout case.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;
  /**
   * Takes no arguments and sets nothing, because every lookup below reads only compile-time
   * constants and the static key table. Any instance therefore answers exactly as any other does.
   */
  public DataBinderMapper() {
  }
  /**
   * Returns the binding for a single root view already inflated from layoutId. The id picks the
   * binding class, and that class's static bind(view, bindingComponent) builds the binding over
   * the existing view tree without inflating a new one. bindingComponent is passed through as
   * given. Example: R.layout.activity_login returns ActivityLoginBinding.bind(view,
   * bindingComponent). Nothing here checks that the view really came from that layout, so the
   * caller must pass the matching id.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A switch on R.layout fields compiles only because Java case labels must be constant
    // expressions, and these fields are constant ints here. Every case returns, so there is no
    // fall-through, and the order of the cases never changes which one runs.
    switch(layoutId) {
                // Each case pairs one layout with the binding class named after that same layout:
                // underscores become camel case and "Binding" is appended. For example,
                // activity_news_detail goes to ActivityNewsDetailBinding, and item_nomal_story
                // goes to ItemNomalStoryBinding.
                case R.layout.activity_entrance:
          return ActivityEntranceBinding.bind(view, bindingComponent);
        case R.layout.activity_login:
          return ActivityLoginBinding.bind(view, bindingComponent);
        case R.layout.activity_main:
          return ActivityMainBinding.bind(view, bindingComponent);
        case R.layout.activity_news_detail:
          return ActivityNewsDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_push:
          return ActivityPushBinding.bind(view, bindingComponent);
        case R.layout.activity_splash:
          return ActivitySplashBinding.bind(view, bindingComponent);
        // Layouts outside the activity group, such as common_list and image_item, take the same
        // single-view path. Nothing in this method tells a screen layout from a list-row layout;
        // only the id matters.
        case R.layout.common_list:
          return CommonListBinding.bind(view, bindingComponent);
        case R.layout.image_item:
          return ImageItemBinding.bind(view, bindingComponent);
        case R.layout.item_nomal_story:
          return ItemNomalStoryBinding.bind(view, bindingComponent);
        case R.layout.toorbar_main:
          return ToorbarMainBinding.bind(view, bindingComponent);
        // From here the activity layouts run in alphabetical order, after the short group above.
        // Position is irrelevant because Java rejects a repeated case label at compile time. A
        // layout can therefore appear only once, and a new case can go anywhere in the switch.
        case R.layout.activity_about:
          return ActivityAboutBinding.bind(view, bindingComponent);
        case R.layout.activity_associated:
          return ActivityAssociatedBinding.bind(view, bindingComponent);
        case R.layout.activity_auth:
          return ActivityAuthBinding.bind(view, bindingComponent);
        case R.layout.activity_auth_result:
          return ActivityAuthResultBinding.bind(view, bindingComponent);
        case R.layout.activity_auth_second:
          return ActivityAuthSecondBinding.bind(view, bindingComponent);
        case R.layout.activity_basic_infomation:
          return ActivityBasicInfomationBinding.bind(view, bindingComponent);
        case R.layout.activity_common_web:
          return ActivityCommonWebBinding.bind(view, bindingComponent);
        case R.layout.activity_course_detail:
          return ActivityCourseDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_course_detail_head:
          return ActivityCourseDetailHeadBinding.bind(view, bindingComponent);
        case R.layout.activity_down_load_test:
          return ActivityDownLoadTestBinding.bind(view, bindingComponent);
        case R.layout.activity_exam_center:
          return ActivityExamCenterBinding.bind(view, bindingComponent);
        case R.layout.activity_exam_enter:
          return ActivityExamEnterBinding.bind(view, bindingComponent);
        case R.layout.activity_exam_result:
          return ActivityExamResultBinding.bind(view, bindingComponent);
        case R.layout.activity_feedback:
          return ActivityFeedbackBinding.bind(view, bindingComponent);
        case R.layout.activity_guide:
          return ActivityGuideBinding.bind(view, bindingComponent);
        case R.layout.activity_image_picker_test:
          return ActivityImagePickerTestBinding.bind(view, bindingComponent);
        // activity_messagecenter and activity_message_interview_disc have similar names but are
        // separate resources with separate ids. Each resolves only to its own binding class.
        case R.layout.activity_messagecenter:
          return ActivityMessagecenterBinding.bind(view, bindingComponent);
        case R.layout.activity_message_interview_disc:
          return ActivityMessageInterviewDiscBinding.bind(view, bindingComponent);
        case R.layout.activity_note:
          return ActivityNoteBinding.bind(view, bindingComponent);
        case R.layout.activity_register:
          return ActivityRegisterBinding.bind(view, bindingComponent);
        case R.layout.activity_register_detail:
          return ActivityRegisterDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_register_forget:
          return ActivityRegisterForgetBinding.bind(view, bindingComponent);
        case R.layout.activity_register_pass:
          return ActivityRegisterPassBinding.bind(view, bindingComponent);
        case R.layout.activity_rich_view:
          return ActivityRichViewBinding.bind(view, bindingComponent);
        case R.layout.activity_search:
          return ActivitySearchBinding.bind(view, bindingComponent);
        case R.layout.activity_setting:
          return ActivitySettingBinding.bind(view, bindingComponent);
        case R.layout.activity_setting_account:
          return ActivitySettingAccountBinding.bind(view, bindingComponent);
        case R.layout.activity_setting_push:
          return ActivitySettingPushBinding.bind(view, bindingComponent);
        case R.layout.activity_setting_update_account:
          return ActivitySettingUpdateAccountBinding.bind(view, bindingComponent);
        case R.layout.activity_setting_update_password:
          return ActivitySettingUpdatePasswordBinding.bind(view, bindingComponent);
        case R.layout.activity_share_test:
          return ActivityShareTestBinding.bind(view, bindingComponent);
        case R.layout.activity_study:
          return ActivityStudyBinding.bind(view, bindingComponent);
        case R.layout.activity_study_discuss:
          return ActivityStudyDiscussBinding.bind(view, bindingComponent);
        case R.layout.activity_study_head:
          return ActivityStudyHeadBinding.bind(view, bindingComponent);
        case R.layout.activity_study_launch:
          return ActivityStudyLaunchBinding.bind(view, bindingComponent);
        case R.layout.activity_study_posting:
          return ActivityStudyPostingBinding.bind(view, bindingComponent);
        case R.layout.activity_study_posting_head:
          return ActivityStudyPostingHeadBinding.bind(view, bindingComponent);
        case R.layout.activity_study_posting_reply:
          return ActivityStudyPostingReplyBinding.bind(view, bindingComponent);
        case R.layout.activity_study_request_head:
          return ActivityStudyRequestHeadBinding.bind(view, bindingComponent);
        case R.layout.activity_titlebar_test:
          return ActivityTitlebarTestBinding.bind(view, bindingComponent);
        // Fragment layouts are bound with the same static bind call as activity layouts. No
        // Fragment type is involved, only the fragment's inflated root view.
        case R.layout.fragment_course:
          return FragmentCourseBinding.bind(view, bindingComponent);
        case R.layout.fragment_found:
          return FragmentFoundBinding.bind(view, bindingComponent);
        case R.layout.fragment_schedule:
          return FragmentScheduleBinding.bind(view, bindingComponent);
        case R.layout.fragment_study_comment:
          return FragmentStudyCommentBinding.bind(view, bindingComponent);
        case R.layout.fragment_study_exam:
          return FragmentStudyExamBinding.bind(view, bindingComponent);
        case R.layout.fragment_study_result:
          return FragmentStudyResultBinding.bind(view, bindingComponent);
        // The item_ layouts follow. Several share long prefixes, such as item_course_fragment and
        // its _school_item, _status_item and _type_item variants, but each has its own id and so
        // its own case and binding class.
        case R.layout.item_course_detail_dialog:
          return ItemCourseDetailDialogBinding.bind(view, bindingComponent);
        case R.layout.item_course_fragment:
          return ItemCourseFragmentBinding.bind(view, bindingComponent);
        case R.layout.item_course_fragment_school_item:
          return ItemCourseFragmentSchoolItemBinding.bind(view, bindingComponent);
        case R.layout.item_course_fragment_status_item:
          return ItemCourseFragmentStatusItemBinding.bind(view, bindingComponent);
        case R.layout.item_course_fragment_type_item:
          return ItemCourseFragmentTypeItemBinding.bind(view, bindingComponent);
        case R.layout.item_course_picker_empty:
          return ItemCoursePickerEmptyBinding.bind(view, bindingComponent);
        case R.layout.item_exam_center_fill_item:
          return ItemExamCenterFillItemBinding.bind(view, bindingComponent);
        case R.layout.item_exam_center_fill_select:
          return ItemExamCenterFillSelectBinding.bind(view, bindingComponent);
        case R.layout.item_exam_center_multiple_select:
          return ItemExamCenterMultipleSelectBinding.bind(view, bindingComponent);
        // item_exam_center_preview, item_exam_center_preview_question and
        // item_exam_center_preview_type are three distinct layouts. Passing the preview id never
        // yields the question or type binding.
        case R.layout.item_exam_center_preview:
          return ItemExamCenterPreviewBinding.bind(view, bindingComponent);
        case R.layout.item_exam_center_preview_question:
          return ItemExamCenterPreviewQuestionBinding.bind(view, bindingComponent);
        case R.layout.item_exam_center_preview_type:
          return ItemExamCenterPreviewTypeBinding.bind(view, bindingComponent);
        case R.layout.item_exam_center_single_select:
          return ItemExamCenterSingleSelectBinding.bind(view, bindingComponent);
        case R.layout.item_exam_center_subject_select:
          return ItemExamCenterSubjectSelectBinding.bind(view, bindingComponent);
        case R.layout.item_found_fragment:
          return ItemFoundFragmentBinding.bind(view, bindingComponent);
        case R.layout.item_guide_img:
          return ItemGuideImgBinding.bind(view, bindingComponent);
        case R.layout.item_message_interactive:
          return ItemMessageInteractiveBinding.bind(view, bindingComponent);
        case R.layout.item_message_interactive_detail:
          return ItemMessageInteractiveDetailBinding.bind(view, bindingComponent);
        case R.layout.item_message_order_select_dialog:
          return ItemMessageOrderSelectDialogBinding.bind(view, bindingComponent);
        case R.layout.item_message_source:
          return ItemMessageSourceBinding.bind(view, bindingComponent);
        case R.layout.item_schedule_course_end:
          return ItemScheduleCourseEndBinding.bind(view, bindingComponent);
        case R.layout.item_schedule_course_start:
          return ItemScheduleCourseStartBinding.bind(view, bindingComponent);
        case R.layout.item_schedule_course_wait:
          return ItemScheduleCourseWaitBinding.bind(view, bindingComponent);
        case R.layout.item_search_hot:
          return ItemSearchHotBinding.bind(view, bindingComponent);
        case R.layout.item_search_recent:
          return ItemSearchRecentBinding.bind(view, bindingComponent);
        case R.layout.item_setting_feedback_dialog:
          return ItemSettingFeedbackDialogBinding.bind(view, bindingComponent);
        case R.layout.item_setting_note:
          return ItemSettingNoteBinding.bind(view, bindingComponent);
        case R.layout.item_setting_note_dialog:
          return ItemSettingNoteDialogBinding.bind(view, bindingComponent);
        case R.layout.item_state_view_logout:
          return ItemStateViewLogoutBinding.bind(view, bindingComponent);
        case R.layout.item_study_announcement:
          return ItemStudyAnnouncementBinding.bind(view, bindingComponent);
        // The three course level layouts each get their own binding class. A binding for one level
        // cannot stand in for another, because each bind call only knows its own layout's views.
        case R.layout.item_study_course_level1:
          return ItemStudyCourseLevel1Binding.bind(view, bindingComponent);
        case R.layout.item_study_course_level2:
          return ItemStudyCourseLevel2Binding.bind(view, bindingComponent);
        case R.layout.item_study_course_level3:
          return ItemStudyCourseLevel3Binding.bind(view, bindingComponent);
        case R.layout.item_study_course_level_content:
          return ItemStudyCourseLevelContentBinding.bind(view, bindingComponent);
        case R.layout.item_study_discuss:
          return ItemStudyDiscussBinding.bind(view, bindingComponent);
        case R.layout.item_study_exam_line:
          return ItemStudyExamLineBinding.bind(view, bindingComponent);
        // item_study_exam_single_multiple and item_study_exam_single_single differ only in their
        // last word. They are still separate ids and separate bindings.
        case R.layout.item_study_exam_single_multiple:
          return ItemStudyExamSingleMultipleBinding.bind(view, bindingComponent);
        case R.layout.item_study_exam_single_single:
          return ItemStudyExamSingleSingleBinding.bind(view, bindingComponent);
        case R.layout.item_study_exam_type1:
          return ItemStudyExamType1Binding.bind(view, bindingComponent);
        case R.layout.item_study_exam_type2:
          return ItemStudyExamType2Binding.bind(view, bindingComponent);
        case R.layout.item_study_exam_type3:
          return ItemStudyExamType3Binding.bind(view, bindingComponent);
        case R.layout.item_study_launch_img:
          return ItemStudyLaunchImgBinding.bind(view, bindingComponent);
        case R.layout.item_study_posting:
          return ItemStudyPostingBinding.bind(view, bindingComponent);
        case R.layout.item_study_posting_empty:
          return ItemStudyPostingEmptyBinding.bind(view, bindingComponent);
        case R.layout.item_study_posting_img:
          return ItemStudyPostingImgBinding.bind(view, bindingComponent);
        // The layout_ group closes the table. These ids go through the same single-view bind as
        // every other layout.
        case R.layout.layout_course_fragment_search:
          return LayoutCourseFragmentSearchBinding.bind(view, bindingComponent);
        case R.layout.layout_main_menu:
          return LayoutMainMenuBinding.bind(view, bindingComponent);
        case R.layout.layout_recycler:
          return LayoutRecyclerBinding.bind(view, bindingComponent);
        case R.layout.layout_study_fab:
          return LayoutStudyFabBinding.bind(view, bindingComponent);
    }
    // Reached for any id with no case. That includes layouts without a binding class listed here,
    // ids from other resource tables, and the 0 that getLayoutId returns for an unknown tag.
    // Callers must treat null as "no binding available", since no exception is thrown.
    return null;
  }
  /**
   * Overload for a layout whose inflation produced several root views. It ignores all three
   * arguments and returns null for every input. Even an id the single-view overload maps, such as
   * R.layout.activity_main, gives null here. It is package-private, unlike the single-view
   * overload.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Resolves a tag of the form layout/<name>_0 to the R.layout id of <name>. It switches on the
   * tag's hash and compares full strings only inside the one case whose hash matches, so one of
   * the 105 strings at most is compared. Example: "layout/activity_main_0" lands in its case,
   * equals succeeds, and R.layout.activity_main is returned. Another prefix, a suffix such as _1,
   * or different letter case never matches and gives 0.
   */
  int getLayoutId(String tag) {
    // A null tag would throw NullPointerException at hashCode, so it is answered with 0 first. 0
    // is also the no-match result at the end, and no R.layout id is 0, so a caller can test for 0
    // alone.
    if (tag == null) {
      return 0;
    }
    // Computed once and kept final, so the switch and every equals below see the same tag.
    // String.hashCode is fixed by the Java specification, so these case constants hold on any
    // runtime. If a tag string in a case is edited, its case constant must be recomputed from the
    // new string.
    final int code = tag.hashCode();
    // Cases are sorted by ascending hash, which only helps reading; lookup works in any order. Two
    // different strings can share a hash, so a matching case is only a candidate, and equals
    // decides.
    switch(code) {
      // Lowest hash in the table. Each case holds exactly one candidate string. If two tags ever
      // shared a hash, both tests would have to sit in one case block as consecutive if
      // statements, because a second case with the same label would not compile.
      case -2124185859:  {
        if(tag.equals("layout/item_course_fragment_school_item_0")) {
          return R.layout.item_course_fragment_school_item;
        }
        // When the hash matched but the string did not, break leaves the switch and the final
        // return 0 is reached. Without break, control would fall into the next case's equals test.
        // That costs an extra compare but cannot match, since that case holds a different string.
        break;
      }
      case -2120081810:  {
        if(tag.equals("layout/activity_rich_view_0")) {
          return R.layout.activity_rich_view;
        }
        break;
      }
      case -2003418103:  {
        if(tag.equals("layout/fragment_found_0")) {
          return R.layout.fragment_found;
        }
        break;
      }
      case -1974816612:  {
        if(tag.equals("layout/item_search_recent_0")) {
          return R.layout.item_search_recent;
        }
        break;
      }
      case -1966090636:  {
        if(tag.equals("layout/activity_exam_enter_0")) {
          return R.layout.activity_exam_enter;
        }
        break;
      }
      case -1964290998:  {
        if(tag.equals("layout/item_course_detail_dialog_0")) {
          return R.layout.item_course_detail_dialog;
        }
        break;
      }
      case -1963168215:  {
        if(tag.equals("layout/item_schedule_course_wait_0")) {
          return R.layout.item_schedule_course_wait;
        }
        break;
      }
      case -1868421825:  {
        if(tag.equals("layout/item_exam_center_preview_question_0")) {
          return R.layout.item_exam_center_preview_question;
        }
        break;
      }
      case -1865238219:  {
        if(tag.equals("layout/item_study_exam_single_multiple_0")) {
          return R.layout.item_study_exam_single_multiple;
        }
        break;
      }
      case -1818891611:  {
        if(tag.equals("layout/item_study_launch_img_0")) {
          return R.layout.item_study_launch_img;
        }
        break;
      }
      case -1774265581:  {
        if(tag.equals("layout/activity_about_0")) {
          return R.layout.activity_about;
        }
        break;
      }
      case -1632545589:  {
        if(tag.equals("layout/item_message_source_0")) {
          return R.layout.item_message_source;
        }
        break;
      }
      case -1618897438:  {
        if(tag.equals("layout/activity_messagecenter_0")) {
          return R.layout.activity_messagecenter;
        }
        break;
      }
      case -1598699853:  {
        if(tag.equals("layout/activity_register_pass_0")) {
          return R.layout.activity_register_pass;
        }
        break;
      }
      case -1575309900:  {
        if(tag.equals("layout/item_message_interactive_0")) {
          return R.layout.item_message_interactive;
        }
        break;
      }
      case -1504106050:  {
        if(tag.equals("layout/item_message_interactive_detail_0")) {
          return R.layout.item_message_interactive_detail;
        }
        break;
      }
      case -1398886442:  {
        // Prefixes do not leak between tags. "layout/activity_setting_0" and
        // "layout/activity_setting_account_0" hash differently and equals compares them in full,
        // so the account tag never resolves to the plain settings layout.
        if(tag.equals("layout/activity_setting_0")) {
          return R.layout.activity_setting;
        }
        break;
      }
      case -1376163772:  {
        if(tag.equals("layout/activity_setting_account_0")) {
          return R.layout.activity_setting_account;
        }
        break;
      }
      case -1357551462:  {
        if(tag.equals("layout/activity_auth_result_0")) {
          return R.layout.activity_auth_result;
        }
        break;
      }
      // The plain preview tag lives far from the _question and _type tags in this table. Appending
      // characters to a string reshuffles its hash completely, so related names do not sit next to
      // each other.
      case -1295150072:  {
        if(tag.equals("layout/item_exam_center_preview_0")) {
          return R.layout.item_exam_center_preview;
        }
        break;
      }
      case -1277902160:  {
        if(tag.equals("layout/fragment_study_comment_0")) {
          return R.layout.fragment_study_comment;
        }
        break;
      }
      case -1086236305:  {
        if(tag.equals("layout/activity_study_posting_head_0")) {
          return R.layout.activity_study_posting_head;
        }
        break;
      }
      case -1024034033:  {
        if(tag.equals("layout/item_exam_center_fill_item_0")) {
          return R.layout.item_exam_center_fill_item;
        }
        break;
      }
      case -1019722550:  {
        if(tag.equals("layout/item_guide_img_0")) {
          return R.layout.item_guide_img;
        }
        break;
      }
      case -961562926:  {
        if(tag.equals("layout/activity_study_head_0")) {
          return R.layout.activity_study_head;
        }
        break;
      }
      case -935749723:  {
        if(tag.equals("layout/activity_study_launch_0")) {
          return R.layout.activity_study_launch;
        }
        break;
      }
      case -924605906:  {
        if(tag.equals("layout/activity_share_test_0")) {
          return R.layout.activity_share_test;
        }
        break;
      }
      case -862989497:  {
        if(tag.equals("layout/activity_message_interview_disc_0")) {
          return R.layout.activity_message_interview_disc;
        }
        break;
      }
      case -811220489:  {
        if(tag.equals("layout/item_nomal_story_0")) {
          return R.layout.item_nomal_story;
        }
        break;
      }
      case -764939894:  {
        if(tag.equals("layout/item_course_picker_empty_0")) {
          return R.layout.item_course_picker_empty;
        }
        break;
      }
      case -728039402:  {
        if(tag.equals("layout/item_study_posting_0")) {
          return R.layout.item_study_posting;
        }
        break;
      }
      case -719460743:  {
        if(tag.equals("layout/toorbar_main_0")) {
          return R.layout.toorbar_main;
        }
        break;
      }
      case -701514761:  {
        if(tag.equals("layout/item_course_fragment_type_item_0")) {
          return R.layout.item_course_fragment_type_item;
        }
        break;
      }
      case -633758935:  {
        if(tag.equals("layout/item_schedule_course_end_0")) {
          return R.layout.item_schedule_course_end;
        }
        break;
      }
      case -551316078:  {
        if(tag.equals("layout/activity_study_posting_0")) {
          return R.layout.activity_study_posting;
        }
        break;
      }
      case -535410696:  {
        if(tag.equals("layout/item_exam_center_fill_select_0")) {
          return R.layout.item_exam_center_fill_select;
        }
        break;
      }
      case -524194045:  {
        if(tag.equals("layout/activity_news_detail_0")) {
          return R.layout.activity_news_detail;
        }
        break;
      }
      case -426594384:  {
        if(tag.equals("layout/fragment_study_exam_0")) {
          return R.layout.fragment_study_exam;
        }
        break;
      }
      case -404748592:  {
        if(tag.equals("layout/item_setting_note_dialog_0")) {
          return R.layout.item_setting_note_dialog;
        }
        break;
      }
      case -292989838:  {
        if(tag.equals("layout/layout_study_fab_0")) {
          return R.layout.layout_study_fab;
        }
        break;
      }
      case -277300751:  {
        if(tag.equals("layout/item_exam_center_subject_select_0")) {
          return R.layout.item_exam_center_subject_select;
        }
        break;
      }
      case -237232145:  {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      case -228563032:  {
        if(tag.equals("layout/item_study_exam_line_0")) {
          return R.layout.item_study_exam_line;
        }
        break;
      }
      case -208679748:  {
        if(tag.equals("layout/activity_common_web_0")) {
          return R.layout.activity_common_web;
        }
        break;
      }
      case -206318910:  {
        if(tag.equals("layout/activity_guide_0")) {
          return R.layout.activity_guide;
        }
        break;
      }
      case -198218460:  {
        if(tag.equals("layout/item_study_posting_empty_0")) {
          return R.layout.item_study_posting_empty;
        }
        break;
      }
      case -132460076:  {
        if(tag.equals("layout/layout_course_fragment_search_0")) {
          return R.layout.layout_course_fragment_search;
        }
        break;
      }
      case -78304463:  {
        if(tag.equals("layout/activity_auth_second_0")) {
          return R.layout.activity_auth_second;
        }
        break;
      }
      case -22632952:  {
        if(tag.equals("layout/item_study_course_level_content_0")) {
          return R.layout.item_study_course_level_content;
        }
        break;
      }
      // Hash values turn non-negative from here. String.hashCode wraps around on int overflow, so
      // tags land anywhere in the int range, and a negative label works the same as a positive
      // one.
      case 68297832:  {
        if(tag.equals("layout/activity_setting_update_password_0")) {
          return R.layout.activity_setting_update_password;
        }
        break;
      }
      case 86855726:  {
        if(tag.equals("layout/fragment_study_result_0")) {
          return R.layout.fragment_study_result;
        }
        break;
      }
      case 98995620:  {
        // "layout/activity_auth_0" is matched exactly. Tags for activity_auth_result and
        // activity_auth_second go to their own cases above, not to this one.
        if(tag.equals("layout/activity_auth_0")) {
          return R.layout.activity_auth;
        }
        break;
      }
      case 101625572:  {
        if(tag.equals("layout/activity_search_0")) {
          return R.layout.activity_search;
        }
        break;
      }
      case 121668709:  {
        if(tag.equals("layout/activity_setting_push_0")) {
          return R.layout.activity_setting_push;
        }
        break;
      }
      case 136356031:  {
        if(tag.equals("layout/item_course_fragment_status_item_0")) {
          return R.layout.item_course_fragment_status_item;
        }
        break;
      }
      case 238844609:  {
        if(tag.equals("layout/activity_feedback_0")) {
          return R.layout.activity_feedback;
        }
        break;
      }
      case 296549277:  {
        if(tag.equals("layout/item_setting_feedback_dialog_0")) {
          return R.layout.item_setting_feedback_dialog;
        }
        break;
      }
      case 301973890:  {
        if(tag.equals("layout/activity_study_request_head_0")) {
          return R.layout.activity_study_request_head;
        }
        break;
      }
      case 329735066:  {
        if(tag.equals("layout/item_study_posting_img_0")) {
          return R.layout.item_study_posting_img;
        }
        break;
      }
      case 375437312:  {
        if(tag.equals("layout/item_state_view_logout_0")) {
          return R.layout.item_state_view_logout;
        }
        break;
      }
      case 381493118:  {
        if(tag.equals("layout/common_list_0")) {
          return R.layout.common_list;
        }
        break;
      }
      case 423753077:  {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 434190907:  {
        if(tag.equals("layout/activity_exam_center_0")) {
          return R.layout.activity_exam_center;
        }
        break;
      }
      case 434656114:  {
        if(tag.equals("layout/fragment_schedule_0")) {
          return R.layout.fragment_schedule;
        }
        break;
      }
      case 436731667:  {
        if(tag.equals("layout/item_exam_center_single_select_0")) {
          return R.layout.item_exam_center_single_select;
        }
        break;
      }
      case 454870931:  {
        if(tag.equals("layout/item_exam_center_preview_type_0")) {
          return R.layout.item_exam_center_preview_type;
        }
        break;
      }
      case 465630574:  {
        if(tag.equals("layout/activity_note_0")) {
          return R.layout.activity_note;
        }
        break;
      }
      case 468837433:  {
        if(tag.equals("layout/item_setting_note_0")) {
          return R.layout.item_setting_note;
        }
        break;
      }
      // The three type tags differ only in the digit before "_0". String.hashCode weights a
      // character by 31 raised to the number of characters after it, and two characters follow the
      // digit. Raising the digit by one therefore adds 31 * 31 = 961: 474446213 + 961 = 474447174,
      // and adding 961 again gives 474448135, the type2 and type3 cases.
      case 474446213:  {
        if(tag.equals("layout/item_study_exam_type1_0")) {
          return R.layout.item_study_exam_type1;
        }
        break;
      }
      case 474447174:  {
        if(tag.equals("layout/item_study_exam_type2_0")) {
          return R.layout.item_study_exam_type2;
        }
        break;
      }
      case 474448135:  {
        if(tag.equals("layout/item_study_exam_type3_0")) {
          return R.layout.item_study_exam_type3;
        }
        break;
      }
      case 500184399:  {
        if(tag.equals("layout/activity_register_forget_0")) {
          return R.layout.activity_register_forget;
        }
        break;
      }
      // The level tags follow the same pattern as the exam type tags. 521110693, 521111654 and
      // 521112615 are each 961 apart, because only the digit before the final two characters
      // changes.
      case 521110693:  {
        if(tag.equals("layout/item_study_course_level1_0")) {
          return R.layout.item_study_course_level1;
        }
        break;
      }
      case 521111654:  {
        if(tag.equals("layout/item_study_course_level2_0")) {
          return R.layout.item_study_course_level2;
        }
        break;
      }
      case 521112615:  {
        if(tag.equals("layout/item_study_course_level3_0")) {
          return R.layout.item_study_course_level3;
        }
        break;
      }
      case 528403094:  {
        if(tag.equals("layout/activity_push_0")) {
          return R.layout.activity_push;
        }
        break;
      }
      case 552807856:  {
        if(tag.equals("layout/item_schedule_course_start_0")) {
          return R.layout.item_schedule_course_start;
        }
        break;
      }
      case 600455174:  {
        if(tag.equals("layout/layout_main_menu_0")) {
          return R.layout.layout_main_menu;
        }
        break;
      }
      case 642660718:  {
        if(tag.equals("layout/item_search_hot_0")) {
          return R.layout.item_search_hot;
        }
        break;
      }
      case 904436290:  {
        if(tag.equals("layout/activity_setting_update_account_0")) {
          return R.layout.activity_setting_update_account;
        }
        break;
      }
      case 909312322:  {
        if(tag.equals("layout/activity_associated_0")) {
          return R.layout.activity_associated;
        }
        break;
      }
      case 950821891:  {
        if(tag.equals("layout/activity_exam_result_0")) {
          return R.layout.activity_exam_result;
        }
        break;
      }
      case 985632765:  {
        if(tag.equals("layout/activity_study_posting_reply_0")) {
          return R.layout.activity_study_posting_reply;
        }
        break;
      }
      case 1066053493:  {
        if(tag.equals("layout/item_study_announcement_0")) {
          return R.layout.item_study_announcement;
        }
        break;
      }
      case 1076257459:  {
        if(tag.equals("layout/activity_register_detail_0")) {
          return R.layout.activity_register_detail;
        }
        break;
      }
      case 1244008882:  {
        if(tag.equals("layout/activity_entrance_0")) {
          return R.layout.activity_entrance;
        }
        break;
      }
      case 1273563515:  {
        if(tag.equals("layout/activity_course_detail_0")) {
          return R.layout.activity_course_detail;
        }
        break;
      }
      case 1350889254:  {
        if(tag.equals("layout/activity_course_detail_head_0")) {
          return R.layout.activity_course_detail_head;
        }
        break;
      }
      case 1389232758:  {
        if(tag.equals("layout/fragment_course_0")) {
          return R.layout.fragment_course;
        }
        break;
      }
      case 1412875915:  {
        if(tag.equals("layout/item_exam_center_multiple_select_0")) {
          return R.layout.item_exam_center_multiple_select;
        }
        break;
      }
      case 1439164724:  {
        if(tag.equals("layout/item_study_discuss_0")) {
          return R.layout.item_study_discuss;
        }
        break;
      }
      case 1573928931:  {
        if(tag.equals("layout/activity_splash_0")) {
          return R.layout.activity_splash;
        }
        break;
      }
      case 1615888048:  {
        if(tag.equals("layout/activity_study_discuss_0")) {
          return R.layout.activity_study_discuss;
        }
        break;
      }
      case 1628976749:  {
        if(tag.equals("layout/item_study_exam_single_single_0")) {
          return R.layout.item_study_exam_single_single;
        }
        break;
      }
      case 1738667331:  {
        if(tag.equals("layout/activity_basic_infomation_0")) {
          return R.layout.activity_basic_infomation;
        }
        break;
      }
      case 1755856064:  {
        if(tag.equals("layout/layout_recycler_0")) {
          return R.layout.layout_recycler;
        }
        break;
      }
      case 1759576716:  {
        if(tag.equals("layout/item_message_order_select_dialog_0")) {
          return R.layout.item_message_order_select_dialog;
        }
        break;
      }
      // "layout/item_course_fragment_0" matches only this exact string. The longer _school_item,
      // _status_item and _type_item tags end differently before "_0", so they reach their own
      // cases.
      case 1766301438:  {
        if(tag.equals("layout/item_course_fragment_0")) {
          return R.layout.item_course_fragment;
        }
        break;
      }
      // The plain study screen tag. The many activity_study_ tags, such as _discuss, _head and
      // _posting, each resolve through their own cases elsewhere in the table.
      case 1836262991:  {
        if(tag.equals("layout/activity_study_0")) {
          return R.layout.activity_study;
        }
        break;
      }
      case 1935680869:  {
        if(tag.equals("layout/item_found_fragment_0")) {
          return R.layout.item_found_fragment;
        }
        break;
      }
      case 1944998876:  {
        if(tag.equals("layout/activity_titlebar_test_0")) {
          return R.layout.activity_titlebar_test;
        }
        break;
      }
      case 1982804037:  {
        if(tag.equals("layout/activity_image_picker_test_0")) {
          return R.layout.activity_image_picker_test;
        }
        break;
      }
      case 2013163103:  {
        if(tag.equals("layout/activity_register_0")) {
          return R.layout.activity_register;
        }
        break;
      }
      case 2099601453:  {
        if(tag.equals("layout/image_item_0")) {
          return R.layout.image_item;
        }
        break;
      }
      // Highest hash in the table. Any non-null tag whose hash is none of these labels skips the
      // whole switch straight to the final return.
      case 2115398058:  {
        if(tag.equals("layout/activity_down_load_test_0")) {
          return R.layout.activity_down_load_test;
        }
        break;
      }
    }
    // Reached for any non-null tag that no case accepted, including a hash hit whose equals
    // failed. It gives the same 0 as a null tag.
    return 0;
  }
  /**
   * Returns the name stored for a numeric id by indexing the key table: id 0 gives "_all", 1 gives
   * "context", and 2 gives "item". Any id outside 0 to 2 gives null instead of an exception.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked, because reading an array at a negative index or at or past its
    // length throws ArrayIndexOutOfBoundsException. With three keys, id 3 fails the second test
    // and id -1 fails the first.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Static nested holder for the key table. The JVM initializes a class on first use of one of its
   * static fields, so the array is built when convertBrIdToString first reads it, not when
   * DataBinderMapper itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Each name's index is its id, so the order of the entries is part of the contract. Inserting
     * a name before "item" would move "item" from id 2 to id 3, and every existing id from that
     * position on would resolve to a different name.
     */
    static String[] sKeys = new String[]{
      "_all"
      , "context"
      , "item"};
  }
}
