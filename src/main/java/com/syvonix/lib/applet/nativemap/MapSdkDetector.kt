/*
 * Checks by reflection whether a map SDK is on the classpath, returning true only when its map
 * class can be loaded.
 */
package com.syvonix.lib.applet.nativemap

/**
 * 通过反射判断是否集成了百度地图SDK
 */
fun isBaiduMapAvailable(): Boolean = try {
    Class.forName("com.baidu.mapapi.map.BaiduMap")
    true
} catch (e: ClassNotFoundException) {
    false
}

/**
 * 通过反射判断是否集成了腾讯地图SDK
 */
fun isTencentMapAvailable(): Boolean = try {
    Class.forName("com.tencent.tencentmap.mapsdk.maps.TencentMap")
    true
} catch (e: ClassNotFoundException) {
    false
}
