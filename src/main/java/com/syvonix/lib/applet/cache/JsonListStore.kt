/*
 * Keeps a list of items in one file named "data", with one JSON object per line. Each edit reads
 * the whole list, changes it in memory and rewrites the file, all under the instance lock.
 * Subclasses supply item parsing and the key used to match items.
 */
package com.syvonix.lib.applet.cache

import android.content.Context

/**
 * 以 JSON 列表方式读写
 */
abstract class JsonListStore<T>(context: Context) : TextFileStore<List<T>>(context) {

    private val fileName = "data"

    /** 反序列化单个元素 */
    abstract fun parseItem(kv: String): T?

    /** 获取元素的唯一键 */
    abstract fun keyOf(item: T): String

    /**
     * The list argument is ignored, so every list maps to the same file.
     */
    override fun fileNameFor(element: List<T>): String {
        return fileName
    }

    /**
     * Empty lines are skipped, and items whose parse returns null are dropped, so one bad line
     * loses only itself.
     */
    override fun parseAll(text: String): List<T> {
        return text.split("\n")
            .filter { it.isNotEmpty() }
            .mapNotNull { parseItem(it) }
    }

    override fun serializeAll(map: List<T>): String {
        return map.joinToString("\n") { gson.toJson(it) }
    }

    @Synchronized
    open fun clear() {
        deleteFile(fileName)
    }

    @Synchronized
    open fun writeAll(allItems: List<T>) {
        val file = fileFor(fileNameFor(allItems))
        createParentDirs(file)
        // Every line is escaped and the file ends with a newline, so appendItem can add the next
        // line directly. An empty list leaves only a newline, which reads back as an empty list.
        file.writeText(allItems.joinToString("\n") { escapeLine(toJsonLine(it)) } + "\n")
    }

    @Synchronized
    open fun readAll(): List<T>? {
        return readFile(fileName)
    }

    @Synchronized
    open fun appendItem(item: T) {
        val file = fileFor(fileName)
        createParentDirs(file)
        // Adds a line without checking keys, so the same key can appear twice until a rewrite.
        file.appendText(escapeLine(gson.toJson(item)) + "\n")
    }

    @Synchronized
    fun replaceItem(item: T) {
        val list = (readAll() ?: listOf()).toMutableList()
        // Every item sharing the key is removed and the new one is added last, so a replaced item
        // moves to the end.
        list.removeAll { keyOf(it) == keyOf(item) }
        list.add(item)
        writeAll(list)
    }

    @Synchronized
    open fun removeByKey(key: String) {
        val list = (readAll() ?: listOf()).toMutableList()
        list.removeAll { keyOf(it) == key }
        writeAll(list)
    }

    @Synchronized
    fun removeWhere(predicate: (T) -> Boolean) {
        val list = (readAll() ?: listOf()).toMutableList()
        list.removeAll(predicate)
        writeAll(list)
    }

    @Synchronized
    fun removeItems(items: List<T>) {
        val list = (readAll() ?: listOf()).toMutableList()
        val keys = items.map { keyOf(it) }
        list.removeAll { keys.contains(keyOf(it)) }
        writeAll(list)
    }

    @Synchronized
    protected open fun readFile(fileName: String): List<T>? {
        val file = fileFor(fileName)
        if (!file.exists()) {
            return null
        }
        // Each line is unescaped before parsing; blank or unparsable lines are dropped.
        return file.readLines()
            .filter { it.isNotBlank() }
            .mapNotNull { parseItem(unescapeLine(it)) }
    }

    protected open fun toJsonLine(item: T): String {
        return gson.toJson(item)
    }

}
