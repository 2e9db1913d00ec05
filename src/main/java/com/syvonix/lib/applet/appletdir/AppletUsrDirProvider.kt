package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.utils.ActivityUtils
import java.io.File

class AppletUsrDirProvider(
    context: Context,
    finAppletStoreName: String,
    frameworkVersion: String,
    appId: String
) :
    AbsAppletDirProvider(context, finAppletStoreName, frameworkVersion, appId) {

        companion object {

            private const val DIR_NAME = "userdata"

            @JvmStatic
            fun createByAppConfig(context: Context, appConfig: AppConfig): AppletUsrDirProvider {
                return AppletUsrDirProvider(
                    context,
                    appConfig.finAppletStoreName,
                    appConfig.frameworkVersion,
                    appConfig.appId
                )
            }
        }

    /**
     * Created with its parents when missing. Its path equals the first read entry, so files
     * written here are found first by getExistsFileCompat.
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
     * Unlike temp, there is no fallback without userDir, so files under another userDir are never
     * found here.
     */
    override fun getDirsForRead(): List<File> {
        return mutableListOf<File>().apply {
            val newAppFileDir =
                ActivityUtils.getAppRootDir(context, finAppletStoreName, appId)
            this.add(File(newAppFileDir, "$DIR_NAME/$userDir"))

            val oldAppFileDir = ActivityUtils.getAppRootDirForVersion(
                context,
                finAppletStoreName,
                frameworkVersion,
                appId
            )
            this.add(File(oldAppFileDir, "$DIR_NAME/$userDir"))
        }

    }
}
