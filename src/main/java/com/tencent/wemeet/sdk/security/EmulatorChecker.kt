/*
 * Decides whether the app is running on an emulator by combining many heuristic probes in two
 * stages. checkBasic returns true at once if one of a set of build properties matches. Otherwise
 * it scores signs: each weak sign adds 1 (build fields, missing camera, flash, Bluetooth or
 * light-sensor features, few sensors, an eth0 interface). Each strong sign adds 10 (a matching GL
 * renderer string, monkey testing, a shared folder, an Intel or AMD CPU, an x86 ABI). A total
 * above 3 counts as an emulator. checkAdvanced then looks for vendor-specific device files and
 * driver keywords and stops at the first hit. isEmulator runs the advanced stage only when the
 * basic one finds nothing, and turns any exception into false.
 */
package com.tencent.wemeet.sdk.security

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.opengl.GLES20
import android.os.Build
import android.os.Environment
import android.telephony.TelephonyManager
import com.tencent.wemeet.sdk.util.CloseableUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The platform line separator, used both to end each shell command and to rejoin lines of shell
 * output.
 */
private val lineSeparator: String? = System.getProperty("line.separator")

/**
 * Substrings that hasQemuDriverFile searches for in the first 1024 bytes of the driver and CPU
 * info files.
 */
private val qemuDriverKeywords = arrayOf("goldfish")

/**
 * Genymotion 常见 socket 路径。
 */
private val genySocketPaths = arrayOf(
    "/dev/socket/genyd",
    "/dev/socket/baseband_genyd",
)

/**
 * QEMU socket 常见路径。
 */
private val qemuSocketPaths = arrayOf(
    "/dev/socket/qemud",
    "/dev/qemu_pipe",
)

/**
 * x86_android / ttVM / vbox 常见配置文件。
 */
private val x86ConfigFiles = arrayOf(
    "ueventd.android_x86.rc",
    "x86.prop",
    "ueventd.ttVM_x86.rc",
    "init.ttVM_x86.rc",
    "fstab.ttVM_x86",
    "fstab.vbox86",
    "init.vbox86.rc",
    "ueventd.vbox86.rc",
)

/**
 * Andy 常见配置文件。
 */
private val andyConfigFiles = arrayOf(
    "fstab.andy",
    "ueventd.andy.rc",
)

/**
 * Nox 常见配置文件。
 */
private val noxConfigFiles = arrayOf(
    "fstab.nox",
    "init.nox.rc",
    "ueventd.nox.rc",
)

/**
 * Matches Build.HARDWARE exactly or by substring; however many patterns match, each hasEmulator*
 * check adds at most one point in checkBasic.
 */
private fun hasEmulatorHardware(): Boolean {
    val hardware = Build.HARDWARE
    return hardware == "ranchu" ||
            hardware == "goldfish" ||
            hardware == "vbox86" ||
            hardware.contains("nox") ||
            hardware.contains("android_x86") ||
            hardware.contains("ttVM_x86")
}

/**
 * Compares DeviceModel.model both exactly and by substring; matching is case-sensitive, so
 * "emulator" in lower case is not caught here.
 */
private fun hasEmulatorModel(): Boolean {
    val model = DeviceModel.model
    return model == "sdk" ||
            model == "Android SDK built for arm64" ||
            model == "Android SDK built for armv7" ||
            model == "Android SDK built for x86" ||
            model == "Android SDK built for x86_64" ||
            model.contains("Emulator") ||
            model == "google_sdk" ||
            model.contains("Droid4X") ||
            model.contains("TiantianVM") ||
            model.contains("Andy")
}

/**
 * The substring tests make this broad: any device name containing "x86" counts, not only the
 * generic names.
 */
private fun hasEmulatorDevice(): Boolean {
    val device = Build.DEVICE
    return device == "generic" ||
            device == "generic_arm64" ||
            device == "generic_x86" ||
            device == "generic_x86_64" ||
            device == "vbox86p" ||
            device.contains("Andy") ||
            device.contains("ttVM_Hdragon") ||
            device.contains("Droid4X") ||
            device.contains("nox") ||
            device.contains("x86") ||
            device.contains("aries")
}

/**
 * Only the "android" comparison ignores case, using the default locale; every other comparison is
 * exact or case-sensitive.
 */
