package com.tencent.wemeet.components.webview.embedded

import java.util.HashMap

/**
 * Global registry shared by all web views; registration is not synchronized, so register before
 * defineElements runs.
 */
object ElementRegistry {
    private val elementFactories = HashMap<String, ElementFactory>()

    /**
     * 注册一个元素
     *
     * @param name 名字，必须全小写，说明：如果 H5 SDK 注册元素的名字不是全小写，SDK 会转为小写
     * @param factory 元素构造器
     */
    fun register(name: String, factory: ElementFactory) {
        // Lowercase is enforced because lookups lowercase the tag name; a mixed-case key could
        // never be found.
        require(name.lowercase() == name) { "name must be lower case, got: $name" }
        // Registering the same name again replaces the previous factory.
        elementFactories[name] = factory
    }

    /**
     * 查找一个元素构造器
     *
     * @param name 元素名字
     * @return 如果存在，返回元素的构造器，否则返回 null
     */
    fun find(name: String): ElementFactory? {
        return elementFactories[name]
    }

    /**
     * 获取所有已注册的元素。
     *
     * @return 所有已注册元素的名字
     */
    fun getNames(): List<String> {
        return elementFactories.entries.map {
            it.key
        }.toList()
    }
}
