package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.SdkEnvUtils
import java.io.File

abstract class AbsAppletDirProvider(
    val context: Context,
    val finAppletStoreName: String,
    val frameworkVersion: String,
    val appId: String,
) {

    /**
     * Recomputed on each read, so a change of user in the configuration moves later lookups. The
     * order of choice is a non-empty userId passed through HashUtils.hash, then a non-empty
     * productIdentification used as is, then the fixed name finapplet. An empty string counts the
     * same as null.
     */
    val userDir: String
        get() {
            val userId: String?
            val productIdentification: String?
            if (SdkEnvUtils.isSdkProcess(context)) {
                val finAppConfig = FinAppClient.finAppConfig
                if (finAppConfig != null) {
                    userId = finAppConfig.userId
                    productIdentification = finAppConfig.productIdentification
                } else {
                    userId = null
                    productIdentification = null
                }
            } else {
                userId = FinAppEnv.finAppConfig.userId
                productIdentification = FinAppEnv.finAppConfig.productIdentification
            }

            return when {
                userId?.isNotEmpty() == true -> {
                    HashUtils.hash(userId)
                }
                productIdentification?.isNotEmpty() == true -> {
                    productIdentification
                }
                else -> {
                    "finapplet"
                }
            }
        }

    abstract fun getDirForWrite(): File

    /**
     * Candidate directories in search order; an earlier entry wins when the same name exists in
     * several.
     */
    abstract fun getDirsForRead(): List<File>

    /**
     * Returns the file from the first read directory where it exists, or null. The sequence is
     * lazy, so later directories are skipped once a match is found, and a name that escapes a
     * directory is passed over rather than failing.
     */
    fun getExistsFileCompat(fileName: String): File? {
        return getDirsForRead().asSequence()
            .mapNotNull { resolveInDir(it, fileName) }
            .firstOrNull { it.exists() }
    }

    /**
     * If no read directory holds the file, returns its path in the write directory even though the
     * file may not exist yet. Throws IllegalArgumentException when the name escapes that directory
     * too, so this never returns null.
     */
    fun getFileCompat(fileName: String): File {
        return getExistsFileCompat(fileName)
            ?: resolveInDir(getDirForWrite(), fileName)
            ?: throw IllegalArgumentException("Path is outside of the applet directory: $fileName")
    }

    /**
     * Returns the plain file only if its canonical form is the base itself or lies below it. For
     * dir /a/b, the name ../c resolves to /a/c, which does not start with /a/b plus a separator,
     * so the result is null. The separator also rejects a sibling such as /a/bc.
     */
    private fun resolveInDir(dir: File, fileName: String): File? {
        val file = File(dir, fileName)
        val base = dir.canonicalFile
        val target = file.canonicalFile
        return if (target == base || target.path.startsWith(base.path + File.separator)) file else null
    }

    companion object {
        /**
         * 转换原始的 finfile 形式的路径，不是 finfile 形式的路径会原封不动返回
         */
        @JvmStatic
        fun convertFinFilePath(context: Context, appConfig: AppConfig, finFilePath: String): String {
            // The non-null assertion holds because with strict false every branch returns a path
            // or throws.
            return convertFinFilePath(
                context,
                appConfig.finAppletStoreName,
                appConfig.frameworkVersion,
                appConfig.appId,
                finFilePath,
                false
            )!!
        }

        /**
         * 转换原始的 finfile 形式的路径，strict 为 true 时，不是 finfile 形式的路径或不存在的文件会返回 null
         */
        @JvmStatic
        fun convertFinFilePath(context: Context, appConfig: AppConfig, finFilePath: String, strict: Boolean = false): String? {
            return convertFinFilePath(
                context,
                appConfig.finAppletStoreName,
                appConfig.frameworkVersion,
                appConfig.appId,
                finFilePath,
                strict
            )
        }

        /**
         * 转换原始的 finfile 形式的路径，strict 为 true 时，不是 finfile 形式的路径或不存在的文件会返回 null
         */
        @JvmStatic
        fun convertFinFilePath(context: Context, finAppletStoreName: String, frameworkVersion: String, appId: String, finFilePath: String, strict: Boolean = false): String? {
            // Lazy, so only the provider that matches the prefix is built.
            val usrDirProvider = lazy { AppletUsrDirProvider(context, finAppletStoreName, frameworkVersion, appId) }
            val tempDirProvider = lazy { AppletTempDirProvider(context, finAppletStoreName, frameworkVersion, appId) }
            val storeDirProvider = lazy { AppletStoreDirProvider(context, finAppletStoreName, frameworkVersion, appId) }
            if (finFilePath.startsWith("finfile://")) {
                // Bare root forms, with or without a trailing slash, map straight to the write
                // directory, which is created if missing.
                if (finFilePath == "finfile://usr/" || finFilePath == "finfile://usr") {
                    // 百分百可以转换 finfile://usr/ 及 finfile://usr
                    return usrDirProvider.value.getDirForWrite().absolutePath
                } else if (finFilePath == "finfile://temp/" || finFilePath == "finfile://temp") {
                    // 百分百可以转换 finfile://temp/ 及 finfile://temp
                    return tempDirProvider.value.getDirForWrite().absolutePath
                } else if (finFilePath == "finfile://store/" || finFilePath == "finfile://store") {
                    // 百分百可以转换 finfile://store/ 及 finfile://store
                    return storeDirProvider.value.getDirForWrite().absolutePath
                } else {
                    val finFileRelativePath = extractFinFileRelativePath(finFilePath)
                    if (finFileRelativePath != null) {
                        if (finFilePath.startsWith("finfile://usr/")) {
                            // 如果以 finfile://usr/ 开头，并且相对路径不为空
                            return if (strict) {
                                // Strict mode gives null when no read directory holds the file.
                                usrDirProvider.value.getExistsFileCompat(finFileRelativePath)?.absolutePath
                            } else usrDirProvider.value.getFileCompat((finFileRelativePath)).absolutePath
                        } else if (finFilePath.startsWith("finfile://temp/") || finFileRelativePath.startsWith("tmp_")) {
                            return if (strict) {
                                tempDirProvider.value.getExistsFileCompat(finFileRelativePath)?.absolutePath
                            } else tempDirProvider.value.getFileCompat((finFileRelativePath)).absolutePath
                        } else if (finFilePath.startsWith("finfile://store/") || finFileRelativePath.startsWith("store_")) {
                            return if (strict) {
                                storeDirProvider.value.getExistsFileCompat(finFileRelativePath)?.absolutePath
                            } else storeDirProvider.value.getFileCompat((finFileRelativePath)).absolutePath
                        }
                    }
                }
            } else if (strict) {
                // strict 模式下不是 finfile 形式的路径返回 null
                return null
            }
            // Reached by non-finfile paths in non-strict mode and by finfile paths that match no
            // branch; the input comes back unchanged.
            return finFilePath
        }

        /**
         * 从 fin file path 提取相对路径部分，为空时返回 null
         */
        private fun extractFinFileRelativePath(input: String): String? {
            val prefixes = listOf(
                "usr/",
                "temp/",
                "store/"
            )

            // Without the scheme the empty default applies, so the method returns null.
            var afterProtocol = input.substringAfter("finfile://", "")
            for (prefix in prefixes) {
                if (afterProtocol.startsWith(prefix)) {
                    afterProtocol = afterProtocol.substringAfter(prefix)
                    break
                }
            }
            if (afterProtocol.isEmpty()) {
                return null
            }
            return afterProtocol
        }
    }

    /**
     * JvmName gives this getter its own JVM name, so it does not clash with the abstract
     * getDirForWrite. Each access calls that method and may create the directory.
     */
    val dirForWrite: File
        @JvmName("dirForWriteFile") get() = getDirForWrite()
}
