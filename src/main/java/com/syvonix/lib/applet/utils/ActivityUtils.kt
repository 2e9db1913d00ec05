package com.syvonix.lib.applet.utils

import android.content.Context
import java.io.File

/**
 * Where the runtime keeps its files: everything lives in one folder under the app's files dir
 * (the same folder AppConfig puts applet packages in).
 */
object ActivityUtils {

    private const val DIR_NAME = "finapplet"

    /** The runtime's folder name under the app's files dir. */
    @JvmStatic
    fun getDirName(): String = DIR_NAME

    /**
     * The folder of one applet: files/<dir>/<appId>, the folder AppConfig resolves the applet's
     * package and finfile:// paths in. Stores share it: an applet id names one applet.
     */
    @JvmStatic
    fun getAppRootDir(context: Context, storeName: String, appId: String): String =
        File(File(context.filesDir, DIR_NAME), appId).absolutePath

    /** The runtime's folder under the app's files dir (files/<dir>); its stores are in its "store" folder. */
    @JvmStatic
    fun getCachePath(context: Context): String = File(context.filesDir, DIR_NAME).absolutePath

    /** The older, per framework version folder of one applet: files/<dir>/<version>/<appId>. */
    @JvmStatic
    fun getAppRootDirForVersion(
        context: Context,
        storeName: String,
        frameworkVersion: String,
        appId: String
    ): String = File(File(File(context.filesDir, DIR_NAME), frameworkVersion), appId).absolutePath

    /**
     * A new trace file of [appId] for [userId] (setTraceEnable), named by [name]:
     * files/<dir>/<appId>/trace/<userId>/<name>.trace; its folder is made here.
     */
    @JvmStatic
    fun getTraceFilePath(context: Context, storeName: String, appId: String, userId: String?, name: String): String {
        val dir = File(File(getAppRootDir(context, storeName, appId), "trace"), userId.orEmpty().ifEmpty { "_" })
        dir.mkdirs()
        return File(dir, "$name.trace").absolutePath
    }

    /** Where the script engine's native library for [abi] is kept: files/<dir>/j2v8/<abi>/libj2v8.so. */
    @JvmStatic
    fun getSoPath(context: Context, abi: String): String =
        File(File(File(File(context.filesDir, DIR_NAME), "j2v8"), abi), "libj2v8.so").absolutePath
}
