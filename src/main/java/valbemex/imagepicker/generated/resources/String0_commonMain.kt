/*
 * Declares a set of localized strings as StringResource extension properties on Res.string. Each
 * property is built lazily and points to a byte range in two compact string files under
 * resourceDirectory: one for English and one for the unqualified default. Every path is
 * resourceDirectory joined with a values folder name, so the constant and the shipped file layout
 * must agree. The function at the end copies every property into a caller's map under its key, and
 * doing so forces each lazy value to be built.
 */
package valbemex.imagepicker.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix for every item path below. It ends with a slash so folder names append directly, and
 * changing it moves all fifteen lookups at once.
 */
internal const val resourceDirectory: String = "composeResources/valbemex.imagepicker.generated.resources/"

@ResourceContentHash(-69911464)
internal val Res.string.label_album: StringResource by lazy {
    // By lazy, this is built once, on first read. The id is the key prefixed with "string:". Each
    // ResourceItem gives qualifiers, a file path, a byte offset and a byte length; here both files
    // hold the text at offset 10 for 27 bytes.
    StringResource(
      id = "string:label_album",
      key = "label_album",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 10, 27),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 10, 27),
      )
    )
}

@ResourceContentHash(-1289515167)
internal val Res.string.label_camera: StringResource by lazy {
    // Offsets chain with one byte between entries: the previous entry began at 10 and ran 27
    // bytes, so this one starts at 10 + 27 + 1 = 38 in both files.
    StringResource(
      id = "string:label_camera",
      key = "label_camera",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 38, 28),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 38, 28),
      )
    )
}

@ResourceContentHash(-1523375731)
internal val Res.string.message_selected_exceed: StringResource by lazy {
    // The two files diverge here. The English text runs 63 bytes and the default runs 91, so later
    // default offsets sit 28 bytes further on: the next entry starts at 131 in English but at 67 +
    // 91 + 1 = 159 in the default file.
    StringResource(
      id = "string:message_selected_exceed",
      key = "message_selected_exceed",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 67, 63),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 67, 91),
      )
    )
}

@ResourceContentHash(290114741)
internal val Res.string.preview_title_image: StringResource by lazy {
    // When the locale's language is English the qualified item matches; for any other language the
    // item with an empty qualifier set serves as the fallback.
    StringResource(
      id = "string:preview_title_image",
      key = "preview_title_image",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 131, 35),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 159, 35),
      )
    )
}

@ResourceContentHash(805333137)
internal val Res.string.preview_title_video: StringResource by lazy {
    // Both lengths are 35, so the 28-byte gap carries through unchanged: 131 + 35 + 1 = 167 and
    // 159 + 35 + 1 = 195.
    StringResource(
      id = "string:preview_title_video",
      key = "preview_title_video",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 167, 35),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 195, 35),
      )
    )
}

@ResourceContentHash(-2064424098)
internal val Res.string.tab_item_all: StringResource by lazy {
    // The lengths differ again, 24 bytes in English against 28 in the default, so the gap widens
    // from 28 to 32 (the next entry starts at 228 against 260).
    StringResource(
      id = "string:tab_item_all",
      key = "tab_item_all",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 203, 24),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 231, 28),
      )
    )
}

@ResourceContentHash(833717644)
internal val Res.string.tab_item_image: StringResource by lazy {
    StringResource(
      id = "string:tab_item_image",
      key = "tab_item_image",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 228, 30),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 260, 30),
      )
    )
}

@ResourceContentHash(805335989)
internal val Res.string.tab_item_video: StringResource by lazy {
    // The gap stays 32: 259 in English against 291 in the default.
    StringResource(
      id = "string:tab_item_video",
      key = "tab_item_video",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 259, 30),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 291, 30),
      )
    )
}

@ResourceContentHash(-680450842)
internal val Res.string.text_asset_select: StringResource by lazy {
    StringResource(
      id = "string:text_asset_select",
      key = "text_asset_select",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 290, 33),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 322, 33),
      )
    )
}

@ResourceContentHash(-703411710)
internal val Res.string.text_deselect_all: StringResource by lazy {
    StringResource(
      id = "string:text_deselect_all",
      key = "text_deselect_all",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 324, 41),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 356, 41),
      )
    )
}

@ResourceContentHash(189029054)
internal val Res.string.text_done: StringResource by lazy {
    // With equal lengths of 25, the next entries start at 366 + 25 + 1 = 392 and 398 + 25 + 1 =
    // 424.
    StringResource(
      id = "string:text_done",
      key = "text_done",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 366, 25),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 398, 25),
      )
    )
}

@ResourceContentHash(79757088)
internal val Res.string.text_gif: StringResource by lazy {
    StringResource(
      id = "string:text_gif",
      key = "text_gif",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 392, 20),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 424, 20),
      )
    )
}

@ResourceContentHash(-694376788)
internal val Res.string.text_select_all: StringResource by lazy {
    // Here English is the longer text, 35 bytes against 31, which narrows the gap back to 28 (449
    // against 477 next).
    StringResource(
      id = "string:text_select_all",
      key = "text_select_all",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 413, 35),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 445, 31),
      )
    )
}

@ResourceContentHash(1520546492)
internal val Res.string.text_select_button: StringResource by lazy {
    // The default text is 8 bytes longer, 54 against 46, which widens the gap to 36: 496 against
    // 532.
    StringResource(
      id = "string:text_select_button",
      key = "text_select_button",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 449, 46),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 477, 54),
      )
    )
}

@ResourceContentHash(-1057800833)
internal val Res.string.text_select_tip: StringResource by lazy {
    // This is the final entry. It ends at byte 543 of the English file and at byte 595 of the
    // default file.
    StringResource(
      id = "string:text_select_tip",
      key = "text_select_tip",
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("en")), "${resourceDirectory}values-en/strings.commonMain.cvr", 496, 47),
        ResourceItem(setOf(), "${resourceDirectory}values/strings.commonMain.cvr", 532, 63),
      )
    )
}

/**
 * Puts all fifteen resources into the caller's map under their key strings, and reading each
 * property here builds any lazy value not yet built. Because put replaces an existing mapping, a
 * repeated call or a map that already holds these keys still ends with one entry per key. The
 * InternalResourceApi marker means callers must opt in to that API.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each map key repeats the key field of the resource stored under it, so a lookup by key finds
  // the matching StringResource.
  map.put("label_album", Res.string.label_album)
  map.put("label_camera", Res.string.label_camera)
  map.put("message_selected_exceed", Res.string.message_selected_exceed)
  map.put("preview_title_image", Res.string.preview_title_image)
  map.put("preview_title_video", Res.string.preview_title_video)
  map.put("tab_item_all", Res.string.tab_item_all)
  map.put("tab_item_image", Res.string.tab_item_image)
  map.put("tab_item_video", Res.string.tab_item_video)
  map.put("text_asset_select", Res.string.text_asset_select)
  map.put("text_deselect_all", Res.string.text_deselect_all)
  map.put("text_done", Res.string.text_done)
  map.put("text_gif", Res.string.text_gif)
  map.put("text_select_all", Res.string.text_select_all)
  map.put("text_select_button", Res.string.text_select_button)
  map.put("text_select_tip", Res.string.text_select_tip)
}
