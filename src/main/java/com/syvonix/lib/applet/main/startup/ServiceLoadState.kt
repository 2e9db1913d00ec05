/*
 * Loads the applet's service script. It returns early if the service is ready and hands custom
 * packages to the package loader. Otherwise it looks for service.html in the app source directory
 * and extracts it from the ftpkg file when the file is missing and the app's flag is set. If the
 * file is still missing, the loader moves to failure with code 13000.
 */
package com.syvonix.lib.applet.main.startup

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.AppletPage
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AppFileUtils
import java.io.File

internal class ServiceLoadState(host: Host) : BaseServiceState(host) {

    override fun onCreate2() {
        super.onCreate2()
        loadService2()
    }

    private fun loadService2() {
        if (serviceContainer.isServiceReady()) {
            FLog.d("ServiceLoadState", "loadService() isServiceReady")
            return
        }
        // 使用自定义源码包，优先加载包内service
        if (finContext.packageManager.isCustomPackage()) {
            // For custom packages, the start event is tracked and loading begins only when no load
            // is already in progress, so a repeated entry does not start a second load.
            if (!serviceContainer.isServiceLoading()) {
                AppletPage.Defaults.trackEvent(
                    hostComponents,
                    pageEventName = "load_service_start"
                )
                serviceContainer.loadPackageService()
            }
            return
        }

        val file = File(
            appConfig.getMiniAppSourcePath(activity), "service.html"
        )
        if (!file.exists() && FtpkgCache.isFlagSet(finAppInfo.appId)) {
            //尝试加载ftpkg文件
            AppFileUtils.extractFtpkgFile(host, "service.html")
        }

        // Checked again because the extraction above may have created the file.
        if (!file.exists()) {
            // Service文件没找到，返回错误
            FLog.d("ServiceLoadState", "loadService() service.html not found")

            val errorMsg = activity.getString(R.string.fin_applet_service_file_not_found).orDefault("")
            loader.transitionToFailure(Error(13000, "", errorMsg), false)

        } else {
            AppletPage.Defaults.trackEvent(
                hostComponents,
                pageEventName = "load_service_start"
            )

            serviceContainer.loadService()
        }
    }

}