private fun hasEmulatorBrand(): Boolean {
    val brand = Build.BRAND
    return brand == "generic" ||
            brand.lowercase(Locale.getDefault()) == "android" ||
            brand == "generic_arm64" ||
            brand == "generic_x86" ||
            brand == "generic_x86_64" ||
            brand == "TTVM" ||
            brand.contains("Andy")
}

private fun hasEmulatorManufacturer(): Boolean {
    val manufacturer = Build.MANUFACTURER
    return manufacturer == "unknown" ||
            manufacturer == "Genymotion" ||
            manufacturer.contains("Andy") ||
            manufacturer.contains("MIT") ||
            manufacturer.contains("nox") ||
            manufacturer.contains("TiantianVM")
}

/**
 * Any product name containing "sdk" anywhere matches through the plain contains test, whatever
 * else it contains.
 */
private fun hasEmulatorProduct(): Boolean {
    val product = Build.PRODUCT
    return product == "sdk_x86_64" ||
            product == "sdk_google_phone_x86" ||
            product == "sdk_google_phone_x86_64" ||
            product == "sdk_google_phone_arm64" ||
            product == "vbox86p" ||
            product.contains("sdk") ||
            product.contains("Andy") ||
            product.contains("ttVM_Hdragon") ||
            product.contains("google_sdk") ||
            product.contains("Droid4X") ||
            product.contains("nox") ||
            product.contains("sdk_x86") ||
            product.contains("sdk_google") ||
            product.contains("vbox86p") ||
            product.contains("aries")
}

/**
 * Tries each existing, readable file in turn and stops at the first one whose leading bytes
 * contain a keyword; a keyword later in the file is not seen.
 */
private fun hasQemuDriverFile(): Boolean {
    val databases = arrayOf(File("/proc/tty/drivers"), File("/proc/cpuinfo"))
    var exists = false
    for (database in databases) {
        if (!database.exists() || !database.canRead()) {
            continue
        }
        // Each file gets a fresh buffer, so data from the previous file cannot leak into this
        // search.
        val buf = ByteArray(1024)
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(database)
            fis.read(buf)
            fis.close()
        } catch (e: FileNotFoundException) {
            LoggerHolder.d(LogTag.DEFAULT, "file not found: ${e.message}")
        } catch (e: IOException) {
            LoggerHolder.d(LogTag.DEFAULT, "io exception: ${e.message}")
        } finally {
            fis?.close()
        }
        // If the read failed, buf holds no file data, so no keyword is found and the next file is
        // tried.
        val output = String(buf)
        for (keyword in qemuDriverKeywords) {
            if (output.contains(keyword)) {
                exists = true
                break
            }
        }
        if (exists) {
            break
        }
    }
    return exists
}

private fun hasBluestacksRenderer(): Boolean {
    // glGetString returns null when no GL context is current on the calling thread, and that case
    // gives false.
    val renderer = GLES20.glGetString(GLES20.GL_RENDERER)
    return renderer != null && (renderer.contains("Bluestacks") || renderer.contains("Translator"))
}

private fun hasEth0Interface(): Boolean {
    try {
        // A null interface list and a SocketException are both treated as no eth0.
        val interfaces = NetworkInterface.getNetworkInterfaces() ?: return false
        while (interfaces.hasMoreElements()) {
            val name = interfaces.nextElement().name
            if (name == "eth0") {
                return true
            }
        }
        return false
    } catch (e: SocketException) {
        LoggerHolder.d(LogTag.DEFAULT, "eth0 not found: ${e.message}")
        return false
    }
}

private fun hasTaintClass(): Boolean {
    try {
        // Only whether the class can be loaded is tested; none of its members are used.
        Class.forName("dalvik.system.Taint")
        return true
    } catch (e: ClassNotFoundException) {
        LoggerHolder.d(LogTag.DEFAULT, "hasTaintClass: ${e.message}")
    }
    return false
}

private fun hasShareFolder(): Boolean {
    try {
        // The path is <external storage>/windows/BstSharedFolder, built with the platform
        // separator.
        if (File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + "windows" + File.separatorChar + "BstSharedFolder").exists()) {
            return true
        }
    } catch (e: NullPointerException) {
        LoggerHolder.d(LogTag.DEFAULT, "checkShareFolder: ${e.message}")
    }
    return false
}

