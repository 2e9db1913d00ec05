/*
 * Requests coarse location permission through RxPermissions and holds a table of message text
 * keyed by numeric location error code.
 */
package oblavio.com.education.utils

import android.Manifest
import android.content.Context
import com.tbruyelle.rxpermissions2.RxPermissions

class LocationUtil {

    fun start(context: Context, mRxPermissions: RxPermissions, call: (String) -> Unit) {
        // Only requests the permission; the result is not acted upon
        mRxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe {
                    if (it) {
                    }
                }
    }

    /**
     * Keys run from 1 to 19 with 17 absent, so looking up 17 or any code outside that range
     * returns null.
     */
    val tipMessage = mapOf(
            1 to "一些重要参数为空，如context；",
            2 to "定位失败，由于仅扫描到单个wifi，且没有基站信息。",
            3 to "获取到的请求参数为空，可能获取过程中出现异常。",
            4 to "请求服务器过程中的异常，多为网络情况差，链路不通导致",
            5 to "请求被恶意劫持，定位结果解析失败。",
            6 to "定位服务返回定位失败。",
            7 to "KEY鉴权失败。",
            8 to "Android exception常规错误",
            9 to "定位初始化时出现异常。",
            10 to "定位客户端启动失败。",
            11 to "定位时的基站信息错误。",
            12 to "缺少定位权限。",
            13 to "定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用。",
            14 to "GPS 定位失败，由于设备当前 GPS 状态差。",
            15 to "定位结果被模拟导致定位失败",
            16 to "当前POI检索条件、行政区划检索条件下，无可用地理围栏",
            18 to "定位失败，由于手机WIFI功能被关闭同时设置为飞行模式",
            19 to "定位失败，由于手机没插sim卡且WIFI功能被关闭"
    )
}
