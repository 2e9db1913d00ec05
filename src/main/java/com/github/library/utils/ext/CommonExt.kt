package com.github.library.utils.ext

import android.app.Activity
import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Process
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kotlin.reflect.KClass

/** Shakes the view sideways a few times (a field that needs attention). */
fun View.shake() {
    val shake = TranslateAnimation(0f, 10f * resources.displayMetrics.density, 0f, 0f)
    shake.duration = 60
    shake.repeatCount = 5
    shake.repeatMode = android.view.animation.Animation.REVERSE
    startAnimation(shake)
}

/** Hides the soft keyboard of the focused view. */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

/** Focuses the field and opens the soft keyboard for it. */
fun EditText.showSoftInput() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Shows [clear] while the field has text and focus; a tap on it empties the field. */
infix fun EditText.switchDelICon(clear: View) {
    val update = { clear.visibility = if (hasFocus() && !text.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE }
    update()
    clear.setOnClickListener { setText("") }
    addTextChangeListener { update() }
    setOnFocusChangeListener { _, _ -> update() }
}

@JvmName("switchDelIConOf")
fun switchDelICon(editText: EditText, clear: View) = editText.switchDelICon(clear)

/** Calls [onChange] with the new text after every change. */
infix fun EditText.addTextChangeListener(onChange: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onChange(s?.toString() ?: "")
        }
    })
}

@JvmName("addTextChangeListenerOf")
fun addTextChangeListener(editText: EditText, onChange: (String) -> Unit) = editText.addTextChangeListener(onChange)

/**
 * The keyboard's action key moves from each field to the next; on the last field it is "done" and
 * runs [onDone].
 */
fun Context.addSoftkeyboardNext(fields: List<EditText>, onDone: () -> Unit) {
    fields.forEachIndexed { index, field ->
        val last = index == fields.size - 1
        field.imeOptions = if (last) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
        field.setOnEditorActionListener { _, actionId, event ->
            val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId == EditorInfo.IME_ACTION_NEXT || (enter && !last)) {
                fields[index + 1].requestFocus()
                true
            } else if (actionId == EditorInfo.IME_ACTION_DONE || enter) {
                onDone()
                true
            } else {
                false
            }
        }
    }
}

@JvmName("addSoftkeyboardNextIn")
fun addSoftkeyboardNext(context: Context, fields: List<EditText>, onDone: () -> Unit) =
    context.addSoftkeyboardNext(fields, onDone)

/** A click listener that ignores taps coming less than [intervalMillis] (a second unless given) after the last one. */
fun View.setOnClickLimitListener(intervalMillis: Long = 1000L, action: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= intervalMillis) {
            last = now
            action()
        }
    }
}

/** Fades the view in when hidden, out when shown; [end] runs when the fade is over. */
fun View.toggleFade(end: () -> Unit = {}) {
    if (visibility == View.VISIBLE) {
        animate().alpha(0f).setDuration(200).withEndAction {
            visibility = View.GONE
            alpha = 1f
            end()
        }.start()
    } else {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200).withEndAction { end() }.start()
    }
}

/** The name of the process this code runs in. */
fun getProcessName(context: Context): String? {
    val pid = Process.myPid()
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
}

/** Ends the process this code runs in. */
fun killCurrentProcess(@Suppress("UNUSED_PARAMETER") context: Context) {
    Process.killProcess(Process.myPid())
}

/** Starts or stops a service. */
fun toggleService(context: Context, service: KClass<out Service>, start: Boolean) {
    val intent = Intent(context, service.java)
    if (start) context.startService(intent) else context.stopService(intent)
}

/** dp to pixels, as a Float. */
fun Context.dpToPx(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

/** The list, or an empty one for null. */
fun <T> List<T>?.toNotNullList(): List<T> = this ?: emptyList()

/**
 * Fetches [url] into the app's cache (one file per address; a file fetched before is used again)
 * and hands the file to [success] on the main thread. A failed fetch calls nothing.
 */
fun Context.downLoadFile(url: String, success: (java.io.File) -> Unit) {
    val folder = java.io.File(cacheDir, "download").apply { mkdirs() }
    val file = java.io.File(folder, Integer.toHexString(url.hashCode()) + "_" + url.substringAfterLast('/').substringBefore('?'))
    io.reactivex.Observable.fromCallable {
        if (!file.exists() || file.length() == 0L) {
            val part = java.io.File(folder, file.name + ".part")
            (java.net.URL(url).openConnection() as java.net.HttpURLConnection).run {
                try {
                    inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                } finally {
                    disconnect()
                }
            }
            part.renameTo(file)
        }
        file
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe({ success(it) }, { })
}
