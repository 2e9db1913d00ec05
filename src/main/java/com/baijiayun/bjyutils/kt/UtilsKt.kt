/*
 * Gathers stand-alone helpers for Android apps: number and count formatting, masking of phone
 * numbers and names, dp and sp conversion, and checks on network, Bluetooth, foreground state and
 * orientation. It also covers status bar styling, view and clipboard chores and one-shot sound
 * playback. Many helpers take a nullable Context and return false or do nothing when it is null.
 * No function keeps state, and the getDp forms only forward to the dp properties.
 */
@file:JvmName("UtilsKt")

package com.baijiayun.bjyutils.kt

import android.app.Activity
import android.app.ActivityManager
import android.bluetooth.BluetoothManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioManager
import android.media.SoundPool
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.baijiayun.bjyutils.reactivex.RxUtils

import io.reactivex.Observable
import io.reactivex.Observer

import java.util.regex.Pattern

fun isBluetoothEnable(context: Context?):Boolean{
    // A null context or missing Bluetooth service yields a null adapter, so this returns
    // false.
    val adapter = (context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.getAdapter()
    return adapter != null && adapter.isEnabled
}


val Float.two: Float
    get() {
        // Truncates toward zero to two decimals rather than rounding, e.g. 3.14159 → 314.159 → 314
        // → 3.14, and -1.239 → -1.23.
        return (this * 100 ).toInt() / 100.0f
    }

val String.int: Int
    get() {
        // An empty string gives 0, but any other non-numeric text, including spaces, makes
        // parseInt throw NumberFormatException.
        return if (TextUtils.isEmpty(this)) 0 else Integer.parseInt(this)
    }

val String.long: Long
    get() {
        return if (TextUtils.isEmpty(this)) 0 else java.lang.Long.parseLong(this)
    }

fun Int.sp(context: Context): Int {
    // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 14 at
    // scaledDensity 3.0 gives 42.5 → 42.
    return (this.toFloat() * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

fun <V> isEmptySet(sourceSet: Set<V>?): Boolean {
    return sourceSet == null || sourceSet.isEmpty()
}

fun <V> isEmptyList(sourceList: List<V>?): Boolean {
    return sourceList == null || sourceList.isEmpty()
}

/**
 * dp转换px
 */

val Float.dp: Float
    get() {
        // Uses the system display metrics, not an app Context, so app-level density overrides do
        // not apply here.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            Resources.getSystem().displayMetrics
        )
    }

val Int.dp: Int
    get() {
        // The result is truncated, e.g. 10 at density 2.625 gives 26.25 → 26.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

// The UI layers' Kotlin reads the conversion under the name Java callers see (getDp).
val Float.getDp: Float
    get() = dp

val Int.getDp: Int
    get() = dp

// ... and in its function forms, getDp(x) and x.getDp().
@JvmName("dpOf")
fun getDp(value: Float): Float = value.dp

/**
 * The JvmName renames are needed because the dp property getters already compile to static
 * getDp(float) and getDp(int), which both a plain getDp(value) and an x.getDp() extension would
 * duplicate on the JVM.
 */
@JvmName("dpOf")
fun getDp(value: Int): Int = value.dp

@JvmName("toDp")
fun Float.getDp(): Float = dp

@JvmName("toDp")
fun Int.getDp(): Int = dp

/**
 * Limits are strict ">" tests checked from largest down: 1500000000 → "15亿", 250000000 → "2.5亿",
 * 25000000 → "2.5kw", 2500000 → "250w", 250000 → "25.0w", 12345 → "1.23w", and exactly 10000 →
 * "10000". String.format uses the default locale, so the decimal separator can vary.
 */
fun convertLikeCount(likeCount: Int): String {
    return when {
        likeCount > 1000000000 -> {
            "${likeCount / 100000000}亿"
        }
        likeCount > 100000000 -> {
            "${String.format("%.1f", likeCount * 1f / 100000000)}亿"
        }
        likeCount > 10000000 -> {
            "${String.format("%.1f", likeCount * 1f / 10000000)}kw"
        }
        likeCount > 1000000 -> {
            "${likeCount / 10000}w"
        }
        likeCount > 100000 -> {
            "${String.format("%.1f", likeCount * 1f / 10000)}w"
        }
        likeCount > 10000 -> {
            "${String.format("%.2f", likeCount * 1f / 10000)}w"
        }
        else -> {
            "$likeCount"
        }
    }
}

fun View.clicks(): Observable<Int> {
    return RxUtils.clicks(this)
}

fun Fragment.canShowDialog(): Boolean {
    // Returns false while the host activity is absent, finishing or destroyed, because showing a
    // dialog then is not possible.
    return if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) {
        false
    } else {
        true
    }
}

/**
 * 判断当前是否在主线程，否则向 observer 发送错误
 */
fun Observer<*>.checkMainThread(): Boolean {
    // On a thread with no Looper, myLooper() is null, so this also reports the error.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}

/**
 * 加密手机号  中间4位**** 显示
 */
fun getEncodePhoneNumber(originName: String?): String {
    var newPhoneNo = ""
    // A null input returns "". An input isMobileNumber accepts but that is not exactly 11 digits,
    // such as "1234567", fails the replacement pattern and comes back unchanged. "13812345678"
    // becomes "138****5678".
    originName?.also { name ->
        newPhoneNo = if (isMobileNumber(name))
            name.replace("^(\\d{3})\\d{4}(\\d{4})$".toRegex(), "$1****$2")
        else
            name
    }

    return newPhoneNo
}

fun isMobileNumber(mobiles: String?): Boolean {
    // Accepts exactly 11 digits, a bare 7–8 digit number, or a 3–4 digit area code, a dash and 7–8
    // digits, optionally followed by another dash and a 1–4 digit extension. matches() requires
    // the whole string to fit, even for the first alternative that lies outside the anchors.
    val p = Pattern.compile("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)")
    val m = mobiles?.let { p.matcher(it) }
    return if (m != null) m.matches() else false
}

/**
 * 加密名字，只显示第一个字，其他为*。
 */
fun getEncodeName(originName: String?): String {
    var newPhoneNo = ""

    if (TextUtils.isEmpty(originName)) return newPhoneNo

    // Always appends three asterisks whatever the length, e.g. "Alice" → "A***".
    newPhoneNo = originName!!.substring(0, 1) + "***"

    return newPhoneNo
}

fun getFormatterTime(timeSeconds: Int): String {
    // Hours are not wrapped at 24, e.g. 3725 → "01:02:05" and 360000 → "100:00:00".
    return "${String.format("%02d", timeSeconds / 3600)}:${String.format("%02d", (timeSeconds / 60) % 60)}:${String.format(
        "%02d",
        timeSeconds % 60
    )}"
}

fun isAppForeground(context: Context?): Boolean {
    val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    val information: List<ActivityManager.RunningAppProcessInfo>? = activityManager?.runningAppProcesses

    if (information == null || information.size == 0) return false

    for (i in information) {
        // Only a process named after this package with foreground importance counts. The process
        // list can be null or empty, which the check above treats as not foreground.
        if (i.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && i.processName == context?.packageName)
            return true
    }

    return false
}

fun isNetworkAvailable(context: Context?): Boolean {
    if (context == null) return false

    val connectivity = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val activeNetwork = connectivity.getNetworkCapabilities(connectivity.activeNetwork)

    // Null capabilities, as when there is no active network, give false. Any other transport, such
    // as VPN-only or Bluetooth, also counts as unavailable.
    return activeNetwork?.run {
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    } ?: false
}

fun isFocus(context: Context?):Boolean{

    if (context is Activity){
        // In multi-window mode this reports no focus even when the app is in the foreground.
        if (context.isInMultiWindowMode){
            return false
        }
    }
    return isAppForeground(context)
}

fun isWifiConnected(context: Context?): Boolean {
    if (context == null) return false

    val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

    return activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
}

fun isMobileData(context: Context?):Boolean{
    if (context == null) return false

    val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

    return activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
}
fun getTotalMemory(context: Context): Long {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val outInfo = ActivityManager.MemoryInfo()
    am.getMemoryInfo(outInfo)
    return outInfo.totalMem
}

fun isOnlyEmojis(source: String): Boolean {
    // Every match is removed, so the result is empty only when the whole input consisted of
    // matched characters.
    val result = filterEmoji(source, "")
    return result.isEmpty()
}

fun startActivityByUrl(context: Context?, url: String) {
    if (context == null || TextUtils.isEmpty(url))
        return

    val newUrl: String =
        if (url.startsWith("http://") || url.startsWith("https://") || TextUtils.isEmpty(url)) {
            url
        } else {
            "http://$url"
        }
    // Any exception from startActivity, for example when no activity can handle the URI, is caught
    // and only printed.
    try {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val content_url = Uri.parse(newUrl)
        intent.data = content_url
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Window.immersiveStatusBar() {
    // The translucent flag has to be cleared and system bar backgrounds enabled for statusBarColor
    // to take effect. The layout flag then lets content draw under the transparent bar.
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    statusBarColor = Color.TRANSPARENT
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

fun setStatusBarWithTheme(activity: Activity?, attrColor: Int) {
    if (activity == null) {
        return;
    }
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // attrColor is applied directly as the color value. LIGHT_STATUS_BAR switches the bar icons to
    // a dark tint for light backgrounds.
    activity.window.statusBarColor = attrColor
    activity.window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

fun isOrientationLandscape(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun filterEmoji(source: String, slipStr: String?): String {
    if (source.isNotBlank()) {
        // slipStr is force-unwrapped, so it must be non-null whenever source is not blank. A blank
        // source is returned as is.
        return source.replace("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]".toRegex(), slipStr!!)
    } else
        return source
}

fun getParentViewGroup(view: View?): ViewGroup? {
    return (view?.parent as? ViewGroup)
}

fun removeViewFromParent(view: View?) {
    val parent = view?.parent
    if (parent != null && parent is ViewGroup) {
        parent.apply { removeView(view) }
    }
}

fun copy(context:Context,copyStr: String): Boolean {
    // Any failure, including a missing clipboard service, gives false instead of throwing.
    try {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", copyStr)
        clipboard.setPrimaryClip(clip)
        return true
    } catch (e: Exception) {
        return false
    }
}

fun deleteLastChar(editText: EditText) {
    val startPos: Int = editText.getSelectionStart() - 1
    val endPos: Int = editText.getSelectionStart()
    // 光标在开头或没有光标时无可删除的字符
    if (startPos < 0) return
    // Removes the single UTF-16 char before the cursor and ignores any selection end, e.g. "abc"
    // with the cursor at 3 becomes "ab".
    editText.text.delete(startPos, endPos)
}

fun playAudio(context: Context, resId: Int): SoundPool {
    val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // 当前音量
    val streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
    // The pool plays at most one stream at a time. Loading is asynchronous, so playback can start
    // only from the load-complete listener.
    val mSoundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0)
    val soundId = mSoundPool.load(context,resId,1)
    mSoundPool.setOnLoadCompleteListener { soundPool, sampleId, status ->
        // 加载完成后播放音效
        soundPool.play(soundId, streamVolume, streamVolume, 0, 0, 1f)
    }

    // Nothing here releases the returned pool, so its owner stays responsible for it.
    return mSoundPool
}
