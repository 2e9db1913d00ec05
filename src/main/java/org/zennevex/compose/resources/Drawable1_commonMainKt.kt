/*
 * Declares twenty-three drawable handles. Each is an extension property on Res.drawable backed by
 * a private Lazy that builds a DrawableResource the first time it is read. Each builder pairs a
 * "drawable:"-prefixed id with a set of ResourceItem entries, one per density folder, and every
 * path starts from the shared resourcePathPrefix. A read goes from the property getter to
 * Lazy.value, and on the first read only, on to the create function; later reads return the same
 * instance. _collectCommonMainDrawable1Resources reads every property to fill a map the caller
 * supplies, keyed by the bare name, so one call builds all twenty-three resources.
 */
package org.zennevex.compose.resources

import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * The getter does no work of its own and defers to ic_settingsDrawable. The first read anywhere in
 * the program pays for building the resource, and every later read returns that same object
 * instead of a new one.
 */
public val Res.drawable.ic_settings: DrawableResource
  get() = ic_settingsDrawable.value

/**
 * Nothing in this file reads the annotation's hash. Called with no mode argument, lazy uses
 * synchronized initialization, so concurrent first reads from several threads still run
 * createIc_settings only once.
 */
@ResourceContentHash(hash = 519319133)
private val ic_settingsDrawable: Lazy<DrawableResource> = lazy {
  // If this call throws, the Lazy stays uninitialized and the exception reaches the reader, so the
  // next read of Res.drawable.ic_settings runs the builder again rather than returning a cached
  // failure.
  createIc_settings()
}

/**
 * Every ResourceItem path starts with this prefix, followed by a density folder and a file name.
 * For example, the XHDPI settings icon resolves to
 * "composeResources/org.zennevex.compose.resources/drawable-xhdpi/ic_settings.webp". Changing the
 * prefix moves the lookup location for every drawable in this file at once.
 */
private const val resourcePathPrefix = "composeResources/org.zennevex.compose.resources/"

/**
 * Builds the settings icon with XHDPI, XXHDPI and XXXHDPI variants. resourcePathPrefix is declared
 * above this function, but as a const val it is inlined at compile time, so where it sits relative
 * to the lazy properties has no effect on initialization order. The id keeps the "drawable:" part
 * that the map key in _collectCommonMainDrawable1Resources leaves out, so a rename has to touch
 * both.
 */
private fun createIc_settings(): DrawableResource = DrawableResource("drawable:ic_settings",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_settings.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_settings.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_settings.webp", -1, -1),
    ))

/**
 * Independent of ic_settings: reading this property builds only the share-section resource, and
 * the other Lazy values stay untouched.
 */
public val Res.drawable.ic_share_section: DrawableResource
  get() = ic_share_sectionDrawable.value

@ResourceContentHash(hash = -818077675)
private val ic_share_sectionDrawable: Lazy<DrawableResource> = lazy {
  createIc_share_section()
}

/**
 * Same three-density layout as ic_settings. The name ic_share_section appears four times here,
 * once in the id and once in each path, and all four must change together on a rename, or the id
 * and the file paths will name different things.
 */
private fun createIc_share_section(): DrawableResource =
    DrawableResource("drawable:ic_share_section",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_share_section.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_share_section.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_share_section.webp",
          -1, -1),
    ))

/**
 * Backed by ic_shutupDrawable, so the first read calls createIc_shutup and caches its result for
 * the rest of the process.
 */
public val Res.drawable.ic_shutup: DrawableResource
  get() = ic_shutupDrawable.value

@ResourceContentHash(hash = 750224453)
private val ic_shutupDrawable: Lazy<DrawableResource> = lazy {
  createIc_shutup()
}

/**
 * Worked path: the XXHDPI entry becomes
 * "composeResources/org.zennevex.compose.resources/drawable-xxhdpi/ic_shutup.webp", formed as the
 * prefix plus the density folder plus the file name.
 */
