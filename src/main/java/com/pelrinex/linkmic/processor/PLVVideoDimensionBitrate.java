package com.pelrinex.linkmic.processor;

/**
 * The pushed video's size and bitrate levels: standard, high, super and super high (1080p), each
 * in 16:9 and 4:3 at 15 or 30 fps. The size and the real bitrate of each level are those of
 * BitrateTable.
 */
public enum PLVVideoDimensionBitrate {
    BITRATE_STANDARD_16_9_15FPS,
    BITRATE_STANDARD_16_9_30FPS,
    BITRATE_STANDARD_4_3_15FPS,
    BITRATE_STANDARD_4_3_30FPS,
    BITRATE_HIGH_16_9_15FPS,
    BITRATE_HIGH_16_9_30FPS,
    BITRATE_HIGH_4_3_15FPS,
    BITRATE_HIGH_4_3_30FPS,
    BITRATE_SUPER_16_9_15FPS,
    BITRATE_SUPER_16_9_30FPS,
    BITRATE_SUPER_4_3_15FPS,
    BITRATE_SUPER_4_3_30FPS,
    BITRATE_SUPER_HIGH_16_9_15FPS_1080,
    BITRATE_SUPER_HIGH_16_9_30FPS_1080,
    BITRATE_SUPER_HIGH_4_3_15FPS_1080,
    BITRATE_SUPER_HIGH_4_3_30FPS_1080;

    public int frameRate;
    public int width;
    public int height;
    public int realBitrate;
    public int videoGop;

    static {
        // Read once every constant exists: the table is keyed by them.
        for (PLVVideoDimensionBitrate level : values()) {
            BitrateData data = BitrateTable.getBitrateTable().get(level);
            if (data != null) {
                level.frameRate = data.frameRate;
                level.width = data.width;
                level.height = data.height;
                level.realBitrate = data.realBitrate;
                level.videoGop = data.videoGop;
            }
        }
    }
}
