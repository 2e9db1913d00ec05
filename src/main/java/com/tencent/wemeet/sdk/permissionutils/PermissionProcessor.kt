package com.tencent.wemeet.sdk.permissionutils

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.sdk.getAppSettings
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.constant.PermissionGroups
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.ArrayDeque

/**
 * Handles permission requests one at a time.
 *
 */
internal class PermissionProcessor(private val requester: PermissionRequester) {
    private val mPermissionsToGuide: MutableList<PermissionGuide> by lazy { ArrayList<PermissionGuide>(4) }
    /**
     * The head is the guide in progress. It stays queued until processNext polls it, and a
     * non-empty queue means a request is running.
     */
    private val pendingQueue = ArrayDeque<PermissionGuide>()

    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * The guide whose permissions are currently being requested.
     */
    private var currentRequest: PermissionGuide? = null
    private var currentGroup: PermissionGroup? = null

    private var requestStartTime: Long = 0

    // Moves on to the next pending request, or shows the guide for a denied permission
    private fun processNext() {
        // This removes the finished head. Its successor becomes the new head and is started.
        pendingQueue.pollFirst()
        val next = pendingQueue.peekFirst()
        if (next != null) {
            // If there's pending permission request, request it
            doRequestPermissionCheckGroup(next)
            return
        }
        // Otherwise show the guide for the first permission that is still denied.
        val deniedList = mPermissionsToGuide.filterNot { requester.isPermissionGranted(it.getPermission()) }
        if (deniedList.isNotEmpty()) {
            requester.showGuide(deniedList[0])
            mPermissionsToGuide.clear()
        }
    }

    /**
     * Requests the permission group of a guide, showing a rationale first when needed.
     *
     * @param guide permission guide to handle
     */
    private fun doRequestPermissionCheckGroup(guide: PermissionGuide) {
        val permission = guide.getPermission()
        val permissionGroup = PermissionGroups.permissionsOf(permission).asList()
        currentGroup = null
        // permissionGroup[0] needs a non-empty group. A group is recorded only when it differs
        // from the single permission, e.g. [A] for A gives none.
        if (permissionGroup.size > 1 || permission != permissionGroup[0]) {
            currentGroup =
                PermissionGroup(permission, permissionGroup)
        }
        if (!isGroupGranted(permission, currentGroup)) {
            //  this key is used to identify whether it's the first time the permission is requested.
            //  on the first request the flag is cleared and no rationale is shown; later a rationale
            //  is shown only if every permission of the group should show one.
            val firstRequestKey = "first_request_permisson_of_$permission"
            val appSettings =
                getAppSettings(AppContextHolder.getApplication())
            val forceRationale = guide.shouldForceRationale()
            var shouldShowRationale = false
            // The key defaults to true, so the first request clears it and shows no rationale
            // unless one is forced.
            if (!appSettings.getBoolean(firstRequestKey, true)) {
                shouldShowRationale = permissionGroup.all { requester.shouldShowRationale(it) }
            } else {
                appSettings.edit().putBoolean(firstRequestKey, false).apply()
            }
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "shouldShowRequestPermissionRationale\uff1a$shouldShowRationale, forceShowRationale: $forceRationale   for ${guide.getPermission()}",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            // Without a rationale, the system request waits 400 ms. With one, it waits for
            // onConfirm.
            if (shouldShowRationale || forceRationale) {
                requester.showRationale(guide) {
                    requestGroup(permissionGroup, guide)
                }
            } else {
                mHandler.postDelayed(
                    {
                        requestGroup(permissionGroup, guide)
                    },
                    400L
                )
            }
        } else {
            onAlreadyGranted(guide, permission)
        }
    }

    private fun addToGuideList(guide: PermissionGuide) {
        mPermissionsToGuide.add(guide)
    }