private fun createIc_shutup(): DrawableResource = DrawableResource("drawable:ic_shutup",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_shutup.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_shutup.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_shutup.webp", -1, -1),
    ))

/**
 * Exposes the social-share drawable. Like the others, the public type is DrawableResource, and the
 * Lazy holder stays private.
 */
public val Res.drawable.ic_social_share: DrawableResource
  get() = ic_social_shareDrawable.value

@ResourceContentHash(hash = -369499985)
private val ic_social_shareDrawable: Lazy<DrawableResource> = lazy {
  createIc_social_share()
}

/**
 * Three variants, each named ic_social_share.webp and differing only in the density folder segment
 * of the path.
 */
private fun createIc_social_share(): DrawableResource =
    DrawableResource("drawable:ic_social_share",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_social_share.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_social_share.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_social_share.webp",
          -1, -1),
    ))

/**
 * ic_study and ic_study_selected are separate resources with separate Lazy holders, so reading one
 * never builds the other.
 */
public val Res.drawable.ic_study: DrawableResource
  get() = ic_studyDrawable.value

@ResourceContentHash(hash = 1073252730)
private val ic_studyDrawable: Lazy<DrawableResource> = lazy {
  createIc_study()
}

/**
 * Each ResourceItem carries a single-element qualifier set, so each file is tied to exactly one
 * density.
 */
private fun createIc_study(): DrawableResource = DrawableResource("drawable:ic_study",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_study.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_study.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_study.webp", -1, -1),
    ))

/**
 * Read this property on its own to get the selected variant. Nothing here links it to ic_study
 * beyond the shared name stem.
 */
public val Res.drawable.ic_study_selected: DrawableResource
  get() = ic_study_selectedDrawable.value

@ResourceContentHash(hash = -1482837353)
private val ic_study_selectedDrawable: Lazy<DrawableResource> = lazy {
  createIc_study_selected()
}

/**
 * Same density set as createIc_study, with "_selected" appended to the id and to every file name.
 */
private fun createIc_study_selected(): DrawableResource =
    DrawableResource("drawable:ic_study_selected",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_study_selected.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_study_selected.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_study_selected.webp",
          -1, -1),
    ))

/**
 * The spelling ic_swithling is the same in the property, the id, the three paths and the map key.
 * Changing it in only one of these places breaks the match between the property and its key.
 */
public val Res.drawable.ic_swithling: DrawableResource
  get() = ic_swithlingDrawable.value

@ResourceContentHash(hash = 1278308039)
private val ic_swithlingDrawable: Lazy<DrawableResource> = lazy {
  createIc_swithling()
}

/**
 * The XXXHDPI path is
 * "composeResources/org.zennevex.compose.resources/drawable-xxxhdpi/ic_swithling.webp".
 */
private fun createIc_swithling(): DrawableResource = DrawableResource("drawable:ic_swithling",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_swithling.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_swithling.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_swithling.webp", -1,
          -1),
    ))

/**
 * The first read triggers createIc_task through ic_taskDrawable, and every later read reuses the
 * cached instance.
 */
public val Res.drawable.ic_task: DrawableResource
  get() = ic_taskDrawable.value

@ResourceContentHash(hash = 1194662542)
private val ic_taskDrawable: Lazy<DrawableResource> = lazy {
  createIc_task()
}

/**
 * Three density entries for the task icon, in the same XHDPI, XXHDPI, XXXHDPI order as the rest of
 * the three-variant builders.
 */
private fun createIc_task(): DrawableResource = DrawableResource("drawable:ic_task",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_task.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_task.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_task.webp", -1, -1),
    ))

/**
 * Builds the selected variant of the task icon from its own Lazy, separate from ic_task.
 */
public val Res.drawable.ic_task_selected: DrawableResource
  get() = ic_task_selectedDrawable.value

@ResourceContentHash(hash = -1492034109)
private val ic_task_selectedDrawable: Lazy<DrawableResource> = lazy {
  createIc_task_selected()
}

