package com.baijiayun.livebase;

@SuppressWarnings("all")
/**
 * Class containing all of the resource for this library.
 */
public final class R {

    public static final class anim {
        private anim() {}

        public static int live_dialog_enter = 2130772023;
        public static int live_dialog_exit = 2130772024;
        public static int live_dialog_scale_in = 2130772025;
        public static int live_dialog_scale_out = 2130772026;
        public static int live_dialog_send_msg_enter = 2130772027;
        public static int live_dialog_send_msg_exit = 2130772028;
    }

    public static final class attr {
        private attr() {}

        public static int base_theme_blackboard_color = 2130968730;
        public static int base_theme_bottom_menu_text_color = 2130968731;
        public static int base_theme_brand_container_color = 2130968732;
        public static int base_theme_dialog_negative_bg_color = 2130968733;
        public static int base_theme_dialog_negative_text_color = 2130968734;
        public static int base_theme_dialog_positive_text_color = 2130968735;
        public static int base_theme_live_product_color = 2130968736;
        public static int base_theme_room_bg_color = 2130968737;
        public static int base_theme_window_assistant_text_color = 2130968738;
        public static int base_theme_window_bg_color = 2130968739;
        public static int base_theme_window_main_text_color = 2130968740;
        public static int bjlive_bgType = 2130968757;
        public static int bjlive_stateTextColor = 2130968782;
        public static int bjlive_stateType = 2130968783;
        public static int bjlive_unStateTextColor = 2130968785;
        public static int circle_background = 2130968992;
    }

    public static final class color {
        private color() {}

        public static int base_bg_stroke = 2131099686;
        public static int base_bg_stroke_10 = 2131099687;
        public static int base_black = 2131099688;
        public static int base_divider_line_other = 2131099690;
        public static int base_icon_color = 2131099692;
        public static int base_live_warning_color = 2131099696;
        public static int base_theme_blackboard_color_dark = 2131099715;
        public static int base_theme_blackboard_color_light = 2131099716;
        public static int base_theme_bottom_menu_text_color_light = 2131099717;
        public static int base_theme_dialog_negative_bg_color_dark = 2131099718;
        public static int base_theme_dialog_negative_bg_color_light = 2131099719;
        public static int base_theme_dialog_negative_text_color_dark = 2131099720;
        public static int base_theme_dialog_negative_text_color_light = 2131099721;
        public static int base_theme_live_main_90_dark = 2131099722;
        public static int base_theme_live_main_90_light = 2131099723;
        public static int base_theme_live_product = 2131099724;
        public static int base_theme_positive_text_color_light = 2131099725;
        public static int base_theme_room_bg_color_dark = 2131099726;
        public static int base_theme_room_bg_color_light = 2131099727;
        public static int base_theme_window_assistant_text_color_dark = 2131099728;
        public static int base_theme_window_assistant_text_color_light = 2131099729;
        public static int base_theme_window_bg_color_dark = 2131099730;
        public static int base_theme_window_bg_color_light = 2131099731;
        public static int base_theme_window_main_text_color_dark = 2131099732;
        public static int base_theme_window_main_text_color_light = 2131099733;
        public static int base_transparent = 2131099751;
        public static int base_warning_color = 2131099752;
        public static int base_warning_color_80 = 2131099753;
        public static int base_white = 2131099755;
        public static int bjysc_bg_stroke = 2131099803;
        public static int bjysc_bg_stroke_10 = 2131099804;
    }

    public static final class dimen {
        private dimen() {}

        public static int bjy_base_common_bg_radius = 2131165302;
        public static int bjy_base_common_bigger_bg_radius = 2131165303;
        public static int bjy_base_common_dialog_btn_height = 2131165304;
        public static int bjy_base_common_dialog_btn_width = 2131165305;
        public static int bjy_base_common_dialog_container_height = 2131165306;
        public static int bjy_base_common_dialog_container_width = 2131165307;
        public static int bjy_base_live_dialog_btn_margin_hor = 2131165354;
        public static int bjy_base_live_dialog_btn_margin_hor_x2 = 2131165355;
        public static int bjy_base_live_dialog_main_display_height = 2131165356;
        public static int bjy_base_live_dialog_main_display_icon_size = 2131165357;
        public static int bjy_base_live_dialog_main_display_margin_hor = 2131165358;
        public static int bjy_base_live_dialog_main_display_margin_ver = 2131165359;
        public static int bjy_base_live_dialog_margin_icon2main_text = 2131165360;
        public static int bjy_base_live_room_dialog_margin = 2131165364;
    }

