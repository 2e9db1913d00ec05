/*
 * Builds the table of drawable resources for the common source set and exposes each image as a
 * lazily created DrawableResource property on Res.drawable. Reading a property runs its lazy
 * delegate, which calls the matching init function once. That function returns a resource whose id
 * is "drawable:" plus the name, and a set of ResourceItem variants. Each variant pairs density
 * qualifiers with a path built from the shared prefix constant. The registration function copies
 * every property into a map supplied by the caller, keyed by bare name, so calling it forces every
 * delegate to initialize. The file-level opt-in lets the whole file use the library's internal
 * resource API.
 */
@file:OptIn(InternalResourceApi::class)

package org.zennevex.compose.resources

import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * Every path in this file starts with this value. Each init function appends a density folder and
 * a file name, so "drawable-xhdpi/ic_close.webp" becomes
 * "composeResources/org.zennevex.compose.resources/drawable-xhdpi/ic_close.webp". As a private
 * const it is inlined at compile time and visible only in this file, so moving all drawables to
 * another root means editing just this string. The trailing slash must stay, because none of the
 * appended segments starts with one and dropping it would join the package folder and the density
 * folder into a single name.
 */
private const val resourcePathPrefix = "composeResources/org.zennevex.compose.resources/"

// Registers every drawable of this file under its resource name.
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
		// Each value is read through its Res.drawable property getter, so this call runs that
		// property's lazy delegate and builds the DrawableResource now if nothing has read it yet.
		// Once the function returns, every drawable listed here exists in memory. The key is the
		// bare name, without the "drawable:" prefix that the resource id itself carries, so a
		// lookup must use "compose_multiplatform" and not "drawable:compose_multiplatform".
		map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
		// put replaces any value already stored under the same key. If the caller's map already
		// holds an entry with one of these names, the resource from this file overwrites it and
		// the old value is discarded. The keys inside this function are all distinct, so no call
		// here overwrites another call from the same function.
		map.put("compose_views_password_hide", Res.drawable.compose_views_password_hide)
		// This is the show counterpart of the previous entry. Both are separate keys with separate
		// resources, and nothing in this file links them, so code that toggles between the two
		// images must name each key itself.
		map.put("compose_views_password_show", Res.drawable.compose_views_password_show)
		// The call is split over two lines only because the names are long; it is the same single
		// put as the others. The key string must still match the property name character for
		// character, or a lookup by name will miss this resource even though the property works.
		map.put("compose_views_refresh_layout_arrow",
				Res.drawable.compose_views_refresh_layout_arrow)
		// The key and the property name here are identical, and that holds for every entry in this
		// function. A name-based lookup only reaches the right image while that stays true.
		map.put("compose_views_refresh_layout_loading",
				Res.drawable.compose_views_refresh_layout_loading)
		// From here on the keys use the ic_ names that run to the end of the list. The calls
		// follow alphabetical order of the names. That order only shows up if the caller passes an
		// ordered map such as LinkedHashMap, whose iteration then follows this sequence; a plain
		// hash map ignores it.
		map.put("ic_about_icon", Res.drawable.ic_about_icon)
		map.put("ic_add_image", Res.drawable.ic_add_image)
		map.put("ic_add_pic", Res.drawable.ic_add_pic)
		map.put("ic_ai_robot", Res.drawable.ic_ai_robot)
		// Reading this property builds a resource holding three density variants, but only the
		// DrawableResource object is created here. No image file is opened while the map is being
		// filled.
		map.put("ic_analysis_arc_bg", Res.drawable.ic_analysis_arc_bg)
		// The value registered here mixes file formats across densities (see init_icAnalyze). The
		// map entry looks the same as every other one, so callers cannot tell from the map that
		// one variant is a png.
		map.put("ic_analyze", Res.drawable.ic_analyze)
		map.put("ic_animation_collapse", Res.drawable.ic_animation_collapse)
		map.put("ic_animation_scaling", Res.drawable.ic_animation_scaling)
		map.put("ic_arrow_back", Res.drawable.ic_arrow_back)
		map.put("ic_arrow_right", Res.drawable.ic_arrow_right)
		// This entry's resource has only one density variant, unlike its neighbours. The map gives
		// no hint of that difference; it only shows in the init function.
		map.put("ic_auth_sample", Res.drawable.ic_auth_sample)
		map.put("ic_before_note", Res.drawable.ic_before_note)
		map.put("ic_calendar", Res.drawable.ic_calendar)
		map.put("ic_calendar_left", Res.drawable.ic_calendar_left)
		map.put("ic_calendar_right", Res.drawable.ic_calendar_right)
		map.put("ic_card_upload", Res.drawable.ic_card_upload)
		map.put("ic_category_select", Res.drawable.ic_category_select)
		map.put("ic_certificate", Res.drawable.ic_certificate)
		map.put("ic_certification_bg", Res.drawable.ic_certification_bg)
		map.put("ic_champion", Res.drawable.ic_champion)
		map.put("ic_chapter_practice", Res.drawable.ic_chapter_practice)
		// This key and ic_discuss_avatar_mini further down are independent entries. Their
		// resources also differ in file format: png here, webp there. Each key has to be
		// registered on its own for a name lookup to find it.
		map.put("ic_checked_discuss_avatar_mini", Res.drawable.ic_checked_discuss_avatar_mini)
		map.put("ic_checked_like_discuss", Res.drawable.ic_checked_like_discuss)
		map.put("ic_checked_shutup", Res.drawable.ic_checked_shutup)
		map.put("ic_choose_camera", Res.drawable.ic_choose_camera)
		map.put("ic_choose_file", Res.drawable.ic_choose_file)
		map.put("ic_choose_image", Res.drawable.ic_choose_image)
		// Every put here takes the resource through the property, never by calling the init
		// function directly. That way the map and any direct property reader share one cached
		// instance.
		map.put("ic_clean_notification_unread", Res.drawable.ic_clean_notification_unread)
		map.put("ic_close", Res.drawable.ic_close)
		map.put("ic_comment", Res.drawable.ic_comment)
		map.put("ic_course_default_cover", Res.drawable.ic_course_default_cover)
		map.put("ic_course_delete", Res.drawable.ic_course_delete)
		map.put("ic_course_note", Res.drawable.ic_course_note)
		map.put("ic_cram_exams", Res.drawable.ic_cram_exams)
		// ic_default_avatar and ic_normal_default_avatar are distinct keys. Each points to its own
		// resource with its own files, so choosing between them is entirely up to the caller.
		map.put("ic_default_avatar", Res.drawable.ic_default_avatar)
		map.put("ic_delete_pic", Res.drawable.ic_delete_pic)
		map.put("ic_discuss_avatar_mini", Res.drawable.ic_discuss_avatar_mini)
		map.put("ic_down_arrow", Res.drawable.ic_down_arrow)
		map.put("ic_download_completed", Res.drawable.ic_download_completed)
		// The same spelling appears in this key, the property name, the resource id and the three
		// file paths. Renaming the drawable means changing all six places together. If they
		// differ, either the map lookup misses or the path points at a file that is not there.
		map.put("ic_download_faild", Res.drawable.ic_download_faild)
		map.put("ic_download_pause", Res.drawable.ic_download_pause)
		map.put("ic_downloading", Res.drawable.ic_downloading)
		// Like every entry, this key is built from the file's base name without its extension. The
		// webp or png suffix appears only in the ResourceItem paths, never in keys or ids.
		map.put("ic_dropdown_blue", Res.drawable.ic_dropdown_blue)
		map.put("ic_elevate_bg", Res.drawable.ic_elevate_bg)
		map.put("ic_exam_sheet", Res.drawable.ic_exam_sheet)
		map.put("ic_fucking_idiot_circle_bg", Res.drawable.ic_fucking_idiot_circle_bg)
		// ic_home and ic_home_selected are registered as two separate images. Nothing here derives
		// one from the other, so a selected state depends on the caller picking the second key.
		map.put("ic_home", Res.drawable.ic_home)
		map.put("ic_home_selected", Res.drawable.ic_home_selected)
		map.put("ic_horizontal_logo", Res.drawable.ic_horizontal_logo)
		map.put("ic_identity_apply", Res.drawable.ic_identity_apply)
		map.put("ic_identity_failed", Res.drawable.ic_identity_failed)
		map.put("ic_identity_success", Res.drawable.ic_identity_success)
		map.put("ic_image_trigger", Res.drawable.ic_image_trigger)
		// This entry is registered the same way as the small icons. The map makes no distinction
		// by image role or size.
		map.put("ic_launchscreen_bg", Res.drawable.ic_launchscreen_bg)
		map.put("ic_like_discuss", Res.drawable.ic_like_discuss)
		map.put("ic_livetv", Res.drawable.ic_livetv)
		map.put("ic_micro_course", Res.drawable.ic_micro_course)
		map.put("ic_micro_course_book", Res.drawable.ic_micro_course_book)
		map.put("ic_micro_course_title", Res.drawable.ic_micro_course_title)
		map.put("ic_mine", Res.drawable.ic_mine)
		map.put("ic_mine_bg", Res.drawable.ic_mine_bg)
		// The numbered favor keys run from ic_mine_favor1 to ic_mine_favor8 with no gaps. A key
		// built as "ic_mine_favor" plus a number therefore resolves only for 1 through 8; for 0 or
		// 9 the map has no entry and get returns null.
		map.put("ic_mine_favor1", Res.drawable.ic_mine_favor1)
		map.put("ic_mine_favor2", Res.drawable.ic_mine_favor2)
		map.put("ic_mine_favor3", Res.drawable.ic_mine_favor3)
		map.put("ic_mine_favor4", Res.drawable.ic_mine_favor4)
		map.put("ic_mine_favor5", Res.drawable.ic_mine_favor5)
		map.put("ic_mine_favor6", Res.drawable.ic_mine_favor6)
		map.put("ic_mine_favor7", Res.drawable.ic_mine_favor7)
		map.put("ic_mine_favor8", Res.drawable.ic_mine_favor8)
		// The selected variant of ic_mine is its own resource. It is listed right after the
		// numbered favor entries only because of alphabetical ordering.
		map.put("ic_mine_selected", Res.drawable.ic_mine_selected)
		map.put("ic_mock_exams", Res.drawable.ic_mock_exams)
		map.put("ic_mooc_completed", Res.drawable.ic_mooc_completed)
		map.put("ic_mooc_live", Res.drawable.ic_mooc_live)
		map.put("ic_more", Res.drawable.ic_more)
		map.put("ic_more_dm", Res.drawable.ic_more_dm)
		map.put("ic_more_living", Res.drawable.ic_more_living)
		map.put("ic_more_note", Res.drawable.ic_more_note)
		// The key keeps exactly the spelling used by the property, the resource id and the file
		// paths. Renaming any one of them alone breaks either the name lookup or the file path.
		map.put("ic_no_course_analize", Res.drawable.ic_no_course_analize)
		map.put("ic_no_course_schedule", Res.drawable.ic_no_course_schedule)
		// This entry is separate from ic_default_avatar above. Both are webp at three densities,
		// so they differ only by name and file content.
		map.put("ic_normal_default_avatar", Res.drawable.ic_normal_default_avatar)
		map.put("ic_notebook", Res.drawable.ic_notebook)
		map.put("ic_notification", Res.drawable.ic_notification)
		map.put("ic_other_download", Res.drawable.ic_other_download)
		map.put("ic_past_exams", Res.drawable.ic_past_exams)
		map.put("ic_play_type", Res.drawable.ic_play_type)
		map.put("ic_privacy_bg", Res.drawable.ic_privacy_bg)
		map.put("ic_progressive_loading", Res.drawable.ic_progressive_loading)
		// ic_pwd_hide and ic_pwd_show are different resources from compose_views_password_hide and
		// compose_views_password_show at the top. The pwd pair has three density variants, while
		// the compose_views pair has only an xxhdpi file.
		map.put("ic_pwd_hide", Res.drawable.ic_pwd_hide)
		map.put("ic_pwd_show", Res.drawable.ic_pwd_show)
		map.put("ic_rank_small_bg", Res.drawable.ic_rank_small_bg)
		map.put("ic_right_more", Res.drawable.ic_right_more)
		map.put("ic_runnerup", Res.drawable.ic_runnerup)
		map.put("ic_scan", Res.drawable.ic_scan)
		map.put("ic_search", Res.drawable.ic_search)
		// This is the last registration. A new drawable needs three matching edits: a put here, an
		// extension property, and an init function. If the put is left out, the image is still
		// reachable through its property but not through the map.
		map.put("ic_send_image", Res.drawable.ic_send_image)
}

