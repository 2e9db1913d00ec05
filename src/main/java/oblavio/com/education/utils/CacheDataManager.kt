package oblavio.com.education.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * 缓存管理: the size of the app's caches (internal and external cache folders) as text, and
 * clearing them.
 */
object CacheDataManager {

    /** The total size of the cache folders, as "0K", "12.5KB", "3.2MB" ... */
    fun getTotalCacheSize(context: Context): String {
        var size = folderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            size += folderSize(context.externalCacheDir)
        }
        return formatSize(size.toDouble())
    }

    /** Deletes what the cache folders hold (the folders stay). */
    fun clearAllCache(context: Context) {
        deleteContents(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteContents(context.externalCacheDir)
        }
    }

    private fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun folderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0
    }

    private fun formatSize(size: Double): String {
        val kilo = size / 1024
        if (kilo < 1) return "0K"
        val mega = kilo / 1024
        if (mega < 1) return BigDecimal(kilo).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        val giga = mega / 1024
        if (giga < 1) return BigDecimal(mega).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        val tera = giga / 1024
        if (tera < 1) return BigDecimal(giga).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        return BigDecimal(tera).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}
