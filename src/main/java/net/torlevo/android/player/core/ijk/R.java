package net.torlevo.android.player.core.ijk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

	public static final class array {
		private array() {}
		public static int pref_entries_pixel_format = 2130903050;
		public static int pref_entries_player = 2130903051;
		public static int pref_entry_summaries_pixel_format = 2130903052;
		public static int pref_entry_summaries_player = 2130903053;
		public static int pref_entry_values_pixel_format = 2130903054;
		public static int pref_entry_values_player = 2130903055;
	}

	public static final class id {
		private id() {}
		public static int name = 2131365299;
		public static int table = 2131366689;
		public static int value = 2131367815;
	}

	public static final class layout {
		private layout() {}
		public static int table_media_info = 2131559012;
		public static int table_media_info_row1 = 2131559013;
		public static int table_media_info_row2 = 2131559014;
		public static int table_media_info_section = 2131559015;
	}

	public static final class string {
		private string() {}
		public static int N_A = 2131886080;
		public static int TrackType_audio = 2131886081;
		public static int TrackType_metadata = 2131886082;
		public static int TrackType_subtitle = 2131886083;
		public static int TrackType_timedtext = 2131886084;
		public static int TrackType_unknown = 2131886085;
		public static int TrackType_video = 2131886086;
		public static int VideoView_ar_16_9_fit_parent = 2131886087;
		public static int VideoView_ar_4_3_fit_parent = 2131886088;
		public static int VideoView_ar_aspect_fill_parent = 2131886089;
		public static int VideoView_ar_aspect_fit_parent = 2131886090;
		public static int VideoView_ar_aspect_wrap_content = 2131886091;
		public static int VideoView_ar_match_parent = 2131886092;
		public static int VideoView_error_button = 2131886093;
		public static int VideoView_error_text_invalid_progressive_playback = 2131886094;
		public static int VideoView_error_text_unknown = 2131886095;
		public static int VideoView_player_AndroidMediaPlayer = 2131886096;
		public static int VideoView_player_IjkExoMediaPlayer = 2131886097;
		public static int VideoView_player_IjkMediaPlayer = 2131886098;
		public static int VideoView_player_none = 2131886099;
		public static int VideoView_render_none = 2131886100;
		public static int VideoView_render_surface_view = 2131886101;
		public static int VideoView_render_texture_view = 2131886102;
		public static int a_cache = 2131886103;
		public static int bit_rate = 2131886386;
		public static int close = 2131886847;
		public static int fps = 2131887452;
		public static int load_cost = 2131887651;
		public static int media_information = 2131887778;
		public static int mi__selected_audio_track = 2131887783;
		public static int mi__selected_subtitle_track = 2131887784;
		public static int mi__selected_video_track = 2131887785;
		public static int mi_bit_rate = 2131887786;
		public static int mi_channels = 2131887787;
		public static int mi_codec = 2131887788;
		public static int mi_frame_rate = 2131887789;
		public static int mi_language = 2131887790;
		public static int mi_length = 2131887791;
		public static int mi_media = 2131887792;
		public static int mi_pixel_format = 2131887793;
		public static int mi_player = 2131887794;
		public static int mi_profile_level = 2131887795;
		public static int mi_resolution = 2131887796;
		public static int mi_sample_rate = 2131887797;
		public static int mi_stream_fmt1 = 2131887798;
		public static int mi_type = 2131887799;
		public static int pref_key_enable_background_play = 2131888643;
		public static int pref_key_enable_detached_surface_texture = 2131888644;
		public static int pref_key_enable_no_view = 2131888645;
		public static int pref_key_enable_surface_view = 2131888646;
		public static int pref_key_enable_texture_view = 2131888647;
		public static int pref_key_last_directory = 2131888648;
		public static int pref_key_media_codec_handle_resolution_change = 2131888649;
		public static int pref_key_pixel_format = 2131888650;
		public static int pref_key_player = 2131888651;
		public static int pref_key_using_android_player = 2131888652;
		public static int pref_key_using_media_codec = 2131888653;
		public static int pref_key_using_media_codec_auto_rotate = 2131888654;
		public static int pref_key_using_mediadatasource = 2131888655;
		public static int pref_key_using_opensl_es = 2131888656;
		public static int pref_summary_enable_background_play = 2131888657;
		public static int pref_summary_enable_detached_surface_texture = 2131888658;
		public static int pref_summary_enable_no_view = 2131888659;
		public static int pref_summary_enable_surface_view = 2131888660;
		public static int pref_summary_enable_texture_view = 2131888661;
		public static int pref_summary_media_codec_handle_resolution_change = 2131888662;
		public static int pref_summary_using_android_player = 2131888663;
		public static int pref_summary_using_media_codec = 2131888664;
		public static int pref_summary_using_media_codec_auto_rotate = 2131888665;
		public static int pref_summary_using_mediadatasource = 2131888666;
		public static int pref_summary_using_opensl_es = 2131888667;
		public static int pref_title_enable_background_play = 2131888668;
		public static int pref_title_enable_detached_surface_texture = 2131888669;
		public static int pref_title_enable_no_view = 2131888670;
		public static int pref_title_enable_surface_view = 2131888671;
		public static int pref_title_enable_texture_view = 2131888672;
		public static int pref_title_general = 2131888673;
		public static int pref_title_ijkplayer_audio = 2131888674;
		public static int pref_title_ijkplayer_video = 2131888675;
		public static int pref_title_media_codec_handle_resolution_change = 2131888676;
		public static int pref_title_misc = 2131888677;
		public static int pref_title_pixel_format = 2131888678;
		public static int pref_title_player = 2131888679;
		public static int pref_title_render_view = 2131888680;
		public static int pref_title_using_android_player = 2131888681;
		public static int pref_title_using_media_codec = 2131888682;
		public static int pref_title_using_media_codec_auto_rotate = 2131888683;
		public static int pref_title_using_mediadatasource = 2131888684;
		public static int pref_title_using_opensl_es = 2131888685;
		public static int seek_cost = 2131888706;
		public static int seek_load_cost = 2131888707;
		public static int tcp_speed = 2131888788;
		public static int v_cache = 2131888811;
		public static int vdec = 2131888812;
	}
}