@delegate:ResourceContentHash(1620038668)
internal val Res.drawable.compose_multiplatform: DrawableResource by 
		lazy { init_composeMultiplatform() }
/**
 * An extension property has no per-receiver storage, so this lazy delegate is a single top-level
 * object. Every read of Res.drawable.compose_views_password_hide returns the same cached
 * DrawableResource, whatever receiver reference is used.
 */
@delegate:ResourceContentHash(-98719158)
internal val Res.drawable.compose_views_password_hide: DrawableResource by 
		lazy { init_composeViewsPasswordHide() }
/**
 * The property is internal, so only code in the same module can read it directly. Outside this
 * file, a plain name string reaches it only through the map filled by the registration function.
 */
@delegate:ResourceContentHash(-689529293)
internal val Res.drawable.compose_views_password_show: DrawableResource by 
		lazy { init_composeViewsPasswordShow() }
/**
 * If init_composeViewsRefreshLayoutArrow threw, the synchronized lazy would keep no value, and the
 * next read would call the initializer again. The init functions shown here only build objects
 * from constants.
 */
@delegate:ResourceContentHash(-974392439)
internal val Res.drawable.compose_views_refresh_layout_arrow: DrawableResource by 
		lazy { init_composeViewsRefreshLayoutArrow() }
@delegate:ResourceContentHash(1915530372)
internal val Res.drawable.compose_views_refresh_layout_loading: DrawableResource by 
		lazy { init_composeViewsRefreshLayoutLoading() }
/**
 * This is the first ic_ property. Like all the rest, it pairs with an init function named after
 * the camel-case form of the property name, so ic_about_icon leads to init_icAboutIcon. Within
 * this file, the lazy block is the only caller of that function.
 */