/**
 * Mirrors createIc_task, with "_selected" added to the id and to each file name.
 */
private fun createIc_task_selected(): DrawableResource =
    DrawableResource("drawable:ic_task_selected",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_task_selected.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_task_selected.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_task_selected.webp",
          -1, -1),
    ))

/**
 * Backed by ic_thirdDrawable and built once on the first read.
 */
public val Res.drawable.ic_third: DrawableResource
  get() = ic_thirdDrawable.value

@ResourceContentHash(hash = -115382916)
private val ic_thirdDrawable: Lazy<DrawableResource> = lazy {
  createIc_third()
}

/**
 * Three density entries, each pointing at an ic_third.webp file.
 */
private fun createIc_third(): DrawableResource = DrawableResource("drawable:ic_third",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_third.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_third.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_third.webp", -1, -1),
    ))

/**
 * ic_thread_like and ic_thread_like_active are two distinct resources. Reading either one builds
 * only its own Lazy.
 */
public val Res.drawable.ic_thread_like: DrawableResource
  get() = ic_thread_likeDrawable.value

@ResourceContentHash(hash = -729925581)
private val ic_thread_likeDrawable: Lazy<DrawableResource> = lazy {
  createIc_thread_like()
}

/**
 * The XHDPI path is the prefix plus "drawable-xhdpi/ic_thread_like.webp".
 */
private fun createIc_thread_like(): DrawableResource = DrawableResource("drawable:ic_thread_like",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_thread_like.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_thread_like.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_thread_like.webp", -1,
          -1),
    ))

/**
 * The first read initializes ic_thread_like_activeDrawable, and every later read returns the same
 * object.
 */
public val Res.drawable.ic_thread_like_active: DrawableResource
  get() = ic_thread_like_activeDrawable.value

@ResourceContentHash(hash = 1774058436)
private val ic_thread_like_activeDrawable: Lazy<DrawableResource> = lazy {
  createIc_thread_like_active()
}

/**
 * Same layout as createIc_thread_like, with "_active" appended to the id and to each file name.
 */
private fun createIc_thread_like_active(): DrawableResource =
    DrawableResource("drawable:ic_thread_like_active",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_thread_like_active.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_thread_like_active.webp",
          -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_thread_like_active.webp",
          -1, -1),
    ))

/**
 * Exposes the thread-reply drawable through its private Lazy holder.
 */
public val Res.drawable.ic_thread_reply: DrawableResource
  get() = ic_thread_replyDrawable.value

@ResourceContentHash(hash = -1354747431)
private val ic_thread_replyDrawable: Lazy<DrawableResource> = lazy {
  createIc_thread_reply()
}

/**
 * Three density variants of ic_thread_reply.webp.
 */
private fun createIc_thread_reply(): DrawableResource = DrawableResource("drawable:ic_thread_reply",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_thread_reply.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_thread_reply.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_thread_reply.webp", -1,
          -1),
    ))

/**
 * Backed by ic_tips_logoDrawable, so the builder runs at most once when it succeeds.
 */
public val Res.drawable.ic_tips_logo: DrawableResource
  get() = ic_tips_logoDrawable.value

@ResourceContentHash(hash = -165197963)
private val ic_tips_logoDrawable: Lazy<DrawableResource> = lazy {
  createIc_tips_logo()
}

/**
 * The id "drawable:ic_tips_logo" matches the file stem used in every path.
 */
private fun createIc_tips_logo(): DrawableResource = DrawableResource("drawable:ic_tips_logo",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_tips_logo.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_tips_logo.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_tips_logo.webp", -1,
          -1),
    ))

/**
 * ic_trash and ic_trash_discuss are separate resources with separate holders.
 */
public val Res.drawable.ic_trash: DrawableResource
  get() = ic_trashDrawable.value

@ResourceContentHash(hash = 1588751715)
private val ic_trashDrawable: Lazy<DrawableResource> = lazy {
  createIc_trash()
}