private fun isMonkeyRunning(): Boolean {
    return ActivityManager.isUserAMonkey()
}

private fun hasIntelOrAmdCpu(): Boolean {
    // readCpuInfo returns lower-cased text, or an empty string when the command fails; the empty
    // case returns false before the substring tests.
    val cpu = readCpuInfo()
    val cpuInfo: String = cpu.lowercase(Locale.getDefault())
    if (cpuInfo.isEmpty()) {
        return false
    }
    return cpuInfo.contains("intel") || cpuInfo.contains("amd")
}

private fun readCpuInfo(): String {
    val result: String
    var cmd: ProcessBuilder
    // cat runs as a child process; its output lines are joined with no separator, which is enough
    // for a substring search.
    val args = arrayOf("/system/bin/cat", "/proc/cpuinfo")
    var sbb: StringBuffer
    var input: BufferedReader? = null
    var process: Process? = null
    try {
        cmd = ProcessBuilder(*args)
        process = cmd.start()
        sbb = StringBuffer()
        input = BufferedReader(InputStreamReader(process!!.inputStream, "utf-8"))
        while (true) {
            val line = input.readLine() ?: break
            sbb.append(line)
        }
        input.close()
        result = sbb.toString()
        return result.lowercase(Locale.getDefault())
    } catch (ex: IOException) {
        ex.printStackTrace()
    } finally {
        if (input != null) {
            CloseableUtil.closeQuietly(input)
        }
        // The child process is destroyed on every path; after an IOException the method falls
        // through and returns an empty string.
        process?.destroy()
    }
    return ""
}

private fun hasX86Abi(): Boolean {
    // The getprop line is fed to sh without root, and only stdout is examined. Any ABI containing
    // x86 (x86 or x86_64) gives true; every other value, including empty output from a failed
    // shell, gives false.
    val commandResult = runShellCommand(arrayOf("getprop ro.product.cpu.abi"), false, true)
    return when {
        commandResult.successMsg.contains("x86") -> true
        commandResult.successMsg.contains("armeabi-v7a") -> false
        commandResult.successMsg.contains("arm64-v8a") -> false
        else -> false
    }
}

@SuppressLint("DefaultLocale")
private fun checkEmulatorProperties(context: Context): Boolean {
    // One match here makes checkBasic return true at once and skip the scoring. The tests mix
    // exact, prefix and substring comparisons, and some lower-case the field first with either the
    // default or the root locale. The context is used only for the carrier-name test.
    val model = DeviceModel.model
    return model.contains("google_sdk")
        || model.lowercase(Locale.getDefault()).contains("droid4x")
        || model.contains("Emulator")
        || model.contains("Android SDK built for x86")
        || Build.MANUFACTURER.contains("Genymotion")
        || Build.HARDWARE == "goldfish"
        || Build.HARDWARE == "vbox86"
        || Build.PRODUCT == "sdk"
        || Build.PRODUCT == "google_sdk"
        || Build.PRODUCT == "sdk_x86"
        || Build.PRODUCT == "vbox86p"
        || Build.BOARD.lowercase(Locale.getDefault()).contains("nox")
        || Build.BOOTLOADER.lowercase(Locale.getDefault()).contains("nox")
        || Build.HARDWARE.lowercase(Locale.ROOT).contains("nox")
        || Build.PRODUCT.lowercase(Locale.ROOT).contains("nox")
        || Build.HOST.contains("Droid4x-BuildStation")
        || Build.MANUFACTURER.startsWith("iToolsAVM")
        || Build.DEVICE.startsWith("iToolsAVM")
        || model.startsWith("iToolsAVM")
        || Build.BRAND.startsWith("generic")
        || Build.HARDWARE.startsWith("vbox86")
        || isCarrierNamedAndroid(context)
        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
        || "google_sdk" == Build.PRODUCT
}

/**
 * Gives false when the telephony service is missing or the operator name is null, since null never
 * equals "android".
 */
private fun isCarrierNamedAndroid(context: Context): Boolean = "android" == (context.getSystemService(
    Context.TELEPHONY_SERVICE
) as? TelephonyManager)?.networkOperatorName?.lowercase(Locale.getDefault())