@delegate:ResourceContentHash(90000160)
internal val Res.drawable.ic_about_icon: DrawableResource by 
		lazy { init_icAboutIcon() }
@delegate:ResourceContentHash(462381820)
internal val Res.drawable.ic_add_image: DrawableResource by 
		lazy { init_icAddImage() }
@delegate:ResourceContentHash(1035151791)
internal val Res.drawable.ic_add_pic: DrawableResource by 
		lazy { init_icAddPic() }
@delegate:ResourceContentHash(-852358367)
internal val Res.drawable.ic_ai_robot: DrawableResource by 
		lazy { init_icAiRobot() }
@delegate:ResourceContentHash(504548140)
internal val Res.drawable.ic_analysis_arc_bg: DrawableResource by 
		lazy { init_icAnalysisArcBg() }
/**
 * The resource behind this property mixes webp and png across densities. Its type and access path
 * are still the same as for single-format drawables.
 */
@delegate:ResourceContentHash(-1377235192)
internal val Res.drawable.ic_analyze: DrawableResource by 
		lazy { init_icAnalyze() }
@delegate:ResourceContentHash(-561818789)
internal val Res.drawable.ic_animation_collapse: DrawableResource by 
		lazy { init_icAnimationCollapse() }
@delegate:ResourceContentHash(-1135434851)
internal val Res.drawable.ic_animation_scaling: DrawableResource by 
		lazy { init_icAnimationScaling() }
@delegate:ResourceContentHash(280275166)
internal val Res.drawable.ic_arrow_back: DrawableResource by 
		lazy { init_icArrowBack() }
@delegate:ResourceContentHash(-280781337)
internal val Res.drawable.ic_arrow_right: DrawableResource by 
		lazy { init_icArrowRight() }
/**
 * This property is backed by a resource with a single xxxhdpi variant. The lazy wrapper does not
 * change that; it only delays and caches construction.
 */
@delegate:ResourceContentHash(-946007935)
internal val Res.drawable.ic_auth_sample: DrawableResource by 
		lazy { init_icAuthSample() }
@delegate:ResourceContentHash(-394293335)
internal val Res.drawable.ic_before_note: DrawableResource by 
		lazy { init_icBeforeNote() }
@delegate:ResourceContentHash(-1894509620)
internal val Res.drawable.ic_calendar: DrawableResource by 
		lazy { init_icCalendar() }
@delegate:ResourceContentHash(801676214)
internal val Res.drawable.ic_calendar_left: DrawableResource by 
		lazy { init_icCalendarLeft() }
@delegate:ResourceContentHash(1650484857)
internal val Res.drawable.ic_calendar_right: DrawableResource by 
		lazy { init_icCalendarRight() }
@delegate:ResourceContentHash(565343580)
internal val Res.drawable.ic_card_upload: DrawableResource by 
		lazy { init_icCardUpload() }
@delegate:ResourceContentHash(-1563035655)
internal val Res.drawable.ic_category_select: DrawableResource by 
		lazy { init_icCategorySelect() }
@delegate:ResourceContentHash(-1953619311)
internal val Res.drawable.ic_certificate: DrawableResource by 
		lazy { init_icCertificate() }
@delegate:ResourceContentHash(1224055458)
internal val Res.drawable.ic_certification_bg: DrawableResource by 
		lazy { init_icCertificationBg() }
@delegate:ResourceContentHash(1158968459)
internal val Res.drawable.ic_champion: DrawableResource by 
		lazy { init_icChampion() }
@delegate:ResourceContentHash(1053306329)
internal val Res.drawable.ic_chapter_practice: DrawableResource by 
		lazy { init_icChapterPractice() }
/**
 * The png-backed resource built by init_icCheckedDiscussAvatarMini is wrapped the same way as the
 * webp ones. Nothing in the property depends on the file format.
 */
@delegate:ResourceContentHash(206499274)
internal val Res.drawable.ic_checked_discuss_avatar_mini: DrawableResource by 
		lazy { init_icCheckedDiscussAvatarMini() }
@delegate:ResourceContentHash(-230335718)
internal val Res.drawable.ic_checked_like_discuss: DrawableResource by 
		lazy { init_icCheckedLikeDiscuss() }
@delegate:ResourceContentHash(166605347)
internal val Res.drawable.ic_checked_shutup: DrawableResource by 
		lazy { init_icCheckedShutup() }
@delegate:ResourceContentHash(1157985881)
internal val Res.drawable.ic_choose_camera: DrawableResource by 
		lazy { init_icChooseCamera() }
@delegate:ResourceContentHash(1154797145)
internal val Res.drawable.ic_choose_file: DrawableResource by 
		lazy { init_icChooseFile() }
@delegate:ResourceContentHash(-1165468193)
internal val Res.drawable.ic_choose_image: DrawableResource by 
		lazy { init_icChooseImage() }
/**
 * Each annotation in this block carries its own integer. Changing a drawable's files without
 * updating its integer leaves this value out of step with the files, because nothing in this file
 * computes it.
 */
@delegate:ResourceContentHash(-2096758084)
internal val Res.drawable.ic_clean_notification_unread: DrawableResource by 
		lazy { init_icCleanNotificationUnread() }
@delegate:ResourceContentHash(2115882933)
internal val Res.drawable.ic_close: DrawableResource by 
		lazy { init_icClose() }
@delegate:ResourceContentHash(930554387)
internal val Res.drawable.ic_comment: DrawableResource by 
		lazy { init_icComment() }
@delegate:ResourceContentHash(797038671)
internal val Res.drawable.ic_course_default_cover: DrawableResource by 
		lazy { init_icCourseDefaultCover() }
@delegate:ResourceContentHash(-1586228139)
internal val Res.drawable.ic_course_delete: DrawableResource by 
		lazy { init_icCourseDelete() }
@delegate:ResourceContentHash(-52325468)
internal val Res.drawable.ic_course_note: DrawableResource by 
		lazy { init_icCourseNote() }
@delegate:ResourceContentHash(1419247185)
internal val Res.drawable.ic_cram_exams: DrawableResource by 
		lazy { init_icCramExams() }
@delegate:ResourceContentHash(1403394053)
internal val Res.drawable.ic_default_avatar: DrawableResource by 
		lazy { init_icDefaultAvatar() }
@delegate:ResourceContentHash(-34160275)
internal val Res.drawable.ic_delete_pic: DrawableResource by 
		lazy { init_icDeletePic() }
@delegate:ResourceContentHash(-686253557)
internal val Res.drawable.ic_discuss_avatar_mini: DrawableResource by 
		lazy { init_icDiscussAvatarMini() }
@delegate:ResourceContentHash(2141130725)
internal val Res.drawable.ic_down_arrow: DrawableResource by 
		lazy { init_icDownArrow() }
@delegate:ResourceContentHash(-1473672289)
internal val Res.drawable.ic_download_completed: DrawableResource by 
		lazy { init_icDownloadCompleted() }
/**
 * The property name keeps the same spelling as its map key and resource id. Renaming only the
 * property breaks the reference in the registration function at compile time. Renaming only the id
 * string would compile but leave the key and id out of step.
 */
@delegate:ResourceContentHash(339428710)
internal val Res.drawable.ic_download_faild: DrawableResource by 
		lazy { init_icDownloadFaild() }
