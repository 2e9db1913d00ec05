/*
 * Private wrapper that only delegates to TrafficManager's scene-traffic report.
 */
package com.tencent.wemeet.sdk.traffic

private suspend fun reportSceneTraffic() {
    TrafficManager.reportSceneTraffic()
}
