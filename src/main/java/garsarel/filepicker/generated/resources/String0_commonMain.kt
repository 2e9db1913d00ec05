/*
 * Declares the localized string table for a picker UI. Each entry is a lazily built StringResource
 * whose items point to a byte range inside one of five strings.commonMain.cvr files: fa, zh-rCN,
 * zh-rHK, zh-rTW and an unqualified default. The Res.string extension properties at the end are
 * the read path, and each one forces its Lazy on first use, so no StringResource exists until
 * something asks for it. _collectCommonMainString0Resources walks the same 24 keys to fill a
 * caller's map, which also builds every entry. For every key, the zh-rCN and zh-rHK items share
 * the same offset and size, while each other file keeps its own chain of offsets.
 */
package garsarel.filepicker.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared prefix of every item path; each entry appends a locale folder, for example
 * values-zh-rHK/strings.commonMain.cvr. The templates join it straight to the folder name, so it
 * needs its trailing slash, and changing it moves every lookup at once.
 */
internal const val resourceBasePath: String = "composeResources/garsarel.filepicker.generated.resources/"

/**
 * The annotation records an integer hash for this entry, and nothing in this file reads it. lazy
 * uses Kotlin's default synchronized mode, so the StringResource below is built once on the first
 * .value read, even under concurrent access, and that same instance is returned afterwards.
 */
@ResourceContentHash(-351454831)
internal val allLazy: Lazy<StringResource> = lazy {
      // id follows the string:<key> pattern, and key must equal the map key used in
      // _collectCommonMainString0Resources. Each ResourceItem pairs a qualifier set with a file
      // path, a byte offset and a byte length. In the default file, offset 10 plus size 15 ends at
      // 25, and the next key begins at 26, leaving one byte between entries. The empty qualifier
      // set matches any locale, so the resolver falls back to it when neither fa nor a zh region
      // fits.
      org.jetbrains.compose.resources.StringResource(
  id = "string:all",
  key = "all",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        10L,
        19L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        10L,
        19L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        10L,
        19L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        10L,
        19L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        10L,
        15L
    ),
    
  )
)

}

/**
 * Sizes differ per locale because each file encodes its own text: fa takes 76 bytes from offset
 * 30, zh-rCN and zh-rHK take 52, zh-rTW takes 56 and the default takes 64 from offset 26.
 */
@ResourceContentHash(2070605384)
internal val backToPreviousDirLazy: Lazy<StringResource> = lazy {
      // The default item starts at 26 rather than 30 because the preceding all entry is 4 bytes
      // shorter there (15 versus 19). This shifts every later default offset independently of the
      // other files.
      org.jetbrains.compose.resources.StringResource(
  id = "string:back_to_previous_dir",
  key = "back_to_previous_dir",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        30L,
        76L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        30L,
        52L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        30L,
        52L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        30L,
        56L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        26L,
        64L
    ),
    
  )
)

}

/**
 * Offsets chain from the previous entry in each file: in fa, 30 + 76 = 106, so by_date begins at
 * 107; in zh-rCN, 30 + 52 = 82 gives 83.
 */
@ResourceContentHash(1466525999)
internal val byDateLazy: Lazy<StringResource> = lazy {
      // zh-rTW starts at 87, four bytes later than zh-rCN and zh-rHK, because its
      // back_to_previous_dir text is 56 bytes instead of 52. From here on, the TW offsets stay at
      // least four bytes ahead.
      org.jetbrains.compose.resources.StringResource(
  id = "string:by_date",
  key = "by_date",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        107L,
        47L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        83L,
        27L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        83L,
        27L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        87L,
        27L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        91L,
        27L
    ),
    
  )
)

}

/**
 * by_name keeps a 27-byte size in every file except fa, which needs 43 bytes starting at 155 (107
 * + 47 + 1).
 */
@ResourceContentHash(1119823866)
internal val byNameLazy: Lazy<StringResource> = lazy {
      // The three zh items differ only in RegionQualifier and file path, so the region decides
      // which of them applies.
      org.jetbrains.compose.resources.StringResource(
  id = "string:by_name",
  key = "by_name",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        155L,
        43L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        111L,
        27L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        111L,
        27L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        115L,
        27L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        119L,
        27L
    ),
    
  )
)

}

