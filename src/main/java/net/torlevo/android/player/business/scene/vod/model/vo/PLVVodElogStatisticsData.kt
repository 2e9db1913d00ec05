/*
 * Holds one media-player log record for a video, bundling playback, viewer and error fields, with
 * defaults for module, platform, version, time and user agent.
 */
package net.torlevo.android.player.business.scene.vod.model.vo

import com.pelrinex.foundationsdk.model.log.PLVLogFileBase

/**
 * Defaults are evaluated on each construction: time takes the current epoch milliseconds, and
 * userAgent reads the http.agent system property, which can be null.
 */
internal data class PLVVodElogStatisticsData(
    val bitrate: Int,
    val videoId: String?,
    val errorCode: String?,
    val event: String?,
    val logFile: PLVLogFileBase = PLVLogFileBase(""),
    val module: String? = "mediaPlayer",
    val platform2: String? = "Android",
    val playId: String?,
    val time: Long = System.currentTimeMillis(),
    val userAgent: String? = System.getProperty("http.agent"),
    val userId2: String?,
    val version2: String? = "2.0.1-20231207",
    val viewerId: String?,
    val viewerName: String?,
)
