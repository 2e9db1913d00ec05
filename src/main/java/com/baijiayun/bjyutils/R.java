package com.baijiayun.bjyutils;

public final class R {
    public static final class color {
        public static int purple_200 = 2131100839;
        public static int purple_500 = 2131100840;
        public static int purple_700 = 2131100841;
        public static int teal_200 = 2131100860;
        public static int teal_700 = 2131100861;
        public static int white = 2131100911;
        public static int black = 2131099806;

        private color() {
        }
    }

    public static final class string {
        public static int app_name = 2131886147;
        public static int bjy_util_screen_type = 2131886774;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Bjyutils = 2131952367;

        private style() {
        }
    }
}