    public static final class drawable {
        private drawable() {}

        public static int base_ic_pip_placeholder = 2131231031;
        public static int base_ic_screen_share = 2131231048;
        public static int base_ic_window_close = 2131231073;
        public static int base_live_dialog_bg_positive_red = 2131231084;
        public static int base_live_dialog_bg_study_report = 2131231085;
        public static int bjy_base_bg_common_radius_12 = 2131231138;
        public static int bjy_base_bg_custom_dialog = 2131231139;
        public static int bjy_base_ic_launcher = 2131231209;
        public static int bjy_base_ic_pause_big = 2131231225;
        public static int bjy_base_ic_wechat = 2131231255;
        public static int bjy_base_pb_layer_webview = 2131231299;
        public static int bjy_group_ic_chat_image_to_courseware = 2131231350;
        public static int icon_chat_image_to_courseware_forbid = 2131232062;
        public static int icon_chat_image_to_courseware_normal = 2131232063;
        public static int selector_dialog_radius_6dp = 2131232811;
    }

    public static final class id {
        private id() {}

        public static int base_webview = 2131362257;
        public static int bg_enable = 2131362277;
        public static int bg_select = 2131362278;
        public static int bjysc_base_dialog_button_container = 2131362502;
        public static int bjysc_base_dialog_icon = 2131362503;
        public static int bjysc_base_dialog_main_display = 2131362504;
        public static int bjysc_base_dialog_main_display_container = 2131362505;
        public static int bjysc_base_dialog_negative = 2131362506;
        public static int bjysc_base_dialog_positive_blue = 2131362507;
        public static int bjysc_base_dialog_positive_red = 2131362508;
        public static int bjysc_base_dialog_show_study_report = 2131362509;
        public static int bjysc_base_dialog_subtitle = 2131362510;
        public static int bjysc_common_dialog_root_container = 2131362511;
        public static int chat_preview_viewpager = 2131362921;
        public static int checkbox = 2131362936;
        public static int container = 2131363143;
        public static int content_container = 2131363156;
        public static int content_tv = 2131363158;
        public static int dialog_base_content = 2131363319;
        public static int dialog_base_edit = 2131363320;
        public static int dialog_base_title = 2131363321;
        public static int dialog_base_title_container = 2131363322;
        public static int dialog_close = 2131363326;
        public static int dialog_save_pic = 2131363353;
        public static int dialog_save_pic_cancel = 2131363354;
        public static int enable = 2131363489;
        public static int fragment_emoji_container_viewpager = 2131363785;
        public static int item_emoji_iv = 2131364195;
        public static int item_photo_view = 2131364215;
        public static int iv = 2131364240;
        public static int iv_close = 2131364486;
        public static int logo_iv = 2131364948;
        public static int lp_dialog_big_picture_img = 2131364954;
        public static int lp_dialog_big_picture_loading_label = 2131364955;
        public static int navigate_tv = 2131365307;
        public static int negative = 2131365316;
        public static int pb_web_view_quiz = 2131365473;
        public static int picture_to_courseware_btn = 2131365489;
        public static int picture_view_page = 2131365495;
        public static int positive = 2131365939;
        public static int positive_tv = 2131365941;
        public static int press = 2131365951;
        public static int rlContainer = 2131366206;
        public static int rl_title_container = 2131366260;
        public static int select = 2131366427;
        public static int title_tv = 2131366798;
        public static int tv = 2131366865;
        public static int tvMainText = 2131367166;
        public static int tvNegative = 2131367242;
        public static int tvPositive = 2131367316;
        public static int tv_page = 2131367613;
        public static int tv_title = 2131367677;
    }

    public static final class integer {
        private integer() {}

        public static int live_dialog_anim_duration = 2131427346;
    }

    public static final class layout {
        private layout() {}

        public static int bjy_base_fragment_webpage = 2131558461;
        public static int bjy_base_pip_placeholder = 2131558483;
        public static int bjy_dialog_chat_save_pic = 2131558500;
        public static int bjy_pb_fragment_emoji = 2131558575;
        public static int bjy_pb_item_emoji = 2131558586;
        public static int bjysc_dialog_note = 2131558618;
        public static int dialog_custom_user = 2131558648;
        public static int item_chat_image_preview = 2131558752;
        public static int item_picture_watcher = 2131558760;
        public static int layout_chat_image_preview = 2131558762;
        public static int layout_picture_watcher = 2131558768;
        public static int uibase_base_dialog_layout = 2131559028;
        public static int uibase_dialog_base = 2131559040;
    }

