package com.tencent.wemeet.sdk.appcommon

/**
 * [map]的[key]对应的值的获取回调方法
 *
 * @param map - 字典变体
 * @param key - 字典中给定key
 */
internal class MapValueGetter(val map: Variant.Map, val key: String) : () -> Variant {
    /**
     * The value is looked up at call time, so later changes to the map show up.
     */
    override fun invoke(): Variant {
        return map.variant.nativeGet(key)
    }

}