/**
 * by_size in fa begins at 199 = 155 + 43 + 1 and spans 51 bytes; the zh and default items all hold
 * 27 bytes, as they do for by_date and by_name.
 */
@ResourceContentHash(2046966523)
internal val bySizeLazy: Lazy<StringResource> = lazy {
      // The default item at 147 continues the chain 119 + 27 + 1. Because offsets are fixed
      // literals, any change to the bytes earlier in that file invalidates every later default
      // offset here.
      org.jetbrains.compose.resources.StringResource(
  id = "string:by_size",
  key = "by_size",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        199L,
        51L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        139L,
        27L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        139L,
        27L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        143L,
        27L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        147L,
        27L
    ),
    
  )
)

}

/**
 * fa continues at 251 = 199 + 51 + 1 with 43 bytes; zh-rCN and zh-rHK share offset 167 and size
 * 27.
 */
@ResourceContentHash(578693658)
internal val byTypeLazy: Lazy<StringResource> = lazy {
      // by_type closes the run of by_ entries; in the fa file, the bytes from 295 onward belong to
      // cancel_search rather than cancel.
      org.jetbrains.compose.resources.StringResource(
  id = "string:by_type",
  key = "by_type",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        251L,
        43L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        167L,
        27L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        167L,
        27L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        171L,
        27L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        175L,
        27L
    ),
    
  )
)

}

/**
 * The cancel entry is not next in byte order: in fa it starts at 391, right after cancel_select
 * ends at 341 + 49 = 390. The Kotlin order of these properties therefore does not follow the
 * layout of the files.
 */
@ResourceContentHash(-1206918185)
internal val cancelLazy: Lazy<StringResource> = lazy {
      // Every cancel item is 22 bytes; in the default file it sits at 287 because cancel_select
      // ends at 245 + 41 = 286.
      org.jetbrains.compose.resources.StringResource(
  id = "string:cancel",
  key = "cancel",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        391L,
        22L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        271L,
        22L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        271L,
        22L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        275L,
        22L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        287L,
        22L
    ),
    
  )
)

}

/**
 * cancel_search follows by_type directly in each file, for example fa 251 + 43 + 1 = 295 and
 * default 175 + 27 + 1 = 203.
 */
@ResourceContentHash(1485866495)
internal val cancelSearchLazy: Lazy<StringResource> = lazy {
      // Its default item is 41 bytes while the zh items are 37, so default offsets drift by
      // different amounts than the zh ones, and each file's chain has to be read on its own.
      org.jetbrains.compose.resources.StringResource(
  id = "string:cancel_search",
  key = "cancel_search",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        295L,
        45L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        195L,
        37L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        195L,
        37L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        199L,
        37L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        203L,
        41L
    ),
    
  )
)

}

/**
 * cancel_select comes after cancel_search in every file: zh-rCN 195 + 37 + 1 = 233 and zh-rTW 199
 * + 37 + 1 = 237.
 */
@ResourceContentHash(1740557119)
internal val cancelSelectLazy: Lazy<StringResource> = lazy {
      // The default item at 245 has 41 bytes, and the following default entry, cancel at 287,
      // shows the same one-byte gap used throughout.
      org.jetbrains.compose.resources.StringResource(
  id = "string:cancel_select",
  key = "cancel_select",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        341L,
        49L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        233L,
        37L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        233L,
        37L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        237L,
        37L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        245L,
        41L
    ),
    
  )
)

}

/**
 * error_permission_denied resumes after cancel: fa 391 + 22 + 1 = 414, zh-rCN 271 + 22 + 1 = 294
 * and default 287 + 22 + 1 = 310.
 */
@ResourceContentHash(1531258195)
internal val errorPermissionDeniedLazy: Lazy<StringResource> = lazy {
      // The zh items all carry 59 bytes, while the default needs 63 and fa needs 71.
      org.jetbrains.compose.resources.StringResource(
  id = "string:error_permission_denied",
  key = "error_permission_denied",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        414L,
        71L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        294L,
        59L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        294L,
        59L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        298L,
        59L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        310L,
        63L
    ),
    
  )
)

}