private fun hasFewSensors(context: Context): Boolean {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return false
    // -1 is Sensor.TYPE_ALL, so every sensor is counted, and fewer than 10 is a weak sign; a
    // missing sensor service returns false above and adds no point.
    return sensorManager.getSensorList(-1).size < 10
}

private fun hasCameraAnyFeature(context: Context): Boolean {
    return context.packageManager.hasSystemFeature("android.hardware.camera.any")
}

private fun hasCameraFlashFeature(context: Context): Boolean {
    return context.packageManager.hasSystemFeature("android.hardware.camera.flash")
}

private fun hasBluetoothFeature(context: Context): Boolean {
    return context.packageManager.hasSystemFeature("android.hardware.bluetooth")
}

private fun hasLightSensor(context: Context): Boolean {
    // Without a sensor service this returns false, which checkBasic then scores as a missing light
    // sensor.
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return false
    return sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null
}

/**
 * Used only in checkBasic together with hasTaintClass; both must hold to add a point.
 */
private fun hasAppAnalysisPackage(context: Context): Boolean = isPackageInstalled(context, "org.appanalysis")

/**
 * Returns on the first path that exists. The config file names in the arrays are relative, so File
 * resolves them against the process's current directory.
 */
private fun existsAnyPath(paths: Array<String>): Boolean {
    for (path in paths) {
        if (File(path).exists()) {
            return true
        }
    }
    return false
}

private fun isPackageInstalled(context: Context, packageName: String?): Boolean {
    return if (packageName == null) {
        false
    } else try {
        // getInstallerPackageName throws IllegalArgumentException for a package that is not
        // installed, so reaching the next line means it exists; the installer name itself is
        // ignored.
        context.packageManager.getInstallerPackageName(packageName)
        true
    } catch (e: IllegalArgumentException) {
        LoggerHolder.d(LogTag.DEFAULT, "hasPackageNameInstalled not found: ${e.message}")
        false
    }
}