@delegate:ResourceContentHash(-1579637832)
internal val Res.drawable.ic_download_pause: DrawableResource by 
		lazy { init_icDownloadPause() }
@delegate:ResourceContentHash(583721105)
internal val Res.drawable.ic_downloading: DrawableResource by 
		lazy { init_icDownloading() }
@delegate:ResourceContentHash(-1823872695)
internal val Res.drawable.ic_dropdown_blue: DrawableResource by 
		lazy { init_icDropdownBlue() }
@delegate:ResourceContentHash(-265445565)
internal val Res.drawable.ic_elevate_bg: DrawableResource by 
		lazy { init_icElevateBg() }
@delegate:ResourceContentHash(-1932220738)
internal val Res.drawable.ic_exam_sheet: DrawableResource by 
		lazy { init_icExamSheet() }
@delegate:ResourceContentHash(1567611510)
internal val Res.drawable.ic_fucking_idiot_circle_bg: DrawableResource by 
		lazy { init_icFuckingIdiotCircleBg() }
/**
 * ic_home and ic_home_selected each have their own delegate and initializer. Reading one does not
 * build the other.
 */
@delegate:ResourceContentHash(714216150)
internal val Res.drawable.ic_home: DrawableResource by 
		lazy { init_icHome() }
@delegate:ResourceContentHash(578706818)
internal val Res.drawable.ic_home_selected: DrawableResource by 
		lazy { init_icHomeSelected() }
@delegate:ResourceContentHash(-2071244481)
internal val Res.drawable.ic_horizontal_logo: DrawableResource by 
		lazy { init_icHorizontalLogo() }
@delegate:ResourceContentHash(-1854829148)
internal val Res.drawable.ic_identity_apply: DrawableResource by 
		lazy { init_icIdentityApply() }
@delegate:ResourceContentHash(-1527790814)
internal val Res.drawable.ic_identity_failed: DrawableResource by 
		lazy { init_icIdentityFailed() }
@delegate:ResourceContentHash(1680658224)
internal val Res.drawable.ic_identity_success: DrawableResource by 
		lazy { init_icIdentitySuccess() }
/**
 * This property's resource uses png files at all three densities. The lazy delegate caches the
 * resource description, not the decoded images.
 */
@delegate:ResourceContentHash(1423427919)
internal val Res.drawable.ic_image_trigger: DrawableResource by 
		lazy { init_icImageTrigger() }
@delegate:ResourceContentHash(-1706209640)
internal val Res.drawable.ic_launchscreen_bg: DrawableResource by 
		lazy { init_icLaunchscreenBg() }
@delegate:ResourceContentHash(-1814227372)
internal val Res.drawable.ic_like_discuss: DrawableResource by 
		lazy { init_icLikeDiscuss() }
@delegate:ResourceContentHash(591135010)
internal val Res.drawable.ic_livetv: DrawableResource by 
		lazy { init_icLivetv() }
@delegate:ResourceContentHash(-1166784997)
internal val Res.drawable.ic_micro_course: DrawableResource by 
		lazy { init_icMicroCourse() }
@delegate:ResourceContentHash(-236467546)
internal val Res.drawable.ic_micro_course_book: DrawableResource by 
		lazy { init_icMicroCourseBook() }
@delegate:ResourceContentHash(-1747515498)
internal val Res.drawable.ic_micro_course_title: DrawableResource by 
		lazy { init_icMicroCourseTitle() }
@delegate:ResourceContentHash(-1221440958)
internal val Res.drawable.ic_mine: DrawableResource by 
		lazy { init_icMine() }
@delegate:ResourceContentHash(-1478684995)
internal val Res.drawable.ic_mine_bg: DrawableResource by 
		lazy { init_icMineBg() }
/**
 * Each numbered favor property has its own delegate. Reading ic_mine_favor1 builds only that
 * resource, not all eight.
 */
@delegate:ResourceContentHash(604559528)
internal val Res.drawable.ic_mine_favor1: DrawableResource by 
		lazy { init_icMineFavor1() }
@delegate:ResourceContentHash(1817136026)
internal val Res.drawable.ic_mine_favor2: DrawableResource by 
		lazy { init_icMineFavor2() }
@delegate:ResourceContentHash(2082530787)
internal val Res.drawable.ic_mine_favor3: DrawableResource by 
		lazy { init_icMineFavor3() }
@delegate:ResourceContentHash(198476570)
internal val Res.drawable.ic_mine_favor4: DrawableResource by 
		lazy { init_icMineFavor4() }
@delegate:ResourceContentHash(-470288947)
internal val Res.drawable.ic_mine_favor5: DrawableResource by 
		lazy { init_icMineFavor5() }
@delegate:ResourceContentHash(-1359791001)
internal val Res.drawable.ic_mine_favor6: DrawableResource by 
		lazy { init_icMineFavor6() }
@delegate:ResourceContentHash(442073665)
internal val Res.drawable.ic_mine_favor7: DrawableResource by 
		lazy { init_icMineFavor7() }
@delegate:ResourceContentHash(-1068616422)
internal val Res.drawable.ic_mine_favor8: DrawableResource by 
		lazy { init_icMineFavor8() }
/**
 * The selected state of ic_mine is a separate property with a separate cached instance.
 */
@delegate:ResourceContentHash(755769361)
internal val Res.drawable.ic_mine_selected: DrawableResource by 
		lazy { init_icMineSelected() }
@delegate:ResourceContentHash(-384117296)
internal val Res.drawable.ic_mock_exams: DrawableResource by 
		lazy { init_icMockExams() }
@delegate:ResourceContentHash(-1680617806)
internal val Res.drawable.ic_mooc_completed: DrawableResource by 
		lazy { init_icMoocCompleted() }
@delegate:ResourceContentHash(-1226786401)
internal val Res.drawable.ic_mooc_live: DrawableResource by 
		lazy { init_icMoocLive() }
@delegate:ResourceContentHash(78464401)
internal val Res.drawable.ic_more: DrawableResource by 
		lazy { init_icMore() }
@delegate:ResourceContentHash(1544987327)
internal val Res.drawable.ic_more_dm: DrawableResource by 
		lazy { init_icMoreDm() }
@delegate:ResourceContentHash(-506553333)
internal val Res.drawable.ic_more_living: DrawableResource by 
		lazy { init_icMoreLiving() }
@delegate:ResourceContentHash(-260366133)
internal val Res.drawable.ic_more_note: DrawableResource by 
		lazy { init_icMoreNote() }
@delegate:ResourceContentHash(-1670931751)
internal val Res.drawable.ic_no_course_analize: DrawableResource by 
		lazy { init_icNoCourseAnalize() }
@delegate:ResourceContentHash(-1415238890)
internal val Res.drawable.ic_no_course_schedule: DrawableResource by 
		lazy { init_icNoCourseSchedule() }
@delegate:ResourceContentHash(-1199275865)
internal val Res.drawable.ic_normal_default_avatar: DrawableResource by 
		lazy { init_icNormalDefaultAvatar() }
@delegate:ResourceContentHash(14991088)
internal val Res.drawable.ic_notebook: DrawableResource by 
		lazy { init_icNotebook() }
