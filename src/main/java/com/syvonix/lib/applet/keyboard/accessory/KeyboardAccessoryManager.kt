/*
 * Keeps accessory views that sit above the soft keyboard for a page, one per input id, inside a
 * shared container. Each API call parses its JSON arguments with Gson into KeyboardAccessoryParams
 * and reports the result to the page through the host callback. The map of views and the
 * container's visibility are state that all methods share. An accessory must be inserted before it
 * can be updated, removed or shown for the same input id. Showing one accessory hides all the
 * others, and it happens only in portrait orientation.
 */
package com.syvonix.lib.applet.keyboard.accessory

import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.model.KeyboardAccessoryParams
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.google.gson.Gson

internal class KeyboardAccessoryManager(
    private val host: PageCore,
    private val container: KeyboardAccessoryContainer
) : KeyboardAccessoryOperations {

    companion object {
        private const val TAG = "KeyboardAccessory"
    }

    /**
     * Holds at most one view per input id, and it is kept in step with the container's children by
     * insert, remove and onDestroy.
     */
    private val keyboardAccessories by lazy { mutableMapOf<Long, KeyboardAccessoryView>() }
    private val context by lazy { host.context }
    private val gson by lazy { Gson() }

    override fun insertKeyboardAccessory(showDuration: Int, argv: String?, callbackId: String?) {
        FLog.d(TAG, "insertKeyboardAccessory $showDuration, $argv, $callbackId")
        if (argv.isNullOrBlank()) {
            sendFailure(callbackId, "insertKeyboardAccessory", "Params is $argv")
            return
        }
        // A parse error is reported through the callback and turns into null, so the block below
        // is skipped and no success callback follows.
        val params: KeyboardAccessoryParams? = try {
            gson.fromJson(argv, KeyboardAccessoryParams::class.java)
        } catch (t: Exception) {
            t.printStackTrace()
            sendFailure(callbackId, "insertKeyboardAccessory", t.localizedMessage)
            null
        }
        if (params != null) {
            // An accessory already stored for this inputId is replaced whatever its id, so its
            // old view does not stay in the container.
            getAccessoryByInputId(params.inputId)?.let { view ->
                container.removeView(view)
                keyboardAccessories.remove(params.inputId)
            }
            val accessoryView = KeyboardAccessoryView(context, params)
            applyVisibility(params, accessoryView)
            // The view takes full width and its content height, and it is pinned to the bottom
            // edge of the container.
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
            container.addView(accessoryView, layoutParams)
            keyboardAccessories[params.inputId] = accessoryView
            sendSuccess(callbackId, "insertKeyboardAccessory")
            // A duration of zero or less only inserts the view. A positive duration also shows it
            // at once, which hides every other accessory and works only in portrait.
            if (showDuration > 0) {
                showKeyboardAccessory(params.inputId, showDuration)
            }
        }
    }

    override fun updateKeyboardAccessory(argv: String?, callbackId: String?) {
        FLog.d(TAG, "updateKeyboardAccessory $argv, $callbackId")
        if (argv.isNullOrBlank()) {
            sendFailure(callbackId, "updateKeyboardAccessory", "Params is $argv")
            return
        }
        val params: KeyboardAccessoryParams? = try {
            gson.fromJson(argv, KeyboardAccessoryParams::class.java)
        } catch (t: Exception) {
            t.printStackTrace()
            sendFailure(callbackId, "updateKeyboardAccessory", t.localizedMessage)
            null
        }
        if (params != null) {
            // The lookup needs both the input id and the params id to match. An accessory stored
            // for that input under another id counts as not found.
            val accessoryView = findAccessory(params)
            if (accessoryView == null) {
                sendFailure(callbackId, "updateKeyboardAccessory", "The keyboard-accessory was not found")
                return
            }
            applyVisibility(params, accessoryView)
            accessoryView.update(params)

            sendSuccess(callbackId, "updateKeyboardAccessory")
        }
    }

    override fun removeKeyboardAccessory(argv: String?, callbackId: String?) {
        FLog.d(TAG, "removeKeyboardAccessory $argv, $callbackId")
        if (argv.isNullOrBlank()) {
            sendFailure(callbackId, "removeKeyboardAccessory", "Params is $argv")
            return
        }
        val params: KeyboardAccessoryParams? = try {
            gson.fromJson(argv, KeyboardAccessoryParams::class.java)
        } catch (t: Exception) {
            t.printStackTrace()
            sendFailure(callbackId, "removeKeyboardAccessory", t.localizedMessage)
            null
        }
        if (params != null) {
            val accessoryView = findAccessory(params)
            if (accessoryView == null) {
                sendFailure(callbackId, "removeKeyboardAccessory", "The keyboard-accessory was not found")
                return
            }
            container.removeView(accessoryView)
            // The key is safe to remove because findAccessory only matched the view stored under
            // this inputId.
            keyboardAccessories.remove(params.inputId)

            // The container collapses only when the last accessory is gone. Otherwise its
            // visibility stays as it was.
            if (keyboardAccessories.isEmpty()) {
                container.visibility = View.GONE
            }

            sendSuccess(callbackId, "removeKeyboardAccessory")
        }
    }

    override fun showKeyboardAccessory(inputId: Long, duration: Int): Boolean {
        // Every other stored view gets hide before the target is considered, even if the target is
        // missing or the screen is in landscape.
        keyboardAccessories.filter {
            it.key != inputId
        }.forEach {
            it.value.hide()
        }
        var handled = false
        keyboardAccessories[inputId]?.let {
            // In landscape, or with no view stored for inputId, nothing is shown and false is
            // returned.
            if (context.screenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                handled = true
                container.visibility = View.VISIBLE
                it.show(duration)
            }
        }
        return handled
    }

    override fun hideKeyboardAccessory(inputId: Long) {
        // The whole container is set to GONE even when no view is stored for inputId, which hides
        // every accessory at once.
        container.visibility = View.GONE
        keyboardAccessories[inputId]?.let {
            it.hide()
        }
    }

    override fun getAccessoryByInputId(inputId: Long): KeyboardAccessoryView? {
        return keyboardAccessories[inputId]
    }

    fun sendSuccess(callbackId: String?, api: String) {
        host.invokeCallback(callbackId, apiOkString(api))
    }

    fun sendFailure(callbackId: String?, api: String, fail: String?) {
        host.invokeCallback(callbackId, apiFailString(api, fail ?: ""))
    }

    private fun applyVisibility(params: KeyboardAccessoryParams, view: KeyboardAccessoryView) {
        // For example, params for input 7 while input 3 is current give GONE, even if hide is
        // false.
        val visible = !params.hide && host.currentInputId == params.inputId
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun findAccessory(params: KeyboardAccessoryParams): KeyboardAccessoryView? {
        return getAccessoryByInputId(params.inputId)?.takeIf {
            it.params.id == params.id
        }
    }

    override fun onDestroy() {
        // The container is cleared before the map, so no view is left in the container without an
        // entry in the map.
        container.visibility = View.GONE
        container.removeAllViews()
        keyboardAccessories.clear()
    }

    override fun getMaxVisibleHeight(): Int {
        // Returns 0 when the container is not visible or no accessory is stored.
        if (container.visibility != View.VISIBLE || keyboardAccessories.isEmpty()) {
            return 0
        }
        // Hidden views rank as height 0. Visible heights 120 and 80 plus a hidden 300 give 120. If
        // all views are hidden, the view chosen is hidden, takeIf yields null and orZero returns
        // 0.
        val max = keyboardAccessories.values.maxBy { if (it.visibility == View.VISIBLE) it.height else 0 }
        return max?.takeIf { it.visibility == View.VISIBLE }?.height.orZero()
    }
}
