package com.pelrinex.rtc;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int font = 2130969552;
        public static int fontProviderAuthority = 2130969554;
        public static int fontProviderCerts = 2130969555;
        public static int fontProviderFetchStrategy = 2130969557;
        public static int fontProviderFetchTimeout = 2130969558;
        public static int fontProviderPackage = 2130969559;
        public static int fontProviderQuery = 2130969560;
        public static int fontStyle = 2130969562;
        public static int fontWeight = 2130969564;

        private attr() {
        }
    }

    public static final class bool {
        public static int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100811;
        public static int notification_icon_bg_color = 2131100812;
        public static int ripple_material_light = 2131100844;
        public static int secondary_text_default_material_light = 2131100847;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165474;
        public static int compat_button_inset_vertical_material = 2131165475;
        public static int compat_button_padding_horizontal_material = 2131165476;
        public static int compat_button_padding_vertical_material = 2131165477;
        public static int compat_control_corner_material = 2131165478;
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
        public static int action_container = 2131361898;
        public static int action_divider = 2131361900;
        public static int action_image = 2131361901;
        public static int action_text = 2131361908;
        public static int actions = 2131361909;
        public static int async = 2131362100;
        public static int blocking = 2131362513;
        public static int chronometer = 2131362947;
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
        public static int tag_transition_group = 2131366706;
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
        public static int[] FontFamily = new int[]{2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969552, 2130969562, 2130969563, 2130969564, 2130970939};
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

        private styleable() {
        }
    }
}