/**
 * file follows error_permission_denied: fa 414 + 71 + 1 = 486 and default 310 + 63 + 1 = 374.
 */
@ResourceContentHash(1662022919)
internal val fileLazy: Lazy<StringResource> = lazy {
      // Sizes here are 24 for fa and 20 for the zh files and the default.
      org.jetbrains.compose.resources.StringResource(
  id = "string:file",
  key = "file",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        486L,
        24L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        354L,
        20L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        354L,
        20L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        358L,
        20L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        374L,
        20L
    ),
    
  )
)

}

/**
 * folder continues the chains: fa 486 + 24 + 1 = 511, zh-rCN 354 + 20 + 1 = 375 and default 374 +
 * 20 + 1 = 395.
 */
@ResourceContentHash(-1700297548)
internal val folderLazy: Lazy<StringResource> = lazy {
      // fa and the three zh items use 26 bytes, while the default uses 22.
      org.jetbrains.compose.resources.StringResource(
  id = "string:folder",
  key = "folder",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        511L,
        26L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        375L,
        26L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        375L,
        26L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        379L,
        26L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        395L,
        22L
    ),
    
  )
)

}

/**
 * grid continues the chain: fa 511 + 26 + 1 = 538, zh-rTW 379 + 26 + 1 = 406 and default 395 + 22
 * + 1 = 418.
 */
@ResourceContentHash(929975287)
internal val gridLazy: Lazy<StringResource> = lazy {
      // Like file and list, grid uses 24 bytes in fa and 20 in every other file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:grid",
  key = "grid",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        538L,
        24L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        402L,
        20L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        402L,
        20L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        406L,
        20L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        418L,
        20L
    ),
    
  )
)

}

/**
 * item_desc begins at fa 538 + 24 + 1 = 563 and default 418 + 20 + 1 = 439.
 */
@ResourceContentHash(-915311918)
internal val itemDescLazy: Lazy<StringResource> = lazy {
      // Its sizes are 37 in fa, 29 in the zh files and 33 in the default file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:item_desc",
  key = "item_desc",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        563L,
        37L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        423L,
        29L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        423L,
        29L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        427L,
        29L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        439L,
        33L
    ),
    
  )
)

}

/**
 * list continues with fa 563 + 37 + 1 = 601, zh-rCN 423 + 29 + 1 = 453 and default 439 + 33 + 1 =
 * 473.
 */
@ResourceContentHash(-2116027937)
internal val listLazy: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:list",
  key = "list",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        601L,
        24L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        453L,
        20L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        453L,
        20L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        457L,
        20L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        473L,
        20L
    ),
    
  )
)

}

/**
 * more_options starts at fa 601 + 24 + 1 = 626 and spans 60 bytes; the zh and default items each
 * take 36.
 */
@ResourceContentHash(541182647)
internal val moreOptionsLazy: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:more_options",
  key = "more_options",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        626L,
        60L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        474L,
        36L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        474L,
        36L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        478L,
        36L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        494L,
        36L
    ),
    
  )
)

}

/**
 * new_folder continues with fa 626 + 60 + 1 = 687, zh-rTW 478 + 36 + 1 = 515 and default 494 + 36
 * + 1 = 531.
 */
@ResourceContentHash(-489200926)
internal val newFolderLazy: Lazy<StringResource> = lazy {
      // fa needs 42 bytes, the zh files 38 and the default 34.
      org.jetbrains.compose.resources.StringResource(
  id = "string:new_folder",
  key = "new_folder",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        687L,
        42L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        511L,
        38L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        511L,
        38L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        515L,
        38L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        531L,
        34L
    ),
    
  )
)

}

/**
 * ok follows new_folder: fa 687 + 42 + 1 = 730, zh-rCN 511 + 38 + 1 = 550 and default 531 + 34 + 1
 * = 566.
 */
@ResourceContentHash(-1588329754)
internal val okLazy: Lazy<StringResource> = lazy {
      // Here the zh items (18 bytes) are larger than the fa and default items (14 each).
      org.jetbrains.compose.resources.StringResource(
  id = "string:ok",
  key = "ok",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        730L,
        14L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        550L,
        18L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        550L,
        18L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        554L,
        18L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        566L,
        14L
    ),
    
  )
)

}

