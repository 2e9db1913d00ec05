package com.tencent.tbs.tbsfile;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968652;
        public static int font = 2130969552;
        public static int fontProviderAuthority = 2130969554;
        public static int fontProviderCerts = 2130969555;
        public static int fontProviderFetchStrategy = 2130969557;
        public static int fontProviderFetchTimeout = 2130969558;
        public static int fontProviderPackage = 2130969559;
        public static int fontProviderQuery = 2130969560;
        public static int fontStyle = 2130969562;
        public static int fontVariationSettings = 2130969563;
        public static int fontWeight = 2130969564;
        public static int ttcIndex = 2130970939;

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099675;
        public static int androidx_core_secondary_text_default_material_light = 2131099676;
        public static int notification_action_color_filter = 2131100811;
        public static int notification_icon_bg_color = 2131100812;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165474;
        public static int compat_button_inset_vertical_material = 2131165475;
        public static int compat_button_padding_horizontal_material = 2131165476;
        public static int compat_button_padding_vertical_material = 2131165477;
        public static int compat_control_corner_material = 2131165478;
        public static int compat_notification_large_icon_max_height = 2131165479;
        public static int compat_notification_large_icon_max_width = 2131165480;
        public static int notification_action_icon_size = 2131166351;
        public static int notification_action_text_size = 2131166352;
        public static int notification_big_circle_margin = 2131166353;
        public static int notification_content_margin_start = 2131166354;
        public static int notification_large_icon_height = 2131166355;
        public static int notification_large_icon_width = 2131166356;
        public static int notification_main_column_padding_top = 2131166357;
        public static int notification_media_narrow_margin = 2131166358;
        public static int notification_right_icon_size = 2131166359;
        public static int notification_right_side_padding_top = 2131166360;
        public static int notification_small_icon_background_padding = 2131166361;
        public static int notification_small_icon_size_as_large = 2131166362;
        public static int notification_subtext_size = 2131166363;
        public static int notification_top_pad = 2131166364;
        public static int notification_top_pad_large_text = 2131166365;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131232300;
        public static int notification_bg = 2131232301;
        public static int notification_bg_low = 2131232302;
        public static int notification_bg_low_normal = 2131232303;
        public static int notification_bg_low_pressed = 2131232304;
        public static int notification_bg_normal = 2131232305;
        public static int notification_bg_normal_pressed = 2131232306;
        public static int notification_icon_background = 2131232307;
        public static int notification_template_icon_bg = 2131232309;
        public static int notification_template_icon_low_bg = 2131232310;
        public static int notification_tile_bg = 2131232311;
        public static int notify_panel_notification_icon_bg = 2131232312;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361830;
        public static int accessibility_custom_action_0 = 2131361831;
        public static int accessibility_custom_action_1 = 2131361832;
        public static int accessibility_custom_action_10 = 2131361833;
        public static int accessibility_custom_action_11 = 2131361834;
        public static int accessibility_custom_action_12 = 2131361835;
        public static int accessibility_custom_action_13 = 2131361836;
        public static int accessibility_custom_action_14 = 2131361837;
        public static int accessibility_custom_action_15 = 2131361838;
        public static int accessibility_custom_action_16 = 2131361839;
        public static int accessibility_custom_action_17 = 2131361840;
        public static int accessibility_custom_action_18 = 2131361841;
        public static int accessibility_custom_action_19 = 2131361842;
        public static int accessibility_custom_action_2 = 2131361843;
        public static int accessibility_custom_action_20 = 2131361844;
        public static int accessibility_custom_action_21 = 2131361845;
        public static int accessibility_custom_action_22 = 2131361846;
        public static int accessibility_custom_action_23 = 2131361847;
        public static int accessibility_custom_action_24 = 2131361848;
        public static int accessibility_custom_action_25 = 2131361849;
        public static int accessibility_custom_action_26 = 2131361850;
        public static int accessibility_custom_action_27 = 2131361851;
        public static int accessibility_custom_action_28 = 2131361852;
        public static int accessibility_custom_action_29 = 2131361853;
        public static int accessibility_custom_action_3 = 2131361854;
        public static int accessibility_custom_action_30 = 2131361855;
        public static int accessibility_custom_action_31 = 2131361856;
        public static int accessibility_custom_action_4 = 2131361857;
        public static int accessibility_custom_action_5 = 2131361858;
        public static int accessibility_custom_action_6 = 2131361859;
        public static int accessibility_custom_action_7 = 2131361860;
        public static int accessibility_custom_action_8 = 2131361861;
        public static int accessibility_custom_action_9 = 2131361862;
        public static int action_container = 2131361898;
        public static int action_divider = 2131361900;
        public static int action_image = 2131361901;
        public static int action_text = 2131361908;
        public static int actions = 2131361909;
        public static int async = 2131362100;
        public static int blocking = 2131362513;
        public static int chronometer = 2131362947;
        public static int dialog_button = 2131363324;
        public static int forever = 2131363760;
        public static int icon = 2131363970;
        public static int icon_group = 2131363979;
        public static int info = 2131364099;
        public static int italic = 2131364144;
        public static int line1 = 2131364729;
        public static int line3 = 2131364730;
        public static int normal = 2131365347;
        public static int notification_background = 2131365364;
        public static int notification_main_column = 2131365365;
        public static int notification_main_column_container = 2131365366;
        public static int right_icon = 2131366188;
        public static int right_side = 2131366192;
        public static int tag_accessibility_actions = 2131366692;
        public static int tag_accessibility_clickable_spans = 2131366693;
        public static int tag_accessibility_heading = 2131366694;
        public static int tag_accessibility_pane_title = 2131366695;
        public static int tag_screen_reader_focusable = 2131366702;
        public static int tag_transition_group = 2131366706;
        public static int tag_unhandled_key_event_manager = 2131366707;
        public static int tag_unhandled_key_listeners = 2131366708;
        public static int text = 2131366720;
        public static int text2 = 2131366721;
        public static int time = 2131366762;
        public static int title = 2131366775;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427412;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131558631;
        public static int notification_action = 2131558847;
        public static int notification_action_tombstone = 2131558848;
        public static int notification_template_custom_big = 2131558855;
        public static int notification_template_icon_group = 2131558856;
        public static int notification_template_part_chronometer = 2131558860;
        public static int notification_template_part_time = 2131558861;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131886147;
        public static int status_bar_notification_info_overflow = 2131888750;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131952259;
        public static int TextAppearance_Compat_Notification_Info = 2131952260;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952262;
        public static int TextAppearance_Compat_Notification_Time = 2131952265;
        public static int TextAppearance_Compat_Notification_Title = 2131952267;
        public static int Widget_Compat_NotificationActionContainer = 2131952809;
        public static int Widget_Compat_NotificationActionText = 2131952810;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {
                16843173, 16843551, 16844359, 2130968652, 2130969708
        };
        public static int[] FontFamily = {
                2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559,
                2130969560, 2130969561
        };
        public static int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130969552, 2130969562,
                2130969563, 2130969564, 2130970939
        };
        public static int[] GradientColor = {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051
        };
        public static int[] GradientColorItem = {
                16843173, 16844052
        };

        private styleable() {
        }
    }
}
