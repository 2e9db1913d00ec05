/*
 * Gives each listed PLVVideoDimensionBitrate constant its encoder settings: frame rate, width,
 * height, bitrate and GOP. The JvmName annotation lets Java callers reach the top-level value as a
 * static getter on a class called BitrateTable instead of BitrateTableKt.
 */
@file:JvmName("BitrateTable")

package com.pelrinex.linkmic.processor

/**
 * mapOf builds a read-only map that keeps insertion order, and indexing it with a key that is not
 * listed returns null. For example, HIGH_16_9_30FPS gives 640x360 at 30 fps with bitrate 1200,
 * while the 15 fps entry uses 900.
 */
val bitrateTable = mapOf(
  PLVVideoDimensionBitrate.BITRATE_STANDARD_16_9_15FPS to BitrateData(15, 320, 180, 400, 2),
  PLVVideoDimensionBitrate.BITRATE_STANDARD_16_9_30FPS to BitrateData(30, 320, 180, 600, 2),
  PLVVideoDimensionBitrate.BITRATE_STANDARD_4_3_15FPS to BitrateData(15, 240, 180, 250, 2),
  PLVVideoDimensionBitrate.BITRATE_STANDARD_4_3_30FPS to BitrateData(30, 240, 180, 380, 2),
  PLVVideoDimensionBitrate.BITRATE_HIGH_16_9_15FPS to BitrateData(15, 640, 360, 900, 2),
  PLVVideoDimensionBitrate.BITRATE_HIGH_16_9_30FPS to BitrateData(30, 640, 360, 1200, 2),
  PLVVideoDimensionBitrate.BITRATE_HIGH_4_3_15FPS to BitrateData(15, 480, 360, 640, 2),
  PLVVideoDimensionBitrate.BITRATE_HIGH_4_3_30FPS to BitrateData(30, 480, 360, 980, 2),
  PLVVideoDimensionBitrate.BITRATE_SUPER_16_9_15FPS to BitrateData(15, 1280, 720, 2260, 2),
  PLVVideoDimensionBitrate.BITRATE_SUPER_16_9_30FPS to BitrateData(30, 1280, 720, 3420, 2),
  PLVVideoDimensionBitrate.BITRATE_SUPER_4_3_15FPS to BitrateData(15, 960, 720, 1820, 2),
  PLVVideoDimensionBitrate.BITRATE_SUPER_4_3_30FPS to BitrateData(30, 960, 720, 2760, 2),
  PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_16_9_15FPS_1080 to BitrateData(15, 1920, 1080, 4160, 2),
  PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_16_9_30FPS_1080 to BitrateData(30, 1920, 1080, 6300, 2),
  PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_4_3_15FPS_1080 to BitrateData(15, 1440, 1080, 3620, 2),
  PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_4_3_30FPS_1080 to BitrateData(30, 1440, 1080, 5520, 2)
)
