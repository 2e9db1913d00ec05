package com.syvonix.lib.applet.modules.offline_package

import android.app.Activity
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.rest.model.Package
import java.io.File

/**
 * The host app's source of subpackage files for applets it ships offline (FinAppConfig
 * .offlinePackageFactoryClass names its subclass). It counts the retries of each package.
 */
abstract class AbsOfflinePackageFactory {

    /** The answer of [verifyPackageFile]: whether the file may be used, else the code and message to fail with. */
    class VerifyResult(val isValid: Boolean?, val code: Int = 0, val message: String? = null)

    private val retryCounts = HashMap<String, Int>()

    abstract fun getPackageFile(activity: Activity, appInfo: FinAppInfo, pkg: Package, callback: FinCallback<File>)

    open fun verifyPackageFile(pkg: Package, file: File): VerifyResult = VerifyResult(file.isFile && file.length() > 0)

    /** Whether a failed fetch is tried again (up to 3 times). */
    open fun retryIfError(): Boolean = false

    @Synchronized fun getPackageRetryCount(pkg: Package): Int = retryCounts[pkg.name.orEmpty()] ?: 0
    @Synchronized fun recordPackageRetryCount(pkg: Package) { retryCounts[pkg.name.orEmpty()] = getPackageRetryCount(pkg) + 1 }
    @Synchronized fun removePackageRetryCount(pkg: Package) { retryCounts.remove(pkg.name.orEmpty()) }

    companion object {
        /** An instance of the class named [className]; null when it can't be made. */
        fun create(className: String): AbsOfflinePackageFactory? = try {
            Class.forName(className).getDeclaredConstructor().newInstance() as? AbsOfflinePackageFactory
        } catch (e: Exception) {
            null
        }
    }
}
