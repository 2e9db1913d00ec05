/*
 * Caches decoded PAG images by key under an approximate byte budget, evicting least recently used
 * entries once the running total exceeds maxBytes.
 */
package com.tencent.wemeet.sdk.pag

import org.libpag.PAGImage

class PAGImageCache(private val maxBytes: Long) {
    /**
     * This total is changed both on load and on eviction, so it stays consistent only under
     * getOrLoad's lock.
     */
    private var currentBytes = 0L
    private val cache: LinkedHashMap<String, PAGImage?> = object : LinkedHashMap<String, PAGImage?>(20, 0.75f, true) {
        public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, PAGImage?>?): Boolean {
            // 如果当前 byte 数超过限制则删除到符合为止，且此后直接返回 false 避免 LinkedHashMap 迭代删除
            val iterator = entries.iterator()
            // This runs after every insert, and the access-ordered iterator starts at the least
            // recently used entry. An image that alone exceeds the budget evicts itself.
            while (currentBytes > maxBytes && iterator.hasNext()) {
                val entry = iterator.next()
                currentBytes -= computeBytes(entry.value)
                iterator.remove()
            }
            return false
        }
    }

    @Synchronized
    fun getOrLoad(key: String, loader: () -> PAGImage?): PAGImage? {
        return cache.getOrPut(key) {
            loader().also {
                currentBytes += computeBytes(it)
            }
        }
    }

    private fun computeBytes(image: PAGImage?): Long {
        return if (image == null) {
            0
        } else {
            // Four bytes per pixel, computed in Long; for example, 512x512 gives 1,048,576 bytes.
            image.width().toLong() * image.height() * 4
        }
    }
}