@delegate:ResourceContentHash(2093475194)
internal val Res.drawable.ic_notification: DrawableResource by 
		lazy { init_icNotification() }
@delegate:ResourceContentHash(-946757903)
internal val Res.drawable.ic_other_download: DrawableResource by 
		lazy { init_icOtherDownload() }
@delegate:ResourceContentHash(1385007031)
internal val Res.drawable.ic_past_exams: DrawableResource by 
		lazy { init_icPastExams() }
@delegate:ResourceContentHash(1854009222)
internal val Res.drawable.ic_play_type: DrawableResource by 
		lazy { init_icPlayType() }
@delegate:ResourceContentHash(-1917039714)
internal val Res.drawable.ic_privacy_bg: DrawableResource by 
		lazy { init_icPrivacyBg() }
@delegate:ResourceContentHash(-510169579)
internal val Res.drawable.ic_progressive_loading: DrawableResource by 
		lazy { init_icProgressiveLoading() }
/**
 * ic_pwd_hide and compose_views_password_hide are unrelated properties. Each has its own delegate
 * and its own init function, and they differ in density coverage.
 */
@delegate:ResourceContentHash(480580815)
internal val Res.drawable.ic_pwd_hide: DrawableResource by 
		lazy { init_icPwdHide() }
@delegate:ResourceContentHash(308006249)
internal val Res.drawable.ic_pwd_show: DrawableResource by 
		lazy { init_icPwdShow() }
@delegate:ResourceContentHash(-263842168)
internal val Res.drawable.ic_rank_small_bg: DrawableResource by 
		lazy { init_icRankSmallBg() }
@delegate:ResourceContentHash(341303737)
internal val Res.drawable.ic_right_more: DrawableResource by 
		lazy { init_icRightMore() }
@delegate:ResourceContentHash(494616317)
internal val Res.drawable.ic_runnerup: DrawableResource by 
		lazy { init_icRunnerup() }
@delegate:ResourceContentHash(612269209)
internal val Res.drawable.ic_scan: DrawableResource by 
		lazy { init_icScan() }
@delegate:ResourceContentHash(543625134)
internal val Res.drawable.ic_search: DrawableResource by 
		lazy { init_icSearch() }
/**
 * This is the last lazy property. Its initializer, init_icSendImage, is the final function below,
 * and the registration function's last put reads this property.
 */
@delegate:ResourceContentHash(1682736902)
internal val Res.drawable.ic_send_image: DrawableResource by 
		lazy { init_icSendImage() }

/**
 * The qualifier set is empty, so this single item is not tied to any density. The file is an XML
 * drawable whose name uses hyphens, "compose-multiplatform.xml", while the id and property use an
 * underscore. The path is therefore written out in full rather than derived from the id, and a
 * rename must edit both. The full path resolves to
 * "composeResources/org.zennevex.compose.resources/drawable/compose-multiplatform.xml", with no
 * density suffix on the folder.
 */
internal fun init_composeMultiplatform(): DrawableResource {
  // The first constructor argument is the id, "drawable:" followed by the bare name. The second is
  // the set of file variants. The two trailing -1 arguments of ResourceItem are identical in every
  // item of this file.
  return DrawableResource(
    "drawable:compose_multiplatform",
    setOf(
      ResourceItem(setOf(), 
        "${resourcePathPrefix}drawable/compose-multiplatform.xml", -1, -1),
    )
  )
}

/**
 * Only an XXHDPI variant exists, so the library has a single file to choose from, whatever the
 * device density. Adding an XHDPI or XXXHDPI file means adding another ResourceItem with that
 * qualifier and the matching drawable-<density> folder in the path.
 */
internal fun init_composeViewsPasswordHide(): DrawableResource {
  return DrawableResource(
    "drawable:compose_views_password_hide",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/compose_views_password_hide.webp", -1, -1),
    )
  )
}

/**
 * Same single-XXHDPI layout as the hide variant above. The two differ only in id and file name, so
 * keeping their density coverage in step means editing both functions.
 */
internal fun init_composeViewsPasswordShow(): DrawableResource {
  return DrawableResource(
    "drawable:compose_views_password_show",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/compose_views_password_show.webp", -1, -1),
    )
  )
}

/**
 * A single XXHDPI webp backs this resource. The path shows the qualifier and the folder name
 * agreeing, with DensityQualifier.XXHDPI matched to "drawable-xxhdpi/". Changing one without the
 * other would describe a file under a density it does not sit in.
 */
internal fun init_composeViewsRefreshLayoutArrow(): DrawableResource {
  return DrawableResource(
    "drawable:compose_views_refresh_layout_arrow",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/compose_views_refresh_layout_arrow.webp", -1, -1),
    )
  )
}

/**
 * This is the last of the single-density compose_views resources. Each of the four has exactly one
 * item, while the ic_ resources that follow have three, except ic_auth_sample.
 */
internal fun init_composeViewsRefreshLayoutLoading(): DrawableResource {
  return DrawableResource(
    "drawable:compose_views_refresh_layout_loading",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/compose_views_refresh_layout_loading.webp", -1, -1),
    )
  )
}

/**
 * Three variants are listed, one per density: XHDPI, XXHDPI and XXXHDPI. Each qualifier matches
 * its folder, for example "drawable-xxxhdpi/ic_about_icon.webp". The library selects among these
 * items by matching qualifiers against the device density, so a missing file at one density
 * affects only devices resolved to that qualifier.
 */
internal fun init_icAboutIcon(): DrawableResource {
  return DrawableResource(
    "drawable:ic_about_icon",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_about_icon.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_about_icon.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_about_icon.webp", -1, -1),
    )
  )
}

/**
 * The id "drawable:ic_add_image" must equal "drawable:" plus the property name, and the file names
 * must match the name too. Calling this function directly, rather than through the property,
 * builds a new object on every call instead of reusing the cached one.
 */
internal fun init_icAddImage(): DrawableResource {
  return DrawableResource(
    "drawable:ic_add_image",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_add_image.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_add_image.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_add_image.webp", -1, -1),
    )
  )
}

/**
 * This follows the same three-density webp pattern as the functions around it. Only the id and the
 * base file name differ, so a new drawable of this kind can be added by copying one of these
 * functions and replacing the name in four places.
 */
internal fun init_icAddPic(): DrawableResource {
  return DrawableResource(
    "drawable:ic_add_pic",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_add_pic.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_add_pic.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_add_pic.webp", -1, -1),
    )
  )
}

internal fun init_icAiRobot(): DrawableResource {
  return DrawableResource(
    "drawable:ic_ai_robot",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_ai_robot.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_ai_robot.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_ai_robot.webp", -1, -1),
    )
  )
}

/**
 * All three variants share the base name "ic_analysis_arc_bg.webp" and differ only in the density
 * folder. A file missing from one folder is not detected here, because the paths are plain strings
 * that nothing checks when the resource is built.
 */
internal fun init_icAnalysisArcBg(): DrawableResource {
  return DrawableResource(
    "drawable:ic_analysis_arc_bg",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_analysis_arc_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_analysis_arc_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_analysis_arc_bg.webp", -1, -1),
    )
  )
}