// Feeds the commands to an sh (or su) shell and optionally collects its stdout and stderr.
private fun runShellCommand(commands: Array<String?>?, isTargetRoot: Boolean, isNeedResultMsg: Boolean): CommandResult {
    // Null or empty input returns exit code -1 with empty messages and never starts a shell.
    if (commands == null || commands.isEmpty()) {
        return CommandResult(-1, "", "")
    }
    var result = -1
    var process: Process? = null
    var successResult: BufferedReader? = null
    var errorResult: BufferedReader? = null
    var successMsg: StringBuilder? = null
    var errorMsg: StringBuilder? = null
    var os: DataOutputStream? = null
    try {
        // isTargetRoot chooses su instead of sh; hasX86Abi passes false.
        process = Runtime.getRuntime().exec(if (isTargetRoot) "su" else "sh")
        os = DataOutputStream(process.outputStream)

        // Null entries are skipped; each command is written as UTF-8, followed by the separator,
        // and flushed so the shell receives it straight away.
        for (command in commands) {
            if (command == null) {
                continue
            }
            os.write(command.toByteArray(Charsets.UTF_8))
            os.writeBytes(lineSeparator)
            os.flush()
        }
        // The trailing exit makes the shell end after the commands, so waitFor below returns
        // instead of waiting on open stdin.
        os.writeBytes("exit" + lineSeparator)
        os.flush()
        // Output is read only after the shell has exited; result stays -1 if an exception is
        // thrown before this point.
        result = process.waitFor()
        if (isNeedResultMsg) {
            successMsg = StringBuilder()
            errorMsg = StringBuilder()
            successResult = process.inputStream.bufferedReader(charset = Charsets.UTF_8)
            errorResult = process.errorStream.bufferedReader(charset = Charsets.UTF_8)
            // Lines are rejoined with the separator between them and none at the end: lines a and
            // b give a, separator, b.
            var s = successResult.readLine()
            if (s != null) {
                successMsg.append(s)
                while (true) {
                    s = successResult.readLine()
                    if (s == null) {
                        break
                    }
                    successMsg.append(lineSeparator).append(s)
                }
            }
            s = errorResult.readLine()
            if (s != null) {
                errorMsg.append(s)
                while (true) {
                    s = errorResult.readLine()
                    if (s == null) {
                        break
                    }
                    errorMsg.append(lineSeparator).append(s)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        if (os != null) {
            CloseableUtil.closeQuietly(os)
        }
        if (successResult != null) {
            CloseableUtil.closeQuietly(successResult)
        }
        if (errorResult != null) {
            CloseableUtil.closeQuietly(errorResult)
        }
        process?.destroy()
    }
    // Each message is an empty string when output was not requested or the shell failed to start.
    return CommandResult(result, successMsg?.toString() ?: "", errorMsg?.toString() ?: "")
}

internal suspend fun checkBasic(context: Context): Boolean = coroutineScope {
    // A property match short-circuits the function; none of the scored checks run.
    if (checkEmulatorProperties(context)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkDeviceInfo", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    // Weak signs add 1 and strong signs add 10, so with the check > 3 rule one strong sign decides
    // alone, while weak signs need four together. For example, few sensors, no flash, no light
    // sensor and an eth0 interface give 4, an emulator; any three give 3, not one.
    var check = 0
    if (hasFewSensors(context)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "getSensorNumber", null, "unknown_file", "unknown_method", 0)
        check++
    }
    if (!hasCameraAnyFeature(context)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "supportCamera", null, "unknown_file", "unknown_method", 0)
        check++
    }
    if (!hasBluetoothFeature(context)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "supportBluetooth", null, "unknown_file", "unknown_method", 0)
        check++
    }
    if (!hasCameraFlashFeature(context)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "supportCameraFlash", null, "unknown_file", "unknown_method", 0)
        check++
    }
    if (!hasLightSensor(context)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hasLightSensor", null, "unknown_file", "unknown_method", 0)
        check++
    }
    if (hasEmulatorProduct()) check++
    if (hasEmulatorManufacturer()) check++
    if (hasEmulatorBrand()) check++
    if (hasEmulatorDevice()) check++
    if (hasEmulatorModel()) check++
    if (hasEmulatorHardware()) check++
    if (hasEth0Interface()) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hasEth0Interface", null, "unknown_file", "unknown_method", 0)
        check++
    }
    // The class and the package must both be present to add a point.
    if (hasTaintClass() && hasAppAnalysisPackage(context)) {
        check++
    }
    if (hasBluestacksRenderer()) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkOpenGL", null, "unknown_file", "unknown_method", 0)
        check += 10
    }
    if (isMonkeyRunning()) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isUserAMonkey", null, "unknown_file", "unknown_method", 0)
        check += 10
    }
    // The file, subprocess and shell probes block, so they run on the IO dispatcher; check is
    // updated inside this block, and checkBasic suspends until the block finishes.
    withContext(Dispatchers.IO) {
        if (hasShareFolder()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "checkShareFolder", null, "unknown_file", "unknown_method", 0)
            check += 10
        }
        if (hasIntelOrAmdCpu()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "checkIsNotRealPhone", null, "unknown_file", "unknown_method", 0)
            check += 10
        }
        if (hasX86Abi()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "checkCpuAbiX86", null, "unknown_file", "unknown_method", 0)
            check += 10
        }
    }
    check > 3
}

/**
 * Each probe returns true on its first hit, in a fixed order: socket paths, two sets of config
 * files, driver keywords, pipe paths, then x86 config files. The result is false only when none of
 * them matches. The file checks run on the caller's dispatcher.
 */
internal suspend fun checkAdvanced(): Boolean = coroutineScope {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "checkAdvanced", null, "unknown_file", "unknown_method", 0)
    if (existsAnyPath(genySocketPaths)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkFiles(GENY_FILES)", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    if (existsAnyPath(andyConfigFiles)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkFiles(ANDY_FILES)", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    if (existsAnyPath(noxConfigFiles)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkFiles(NOX_FILES)", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    if (hasQemuDriverFile()) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkQEmuDrivers", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    if (existsAnyPath(qemuSocketPaths)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkFiles(PIPES)", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    if (existsAnyPath(x86ConfigFiles)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkFiles(X86_FILES)", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    false
}

suspend fun isEmulator(context: Context): Boolean = coroutineScope {
    try {
        // Because of ||, checkAdvanced runs only when checkBasic returned false.
        checkBasic(context) || checkAdvanced()
    } catch (e: Exception) {
        // An exception from either stage is logged and reported as not an emulator.
        LoggerHolder.log(3, LogTag.DEFAULT.name, "isEmulator: ${e.message}", null, "unknown_file", "unknown_method", 0)
        false
    }
}
