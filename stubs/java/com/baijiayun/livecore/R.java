// Stand-in for the resource ids of the live-class SDK core (its generated R class is not in the
// tree): the ids its callers name, each a distinct number in a package range no resource table
// holds, so a lookup of one fails plainly instead of finding another resource.
package com.baijiayun.livecore;

@SuppressWarnings("all")
public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int anim_ppt_error_reload = 0x7e4a0000;
        public static int anim_ppt_error_skip_anim = 0x7e4a0001;
        public static int anim_ppt_error_suggestion_over_time = 0x7e4a0002;
        public static int lp_override_class_end = 0x7e4a0003;
        public static int lp_override_class_start = 0x7e4a0004;
    }
}
