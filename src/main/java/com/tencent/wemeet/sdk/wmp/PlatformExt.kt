/*
 * Collects device, app, network and environment facts for callers and pushes system events into
 * native functions declared with external, all through one singleton bound to the application
 * context. Properties and the init block run in source order when the object is first touched: the
 * context is read, then the locale and collator are fixed, then the network monitor is created.
 * Nothing is observed until registerReceiver is called; it starts the network monitor, the headset
 * receiver and the signal listener. Those listeners write mHeadsetPlugIn and
 * mCellularSignalStrength and forward changes to native code, while the getters only read those
 * fields.
 */
package com.tencent.wemeet.sdk.wmp

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetManager
import android.media.AudioManager
import android.net.TrafficStats
import android.net.wifi.WifiManager
import android.os.Debug
import android.os.LocaleList
import android.os.Process
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager

import androidx.annotation.Keep
import androidx.core.content.pm.PackageInfoCompat

import com.tencent.wemeet.ktextensions.isPermissionGranted
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.libraryloader.LibraryLoaderHolder
import com.tencent.wemeet.sdk.media.AudioRecordingMonitor
import com.tencent.wemeet.sdk.os.ROMs
import com.tencent.wemeet.sdk.security.EnvironmentChecker
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.LocalIpHelper
import com.tencent.wemeet.sdk.util.ProcessInfoProvider
import com.tencent.wemeet.sdk.util.constant.PathConstants
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.wmp.net.BaseNetworkMonitor
import com.tencent.wemeet.sdk.wmp.net.NetworkMonitorFactory

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.Collator
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap

import kotlinx.coroutines.ExperimentalCoroutinesApi

@SuppressLint("StaticFieldLeak")
@Keep
object PlatformExt {
    /**
     * Cached once so the traffic queries always ask about this app's own UID.
     */
    private val myUid = Process.myUid()
    private val phoneStateListener by lazy { PhoneSignalListener() }
    private val mContext = AppContextHolder.instance.getContext()

    @JvmStatic
    var batteryLevel = 100
    private var locale: Locale
    private var mCollator: Collator

    /**
     * The collation locale is fixed here, once, from the first entry of the default locale list;
     * later system language changes do not reach mCollator.
     */
    init {
        locale = LocaleList.getDefault()[0]
        LoggerHolder.log(6, LogTag.DEFAULT.name, "local = $locale", null, "unknown_file", "unknown_method", 0)
        // Any locale whose string contains "zh" (for example zh_TW or zh_HK) is collapsed to
        // simplified Chinese, so every Chinese variant sorts the same way.
        if (locale.toString().contains("zh")) {
            locale = Locale.SIMPLIFIED_CHINESE
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "local changed = $locale", null, "unknown_file", "unknown_method", 0)
        mCollator = Collator.getInstance(locale)
    }

    private var mHeadsetPlugIn = false

    // 由信号强度监听器更新
    @JvmField
    var mCellularSignalStrength = 0

    private val mNetworkListener = NetworkMonitorFactory().createMonitor()