/**
 * Three variants of ic_trash.webp, one per listed density folder.
 */
private fun createIc_trash(): DrawableResource = DrawableResource("drawable:ic_trash",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_trash.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_trash.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_trash.webp", -1, -1),
    ))

/**
 * The first read builds the trash-discuss resource, and every later read reuses it.
 */
public val Res.drawable.ic_trash_discuss: DrawableResource
  get() = ic_trash_discussDrawable.value

@ResourceContentHash(hash = -1126888439)
private val ic_trash_discussDrawable: Lazy<DrawableResource> = lazy {
  createIc_trash_discuss()
}

/**
 * Mirrors createIc_trash with the stem ic_trash_discuss throughout.
 */
private fun createIc_trash_discuss(): DrawableResource =
    DrawableResource("drawable:ic_trash_discuss",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_trash_discuss.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_trash_discuss.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_trash_discuss.webp",
          -1, -1),
    ))

/**
 * Backed by ic_update_rocketDrawable.
 */
public val Res.drawable.ic_update_rocket: DrawableResource
  get() = ic_update_rocketDrawable.value

@ResourceContentHash(hash = -1336162740)
private val ic_update_rocketDrawable: Lazy<DrawableResource> = lazy {
  createIc_update_rocket()
}

/**
 * Three density variants of ic_update_rocket.webp.
 */
private fun createIc_update_rocket(): DrawableResource =
    DrawableResource("drawable:ic_update_rocket",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_update_rocket.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_update_rocket.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_update_rocket.webp",
          -1, -1),
    ))

/**
 * ic_video_download and ic_video_select each have their own Lazy, so they are built independently.
 */
public val Res.drawable.ic_video_download: DrawableResource
  get() = ic_video_downloadDrawable.value

@ResourceContentHash(hash = -1645295702)
private val ic_video_downloadDrawable: Lazy<DrawableResource> = lazy {
  createIc_video_download()
}

/**
 * The XXXHDPI path ends in "drawable-xxxhdpi/ic_video_download.webp".
 */
private fun createIc_video_download(): DrawableResource =
    DrawableResource("drawable:ic_video_download",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_video_download.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_video_download.webp", -1,
          -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_video_download.webp",
          -1, -1),
    ))

/**
 * The first read triggers createIc_video_select, and the cached value is served after that.
 */
public val Res.drawable.ic_video_select: DrawableResource
  get() = ic_video_selectDrawable.value

@ResourceContentHash(hash = 253875513)
private val ic_video_selectDrawable: Lazy<DrawableResource> = lazy {
  createIc_video_select()
}

/**
 * Three density entries for ic_video_select.webp.
 */
private fun createIc_video_select(): DrawableResource = DrawableResource("drawable:ic_video_select",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_video_select.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_video_select.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_video_select.webp", -1,
          -1),
    ))

/**
 * The last three-variant drawable in this file, backed by ic_write_noteDrawable.
 */
public val Res.drawable.ic_write_note: DrawableResource
  get() = ic_write_noteDrawable.value

@ResourceContentHash(hash = -2096243044)
private val ic_write_noteDrawable: Lazy<DrawableResource> = lazy {
  createIc_write_note()
}

/**
 * Builds the write-note icon with the same three density folders as the icons above.
 */
private fun createIc_write_note(): DrawableResource = DrawableResource("drawable:ic_write_note",
    setOf(
      ResourceItem(setOf(DensityQualifier.XHDPI), "${resourcePathPrefix}drawable-xhdpi/ic_write_note.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/ic_write_note.webp", -1, -1),
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/ic_write_note.webp", -1,
          -1),
    ))

/**
 * From here on the builders list fewer than three density items.
 */
public val Res.drawable.star_bar_star: DrawableResource
  get() = star_bar_starDrawable.value

@ResourceContentHash(hash = 1287495858)
private val star_bar_starDrawable: Lazy<DrawableResource> = lazy {
  createStar_bar_star()
}

