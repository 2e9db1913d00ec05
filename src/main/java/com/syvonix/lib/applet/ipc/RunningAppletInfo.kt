package com.syvonix.lib.applet.ipc

import java.io.Serializable

/**
 * What an applet process tells the main process about itself when it starts: its process and task,
 * which applet and version runs there, from which store and framework, and its session.
 */
data class RunningAppletInfo(
    val pid: Int,
    val taskId: Int,
    val sequence: Int,
    val codeId: String?,
    val appId: String,
    val appType: String,
    val appVersion: String,
    val md5: String,
    val finStoreName: String,
    val frameworkVersion: String,
    val sessionId: String?,
    val isRelaunch: Boolean,
    val fromAppId: String?,
    val isRunningBackgroundTasks: Boolean,
    val appOpenTime: Long
) : Serializable