/**
 * The XHDPI and XXHDPI variants are webp, but the XXXHDPI variant is "ic_analyze.png". The
 * extension is part of each path, so each file is decoded according to its own format. Converting
 * the png to webp requires changing this path as well as the file.
 */
internal fun init_icAnalyze(): DrawableResource {
  return DrawableResource(
    "drawable:ic_analyze",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_analyze.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_analyze.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_analyze.png", -1, -1),
    )
  )
}

/**
 * Every ResourceItem here names exactly one qualifier. Because the paths differ, the three items
 * are distinct members of the set.
 */
internal fun init_icAnimationCollapse(): DrawableResource {
  return DrawableResource(
    "drawable:ic_animation_collapse",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_animation_collapse.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_animation_collapse.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_animation_collapse.webp", -1, -1),
    )
  )
}

internal fun init_icAnimationScaling(): DrawableResource {
  return DrawableResource(
    "drawable:ic_animation_scaling",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_animation_scaling.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_animation_scaling.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_animation_scaling.webp", -1, -1),
    )
  )
}

/**
 * Path example: the XXHDPI item resolves to
 * "composeResources/org.zennevex.compose.resources/drawable-xxhdpi/ic_arrow_back.webp". That is
 * the prefix constant followed by the literal segment written here.
 */
internal fun init_icArrowBack(): DrawableResource {
  return DrawableResource(
    "drawable:ic_arrow_back",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_arrow_back.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_arrow_back.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_arrow_back.webp", -1, -1),
    )
  )
}

internal fun init_icArrowRight(): DrawableResource {
  return DrawableResource(
    "drawable:ic_arrow_right",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_arrow_right.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_arrow_right.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_arrow_right.webp", -1, -1),
    )
  )
}

/**
 * Only an XXXHDPI variant exists. Unlike the compose_views resources, which offer only xxhdpi,
 * this one offers only the highest of the three densities used in this file.
 */
internal fun init_icAuthSample(): DrawableResource {
  return DrawableResource(
    "drawable:ic_auth_sample",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_auth_sample.webp", -1, -1),
    )
  )
}

internal fun init_icBeforeNote(): DrawableResource {
  return DrawableResource(
    "drawable:ic_before_note",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_before_note.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_before_note.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_before_note.webp", -1, -1),
    )
  )
}

/**
 * This is the standard three-density webp layout. ic_calendar_left and ic_calendar_right below are
 * separate resources with their own files, not transformations of this one.
 */
internal fun init_icCalendar(): DrawableResource {
  return DrawableResource(
    "drawable:ic_calendar",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_calendar.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_calendar.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_calendar.webp", -1, -1),
    )
  )
}

internal fun init_icCalendarLeft(): DrawableResource {
  return DrawableResource(
    "drawable:ic_calendar_left",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_calendar_left.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_calendar_left.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_calendar_left.webp", -1, -1),
    )
  )
}

internal fun init_icCalendarRight(): DrawableResource {
  return DrawableResource(
    "drawable:ic_calendar_right",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_calendar_right.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_calendar_right.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_calendar_right.webp", -1, -1),
    )
  )
}

internal fun init_icCardUpload(): DrawableResource {
  return DrawableResource(
    "drawable:ic_card_upload",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_card_upload.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_card_upload.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_card_upload.webp", -1, -1),
    )
  )
}

internal fun init_icCategorySelect(): DrawableResource {
  return DrawableResource(
    "drawable:ic_category_select",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_category_select.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_category_select.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_category_select.webp", -1, -1),
    )
  )
}

/**
 * The id and file names use "ic_certificate", while the next function uses "ic_certification_bg".
 * They are distinct base names, so each resource points to its own files.
 */
internal fun init_icCertificate(): DrawableResource {
  return DrawableResource(
    "drawable:ic_certificate",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_certificate.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_certificate.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_certificate.webp", -1, -1),
    )
  )
}

internal fun init_icCertificationBg(): DrawableResource {
  return DrawableResource(
    "drawable:ic_certification_bg",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_certification_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_certification_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_certification_bg.webp", -1, -1),
    )
  )
}

internal fun init_icChampion(): DrawableResource {
  return DrawableResource(
    "drawable:ic_champion",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_champion.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_champion.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_champion.webp", -1, -1),
    )
  )
}

internal fun init_icChapterPractice(): DrawableResource {
  return DrawableResource(
    "drawable:ic_chapter_practice",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_chapter_practice.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_chapter_practice.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_chapter_practice.webp", -1, -1),
    )
  )
}

/**
 * All three variants of this resource are png, while the ic_discuss_avatar_mini resource uses
 * webp. Format choice is per file, and nothing here requires the two related images to share one.
 */
internal fun init_icCheckedDiscussAvatarMini(): DrawableResource {
  return DrawableResource(
    "drawable:ic_checked_discuss_avatar_mini",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_checked_discuss_avatar_mini.png", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_checked_discuss_avatar_mini.png", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_checked_discuss_avatar_mini.png", -1, -1),
    )
  )
}

internal fun init_icCheckedLikeDiscuss(): DrawableResource {
  return DrawableResource(
    "drawable:ic_checked_like_discuss",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_checked_like_discuss.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_checked_like_discuss.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_checked_like_discuss.webp", -1, -1),
    )
  )
}

internal fun init_icCheckedShutup(): DrawableResource {
  return DrawableResource(
    "drawable:ic_checked_shutup",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_checked_shutup.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_checked_shutup.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_checked_shutup.webp", -1, -1),
    )
  )
}

internal fun init_icChooseCamera(): DrawableResource {
  return DrawableResource(
    "drawable:ic_choose_camera",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_choose_camera.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_choose_camera.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_choose_camera.webp", -1, -1),
    )
  )
}

internal fun init_icChooseFile(): DrawableResource {
  return DrawableResource(
    "drawable:ic_choose_file",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_choose_file.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_choose_file.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_choose_file.webp", -1, -1),
    )
  )
}

internal fun init_icChooseImage(): DrawableResource {
  return DrawableResource(
    "drawable:ic_choose_image",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_choose_image.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_choose_image.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_choose_image.webp", -1, -1),
    )
  )
}

internal fun init_icCleanNotificationUnread(): DrawableResource {
  return DrawableResource(
    "drawable:ic_clean_notification_unread",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_clean_notification_unread.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_clean_notification_unread.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_clean_notification_unread.webp", -1, -1),
    )
  )
}

/**
 * This is the standard three-density layout. A rename must edit the id string here and the three
 * paths together, as well as the property, its map key and the init function name.
 */
internal fun init_icClose(): DrawableResource {
  return DrawableResource(
    "drawable:ic_close",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_close.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_close.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_close.webp", -1, -1),
    )
  )
}

internal fun init_icComment(): DrawableResource {
  return DrawableResource(
    "drawable:ic_comment",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_comment.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_comment.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_comment.webp", -1, -1),
    )
  )
}

internal fun init_icCourseDefaultCover(): DrawableResource {
  return DrawableResource(
    "drawable:ic_course_default_cover",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_course_default_cover.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_course_default_cover.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_course_default_cover.webp", -1, -1),
    )
  )
}

internal fun init_icCourseDelete(): DrawableResource {
  return DrawableResource(
    "drawable:ic_course_delete",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_course_delete.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_course_delete.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_course_delete.webp", -1, -1),
    )
  )
}

