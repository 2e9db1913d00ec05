package net.torlevo.android.player.business;

public final class R {

    public static final class string {
        public static int plv_media_player_bitrate_auto = 2131888347;
        public static int plv_media_player_bitrate_fluency = 2131888348;
        public static int plv_media_player_bitrate_high = 2131888349;
        public static int plv_media_player_bitrate_standard = 2131888350;
        public static int plv_media_player_bitrate_super = 2131888351;
        public static int plv_media_player_error_general_player_error = 2131888352;
        public static int plv_media_player_error_get_video_json_error = 2131888353;
        public static int plv_media_player_error_get_video_pdx_error = 2131888354;
        public static int plv_media_player_error_get_video_token_error = 2131888355;
        public static int plv_media_player_route_1 = 2131888356;
        public static int plv_media_player_route_2 = 2131888357;
        public static int plv_media_player_route_3 = 2131888358;

        private string() {
        }
    }
}
