/*
 * Asks the host's offline package factory for a subpackage file and checks it. If the check
 * passes, it copies the file over destFile and unzips it with unzipPackageWithoutDuplicate and
 * callback. A null file, a failed check or a factory error each retry by calling the fetcher again
 * with the same destFile. A retry happens only while the factory allows retries and its count for
 * pkg is below 3; otherwise the failure goes to handler. The factory's retry count for pkg is
 * removed after every final outcome.
 */
package com.syvonix.lib.applet.subpackage

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.ext.isFalse
import com.syvonix.lib.applet.modules.log.logOfflinePackage
import com.syvonix.lib.applet.modules.offline_package.AbsOfflinePackageFactory
import com.syvonix.lib.applet.rest.model.Package
import java.io.File
import kotlin.io.copyTo

internal class PackageFileFetcher(
    private val packageManager: PackageManager2,
    private val pkg: Package,
    private val handler: (Int, String?) -> Unit,
    private val callback: FinCallback<Package>
) : (File) -> Unit {

    override fun invoke(destFile: File) {
        val factory = packageManager.localPackageFactory
        if (factory != null) {
            factory.getPackageFile(
                packageManager.activity,
                packageManager.appInfo,
                pkg,
                PackageFileCallback(
                    factory,
                    this,
                    destFile
                )
            )
        }
    }

    private class PackageFileCallback(
        private val factory: AbsOfflinePackageFactory,
        private val fetcher: PackageFileFetcher,
        private val destFile: File
    ) : FinCallback<File> {

        override fun onSuccess(file: File?) {
            if (file == null) {
                logOfflinePackage("从宿主应用获取的分包文件为null")
                // For example, with retryIfError true and a count of 2, the count is recorded and
                // another attempt runs. With a count of 3, the retry is skipped and handler gets
                // the error.
                if (factory.retryIfError() && factory.getPackageRetryCount(fetcher.pkg) < 3) {
                    factory.recordPackageRetryCount(fetcher.pkg)
                    fetcher(destFile)
                    return
                }
                // When no retry happens after a null file, code 13019 goes to handler with the
                // localized host-null message.
                fetcher.handler(
                    13019,
                    fetcher.packageManager.activity.getString(R.string.fin_applet_error_code_get_subpackage_from_host_null)
                )
                factory.removePackageRetryCount(fetcher.pkg)
                return
            }

            val verifyResult = factory.verifyPackageFile(fetcher.pkg, file)
            if (verifyResult.isValid.isFalse) {
                logOfflinePackage("从宿主应用获取的分包文件验证失败")
                if (factory.retryIfError() && factory.getPackageRetryCount(fetcher.pkg) < 3) {
                    factory.recordPackageRetryCount(fetcher.pkg)
                    fetcher(destFile)
                    return
                }
                // The check's own code and message go to handler unchanged.
                fetcher.handler(verifyResult.code, verifyResult.message)
                factory.removePackageRetryCount(fetcher.pkg)
                return
            }

            logOfflinePackage("从宿主应用获取分包文件成功，开始解压并加载")
            // Overwrite is enabled because copyTo would throw if a file from an earlier attempt
            // already sits at destFile.
            file.copyTo(destFile, true)
            fetcher.packageManager.unzipPackageWithoutDuplicate(
                fetcher.pkg,
                destFile,
                fetcher.callback
            )
            // The retry count is removed as soon as the unzip is started, not when it finishes.
            factory.removePackageRetryCount(fetcher.pkg)
        }

        override fun onError(code: Int, error: String?) {
            logOfflinePackage("宿主应用执行error回调：$error")
            if (factory.retryIfError() && factory.getPackageRetryCount(fetcher.pkg) < 3) {
                factory.recordPackageRetryCount(fetcher.pkg)
                fetcher(destFile)
                return
            }
            fetcher.handler(
                code, error
            )
            factory.removePackageRetryCount(fetcher.pkg)
        }

        override fun onProgress(code: Int, info: String?) {
            // DO NOTHING
        }
    }
}