internal fun init_icCourseNote(): DrawableResource {
  return DrawableResource(
    "drawable:ic_course_note",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_course_note.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_course_note.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_course_note.webp", -1, -1),
    )
  )
}

internal fun init_icCramExams(): DrawableResource {
  return DrawableResource(
    "drawable:ic_cram_exams",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_cram_exams.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_cram_exams.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_cram_exams.webp", -1, -1),
    )
  )
}

/**
 * Three webp variants back this resource. ic_normal_default_avatar has its own function further
 * down with its own file names.
 */
internal fun init_icDefaultAvatar(): DrawableResource {
  return DrawableResource(
    "drawable:ic_default_avatar",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_default_avatar.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_default_avatar.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_default_avatar.webp", -1, -1),
    )
  )
}

internal fun init_icDeletePic(): DrawableResource {
  return DrawableResource(
    "drawable:ic_delete_pic",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_delete_pic.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_delete_pic.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_delete_pic.webp", -1, -1),
    )
  )
}

internal fun init_icDiscussAvatarMini(): DrawableResource {
  return DrawableResource(
    "drawable:ic_discuss_avatar_mini",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_discuss_avatar_mini.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_discuss_avatar_mini.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_discuss_avatar_mini.webp", -1, -1),
    )
  )
}

internal fun init_icDownArrow(): DrawableResource {
  return DrawableResource(
    "drawable:ic_down_arrow",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_down_arrow.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_down_arrow.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_down_arrow.webp", -1, -1),
    )
  )
}

internal fun init_icDownloadCompleted(): DrawableResource {
  return DrawableResource(
    "drawable:ic_download_completed",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_download_completed.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_download_completed.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_download_completed.webp", -1, -1),
    )
  )
}

/**
 * The id and all three file paths share the base name "ic_download_faild". A file saved under any
 * other spelling will not be found through these paths.
 */
internal fun init_icDownloadFaild(): DrawableResource {
  return DrawableResource(
    "drawable:ic_download_faild",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_download_faild.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_download_faild.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_download_faild.webp", -1, -1),
    )
  )
}

internal fun init_icDownloadPause(): DrawableResource {
  return DrawableResource(
    "drawable:ic_download_pause",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_download_pause.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_download_pause.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_download_pause.webp", -1, -1),
    )
  )
}

internal fun init_icDownloading(): DrawableResource {
  return DrawableResource(
    "drawable:ic_downloading",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_downloading.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_downloading.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_downloading.webp", -1, -1),
    )
  )
}

internal fun init_icDropdownBlue(): DrawableResource {
  return DrawableResource(
    "drawable:ic_dropdown_blue",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_dropdown_blue.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_dropdown_blue.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_dropdown_blue.webp", -1, -1),
    )
  )
}

internal fun init_icElevateBg(): DrawableResource {
  return DrawableResource(
    "drawable:ic_elevate_bg",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_elevate_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_elevate_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_elevate_bg.webp", -1, -1),
    )
  )
}

internal fun init_icExamSheet(): DrawableResource {
  return DrawableResource(
    "drawable:ic_exam_sheet",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_exam_sheet.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_exam_sheet.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_exam_sheet.webp", -1, -1),
    )
  )
}

/**
 * This is the standard three-density webp layout. The id, property and map key all share this
 * resource's base name exactly.
 */
internal fun init_icFuckingIdiotCircleBg(): DrawableResource {
  return DrawableResource(
    "drawable:ic_fucking_idiot_circle_bg",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_fucking_idiot_circle_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_fucking_idiot_circle_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_fucking_idiot_circle_bg.webp", -1, -1),
    )
  )
}

internal fun init_icHome(): DrawableResource {
  return DrawableResource(
    "drawable:ic_home",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_home.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_home.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_home.webp", -1, -1),
    )
  )
}

internal fun init_icHomeSelected(): DrawableResource {
  return DrawableResource(
    "drawable:ic_home_selected",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_home_selected.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_home_selected.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_home_selected.webp", -1, -1),
    )
  )
}

internal fun init_icHorizontalLogo(): DrawableResource {
  return DrawableResource(
    "drawable:ic_horizontal_logo",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_horizontal_logo.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_horizontal_logo.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_horizontal_logo.webp", -1, -1),
    )
  )
}

internal fun init_icIdentityApply(): DrawableResource {
  return DrawableResource(
    "drawable:ic_identity_apply",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_identity_apply.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_identity_apply.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_identity_apply.webp", -1, -1),
    )
  )
}

internal fun init_icIdentityFailed(): DrawableResource {
  return DrawableResource(
    "drawable:ic_identity_failed",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_identity_failed.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_identity_failed.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_identity_failed.webp", -1, -1),
    )
  )
}

internal fun init_icIdentitySuccess(): DrawableResource {
  return DrawableResource(
    "drawable:ic_identity_success",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_identity_success.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_identity_success.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_identity_success.webp", -1, -1),
    )
  )
}

/**
 * All three variants are png, like ic_checked_discuss_avatar_mini. The remaining functions in this
 * file use webp apart from the one png variant in ic_analyze.
 */
internal fun init_icImageTrigger(): DrawableResource {
  return DrawableResource(
    "drawable:ic_image_trigger",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_image_trigger.png", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_image_trigger.png", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_image_trigger.png", -1, -1),
    )
  )
}

internal fun init_icLaunchscreenBg(): DrawableResource {
  return DrawableResource(
    "drawable:ic_launchscreen_bg",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_launchscreen_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_launchscreen_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_launchscreen_bg.webp", -1, -1),
    )
  )
}

internal fun init_icLikeDiscuss(): DrawableResource {
  return DrawableResource(
    "drawable:ic_like_discuss",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_like_discuss.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_like_discuss.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_like_discuss.webp", -1, -1),
    )
  )
}

internal fun init_icLivetv(): DrawableResource {
  return DrawableResource(
    "drawable:ic_livetv",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_livetv.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_livetv.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_livetv.webp", -1, -1),
    )
  )
}

internal fun init_icMicroCourse(): DrawableResource {
  return DrawableResource(
    "drawable:ic_micro_course",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_micro_course.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_micro_course.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_micro_course.webp", -1, -1),
    )
  )
}

internal fun init_icMicroCourseBook(): DrawableResource {
  return DrawableResource(
    "drawable:ic_micro_course_book",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_micro_course_book.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_micro_course_book.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_micro_course_book.webp", -1, -1),
    )
  )
}

internal fun init_icMicroCourseTitle(): DrawableResource {
  return DrawableResource(
    "drawable:ic_micro_course_title",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_micro_course_title.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_micro_course_title.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_micro_course_title.webp", -1, -1),
    )
  )
}

internal fun init_icMine(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mine",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mine.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mine.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mine.webp", -1, -1),
    )
  )
}

internal fun init_icMineBg(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mine_bg",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mine_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mine_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mine_bg.webp", -1, -1),
    )
  )
}

/**
 * This is the first of the eight numbered favor resources. Each has its own function and files, so
 * replacing one image means editing only its own function's paths if the name changes.
 */
internal fun init_icMineFavor1(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mine_favor1",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mine_favor1.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mine_favor1.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mine_favor1.webp", -1, -1),
    )
  )
}

