package com.tencent.wemeet.sdk.security

import android.content.Context
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Property evidence alone is decisive; everything else adds to a score that must exceed 3.
 */
internal suspend fun checkBasic(context: Context): Boolean = coroutineScope {
    if (EmulatorDetector.isEmulatorByProperties(context)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkDeviceInfo", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    // Weak signals add 1 and strong ones add 10. Missing camera, Bluetooth and flash give 3, which
    // is not enough; adding eth0 gives 4, which flags the device.
    var check = 0
    if (EmulatorDetector.isSensorCountLow(context)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "getSensorNumber", null, "unknown_file", "unknown_method", 0)
        check++
    }
    if (!EmulatorDetector.hasAnyCamera(context)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "supportCamera", null, "unknown_file", "unknown_method", 0)
        check++
    }
    if (!EmulatorDetector.hasBluetooth(context)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "supportBluetooth", null, "unknown_file", "unknown_method", 0)
        check++
    }
    if (!EmulatorDetector.hasCameraFlash(context)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "supportCameraFlash", null, "unknown_file", "unknown_method", 0)
        check++
    }
    if (!EmulatorDetector.isLightSensorAvailable(context)) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hasLightSensor", null, "unknown_file", "unknown_method", 0)
        check++
    }
    if (EmulatorDetector.isEmulatorProduct()) check++
    if (EmulatorDetector.isEmulatorManufacturer()) check++
    if (EmulatorDetector.isEmulatorBrand()) check++
    if (EmulatorDetector.isEmulatorDevice()) check++
    if (EmulatorDetector.isEmulatorModel()) check++
    if (EmulatorDetector.isEmulatorHardware()) check++
    if (EmulatorDetector.hasEth0()) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hasEth0Interface", null, "unknown_file", "unknown_method", 0)
        check++
    }
    // Both conditions must hold to add the single point.
    if (EmulatorDetector.hasTaint() && EmulatorDetector.isAppAnalysisInstalled(context)) {
        check++
    }
    // Any single +10 signal is already over the threshold on its own.
    if (EmulatorDetector.hasBluestacks()) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkOpenGL", null, "unknown_file", "unknown_method", 0)
        check += 10
    }
    if (EmulatorDetector.isMonkey()) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isUserAMonkey", null, "unknown_file", "unknown_method", 0)
        check += 10
    }
    // These checks run on the IO dispatcher so their blocking reads stay off the caller's thread.
    // check is shared but only written sequentially here.
    withContext(Dispatchers.IO) {
        if (EmulatorDetector.hasShareFolderPresent()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "checkShareFolder", null, "unknown_file", "unknown_method", 0)
            check += 10
        }
        if (EmulatorDetector.hasIntelOrAmd()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "checkIsNotRealPhone", null, "unknown_file", "unknown_method", 0)
            check += 10
        }
        if (EmulatorDetector.hasX86Abi2()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "checkCpuAbiX86", null, "unknown_file", "unknown_method", 0)
            check += 10
        }
    }
    // Strictly greater than 3, so four weak signals are the minimum without a strong one.
    check > 3
}

/**
 * The first matching check returns true. Order only decides which one gets logged.
 */
internal suspend fun checkAdvanced(): Boolean = coroutineScope {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "checkAdvanced", null, "unknown_file", "unknown_method", 0)
    if (EmulatorDetector.isAnyPathPresent(EmulatorDetector.getGenySocketPaths())) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkFiles(GENY_FILES)", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    if (EmulatorDetector.isAnyPathPresent(EmulatorDetector.getAndyConfigFiles())) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkFiles(ANDY_FILES)", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    if (EmulatorDetector.isAnyPathPresent(EmulatorDetector.getNoxConfigFiles())) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkFiles(NOX_FILES)", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    if (EmulatorDetector.hasQemuDriver()) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkQEmuDrivers", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    if (EmulatorDetector.isAnyPathPresent(EmulatorDetector.getQemuSocketPaths())) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkFiles(PIPES)", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    if (EmulatorDetector.isAnyPathPresent(EmulatorDetector.getX86ConfigFiles())) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "checkFiles(X86_FILES)", null, "unknown_file", "unknown_method", 0)
        return@coroutineScope true
    }
    false
}

suspend fun isEmulator(context: Context): Boolean = coroutineScope {
    try {
        // Advanced checks only run when the basic check returns false.
        EmulatorDetector.isEmulatorBasicAsync(context) || EmulatorDetector.isEmulatorAdvancedAsync()
    } catch (e: Exception) {
        // Any exception reports the device as not an emulator.
        LoggerHolder.log(3, LogTag.DEFAULT.name, "isEmulator: ${e.message}", null, "unknown_file", "unknown_method", 0)
        false
    }
}