/**
 * refresh continues with fa 730 + 14 + 1 = 745, zh-rCN 550 + 18 + 1 = 569 and default 566 + 14 + 1
 * = 581.
 */
@ResourceContentHash(1178032936)
internal val refreshLazy: Lazy<StringResource> = lazy {
      // zh-rTW holds 31 bytes against 23 for zh-rCN and zh-rHK, which widens the TW lead from 4 to
      // 12 bytes for every later key.
      org.jetbrains.compose.resources.StringResource(
  id = "string:refresh",
  key = "refresh",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        745L,
        39L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        569L,
        23L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        569L,
        23L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        573L,
        31L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        581L,
        27L
    ),
    
  )
)

}

/**
 * For reverse_sorting, zh-rTW starts at 573 + 31 + 1 = 605, twelve bytes after the zh-rCN offset
 * of 593.
 */
@ResourceContentHash(-457786200)
internal val reverseSortingLazy: Lazy<StringResource> = lazy {
      // fa sits at 785 = 745 + 39 + 1 with 63 bytes, and the default at 609 = 581 + 27 + 1 with
      // 43.
      org.jetbrains.compose.resources.StringResource(
  id = "string:reverse_sorting",
  key = "reverse_sorting",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        785L,
        63L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        593L,
        39L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        593L,
        39L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        605L,
        39L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        609L,
        43L
    ),
    
  )
)

}

/**
 * search comes after search_type in every file, so its offsets chain from that entry: fa 849 + 43
 * + 1 = 893, zh-rCN 633 + 35 + 1 = 669 and default 653 + 35 + 1 = 689.
 */
@ResourceContentHash(623197344)
internal val searchLazy: Lazy<StringResource> = lazy {
      // Sizes are 30 in fa and 22 everywhere else.
      org.jetbrains.compose.resources.StringResource(
  id = "string:search",
  key = "search",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        893L,
        30L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        669L,
        22L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        669L,
        22L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        681L,
        22L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        689L,
        22L
    ),
    
  )
)

}

/**
 * search_type follows reverse_sorting: fa 785 + 63 + 1 = 849, zh-rTW 605 + 39 + 1 = 645 and
 * default 609 + 43 + 1 = 653.
 */
@ResourceContentHash(532965398)
internal val searchTypeLazy: Lazy<StringResource> = lazy {
      // Each zh and default item is 35 bytes, while fa uses 43.
      org.jetbrains.compose.resources.StringResource(
  id = "string:search_type",
  key = "search_type",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        849L,
        43L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        633L,
        35L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        633L,
        35L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        645L,
        35L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        653L,
        35L
    ),
    
  )
)

}

/**
 * select resumes after search: fa 893 + 30 + 1 = 924, zh-rTW 681 + 22 + 1 = 704 and default 689 +
 * 22 + 1 = 712.
 */
@ResourceContentHash(1230327461)
internal val selectLazy: Lazy<StringResource> = lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:select",
  key = "select",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        924L,
        30L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        692L,
        22L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        692L,
        22L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        704L,
        22L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        712L,
        22L
    ),
    
  )
)

}

/**
 * sort_by has the highest offset in each file among these keys: fa 924 + 30 + 1 = 955, zh-rCN 692
 * + 22 + 1 = 715 and default 712 + 22 + 1 = 735.
 */
@ResourceContentHash(-1641342641)
internal val sortByLazy: Lazy<StringResource> = lazy {
      // fa takes 59 bytes, the zh files 31 and the default 27, so the fa range ends at 955 + 59 =
      // 1014.
      org.jetbrains.compose.resources.StringResource(
  id = "string:sort_by",
  key = "sort_by",
  items = setOf(
    
    ResourceItem(
        setOf(LanguageQualifier("fa")),
        "${resourceBasePath}values-fa/strings.commonMain.cvr",
        955L,
        59L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${resourceBasePath}values-zh-rCN/strings.commonMain.cvr",
        715L,
        31L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("HK")),
        "${resourceBasePath}values-zh-rHK/strings.commonMain.cvr",
        715L,
        31L
    ),
    
    ResourceItem(
        setOf(LanguageQualifier("zh"), RegionQualifier("TW")),
        "${resourceBasePath}values-zh-rTW/strings.commonMain.cvr",
        727L,
        31L
    ),
    
    ResourceItem(
        setOf(),
        "${resourceBasePath}values/strings.commonMain.cvr",
        735L,
        27L
    ),
    
  )
)

}

