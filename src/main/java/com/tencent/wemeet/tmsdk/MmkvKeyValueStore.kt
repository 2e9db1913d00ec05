/*
 * Backs the KeyValueStore interface with one MMKV instance rooted in a module directory. Object
 * initialization creates that directory when missing and sets migrationPending, hands the path and
 * a library-loading callback to MMKV.a to get rootDir, then opens the instance; on the first run
 * the old "tmsdk_config" preferences are passed to it and cleared. Each get and put makes one call
 * on that instance and logs any IllegalArgumentException, after which getters return the caller's
 * default.
 */
package com.tencent.wemeet.tmsdk

import android.content.Context
import com.tencent.wemeet.mmkv.MMKV
import com.tencent.wemeet.mmkv.MMKVLogLevel
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.libraryloader.relinker.SoLibraryLoader
import com.tencent.wemeet.sdk.module.ModuleDirectories
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal object MmkvKeyValueStore : KeyValueStore {

    private val rootDir: String
    /**
     * Set only when init has to create the directory, and reset in openMmkv once the old
     * preferences are handed over.
     */
    private var migrationPending: Boolean = false
    private val mmkv: MMKV

    init {
        val directory = ModuleDirectories.getDirectory(
                AppContextHolder.context,
                14
        )
        // A missing directory means a first integration: the old SharedPreferences get migrated
        if (!directory.exists()) {
            migrationPending = true
            LoggerHolder.log(6, LogTag.DEFAULT.name, "first integrate, migration true", null, "unknown_file", "unknown_method", 0)
            directory.mkdirs()
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WeMeet mmkv init", null, "unknown_file", "unknown_method", 0)
        // rootDir has to be assigned before openMmkv runs, because openMmkv passes it as the root
        // for the instance.
        rootDir = MMKV.a(
                AppContextHolder.context,
                directory.canonicalPath, ::loadLibrary,
                MMKVLogLevel.LevelInfo,
                MmkvLogger()
        )
        // Runs last in init because it reads both rootDir and migrationPending; an exception
        // thrown here fails initialization of the whole object.
        mmkv = openMmkv()
    }

    /**
     * Callback passed to MMKV.a: each library name it receives is loaded through SoLibraryLoader
     * with the application context.
     */
    private fun loadLibrary(libName: String) {
        SoLibraryLoader.loadLibrary(
                AppContextHolder.context,
                libName
        )
    }

    private fun openMmkv(): MMKV {
        // For a package named com.example.app the id is "com.example.app:wemeet.tmsdk.mmkv", so
        // the id differs per app package.
        val mmkvId = AppContextHolder.context.packageName + ":wemeet.tmsdk.mmkv"
        // A null instance becomes an IllegalArgumentException, which nothing here catches.
        val mmkv = MMKV.a(mmkvId, 2, "V0VNRUVULlRNU0RLLk1NS1YuMTY4OTY2OTQ0Ng", rootDir)
                ?: throw IllegalArgumentException("mmkv instance failed.")

        if (migrationPending) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "WeMeet mmkv migrate start", null, "unknown_file", "unknown_method", 0)
            // Reset first, so the flag is already false even if the handover below throws.
            migrationPending = false
            val old = AppContextHolder.context
                    .getSharedPreferences("tmsdk_config", Context.MODE_PRIVATE)
            mmkv.a(old)
            // The old file is emptied only after the handover; apply() writes that change to disk
            // asynchronously.
            old.edit().clear().apply()
        }

        return mmkv
    }

    override fun putString(key: String, value: String) {
        // Only IllegalArgumentException is caught and logged, and the value is then not written;
        // any other exception reaches the caller.
        try {
            mmkv.m(key, value)
        } catch (e: IllegalArgumentException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    override fun putInt(key: String, value: Int) {
        try {
            mmkv.e(key, value)
        } catch (e: IllegalArgumentException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    override fun getString(key: String, defaultValue: String): String {
        return try {
            // A null result is mapped to defaultValue, so callers never receive null.
            mmkv.n(key, defaultValue) ?: defaultValue
        } catch (e: IllegalArgumentException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
            defaultValue
        }
    }

    override fun putLong(key: String, value: Long) {
        try {
            mmkv.b(key, value)
        } catch (e: IllegalArgumentException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        // Every getter follows this pattern: the exception is logged and defaultValue is returned
        // in place of a stored value.
        return try {
            mmkv.f(key, defaultValue)
        } catch (e: IllegalArgumentException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
            defaultValue
        }
    }

    override fun putBoolean(key: String, value: Boolean) {
        try {
            mmkv.g(key, value)
        } catch (e: IllegalArgumentException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return try {
            mmkv.c(key, defaultValue)
        } catch (e: IllegalArgumentException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
            defaultValue
        }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return try {
            mmkv.h(key, defaultValue)
        } catch (e: IllegalArgumentException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
            defaultValue
        }
    }

}
