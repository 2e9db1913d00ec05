/*
 * Declares eleven string resources, each backed by a byte range inside one packed file,
 * values/strings.commonMain.cvr, and built lazily on first access behind a Res.string extension
 * property. Every entry has an empty qualifier set, an id of the form string:<name> and the bare
 * name as key. The collector at the end puts all eleven into a caller's map by bare name. The
 * ranges run back to back in the alphabetical order of the names, each starting at the previous
 * offset plus size plus one, so these offsets hold only while the file keeps these exact lengths.
 */
@file:OptIn(InternalResourceApi::class)

package quavotec.refresh_indicator_classic.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Repeats the prefix used in the drawable file and in Res. All three must stay equal, or the
 * lookups point at a different directory.
 */
private const val resourcePathPrefix: String =
    "composeResources/quavotec.refresh_indicator_classic.generated.resources/"

/**
 * Each Lazy builds its StringResource once, on the first read of the matching property below, and
 * every later read returns that same object.
 */
@ResourceContentHash(-188696161)
private val usrReleaseToRefreshLazy: Lazy<StringResource> = lazy { createUsrReleaseToRefresh() }

@ResourceContentHash(-781086651)
private val usrPullDownToRefreshLazy: Lazy<StringResource> = lazy { createUsrPullDownToRefresh() }

@ResourceContentHash(-715387588)
private val usrPullUpToLoadLazy: Lazy<StringResource> = lazy { createUsrPullUpToLoad() }

@ResourceContentHash(1746169715)
private val usrRefreshingLazy: Lazy<StringResource> = lazy { createUsrRefreshing() }

@ResourceContentHash(88353815)
private val usrReleaseToLoadLazy: Lazy<StringResource> = lazy { createUsrReleaseToLoad() }

@ResourceContentHash(-869669397)
private val usrLoadingLazy: Lazy<StringResource> = lazy { createUsrLoading() }

@ResourceContentHash(1029507972)
private val usrRefreshCompletedLazy: Lazy<StringResource> = lazy { createUsrRefreshCompleted() }

@ResourceContentHash(342001148)
private val usrLoadCompletedLazy: Lazy<StringResource> = lazy { createUsrLoadCompleted() }

@ResourceContentHash(-1302597429)
private val usrLastRefreshTimeLazy: Lazy<StringResource> = lazy { createUsrLastRefreshTime() }

@ResourceContentHash(376530755)
private val usrLastLoadTimeLazy: Lazy<StringResource> = lazy { createUsrLastLoadTime() }

@ResourceContentHash(-598967509)
private val usrTimeFormatPatternLazy: Lazy<StringResource> = lazy { createUsrTimeFormatPattern() }

/**
 * The getters only read the Lazy values, so reading a property does not touch the file. The text
 * itself is fetched later from the recorded byte range.
 */
public val Res.string.usr_release_to_refresh: StringResource get() = usrReleaseToRefreshLazy.value

public val Res.string.usr_pull_down_to_refresh: StringResource get() = usrPullDownToRefreshLazy.value

public val Res.string.usr_pull_up_to_load: StringResource get() = usrPullUpToLoadLazy.value

public val Res.string.usr_refreshing: StringResource get() = usrRefreshingLazy.value

public val Res.string.usr_release_to_load: StringResource get() = usrReleaseToLoadLazy.value

public val Res.string.usr_loading: StringResource get() = usrLoadingLazy.value

public val Res.string.usr_refresh_completed: StringResource get() = usrRefreshCompletedLazy.value

public val Res.string.usr_load_completed: StringResource get() = usrLoadCompletedLazy.value

public val Res.string.usr_last_refresh_time: StringResource get() = usrLastRefreshTimeLazy.value

public val Res.string.usr_last_load_time: StringResource get() = usrLastLoadTimeLazy.value

public val Res.string.usr_time_format_pattern: StringResource get() = usrTimeFormatPatternLazy.value

private fun createUsrReleaseToRefresh(): StringResource {
  // Offset 440 with size 54 covers bytes 440 through 493. The next entry, usr_time_format_pattern,
  // starts at 495, which is 440 + 54 + 1.
  val resourceItems = setOf(ResourceItem(setOf(),
      "${resourcePathPrefix}values/strings.commonMain.cvr", 440, 54))
  // The first argument is the id with a string: prefix. The second is the bare name, which the
  // collector also uses as the map key.
  return StringResource(
    "string:usr_release_to_refresh",
    "usr_release_to_refresh",
    resourceItems,
  )
}

