/*
 * Picks how the playback seek bar behaves from a display flag and a server string, each constant
 * holding the string it matches.
 */
package com.pelrinex.livescenes.config;

public enum PLVLivePlaybackSeekBarStrategy {
    ALLOW_SEEK("drag"),
    ALLOW_SEEK_PLAYED("dragHistoryOnly"),
    NOT_ALLOW_SEEK("prohibitDrag"),
    /**
     * Fallback for a hidden bar and for any unmatched value.
     */
    INVISIBLE("-not-set-");

    private final String serverName;

    PLVLivePlaybackSeekBarStrategy(String serverName) {
        this.serverName = serverName;
    }

    public static PLVLivePlaybackSeekBarStrategy match(boolean displayProgressBar, String value) {
        if (!displayProgressBar) {
            return INVISIBLE;
        }
        for (PLVLivePlaybackSeekBarStrategy strategy : PLVLivePlaybackSeekBarStrategy.values()) {
            // Calling equals on the constant's own string lets a null value fall through to
            // INVISIBLE.
            if (strategy.serverName.equals(value)) {
                return strategy;
            }
        }
        return INVISIBLE;
    }
}
