/*
 * Declares each drawable of this package as a DrawableResource on Res.drawable and lists them all
 * in one map for the collectors. Each resource has an id of the form drawable:<name> and a single
 * ResourceItem with an empty qualifier set, whose path is resourcePathPrefix plus
 * drawable/<name>.xml. Every property is built lazily, and _collectCommonMainDrawable0Resources
 * reads all of them, so filling the map forces each one to be created.
 */
@file:OptIn(InternalResourceApi::class)

package garsarel.filepicker.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * The lazy delegate creates the resource on first read and hands back that same instance
 * afterward; the annotation's number is kept exactly as written.
 */
@ResourceContentHash(1229969381)
internal val Res.drawable.apk_install_24px: DrawableResource by lazy { DrawableResource("drawable:apk_install_24px",
      setOf(
        ResourceItem(setOf(), "${resourcePathPrefix}drawable/apk_install_24px.xml", -1, -1),
    )) }

@ResourceContentHash(7996943)
internal val Res.drawable.database_24px: DrawableResource by lazy { DrawableResource("drawable:database_24px",
      setOf(
        ResourceItem(setOf(), "${resourcePathPrefix}drawable/database_24px.xml", -1, -1),
    )) }

/**
 * For folder_24px the id is drawable:folder_24px and the item path resolves to
 * composeResources/garsarel.filepicker.generated.resources/drawable/folder_24px.xml.
 */
@ResourceContentHash(-1693854234)
internal val Res.drawable.folder_24px: DrawableResource by lazy { DrawableResource("drawable:folder_24px",
      setOf(
        ResourceItem(setOf(), "${resourcePathPrefix}drawable/folder_24px.xml", -1, -1),
    )) }

@ResourceContentHash(-2070912414)
internal val Res.drawable.folder_zip_24px: DrawableResource by lazy { DrawableResource("drawable:folder_zip_24px",
      setOf(
        ResourceItem(setOf(), "${resourcePathPrefix}drawable/folder_zip_24px.xml", -1, -1),
    )) }

@ResourceContentHash(335636163)
internal val Res.drawable.monochrome_photos_24px: DrawableResource by lazy {
      DrawableResource("drawable:monochrome_photos_24px",
    setOf(
        ResourceItem(setOf(), "${resourcePathPrefix}drawable/monochrome_photos_24px.xml", -1, -1),
    )) }

@ResourceContentHash(1482629942)
internal val Res.drawable.music_cast_24px: DrawableResource by lazy { DrawableResource("drawable:music_cast_24px",
      setOf(
        ResourceItem(setOf(), "${resourcePathPrefix}drawable/music_cast_24px.xml", -1, -1),
    )) }

@ResourceContentHash(-702922075)
internal val Res.drawable.question_mark_24px: DrawableResource by lazy { DrawableResource("drawable:question_mark_24px",
      setOf(
        ResourceItem(setOf(), "${resourcePathPrefix}drawable/question_mark_24px.xml", -1, -1),
    )) }

@ResourceContentHash(1117687788)
internal val Res.drawable.text_fields_24px: DrawableResource by lazy { DrawableResource("drawable:text_fields_24px",
      setOf(
        ResourceItem(setOf(), "${resourcePathPrefix}drawable/text_fields_24px.xml", -1, -1),
    )) }

/**
 * Keys drop the drawable: prefix that the ids carry, so lookups use the bare name. A new drawable
 * needs both a property above and a put here, or Res.allDrawableResources will not contain it.
 * Reusing a key would overwrite the earlier entry.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("apk_install_24px", Res.drawable.apk_install_24px)
  map.put("database_24px", Res.drawable.database_24px)
  map.put("folder_24px", Res.drawable.folder_24px)
  map.put("folder_zip_24px", Res.drawable.folder_zip_24px)
  map.put("monochrome_photos_24px", Res.drawable.monochrome_photos_24px)
  map.put("music_cast_24px", Res.drawable.music_cast_24px)
  map.put("question_mark_24px", Res.drawable.question_mark_24px)
  map.put("text_fields_24px", Res.drawable.text_fields_24px)
}

/**
 * Every item path in this file starts with this text. Res.getUri and Res.readBytes spell out the
 * same prefix themselves, so all three must change together.
 */
private const val resourcePathPrefix: String =
    "composeResources/garsarel.filepicker.generated.resources/"