/**
 * Registers each of the 24 keys with its StringResource in the caller's map. Reading through the
 * Res.string getters forces every Lazy, so after this call all entries have been built. map.put
 * overwrites any existing value under the same key, so calling it twice leaves the map unchanged
 * in content, because each getter returns the same cached instance.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each map key repeats the key field of the entry it stores, so lookups by key and the named
  // properties resolve to the same StringResource.
  map.put("all", Res.string.all)
    map.put("back_to_previous_dir", Res.string.back_to_previous_dir)
    map.put("by_date", Res.string.by_date)
    map.put("by_name", Res.string.by_name)
    map.put("by_size", Res.string.by_size)
    map.put("by_type", Res.string.by_type)
    map.put("cancel", Res.string.cancel)
    map.put("cancel_search", Res.string.cancel_search)
    map.put("cancel_select", Res.string.cancel_select)
    map.put("error_permission_denied", Res.string.error_permission_denied)
    map.put("file", Res.string.file)
    map.put("folder", Res.string.folder)
    map.put("grid", Res.string.grid)
    map.put("item_desc", Res.string.item_desc)
    map.put("list", Res.string.list)
    map.put("more_options", Res.string.more_options)
    map.put("new_folder", Res.string.new_folder)
    map.put("ok", Res.string.ok)
    map.put("refresh", Res.string.refresh)
    map.put("reverse_sorting", Res.string.reverse_sorting)
    map.put("search", Res.string.search)
    map.put("search_type", Res.string.search_type)
    map.put("select", Res.string.select)
    map.put("sort_by", Res.string.sort_by)
}

/**
 * Each getter returns the value of its Lazy: the first read runs the initializer above, and later
 * reads return that same instance without rebuilding the item set.
 */
internal val Res.string.all: StringResource
  get() = allLazy.value

internal val Res.string.back_to_previous_dir: StringResource
  get() = backToPreviousDirLazy.value

internal val Res.string.by_date: StringResource
  get() = byDateLazy.value

internal val Res.string.by_name: StringResource
  get() = byNameLazy.value

internal val Res.string.by_size: StringResource
  get() = bySizeLazy.value

internal val Res.string.by_type: StringResource
  get() = byTypeLazy.value

internal val Res.string.cancel: StringResource
  get() = cancelLazy.value

internal val Res.string.cancel_search: StringResource
  get() = cancelSearchLazy.value

internal val Res.string.cancel_select: StringResource
  get() = cancelSelectLazy.value

/**
 * Like every getter here, this one only reads its Lazy; renaming a property without updating the
 * matching put line above would leave the map and the property pointing at different keys.
 */
internal val Res.string.error_permission_denied: StringResource
  get() = errorPermissionDeniedLazy.value

internal val Res.string.file: StringResource
  get() = fileLazy.value

internal val Res.string.folder: StringResource
  get() = folderLazy.value

internal val Res.string.grid: StringResource
  get() = gridLazy.value

internal val Res.string.item_desc: StringResource
  get() = itemDescLazy.value

internal val Res.string.list: StringResource
  get() = listLazy.value

internal val Res.string.more_options: StringResource
  get() = moreOptionsLazy.value

internal val Res.string.new_folder: StringResource
  get() = newFolderLazy.value

internal val Res.string.ok: StringResource
  get() = okLazy.value

internal val Res.string.refresh: StringResource
  get() = refreshLazy.value

internal val Res.string.reverse_sorting: StringResource
  get() = reverseSortingLazy.value

internal val Res.string.search: StringResource
  get() = searchLazy.value

internal val Res.string.search_type: StringResource
  get() = searchTypeLazy.value

internal val Res.string.select: StringResource
  get() = selectLazy.value

/**
 * A new key needs three matching edits: a Lazy with its items and correct offsets, a getter like
 * this one, and a put in _collectCommonMainString0Resources.
 */
internal val Res.string.sort_by: StringResource
  get() = sortByLazy.value