internal fun init_icMineFavor2(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mine_favor2",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mine_favor2.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mine_favor2.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mine_favor2.webp", -1, -1),
    )
  )
}

internal fun init_icMineFavor3(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mine_favor3",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mine_favor3.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mine_favor3.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mine_favor3.webp", -1, -1),
    )
  )
}

internal fun init_icMineFavor4(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mine_favor4",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mine_favor4.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mine_favor4.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mine_favor4.webp", -1, -1),
    )
  )
}

internal fun init_icMineFavor5(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mine_favor5",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mine_favor5.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mine_favor5.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mine_favor5.webp", -1, -1),
    )
  )
}

internal fun init_icMineFavor6(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mine_favor6",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mine_favor6.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mine_favor6.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mine_favor6.webp", -1, -1),
    )
  )
}

internal fun init_icMineFavor7(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mine_favor7",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mine_favor7.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mine_favor7.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mine_favor7.webp", -1, -1),
    )
  )
}

/**
 * This is the last numbered favor resource. A ninth would need a new function, property and map
 * entry, because nothing generates them from a count.
 */
internal fun init_icMineFavor8(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mine_favor8",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mine_favor8.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mine_favor8.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mine_favor8.webp", -1, -1),
    )
  )
}

internal fun init_icMineSelected(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mine_selected",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mine_selected.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mine_selected.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mine_selected.webp", -1, -1),
    )
  )
}

internal fun init_icMockExams(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mock_exams",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mock_exams.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mock_exams.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mock_exams.webp", -1, -1),
    )
  )
}

internal fun init_icMoocCompleted(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mooc_completed",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mooc_completed.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mooc_completed.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mooc_completed.webp", -1, -1),
    )
  )
}

internal fun init_icMoocLive(): DrawableResource {
  return DrawableResource(
    "drawable:ic_mooc_live",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_mooc_live.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_mooc_live.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_mooc_live.webp", -1, -1),
    )
  )
}

internal fun init_icMore(): DrawableResource {
  return DrawableResource(
    "drawable:ic_more",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_more.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_more.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_more.webp", -1, -1),
    )
  )
}

internal fun init_icMoreDm(): DrawableResource {
  return DrawableResource(
    "drawable:ic_more_dm",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_more_dm.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_more_dm.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_more_dm.webp", -1, -1),
    )
  )
}

internal fun init_icMoreLiving(): DrawableResource {
  return DrawableResource(
    "drawable:ic_more_living",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_more_living.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_more_living.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_more_living.webp", -1, -1),
    )
  )
}

internal fun init_icMoreNote(): DrawableResource {
  return DrawableResource(
    "drawable:ic_more_note",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_more_note.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_more_note.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_more_note.webp", -1, -1),
    )
  )
}

/**
 * The base name "ic_no_course_analize" is repeated in the id and in each path. All four strings
 * must keep the same spelling for the resource to resolve.
 */
internal fun init_icNoCourseAnalize(): DrawableResource {
  return DrawableResource(
    "drawable:ic_no_course_analize",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_no_course_analize.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_no_course_analize.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_no_course_analize.webp", -1, -1),
    )
  )
}

internal fun init_icNoCourseSchedule(): DrawableResource {
  return DrawableResource(
    "drawable:ic_no_course_schedule",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_no_course_schedule.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_no_course_schedule.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_no_course_schedule.webp", -1, -1),
    )
  )
}

internal fun init_icNormalDefaultAvatar(): DrawableResource {
  return DrawableResource(
    "drawable:ic_normal_default_avatar",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_normal_default_avatar.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_normal_default_avatar.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_normal_default_avatar.webp", -1, -1),
    )
  )
}

internal fun init_icNotebook(): DrawableResource {
  return DrawableResource(
    "drawable:ic_notebook",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_notebook.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_notebook.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_notebook.webp", -1, -1),
    )
  )
}

internal fun init_icNotification(): DrawableResource {
  return DrawableResource(
    "drawable:ic_notification",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_notification.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_notification.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_notification.webp", -1, -1),
    )
  )
}

internal fun init_icOtherDownload(): DrawableResource {
  return DrawableResource(
    "drawable:ic_other_download",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_other_download.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_other_download.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_other_download.webp", -1, -1),
    )
  )
}

internal fun init_icPastExams(): DrawableResource {
  return DrawableResource(
    "drawable:ic_past_exams",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_past_exams.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_past_exams.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_past_exams.webp", -1, -1),
    )
  )
}

internal fun init_icPlayType(): DrawableResource {
  return DrawableResource(
    "drawable:ic_play_type",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_play_type.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_play_type.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_play_type.webp", -1, -1),
    )
  )
}

internal fun init_icPrivacyBg(): DrawableResource {
  return DrawableResource(
    "drawable:ic_privacy_bg",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_privacy_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_privacy_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_privacy_bg.webp", -1, -1),
    )
  )
}

internal fun init_icProgressiveLoading(): DrawableResource {
  return DrawableResource(
    "drawable:ic_progressive_loading",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_progressive_loading.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_progressive_loading.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_progressive_loading.webp", -1, -1),
    )
  )
}

/**
 * This is the standard three-density webp resource, separate from the single-density
 * compose_views_password_hide above.
 */
internal fun init_icPwdHide(): DrawableResource {
  return DrawableResource(
    "drawable:ic_pwd_hide",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_pwd_hide.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_pwd_hide.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_pwd_hide.webp", -1, -1),
    )
  )
}

internal fun init_icPwdShow(): DrawableResource {
  return DrawableResource(
    "drawable:ic_pwd_show",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_pwd_show.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_pwd_show.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_pwd_show.webp", -1, -1),
    )
  )
}

internal fun init_icRankSmallBg(): DrawableResource {
  return DrawableResource(
    "drawable:ic_rank_small_bg",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_rank_small_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_rank_small_bg.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_rank_small_bg.webp", -1, -1),
    )
  )
}

internal fun init_icRightMore(): DrawableResource {
  return DrawableResource(
    "drawable:ic_right_more",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_right_more.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_right_more.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_right_more.webp", -1, -1),
    )
  )
}

internal fun init_icRunnerup(): DrawableResource {
  return DrawableResource(
    "drawable:ic_runnerup",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_runnerup.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_runnerup.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_runnerup.webp", -1, -1),
    )
  )
}

internal fun init_icScan(): DrawableResource {
  return DrawableResource(
    "drawable:ic_scan",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_scan.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_scan.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_scan.webp", -1, -1),
    )
  )
}

internal fun init_icSearch(): DrawableResource {
  return DrawableResource(
    "drawable:ic_search",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_search.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_search.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_search.webp", -1, -1),
    )
  )
}

/**
 * This is the last initializer. Like the others, it runs only when Res.drawable.ic_send_image is
 * first read, which the registration function does with its final put.
 */
internal fun init_icSendImage(): DrawableResource {
  return DrawableResource(
    "drawable:ic_send_image",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), 
        "${resourcePathPrefix}drawable-xhdpi/ic_send_image.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), 
        "${resourcePathPrefix}drawable-xxhdpi/ic_send_image.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), 
        "${resourcePathPrefix}drawable-xxxhdpi/ic_send_image.webp", -1, -1),
    )
  )
}
