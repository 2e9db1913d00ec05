/*
 * Detects which vendor Android ROM the device runs and keeps the answer. Initialising ROMs starts
 * an async job that checks, in order, Build.DISPLAY for Flyme, a vendor class for HarmonyOS, and a
 * list of system properties read by reflection. If all of these fail, it reads the same properties
 * through a getprop subprocess on the IO dispatcher. The job saves its result, even null, to
 * shared preferences. getRomInfo answers without waiting, using the finished job, then the
 * non-blocking checks, then the saved value, while isRom suspends until the job ends.
 */
package com.tencent.wemeet.sdk.os

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.lang.reflect.Method
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object ROMs : CoroutineScope {
    object RomInfoStorage {
        private val prefs = AppContextHolder.applicationContext.getSharedPreferences(
            "rom_info",
            Context.MODE_PRIVATE
        )

        /**
         * Returns null when no name was saved, so a saved version alone never yields a RomInfo.
         */
        fun load() = prefs.getString("name", null)?.let { name ->
            RomInfo(name, prefs.getString("version", null))
        }

        /**
         * Putting null removes a key in SharedPreferences, so saving null clears both entries and
         * a later load returns null.
         */
        fun save(romInfo: RomInfo?) {
            prefs.edit()
                .putString("name", romInfo?.name)
                .putString("version", romInfo?.version)
                .apply()
        }
    }

    fun getSavedRomInfo() = RomInfoStorage.load()

    @SuppressLint("PrivateApi")
    object GetProp {

        // Looked up once. It is null when the class or method cannot be found, and then
        // byReflection returns null for every key.
        private val systemPropertiesGet: Method? by lazy {
            runCatching {
                Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            }.getOrNull()
        }

        // Runs the block on the process and destroys the process afterwards, also when the block throws.
        private fun <R> Process?.runAndDestroy(block: (Process) -> R): R? {
            if (this == null) {
                return null
            }
            val result = try {
                block(this)
            } catch (e: Throwable) {
                runCatching { destroy() }
                throw e
            }
            runCatching { destroy() }
            return result
        }

        /**
         * call public static String android.os.SystemProperties.get(String key) by reflection.
         */
        fun byReflection(key: String): String? = runCatching {
            // A reflection failure or a result that is not a String gives null.
            systemPropertiesGet?.invoke(null, key) as? String
        }.getOrNull()

        /**
         * Runs `getprop <key>` in a subprocess and reads its first output line.
         */
        fun bySubProcess(key: String): String? = runCatching {
            // Only the first output line is read. Any exception from exec or from reading is
            // logged and becomes null.
            Runtime.getRuntime().exec("getprop $key").runAndDestroy { it.inputStream.bufferedReader().readLine() }
        }.onFailure {
            LoggerHolder.log(4, LogTag.DEFAULT.name, null, it, "unknown_file", "unknown_method", 0)
        }.getOrNull()
    }

    object RomInfoDetector {
        /**
         * The vendor class is only queried on the first isHarmonyOS call, and that answer is
         * reused for the rest of the process.
         */
        private val harmonyOsLazy = lazy { checkHarmonyBrand() }
        internal fun isHarmonyOS() = harmonyOsLazy.value
        private fun checkHarmonyBrand(): Boolean =
            runCatching {
                val cls = Class.forName("com.huawei.system.BuildEx")
                // The comparison below ignores case, so "harmony" also matches. A missing class or
                // method makes runCatching yield false.
                val osBrand = cls.getMethod("getOsBrand").invoke(cls) as String?
                LoggerHolder.log(6, LogTag.DEFAULT.name, "huawei os brand = $osBrand", null, "unknown_file", "unknown_method", 0)
                if (osBrand == null) {
                    return false
                }
                "HARMONY".compareTo(osBrand, true) == 0
            }.getOrNull() ?: false

        /**
         * Flyme is checked through the display string. For example, DISPLAY "Flyme 9.2" uppercases
         * to "FLYME 9.2" and gives RomInfo("FLYME", "Flyme 9.2") with the original casing. No step
         * here starts a subprocess.
         */
        fun detectsRomInfoInMainThread(): RomInfo? {
            val displayName = Build.DISPLAY?.uppercase(Locale.ROOT)
            if (displayName?.contains("FLYME") == true) {
                return RomInfo("FLYME", Build.DISPLAY)
            }
            if (isHarmonyOS()) {
                return RomInfo("HARMONY", "UNKNOWN")
            }
            return detectFromProperties(GetProp::byReflection)
        }

        /**
         * The getprop subprocess blocks, so it is used only when the cheap checks find nothing,
         * and it runs on the IO dispatcher.
         */
        suspend fun detectsRomInfo(): RomInfo? {
            val romInfo = detectsRomInfoInMainThread()
            if (romInfo == null) {
                return withContext(Dispatchers.IO) {
                    detectFromProperties(GetProp::bySubProcess)
                }
            }
            LoggerHolder.log(6, LogTag.DEFAULT.name, "detectsRomInfoInMainThread: $romInfo", null, "unknown_file", "unknown_method", 0)
            return romInfo
        }

        // System property key to the ROM name it identifies
        private val romPropertyMap = arrayOf(
            "ro.miui.ui.version.name" to "MIUI",
            "ro.build.version.emui" to "EMUI",
            "ro.build.version.opporom" to "OPPO",
            "ro.vivo.os.version" to "VIVO"
        )

        /**
         * Keys are tried in array order, and the first non-empty value wins. For example, if the
         * MIUI key returns "" and the EMUI key returns "10.0", the result is RomInfo("EMUI",
         * "10.0"). The result is null when no key has a value.
         */
        internal fun detectFromProperties(getter: (String) -> String?) =
            romPropertyMap.firstNotNullOfOrNull { (key, name) ->
                getter.invoke(key)?.takeIf { it.isNotEmpty() }?.let { RomInfo(name, it) }
            }
    }

    // Calling this initializes the object, which starts the detection of detectedRomInfo.
    fun warmUp() {
    }

    data class RomInfo(val name: String, val version: String?)

    /**
     * With Main.immediate, a job started on the main thread runs at once until its first
     * suspension.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Started eagerly when the object is initialised, and each run overwrites the value saved by
     * the previous run.
     */
    private val detectedRomInfo: Deferred<RomInfo?> =
        scope.async { RomInfoDetector.detectsRomInfo().also { RomInfoStorage.save(it) } }

    @ExperimentalCoroutinesApi
    fun getRomInfo(): RomInfo? {
        // getCompleted throws if the job failed or was cancelled. runCatching swallows that, and
        // control falls through to the fallbacks.
        if (detectedRomInfo.isCompleted) {
            runCatching {
                val romInfo = detectedRomInfo.getCompleted()
                LoggerHolder.log(6, LogTag.DEFAULT.name, "detectedRomInfo: $romInfo", null, "unknown_file", "unknown_method", 0)
                return romInfo
            }
        }
        // The job has not finished or it failed. Repeat the non-blocking checks, and if they find
        // nothing, return the value saved by an earlier run, which may be null.
        val detectsRomInfoInMainThread = RomInfoDetector.detectsRomInfoInMainThread()
        if (detectsRomInfoInMainThread == null) {
            val savedRomInfo = getSavedRomInfo()
            LoggerHolder.log(6, LogTag.DEFAULT.name, "savedRomInfo: $savedRomInfo", null, "unknown_file", "unknown_method", 0)
            return savedRomInfo
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "detectsRomInfoInMainThread: $detectsRomInfoInMainThread", null, "unknown_file", "unknown_method", 0)
        return detectsRomInfoInMainThread
    }

    /**
     * Names are compared exactly, so "miui" never matches "MIUI". A null detection result gives
     * false.
     */
    suspend fun isRom(romName: String) = detectedRomInfo.await()?.name == romName

    /**
     * ROMs delegates to the private scope, so coroutines started on ROMs use the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