    private val mAudioManager: AudioManager by lazy {
        mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * The keys are held weakly, so a cached listing can disappear once its path string is
     * unreachable and is then read again from the assets.
     */
    private val weakAssetListHashMap = WeakHashMap<String, Array<String>>()

    /**
     * Member extension, so it can only be used inside this object's scope; a SecurityException
     * from reading level is printed and turned into level 0.
     */
    fun SignalStrength.getLevelSafely(): Int {
        return try {
            level
        } catch (e: SecurityException) {
            e.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun getAppVersion(): String {
        return "3.12.401.11"
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getAppVersionCode(): Long {
        // A missing package or any exception from the package manager yields 0, so callers cannot
        // tell a failure from a real code of 0.
        return try {
            val packageInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0) ?: return 0
            PackageInfoCompat.getLongVersionCode(packageInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            0;
        }
    }

    @JvmStatic
    private fun getAppVersionForShow(): String {
        return if ("debug" == "publish_release" || "dev_release" == "publish_release") {
            getAppVersion()
        } else {
            "3.12.401.11"
        }
    }

    @JvmStatic
    private fun getClassLoader(): ClassLoader? {
        return this.javaClass.classLoader
    }

    /**
     * 拷贝字符串至设备剪切板
     * @param text 字符串
     */
    @JvmStatic
    private fun copyStringToPasteboard(text: String) {
        ClipboardHelper.copyLabeledText(mContext, "", text)
    }

    /**
     * 判断设备是否支持某系统特性
     */
    @JvmStatic
    private fun hasSystemFeature(feature: String): Boolean {
        return mContext.packageManager.hasSystemFeature(feature)
    }

    /**
     * 清空设备剪切板
     */
    @JvmStatic
    private fun clearClipBoardContent() {
        ClipboardHelper.clearClipboard(mContext)
    }

    /**
     * 获取设备内存大小（GB）
     */
    @JvmStatic
    fun getMemorySize(): String {
        // Uses the context from the holder directly rather than mContext, though both come from
        // the same holder.
        val activityManager =
            AppContextHolder.instance.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // ENGLISH locale forces a dot as the decimal separator whatever the device language is.
        // Example: totalMem 6,000,000,000 bytes / 1,073,741,824 = 5.587…, giving "5.6".
        return String.format(
            Locale.ENGLISH,
            "%.1f",
            memoryInfo.totalMem.toFloat() / (1024 * 1024 * 1024)  // 单位为byte,字节
        )
    }

    @JvmStatic
    fun getLogDir(): String {
        return PathConstants.logDir(mContext).absolutePath
    }

    /**
     * 获取cpu信息
     */
    @JvmStatic
    private fun getCpuTextInfo(): String {
        // Only the first line of /proc/cpuinfo is read. The return inside use is a non-local
        // return from this method, and use still closes the reader.
        return try {
            FileReader("/proc/cpuinfo").use { fr ->
                val br = BufferedReader(fr)
                val line = br.readLine()
                // "processor : 0" splits into two parts and gives "0"; a line with no colon, or
                // with more than one, is returned whole and trimmed. An empty file yields a null
                // line, and the exception that follows is caught and returns "".
                val array = line.split(":")
                if (array.size == 2) {
                    return array[1].trim()
                }
                line.trim()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 被检测的对象使用的网络类型
     */
    @JvmStatic
    private fun getActiveNetworkType(): Int {
        return mNetworkListener.getNetworkType()
    }

    /**
     * 获取wifi的内网网关IP
     */
    @JvmStatic
    @Throws(UnknownHostException::class)
    private fun getGatewayIP(): String? {
        val wifiManager =
            mContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val dhcpInfo = wifiManager.dhcpInfo
        return if (dhcpInfo == null) {
            null
        } else {
            val os = ByteBuffer.allocate(4)
            os.order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().put(dhcpInfo.gateway)
            InetAddress.getByAddress(os.array()).hostAddress
        }

    }

    @JvmStatic
    @Throws(IOException::class)
    private fun getAssetList(path: String): Array<String> {
        // A null from assets.list is stored as an empty array, so a missing path is also cached
        // and not queried again while its entry lives.
        return weakAssetListHashMap[path]
            ?: (AppContextHolder.instance.getContext().assets.list(path) ?: arrayOf()).also {
                weakAssetListHashMap[path] = it
            }
    }

    @JvmStatic
    private fun getActiveAudioRecordingCount(): Long {
        return AudioRecordingMonitor.recordingCount.toLong()
    }

    /**
     * 安装SO库
     * @param libName so库名称
     */
    @JvmStatic
    private fun installLibrary(libName: String): String? {
        // Logs which global loader is in use before delegating; the returned string comes straight
        // from that loader's installLibrary.
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "LibraryLoader.global = ${LibraryLoaderHolder.instance.getGlobal()}",
            null, "unknown_file", "unknown_method", 0
        )
        return LibraryLoaderHolder.instance.getGlobal().installLibrary(libName)
    }

    @JvmStatic
    private fun getCurrentAndroidID(): String {
        return DeviceInfo2.currentDeviceId
    }

    /**
     * 是否处于调试状态
     */
    @JvmStatic
    private fun isDebuggerConnected(): Boolean {
        return Debug.isDebuggerConnected()
    }

    /**
     * 返回wifi的ssid占位字符串
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    private fun getSSID(): String {
        return "<unknown-ssid-without-permission>"
    }

    /**
     * 网络是否已连接
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        return mNetworkListener.isNetworkConnected()
    }

    /**
     * Pulls the current type and connection state from the monitor and pushes them to native code,
     * so the native side can get the state without waiting for a change event.
     */
    @JvmStatic
    fun requestNetworkState() {
        val activeNetworkType = getActiveNetworkType()
        val networkConnected = isNetworkConnected()
        onNetworkChanged(activeNetworkType, networkConnected)
    }

    /**
     * 是否使用vpn代理网络
     */
    @JvmStatic
    private fun isUsingVpn(): Boolean {
        return EnvironmentChecker.isUsingVpn()
    }

    /**
     * 是否禁止对某个权限的申请
     */
    @JvmStatic
    private fun isPermissionDenied(name: String) = (!mContext.isPermissionGranted(name)).also {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isPermissionDenied = $it", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * 是否是安卓平板
     */
    @JvmStatic
    private fun isAndroidTablet(): Boolean {
        return DeviceInfo2.instance.isAndroidTablet()
    }

    /**
     * 是否模拟器
     */
    @JvmStatic
    private fun isEmulator(): Boolean {
        return EnvironmentChecker.isEmulator()
    }

    /**
     * 是否root设备
     */
    @JvmStatic
    private fun isRootDevice(): Boolean {
        return EnvironmentChecker.isRootDevice()
    }

    /**
     * 是否正在使用高风险应用
     */
    @JvmStatic
    private fun isUsingRiskApp(): Boolean {
        return EnvironmentChecker.isUsingRiskApp()
    }

    /**
     * 获取剪切板内容
     */
    @JvmStatic
    private fun getClipBoardContent(): String {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "resume by web process ${getResumeByWebProcess()}",
            null, "unknown_file", "unknown_method", 0
        )
        // The flag is consumed once. The first read after setResumeByWebProcess(true) returns ""
        // and clears it, and the next read returns the real clipboard text.
        if (resumeByWebProcess) {
            resumeByWebProcess = false
            return ""
        }
        return ClipboardHelper.getClipboardText(mContext).toString()
    }

    /**
     * 获取加密密钥
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    private fun getEncryptKey(): String {
        return DeviceInfo2.getAndroidIdOrDefault(mContext)
    }

    /**
     * 已安装的反诈应用数量
     */
    @JvmStatic
    private fun installedAntiFraudAppCount(): Long {
        return EnvironmentChecker.storedLong
    }

    /**
     * 按当前语言的排序规则判断lhs是否排在rhs之前
     */
    @JvmStatic
    private fun compareString(lhs: String, rhs: String): Boolean {
        // True only when lhs sorts strictly before rhs under the locale fixed at init; equal
        // strings give false.
        return mCollator.compare(lhs, rhs) < 0
    }

    @JvmStatic
    fun setResumeByWebProcess(resume: Boolean) {
        resumeByWebProcess = resume
    }

    @JvmStatic
    fun getResumeByWebProcess(): Boolean {
        return resumeByWebProcess
    }

    /**
     * Declared after the methods that use it, but it is still set to false when the object is
     * initialised, before any of them can run.
     */
    private var resumeByWebProcess = false

    @JvmStatic
    @ExperimentalCoroutinesApi
    private fun getRomName(): String {
        return ROMs.getRomInfo()?.name ?: "UNKNOWN"
    }

    /**
     * 注册headset plug和network broadcast
     */
    fun registerReceiver() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "register receiver", null, "unknown_file", "unknown_method", 0)
        // The monitor must be started here before getActiveNetworkType and isNetworkConnected
        // report live values.
        mNetworkListener.start(mContext, NetworkStateListener())
        // One receiver instance handles two filters, so its onReceive sees both wired plug and
        // Bluetooth headset actions.
        val headsetReceiver = HeadsetPlugReceiver()
        mContext.registerReceiver(headsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        mContext.registerReceiver(
            headsetReceiver,
            IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        )
        (mContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.run {
            listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
        }
    }

    /**
     * Turns monitor callbacks into onNetworkChanged calls: a type change is reported as connected
     * with that type.
     */
    class NetworkStateListener : BaseNetworkMonitor.Listener {

        override fun onNetworkTypeChanged(type: Int) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "onConnected", null, "unknown_file", "unknown_method", 0)
            onNetworkChanged(type, true)
        }

        /**
         * Reported to native code as disconnected, with the received level value passed in the
         * type argument.
         */
        override fun onNetworkLevelChanged(level: Int) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "onDisconnected", null, "unknown_file", "unknown_method", 0)
            onNetworkChanged(level, false)
        }
    }

    external fun onAppResume()

    external fun onAppPause()

    @JvmStatic
    external fun onCameraAvailableStateChanged(state: Boolean)

    @JvmStatic
    external fun setNativeAssetManager(assetManager: AssetManager)

    @JvmStatic
    external fun onMicAvailableStateChangeChanged(state: Boolean)

    @JvmStatic
    private external fun onHeadsetPlugChanged(isPlugIn: Boolean)

    @JvmStatic
    private external fun onNetworkChanged(type: Int, isConnected: Boolean)

    /**
     * 根据时区名称获取指定时间（秒）的时区偏移（秒）
     */
    @JvmStatic
    private fun getTimeZoneOffset(time_zone_name: String, unix_time: Long): Int {
        // The input is seconds, but TimeZone works in milliseconds, so the time is scaled up and
        // the result scaled back down. The offset includes daylight saving at that instant.
        // Example: "Asia/Shanghai" gives 28,800,000 ms, which returns 28800. An ID TimeZone does
        // not know resolves to GMT, giving 0.
        return TimeZone.getTimeZone(time_zone_name).getOffset(unix_time * 1000) / 1000
    }

    /**
     * 获取本机ip地址
     */
    @JvmStatic
    private fun getIpAddress(): String {
        return LocalIpHelper.getLocalIpAddress()
    }

    /**
     * 获取系统唯一标识IMEI
     */
    @JvmStatic
    private fun getImei(): String {
        return DeviceInfo2.instance.getImei(mContext)
    }

    /**
     * 获取系统唯一标识AndroidID
     */
    @JvmStatic
    private fun getAndroidID(): String {
        return DeviceInfo2.instance.getAndroidId(mContext)
    }

    /**
     * 获得设备model
     */
    @JvmStatic
    private fun getDeviceModel(): String {
        return DeviceInfo2.instance.getDeviceModel()
    }

    /**
     * 获得设备name
     */
    @JvmStatic
    private fun getDeviceName(): String {
        return DeviceInfo2.instance.getDeviceName()
    }

    /**
     * 获取TinkerPatch id
     */
    @JvmStatic
    fun getTinkerPatchId(): String {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "tinkerPatchId: ${BuildVariant.getBuildCode()}",
            null, "unknown_file", "unknown_method", 0
        )
        return BuildVariant.getBuildCode()
    }

    /**
     * 获取Mac地址（固定返回空字符串）
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    private fun getMacAddr(): String {
        return ""
    }

    /**
     * 获取系统存储空间
     */
    @JvmStatic
    private fun getDiskSpace(): String {
        return getStorageDirectorySpace()
    }

    private fun getStorageDirectorySpace(): String {
        // Joins the two values with '#' as "total#usable", for example "64000000000#12000000000".
        return "${DeviceInfo2.getExternalStorageTotalSpace()}#${DeviceInfo2.getExternalStorageUsableSpace()}"
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    private fun getMacAddrByNetworkType(): String {
        return ""
    }

    @JvmStatic
    private fun getSimOperatorNumeric(): Int {
        // The MCC+MNC string is parsed as a number. "46000" gives 46000, and leading zeros are
        // lost, so "00101" gives 101. A missing service, a null operator or an empty string gives
        // 0, and non-numeric text is logged and also gives 0.
        return try {
            (mContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperator?.ifEmpty { "0" }?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
            0
        }
    }

    @JvmStatic
    private fun getTotalTrafficBytesOfApp(): Long {
        val rxBytes = TrafficStats.getUidRxBytes(myUid)
        val txBytes = TrafficStats.getUidTxBytes(myUid)
        // If either counter is UNSUPPORTED, that marker is returned rather than being added to the
        // other counter. Example: rx 1000 and tx 500 give 1500.
        return if (rxBytes == TrafficStats.UNSUPPORTED.toLong() || txBytes == TrafficStats.UNSUPPORTED.toLong()) {
            TrafficStats.UNSUPPORTED.toLong()
        } else {
            rxBytes + txBytes
        }
    }

    @JvmStatic
    private fun getTotalTrafficBytesOfSystem(): Long {
        val rxBytes = TrafficStats.getTotalRxBytes()
        val txBytes = TrafficStats.getTotalTxBytes()
        // Same rule as the per-app total, applied to the counters for the whole device.
        return if (rxBytes == TrafficStats.UNSUPPORTED.toLong() || txBytes == TrafficStats.UNSUPPORTED.toLong()) {
            TrafficStats.UNSUPPORTED.toLong()
        } else {
            rxBytes + txBytes
        }
    }

    /**
     * 重启应用
     */
    @JvmStatic
    private fun reboot() {
        ProcessInfoProvider.instance.restartApp(mContext)
    }

    /**
     * 杀死应用进程
     */
    @JvmStatic
    private fun killAllProcesses() {
        ProcessInfoProvider.killOtherProcesses(mContext)
    }

    /**
     * 获得设备制造商
     */
    @JvmStatic
    private fun getManufacture(): String {
        return DeviceInfo2.instance.getManufacture()
    }

    @JvmStatic
    private fun getDeviceManufacturer(): String {
        // Plain alias of getManufacture, so both names return the same string.
        return getManufacture()
    }

    /**
     * 获得Cellular Signal Strength
     */
    @JvmStatic
    private fun getCellularSignalStrength(): Int {
        return mCellularSignalStrength
    }

    /**
     * 耳机是否已插入
     */
    @JvmStatic
    private fun isHeadsetPlugIn(): Boolean {
        return mHeadsetPlugIn
    }

    /**
     * 监测有线及蓝牙耳机的插拔状态
     */
    class HeadsetPlugReceiver: BroadcastReceiver() {

        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            LoggerHolder.log(6, LogTag.DEFAULT.name, "received action $action", null, "unknown_file", "unknown_method", 0)
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED == action) {
                // A null adapter means the device has no Bluetooth, and the event is dropped with
                // the state left unchanged.
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                if (bluetoothAdapter == null) {
                    LoggerHolder.log(
                        6, LogTag.DEFAULT.name, "This device does not support Bluetooth",
                        null, "unknown_file", "unknown_method", 0
                    )
                    return
                }
                // The adapter's HEADSET profile state is queried instead of reading the intent
                // extras. Connecting and disconnecting states match neither branch, so the flag
                // stays as it was and native code is not called.
                if (BluetoothProfile.STATE_DISCONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                    mHeadsetPlugIn = false
                    onHeadsetPlugChanged(false)
                } else if (BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                    mHeadsetPlugIn = true
                    onHeadsetPlugChanged(true)
                }
            } else if (Intent.ACTION_HEADSET_PLUG == action) {
                // Logs every extra key and its value, for diagnosis only; nothing here affects the
                // state.
                intent.extras?.let {
                    it.keySet()?.forEach { key ->
                        LoggerHolder.log(
                            6, LogTag.DEFAULT.name, "extra key $key val ${intent.extras?.get(key)}",
                            null, "unknown_file", "unknown_method", 0
                        )
                    }
                }
                // Without a "state" extra nothing changes. A value of 1 means plugged in, and any
                // other value is treated as unplugged.
                if (intent.hasExtra("state")) {
                    val state = intent.getIntExtra("state", 0)
                    LoggerHolder.log(
                        6, LogTag.DEFAULT.name, "HEADSET_PLUG state :$state",
                        null, "unknown_file", "unknown_method", 0
                    )
                    mHeadsetPlugIn = state == 1
                    onHeadsetPlugChanged(state == 1)
                }
            }
        }
    }
}