/**
 * Only an XXHDPI item is listed, so this resource has a single variant. The choice of file on
 * devices of other densities is left to the resource library, not made here.
 */
private fun createStar_bar_star(): DrawableResource = DrawableResource("drawable:star_bar_star",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/star_bar_star.webp", -1, -1),
    ))

/**
 * Separate from star_bar_star, with its own Lazy holder.
 */
public val Res.drawable.star_bar_star_select: DrawableResource
  get() = star_bar_star_selectDrawable.value

@ResourceContentHash(hash = 796792182)
private val star_bar_star_selectDrawable: Lazy<DrawableResource> = lazy {
  createStar_bar_star_select()
}

/**
 * Like createStar_bar_star, this builder lists a single XXHDPI item, here pointing at
 * star_bar_star_select.webp.
 */
private fun createStar_bar_star_select(): DrawableResource =
    DrawableResource("drawable:star_bar_star_select",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXHDPI), "${resourcePathPrefix}drawable-xxhdpi/star_bar_star_select.webp",
          -1, -1),
    ))

/**
 * Backed by testDrawable and built on the first read like every other property in this file.
 */
public val Res.drawable.test: DrawableResource
  get() = testDrawable.value

@ResourceContentHash(hash = -1486571243)
private val testDrawable: Lazy<DrawableResource> = lazy {
  createTest()
}

/**
 * The only builder here whose sole item is XXXHDPI, with the path prefix plus
 * "drawable-xxxhdpi/test.webp".
 */
private fun createTest(): DrawableResource = DrawableResource("drawable:test",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/test.webp", -1, -1),
    ))

/**
 * Calls put on the given map once for each of the twenty-three drawables in this file, in
 * alphabetical order of name. Each value expression reads the public property and so forces its
 * Lazy, which means every resource here exists after one call. An existing entry with the same key
 * is replaced, and a map that keeps insertion order, such as LinkedHashMap, ends up in the same
 * alphabetical sequence.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable1Resources(map: MutableMap<String, DrawableResource>) {
  // Keys are bare names, while the values' ids keep the prefix. For example, the key "ic_settings"
  // maps to the resource whose id is "drawable:ic_settings".
  map.put("ic_settings", Res.drawable.ic_settings)
  map.put("ic_share_section", Res.drawable.ic_share_section)
  map.put("ic_shutup", Res.drawable.ic_shutup)
  map.put("ic_social_share", Res.drawable.ic_social_share)
  map.put("ic_study", Res.drawable.ic_study)
  map.put("ic_study_selected", Res.drawable.ic_study_selected)
  map.put("ic_swithling", Res.drawable.ic_swithling)
  map.put("ic_task", Res.drawable.ic_task)
  map.put("ic_task_selected", Res.drawable.ic_task_selected)
  map.put("ic_third", Res.drawable.ic_third)
  map.put("ic_thread_like", Res.drawable.ic_thread_like)
  map.put("ic_thread_like_active", Res.drawable.ic_thread_like_active)
  map.put("ic_thread_reply", Res.drawable.ic_thread_reply)
  map.put("ic_tips_logo", Res.drawable.ic_tips_logo)
  map.put("ic_trash", Res.drawable.ic_trash)
  map.put("ic_trash_discuss", Res.drawable.ic_trash_discuss)
  map.put("ic_update_rocket", Res.drawable.ic_update_rocket)
  map.put("ic_video_download", Res.drawable.ic_video_download)
  map.put("ic_video_select", Res.drawable.ic_video_select)
  map.put("ic_write_note", Res.drawable.ic_write_note)
  // This entry, the next one and the last one map to resources with a single density variant. The
  // other twenty carry three each.
  map.put("star_bar_star", Res.drawable.star_bar_star)
  map.put("star_bar_star_select", Res.drawable.star_bar_star_select)
  // A drawable added to this file also needs a matching put here. Without it, the property works
  // but the map lacks that entry.
  map.put("test", Res.drawable.test)
}
