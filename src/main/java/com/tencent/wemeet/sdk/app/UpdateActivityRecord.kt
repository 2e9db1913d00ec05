/*
 * Suspends until the service connection instance is available, then hands it the record through
 * indexOfActivity.
 */
package com.tencent.wemeet.sdk.app

internal suspend fun updateActivityRecord(activityRecord: ActivityRecord) {
    ServiceConnectionHolder.awaitInstance().indexOfActivity(activityRecord)
}