    public static final class string {
        private string() {}

        public static int base_edit = 2131886243;
        public static int base_live_cancel = 2131886255;
        public static int base_live_confirm = 2131886259;
        public static int bjy_base_cloud_class = 2131886417;
        public static int bjy_base_default_content = 2131886423;
        public static int bjy_base_end_class_check_study_report = 2131886500;
        public static int bjy_base_navigate_text = 2131886529;
        public static int bjy_base_pic_save_to_gallery = 2131886538;
        public static int bjy_base_pip_tip = 2131886539;
        public static int bjy_base_positive_text = 2131886547;
        public static int bjy_base_screen_sharing = 2131886562;
        public static int bjy_base_screenshot = 2131886563;
        public static int bjy_base_screenshot_save_to_gallery = 2131886564;
        public static int bjy_base_screenshot_save_to_gallery_error = 2131886565;
        public static int bjy_base_title_tips = 2131886665;
        public static int live_exit_hint_title = 2131887516;
        public static int live_image_loading = 2131887538;
        public static int live_image_loading_fail = 2131887539;
        public static int live_image_save = 2131887540;
        public static int live_no_write_permission = 2131887591;
        public static int live_quiz_close = 2131887618;
        public static int live_quiz_dialog_cancel = 2131887619;
        public static int live_quiz_dialog_confirm = 2131887620;
        public static int live_quiz_dialog_tip = 2131887621;
    }

    public static final class style {
        private style() {}

        public static int BJYBaseButton = 2131951633;
        public static int BJYBaseLiveTheme = 2131951644;
        public static int BJYBaseLiveThemeDark = 2131951645;
        public static int BJYBaseUIDialogFragmentStyle = 2131951659;
        public static int BJYGroupScannerCheckBoxStyle = 2131951664;
        public static int BJYLiveBaseSendMsgDialogAnim = 2131951665;
        public static int BJYViewBigPicAnim = 2131951677;
        public static int DialogTheme = 2131951972;
        public static int LiveBaseDialogAnim = 2131952044;
    }

    public static final class styleable {
        private styleable() {}
        public static int[] BJYBaseThemeConfigs = {
            R.attr.base_theme_blackboard_color,
            R.attr.base_theme_bottom_menu_text_color,
            R.attr.base_theme_brand_container_color,
            R.attr.base_theme_dialog_negative_bg_color,
            R.attr.base_theme_dialog_negative_text_color,
            R.attr.base_theme_dialog_positive_text_color,
            R.attr.base_theme_live_product_color,
            R.attr.base_theme_room_bg_color,
            R.attr.base_theme_window_assistant_text_color,
            R.attr.base_theme_window_bg_color,
            R.attr.base_theme_window_main_text_color
        };
        public static int BJYBaseThemeConfigs_base_theme_blackboard_color = 0;
        public static int BJYBaseThemeConfigs_base_theme_bottom_menu_text_color = 1;
        public static int BJYBaseThemeConfigs_base_theme_brand_container_color = 2;
        public static int BJYBaseThemeConfigs_base_theme_dialog_negative_bg_color = 3;
        public static int BJYBaseThemeConfigs_base_theme_dialog_negative_text_color = 4;
        public static int BJYBaseThemeConfigs_base_theme_dialog_positive_text_color = 5;
        public static int BJYBaseThemeConfigs_base_theme_live_product_color = 6;
        public static int BJYBaseThemeConfigs_base_theme_room_bg_color = 7;
        public static int BJYBaseThemeConfigs_base_theme_window_assistant_text_color = 8;
        public static int BJYBaseThemeConfigs_base_theme_window_bg_color = 9;
        public static int BJYBaseThemeConfigs_base_theme_window_main_text_color = 10;
        public static int[] BJYStateTextView = {
            R.attr.bjlive_bgType,
            R.attr.bjlive_stateTextColor,
            R.attr.bjlive_stateType,
            R.attr.bjlive_unStateTextColor
        };
        public static int BJYStateTextView_bjlive_bgType = 0;
        public static int BJYStateTextView_bjlive_stateTextColor = 1;
        public static int BJYStateTextView_bjlive_stateType = 2;
        public static int BJYStateTextView_bjlive_unStateTextColor = 3;
        public static int[] RoundImageView = {
            R.attr.circle_background
        };
        public static int RoundImageView_circle_background = 0;
    }
}
