package com.tencent.wemeet.components.webview.embedded

import android.os.RemoteException

/**
 * 创建元素的工厂
 * 可根据自己的适配需要，提供相对应的元素实现创建逻辑
 */
fun interface ElementFactory {
    /**
     * @param elementName 元素的名字
     * @param attrs 元素的参数
     * @return 创建好的元素
     */
    @Throws(RemoteException::class)
    fun createEmbeddedElement(elementName: String, attrs: ElementAttributes): EmbeddedElement?
}