private fun createUsrPullDownToRefresh(): StringResource {
  val resourceItems = setOf(ResourceItem(setOf(),
      "${resourcePathPrefix}values/strings.commonMain.cvr", 190, 56))
  return StringResource(
    "string:usr_pull_down_to_refresh",
    "usr_pull_down_to_refresh",
    resourceItems,
  )
}

private fun createUsrPullUpToLoad(): StringResource {
  val resourceItems = setOf(ResourceItem(setOf(),
      "${resourcePathPrefix}values/strings.commonMain.cvr", 247, 51))
  return StringResource(
    "string:usr_pull_up_to_load",
    "usr_pull_up_to_load",
    resourceItems,
  )
}

private fun createUsrRefreshing(): StringResource {
  val resourceItems = setOf(ResourceItem(setOf(),
      "${resourcePathPrefix}values/strings.commonMain.cvr", 345, 42))
  return StringResource(
    "string:usr_refreshing",
    "usr_refreshing",
    resourceItems,
  )
}

private fun createUsrReleaseToLoad(): StringResource {
  val resourceItems = setOf(ResourceItem(setOf(),
      "${resourcePathPrefix}values/strings.commonMain.cvr", 388, 51))
  return StringResource(
    "string:usr_release_to_load",
    "usr_release_to_load",
    resourceItems,
  )
}

private fun createUsrLoading(): StringResource {
  val resourceItems = setOf(ResourceItem(setOf(),
      "${resourcePathPrefix}values/strings.commonMain.cvr", 150, 39))
  return StringResource(
    "string:usr_loading",
    "usr_loading",
    resourceItems,
  )
}

private fun createUsrRefreshCompleted(): StringResource {
  val resourceItems = setOf(ResourceItem(setOf(),
      "${resourcePathPrefix}values/strings.commonMain.cvr", 299, 45))
  return StringResource(
    "string:usr_refresh_completed",
    "usr_refresh_completed",
    resourceItems,
  )
}

private fun createUsrLoadCompleted(): StringResource {
  // The range 107 + 42 = 149 ends just before usr_loading at 150, which shows the one-byte spacing
  // between entries.
  val resourceItems = setOf(ResourceItem(setOf(),
      "${resourcePathPrefix}values/strings.commonMain.cvr", 107, 42))
  return StringResource(
    "string:usr_load_completed",
    "usr_load_completed",
    resourceItems,
  )
}

private fun createUsrLastRefreshTime(): StringResource {
  val resourceItems = setOf(ResourceItem(setOf(),
      "${resourcePathPrefix}values/strings.commonMain.cvr", 57, 49))
  return StringResource(
    "string:usr_last_refresh_time",
    "usr_last_refresh_time",
    resourceItems,
  )
}

private fun createUsrLastLoadTime(): StringResource {
  // At offset 10 this is the lowest range among these entries, so no entry here claims the first
  // ten bytes.
  val resourceItems = setOf(ResourceItem(setOf(),
      "${resourcePathPrefix}values/strings.commonMain.cvr", 10, 46))
  return StringResource(
    "string:usr_last_load_time",
    "usr_last_load_time",
    resourceItems,
  )
}

private fun createUsrTimeFormatPattern(): StringResource {
  // This is the highest range: 495 + 47 = 542 is where the claimed bytes end.
  val resourceItems = setOf(ResourceItem(setOf(),
      "${resourcePathPrefix}values/strings.commonMain.cvr", 495, 47))
  return StringResource(
    "string:usr_time_format_pattern",
    "usr_time_format_pattern",
    resourceItems,
  )
}

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Reading each property here forces its Lazy, so filling the map builds all eleven
  // StringResource objects at once.
  map.put("usr_last_load_time", Res.string.usr_last_load_time)
  map.put("usr_last_refresh_time", Res.string.usr_last_refresh_time)
  map.put("usr_load_completed", Res.string.usr_load_completed)
  map.put("usr_loading", Res.string.usr_loading)
  map.put("usr_pull_down_to_refresh", Res.string.usr_pull_down_to_refresh)
  map.put("usr_pull_up_to_load", Res.string.usr_pull_up_to_load)
  map.put("usr_refresh_completed", Res.string.usr_refresh_completed)
  map.put("usr_refreshing", Res.string.usr_refreshing)
  map.put("usr_release_to_load", Res.string.usr_release_to_load)
  map.put("usr_release_to_refresh", Res.string.usr_release_to_refresh)
  map.put("usr_time_format_pattern", Res.string.usr_time_format_pattern)
}
