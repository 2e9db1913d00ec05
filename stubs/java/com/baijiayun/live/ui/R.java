// Stand-in for the resource ids of the live-class SDK's UI library (its generated R class is not in the
// tree): the ids its code names, each a distinct number in a package range no resource table
// holds, so a lookup of one fails plainly instead of finding another resource.
package com.baijiayun.live.ui;

@SuppressWarnings("all")
public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static int activity_class_eye_care_layer = 0x7e360000;
        public static int activity_dialog_timer_pad = 0x7e360001;
        public static int activity_live_active_container = 0x7e360002;
        public static int activity_live_background_iv = 0x7e360003;
        public static int activity_live_countdown_view = 0x7e360004;
        public static int activity_live_room_lottery_anim_pad = 0x7e360005;
        public static int activity_live_room_lottery_pad = 0x7e360006;
        public static int activity_live_room_pad_background = 0x7e360007;
        public static int activity_live_room_pad_room_chat_container = 0x7e360008;
        public static int activity_live_room_pad_room_error_container = 0x7e360009;
        public static int activity_live_room_pad_room_full_screen_container = 0x7e36000a;
        public static int activity_live_room_pad_room_interaction_container = 0x7e36000b;
        public static int activity_live_room_pad_room_main_video_container = 0x7e36000c;
        public static int activity_live_room_pad_room_ppt_container = 0x7e36000d;
        public static int activity_live_room_pad_room_right_container = 0x7e36000e;
        public static int activity_live_room_pad_room_speaker_video_container = 0x7e36000f;
        public static int activity_live_room_pad_room_top_container = 0x7e360010;
        public static int activity_live_room_pad_room_top_parent = 0x7e360011;
        public static int activity_live_room_pad_room_videos_container = 0x7e360012;
        public static int activity_live_room_pad_shop_container = 0x7e360013;
        public static int activity_live_room_pad_shop_explain_container = 0x7e360014;
        public static int activity_live_room_ppt_manage = 0x7e360015;
        public static int activity_live_room_red_packet_pad = 0x7e360016;
        public static int activity_live_room_video_preview = 0x7e360017;
        public static int activity_live_toolbox = 0x7e360018;
        public static int award_view = 0x7e360019;
        public static int beauty_tv = 0x7e36001a;
        public static int bjy_live_activity_webview = 0x7e36001b;
        public static int camera_setting_tv = 0x7e36001c;
        public static int camera_view = 0x7e36001d;
        public static int close_iv = 0x7e36001e;
        public static int cover_player_controller_image_view_play_state = 0x7e36001f;
        public static int cover_player_controller_image_view_play_zoom = 0x7e360020;
        public static int cover_player_controller_seek_bar = 0x7e360021;
        public static int cover_player_controller_text_view_curr_time = 0x7e360022;
        public static int cover_player_controller_text_view_total_time = 0x7e360023;
        public static int dialog_timer_showy_logo = 0x7e360024;
        public static int dialog_timer_showy_time = 0x7e360025;
        public static int div_view = 0x7e360026;
        public static int elv_online_group = 0x7e360027;
        public static int fragment_chat_cancel_sticky = 0x7e360028;
        public static int fragment_chat_sticky_content = 0x7e360029;
        public static int fragment_chat_sticky_count = 0x7e36002a;
        public static int fragment_chat_sticky_image = 0x7e36002b;
        public static int fragment_chat_sticky_logo = 0x7e36002c;
        public static int fragment_chat_sticky_user = 0x7e36002d;
        public static int fragment_emoji_container_viewpager = 0x7e36002e;
        public static int fragment_pad_top_menu_broadcast = 0x7e36002f;
        public static int fragment_pad_top_menu_downlossrate = 0x7e360030;
        public static int fragment_pad_top_menu_exit = 0x7e360031;
        public static int fragment_pad_top_menu_icon_container = 0x7e360032;
        public static int fragment_pad_top_menu_record = 0x7e360033;
        public static int fragment_pad_top_menu_report = 0x7e360034;
        public static int fragment_pad_top_menu_setting = 0x7e360035;
        public static int fragment_pad_top_menu_share = 0x7e360036;
        public static int fragment_pad_top_menu_time = 0x7e360037;
        public static int fragment_pad_top_menu_title = 0x7e360038;
        public static int fragment_pad_top_menu_uplossrate = 0x7e360039;
        public static int fragment_speakers_container = 0x7e36003a;
        public static int item_status_placeholder_container = 0x7e36003b;
        public static int item_status_placeholder_iv = 0x7e36003c;
        public static int item_status_placeholder_tv = 0x7e36003d;
        public static int iv_chat_single = 0x7e36003e;
        public static int msg_wall_tv = 0x7e36003f;
        public static int placeHolderContainer = 0x7e360040;
        public static int setting_container = 0x7e360041;
        public static int start_class_btn = 0x7e360042;
        public static int tv_chat_name = 0x7e360043;
        public static int tv_red_tip = 0x7e360044;
        public static int userAvatar = 0x7e360045;
        public static int userName = 0x7e360046;
        public static int userRole = 0x7e360047;
        public static int videoContainer = 0x7e360048;
    }

    public static final class layout {
        private layout() {}

        public static int activity_live_room_pad = 0x7e370000;
        public static int activity_live_room_pad_single = 0x7e370001;
        public static int bjy_chat_stick_item_layout = 0x7e370002;
        public static int bjy_fragment_emoji = 0x7e370003;
        public static int bjy_fragment_setting_preview_dialog = 0x7e370004;
        public static int bjy_fragment_timer_showy = 0x7e370005;
        public static int bjy_fragment_video_preview = 0x7e370006;
        public static int bjy_item_radio_button = 0x7e370007;
        public static int bjy_layout_cover_player_controller = 0x7e370008;
        public static int fragment_pad_main_video = 0x7e370009;
        public static int fragment_pad_speakers = 0x7e37000a;
        public static int fragment_pad_top_menu = 0x7e37000b;
        public static int fragment_pad_user_list = 0x7e37000c;
        public static int layout_chat_single = 0x7e37000d;
        public static int layout_menu_opt_header = 0x7e37000e;
    }
}
