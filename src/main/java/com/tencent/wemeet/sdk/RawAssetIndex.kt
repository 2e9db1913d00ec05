package com.tencent.wemeet.sdk

import android.content.res.AssetManager
import com.tencent.wemeet.sdk.app.AppContextHolder
import java.io.IOException

/**
 * The files the app ships under assets/raw, each with its size in bytes, keyed by its asset path
 * ("raw/img/a.png").
 */
object RawAssetIndex {
    private const val ROOT = "raw"

    fun getFileSizes(): Map<String, Long> {
        val assets = AppContextHolder.getApplication().assets
        val result = LinkedHashMap<String, Long>()
        collect(assets, ROOT, result)
        return result
    }

    private fun collect(assets: AssetManager, path: String, out: MutableMap<String, Long>) {
        val children = try {
            assets.list(path).orEmpty()
        } catch (e: IOException) {
            emptyArray()
        }
        // An asset path without children is a file (an empty directory is not listed by aapt).
        if (children.isEmpty()) {
            if (path != ROOT) {
                out[path] = sizeOf(assets, path)
            }
            return
        }
        for (child in children) {
            collect(assets, "$path/$child", out)
        }
    }

    private fun sizeOf(assets: AssetManager, path: String): Long {
        // Stored (uncompressed) assets report their length directly; compressed ones are counted.
        try {
            assets.openFd(path).use { return it.length }
        } catch (e: IOException) {
            // compressed in the package
        }
        return try {
            assets.open(path).use { input ->
                var total = 0L
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    total += n
                }
                total
            }
        } catch (e: IOException) {
            -1L
        }
    }
}
