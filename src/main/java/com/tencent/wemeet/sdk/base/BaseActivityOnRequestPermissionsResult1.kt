/*
 * Packs a permission request's result into PermissionsResult and emits it on the activity's
 * stateEvents from a suspending call.
 */
package com.tencent.wemeet.sdk.base

internal suspend fun BaseActivity.emitPermissionsResult(
    requestCode: Int, permissions: Array<String>, grantResults: IntArray,
) = stateEvents
    .emit(BaseActivity.PermissionsResult(requestCode, permissions, grantResults))