    private fun onPermissionGranted(guide: PermissionGuide) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "permissionGranted for ${guide.getPermission()}", null, "unknown_file", "unknown_method", 0)
        guide.onPermissionGranted(guide.getPermission())
        PermissionReporter.reportPermission(guide.getPermission(), "true")
        processNext()
    }

    fun onGuideDismissed(guide: PermissionGuide) {
        guide.onPermissionDenied(guide.getPermission(), true)
        processNext()
    }

    private fun onPermissionDenied(guide: PermissionGuide, isPermanentlyDenied: Boolean) {
        val deniedPermission = guide.getPermission()
        if (!isPermanentlyDenied) addToGuideList(guide)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "permissionDenied for ${guide.getPermission()}", null, "unknown_file", "unknown_method", 0)
        guide.onPermissionDenied(deniedPermission, isPermanentlyDenied)
        processNext()
    }

    private fun onAlreadyGranted(guide: PermissionGuide, permission: String) {
        // The queue advances before the guide's callback, so the next request may already be
        // started.
        processNext()
        // Invoke the guide listener with a system authorized event
        guide.onPermissionGranted(permission)
    }

    fun enqueue(guide: PermissionGuide) {
        val duplicate = pendingQueue.any {
            // When the queue is empty, any() is false, so even a guide with an empty permission is
            // accepted.
            TextUtils.isEmpty(guide.getPermission()) || it.getPermission() == guide.getPermission()
        }
        if (!duplicate) {
            val empty = pendingQueue.isEmpty()
            pendingQueue.addLast(guide)
            // The request starts only when nothing was running. Otherwise processNext starts it
            // later.
            if (empty) doRequestPermissionCheckGroup(guide)
        }
    }

    private fun requestGroup(group: List<String>, guide: PermissionGuide) {
        currentRequest = guide
        requestStartTime = System.currentTimeMillis()
        requester.requestPermissions2(group.toTypedArray())
    }

    /**
     * Handle a request permission results from system.
     *
     * @param permissions permissions requested
     * @param grantResults [PackageManager.PERMISSION_GRANTED] or
     * [PackageManager.PERMISSION_DENIED]
     */
    fun onRequestPermissionsResult(
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val current = currentRequest
        // These are cleared before the callbacks, because processNext inside them may start the
        // next request and set these again.
        currentRequest = null
        val group = currentGroup
        currentGroup = null
        val isGroup = group != null

        var groupGranted = true
        // Stays false once any denied permission no longer shows a rationale, e.g.
        // [denied+rationale, denied+none] ends false.
        var isOneDeniedAndClicked = true
        // zip stops at the shorter array. With empty arrays, a group counts as granted, and a
        // single request is handled as denied after the loop.
        permissions.zip(grantResults.toList()).forEach { (permission, result) ->
            val isGranted = result == PackageManager.PERMISSION_GRANTED
            if (isGranted) {
                // Without a group, each result triggers its own callback. With a group, a single
                // combined callback runs after the loop.
                if (!isGroup && current != null) {
                    onPermissionGranted(current)
                }
            } else {
                // Cleared once a denied permission should no longer show a rationale.
                if (!requester.shouldShowRationale(permission)) {
                    isOneDeniedAndClicked = false
                }
                if (!isGroup && current != null) {
                    onPermissionDenied(current, isOneDeniedAndClicked)
                }
            }
            // True only if every result was granted.
            groupGranted = groupGranted and isGranted

            // Notify the permission manager of the result
            BaseModuleConfig.permissionManager.dispatchPermissionChange(permission, isGranted)
        }

        if (!isGroup && current != null && grantResults.isEmpty()) {
            onPermissionDenied(current, isOneDeniedAndClicked)
        }

        if (isGroup) {
            if (groupGranted) {
                if (current != null) {
                    onPermissionGranted(current)
                }
            } else {
                if (current != null) {
                    onPermissionDenied(current, isOneDeniedAndClicked)
                }
            }
        }

    }

    /**
     * Determines whether the group of permissions have already been granted.
     *
     * @return true if all permissions are granted (`PERMISSION_GRANTED`),
     *         or the list of `permissions` has no objects. false if any permission is denied (`PERMISSION_DENIED`)
     */
    fun isGroupGranted(permission: String, group: PermissionGroup?): Boolean {
        // With a group, every member must be granted, and an empty member list counts as granted.
        group?.getPermissions()?.let { permissions ->
            return permissions.all { requester.isPermissionGranted(it) }
        }
        return requester.isPermissionGranted(permission)
    }

    class PermissionGroup(
        private val groupName: String,
        private val permissions: List<String>
    ) {
        fun getPermissions(): List<String> = permissions
    }

    companion object

}
