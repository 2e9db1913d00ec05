/*
 * Registers six string resources and defines each one lazily with a zh-qualified variant and a
 * default variant. Each variant names a shared .cvr file together with the offset and size of its
 * entry in that file. At lookup time the library picks the variant whose LanguageQualifier matches
 * the current language and otherwise falls back to the unqualified one.
 */
@file:OptIn(InternalResourceApi::class)

package org.zennevex.compose.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Map keys are the bare names, while each StringResource id carries the "string:" prefix, so
 * callers look up "home_tab" rather than "string:home_tab".
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("app_name", Res.string.app_name)
  map.put("course_detail_network_fail", Res.string.course_detail_network_fail)
  map.put("home_tab", Res.string.home_tab)
  map.put("mine_tab", Res.string.mine_tab)
  map.put("study_tab", Res.string.study_tab)
  map.put("task_tab", Res.string.task_tab)
}

/**
 * Entries within each .cvr file are laid out back to back with one byte between them. For example,
 * the zh entry here spans offset 10 for 32 bytes, ending at 42, so the next zh entry starts at 43.
 */
@delegate:ResourceContentHash(-1042976364)
internal val Res.string.app_name: StringResource by lazy { StringResource("string:app_name", "app_name", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh")),
    "${stringResourcePrefix}values-zh/strings.commonMain.cvr", 10, 32),
  org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${stringResourcePrefix}values/strings.commonMain.cvr", 10, 24),
    )) }

/**
 * The sizes here differ per language, so the offsets diverge from this point on. In the default
 * file the entry covers 35 plus 98, which is 133, and in the zh file 43 plus 90 is also 133, so
 * both next entries begin at 134.
 */
@delegate:ResourceContentHash(1581988289)
internal val Res.string.course_detail_network_fail: StringResource by lazy { StringResource("string:course_detail_network_fail",
    "course_detail_network_fail", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh")),
    "${stringResourcePrefix}values-zh/strings.commonMain.cvr", 43, 90),
  org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${stringResourcePrefix}values/strings.commonMain.cvr", 35, 98),
    )) }

@delegate:ResourceContentHash(122067024)
internal val Res.string.home_tab: StringResource by lazy { StringResource("string:home_tab", "home_tab", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh")),
    "${stringResourcePrefix}values-zh/strings.commonMain.cvr", 134, 24),
  org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${stringResourcePrefix}values/strings.commonMain.cvr", 134, 24),
    )) }

@delegate:ResourceContentHash(-852171572)
internal val Res.string.mine_tab: StringResource by lazy { StringResource("string:mine_tab", "mine_tab", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh")),
    "${stringResourcePrefix}values-zh/strings.commonMain.cvr", 159, 24),
  org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${stringResourcePrefix}values/strings.commonMain.cvr", 159, 24),
    )) }

/**
 * This entry is 25 bytes, so task_tab starts at 184 plus 25 plus 1, which is 210, in both files.
 * Changing any size shifts every later offset.
 */
@delegate:ResourceContentHash(-1225820891)
internal val Res.string.study_tab: StringResource by lazy { StringResource("string:study_tab", "study_tab", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh")),
    "${stringResourcePrefix}values-zh/strings.commonMain.cvr", 184, 25),
  org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${stringResourcePrefix}values/strings.commonMain.cvr", 184, 25),
    )) }

@delegate:ResourceContentHash(654623495)
internal val Res.string.task_tab: StringResource by lazy { StringResource("string:task_tab", "task_tab", setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh")),
    "${stringResourcePrefix}values-zh/strings.commonMain.cvr", 210, 24),
  org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${stringResourcePrefix}values/strings.commonMain.cvr", 210, 24),
    )) }

/**
 * This must stay identical to the prefix in Res, because both files' paths are resolved under the
 * same directory.
 */
private const val stringResourcePrefix: String = "composeResources/org.zennevex.compose.resources/"
