/*
 * Supplies an applet's temp directory, writing under temp/<userDir> of the current app root. Reads
 * fall back to the framework-version specific root, first to its per-user temp folder and then to
 * the temp folder itself, which is not split by user. createByAppConfig builds it from an
 * AppConfig.
 */
package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.utils.ActivityUtils
import java.io.File

class AppletTempDirProvider(
    context: Context,
    finAppletStoreName: String,
    frameworkVersion: String,
    appId: String
) :
    AbsAppletDirProvider(context, finAppletStoreName, frameworkVersion, appId) {

    companion object {

        private const val DIR_NAME = "temp"

        @JvmStatic
        fun createByAppConfig(context: Context, appConfig: AppConfig): AppletTempDirProvider {
            return AppletTempDirProvider(
                context,
                appConfig.finAppletStoreName,
                appConfig.frameworkVersion,
                appConfig.appId
            )
        }
    }

    /**
     * Created with its parents when missing. Its path equals the first read entry, so new files
     * are found first.
     */
    override fun getDirForWrite(): File {
        val appFileDir =
            File(ActivityUtils.getAppRootDir(context, finAppletStoreName, appId), DIR_NAME)
        val userSpaceDir = File(appFileDir, userDir).apply {
            if (!this.exists()) {
                this.mkdirs()
            }
        }
        return userSpaceDir
    }

    /**
     * Three candidates in precedence order. The last is the parent of the second, so a file lying
     * directly in the shared temp folder is used only when neither per-user folder has it.
     */
    override fun getDirsForRead(): List<File> {
        return mutableListOf<File>().apply {
            val newAppFileDir =
                File(ActivityUtils.getAppRootDir(context, finAppletStoreName, appId), DIR_NAME)
            this.add(File(newAppFileDir, userDir))

            // 按版本区分的旧目录下按用户区分的 temp
            val oldAppFileDir = File(
                ActivityUtils.getAppRootDirForVersion(
                    context,
                    finAppletStoreName,
                    frameworkVersion,
                    appId
                ), DIR_NAME
            )
            this.add(File(oldAppFileDir, userDir))

            // 旧目录下未按用户区分的 temp
            this.add(oldAppFileDir)
        }
    }
}
