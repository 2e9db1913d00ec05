package com.tencent.wemeet.sdk.appcommon

/**
 * [list]的[index]个元素的值的获取回调方法
 *
 * @param list - 列表变体
 * @param index - 对应list中的索引
 */
internal class ListValueGetter(val list: Variant.List, val index: Int) : () -> Variant {
    /**
     * The element is read at call time, so the value reflects the list as it is when this is
     * invoked.
     */
    override fun invoke(): Variant {
        return list.variant.nativeGetAt(index)
    }

}
